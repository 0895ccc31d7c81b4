package de.mivarex.resolvingdienste.urnadministration.restapi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * List answer of the API: one page of items together with the total number of matching items,
 * which can be larger than the page.
 */
public class Collection<T> {

	private long totalItems;
	private List<T> items = new ArrayList<>();

	public Collection() {}

	public Collection(final List<T> items, final long totalItems) {
		this.items = items;
		this.totalItems = totalItems;
	}

	public long getTotalItems() {
		return totalItems;
	}

	public void setTotalItems(final long totalItems) {
		this.totalItems = totalItems;
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(final List<T> items) {
		this.items = items;
	}
}
