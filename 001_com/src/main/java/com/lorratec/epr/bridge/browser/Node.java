package com.lorratec.epr.bridge.browser;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a menu tree: its data and its children. The parent is kept but not given out, so the
 * JSON does not loop from each child back to its parent.
 */
public class Node<T> {

    private final T data;

    private final Node<T> parent;

    private final List<Node<T>> children = new ArrayList<>();

    public Node(T data) {
        this(data, null);
    }

    public Node(T data, Node<T> parent) {
        this.data = data;
        this.parent = parent;
    }

    public void addChild(Node<T> child) {
        children.add(child);
    }

    public T getData() {
        return data;
    }

    public List<Node<T>> getChildren() {
        return children;
    }
}
