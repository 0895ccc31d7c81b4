/*
 * Compares two objects of one type with java-object-diff and returns one line per changed leaf
 * node, giving its path with the old and new value.
 */
package com.lorratec.core.utils;

import de.danielbechler.diff.ObjectDifferBuilder;
import de.danielbechler.diff.node.DiffNode;
import de.danielbechler.diff.node.Visit;

public final class ObjectDifferencesUtils {

	private ObjectDifferencesUtils() {
		// this is an utility class
	}

	public static <T> String getDifferences(T before, T after) {
		StringBuilder result = new StringBuilder();
		DiffNode root = ObjectDifferBuilder.buildDefault().compare(before, after);
		root.visit(new DiffNode.Visitor() {

			@Override
			public void node(DiffNode node, Visit visit) {
				// Only leaf nodes are reported, so a changed parent whose change is already
				// described by its children adds no extra line.
				if (node.hasChanges() && !node.hasChildren()) {
					Object baseValue = node.canonicalGet(before);
					Object workingValue = node.canonicalGet(after);
					result.append(node.getPath() + " changed from " + baseValue + " to " + workingValue);
					result.append(System.getProperty("line.separator"));
				}
			}
		});
		return result.toString();
	}
}
