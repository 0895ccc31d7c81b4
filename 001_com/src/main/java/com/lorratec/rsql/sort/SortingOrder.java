package com.lorratec.rsql.sort;

/**
 * Enumeration representing all the supported sorting orders supported by our JQL/RSQL parser.
 *
 * <p>RSQL supports two kinds of sort order: ascending and descending. </br>
 *
 * <p>Two of those orders are supported by this application:
 *
 * <ul>
 *   <li>Ascending: the values are sorted from the lowest values to the highest values.
 *   <li>Descending: this defines that the values should be sorted in the reverse order (from the
 *       highest values to the lowest).
 * </ul>
 */
public enum SortingOrder {
	/**
	 * Codes are what Sorter parses and prints; technical names are matched by
	 * getSortingOrderByTechName.
	 */
	ASCENDING("asc", "+"),
	DESENDING("desc", "-");

	private String techName;
	private String code;

	SortingOrder(String techName, String code) {
		this.techName = techName;
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/**
	 * @param code The code of the order: '+' or '-'
	 * @return The order associated to the given code, or <code>null</code> otherwise
	 */
	public static SortingOrder getSortingOrderByCode(final String code) {
		// Unlike the lookup by technical name, an unknown or null code returns null instead of
		// throwing.
		SortingOrder result = null;

		for (SortingOrder order : values()) {
			if (order.code.equalsIgnoreCase(code)) {
				result = order;
				break;
			}
		}
		return result;
	}

	/**
	 * @param techName The 'technical' name matching one of the values: asc desc, case will be
	 *     ignored
	 * @return The order associated to the given name
	 * @throws IllegalArgumentException If no order matches the given name
	 */
	public static SortingOrder getSortingOrderByTechName(final String techName) {
		SortingOrder result = null;

		for (SortingOrder order : values()) {
			// Case is ignored, so "ASC" and "Desc" both match; a null name matches nothing and
			// ends in the exception.
			if (order.techName.equalsIgnoreCase(techName)) {
				result = order;
				break;
			}
		}

		if (result == null) {
			throw new IllegalArgumentException("No sorting order matching [" + techName + "]");
		}
		return result;
	}
}
