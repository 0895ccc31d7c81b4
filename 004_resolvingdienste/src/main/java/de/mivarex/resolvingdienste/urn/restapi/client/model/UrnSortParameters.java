/*
 * Holds the sort key and sort order for URN queries, starting at URN ascending. It implements
 * SortParameters for UrnSortKey and is Serializable. getDefault hands out a new default instance
 * on every call.
 */
package de.mivarex.resolvingdienste.urn.restapi.client.model;

import de.mivarex.resolvingdienste.urn.restapi.client.helpers.SortOrder;

import java.io.Serializable;

public class UrnSortParameters implements SortParameters<UrnSortKey>, Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized forms compatible for as long as this value is
	 * unchanged.
	 */
	private static final long serialVersionUID = 3054005364016780986L;
	public final static UrnSortKey DEFAULT_SORTBY = UrnSortKey.URN;
	public final static SortOrder DEFAULT_SORTORDER = SortOrder.ASC;

	private UrnSortKey sortby = DEFAULT_SORTBY;
	private SortOrder sortorder = DEFAULT_SORTORDER;

	public UrnSortParameters() {
		super();
	}

	/**
	 * Ignores this instance's state; each call returns a fresh object holding the defaults, so
	 * changing it never affects the caller's object.
	 */
	public final UrnSortParameters getDefault() {
		return new UrnSortParameters();
	}

	@Override
	public UrnSortKey getSortBy() {
		return sortby;
	}

	@Override
	public void setSortBy(UrnSortKey sortby) {
		this.sortby = sortby;
	}

	@Override
	public SortOrder getSortOrder() {
		return sortorder;
	}

	@Override
	public void setSortOrder(SortOrder sortorder) {
		this.sortorder = sortorder;
	}

	@Override
	public String toString() {
		return "UrnSortParameters [sortby=" + sortby + ", sortorder=" + sortorder + "]";
	}

}
