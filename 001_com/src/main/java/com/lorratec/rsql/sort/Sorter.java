package com.lorratec.rsql.sort;

import com.lorratec.rsql.dictionary.QueryField;
import com.lorratec.rsql.dictionary.QueryFieldsDictionary;
import com.lorratec.rsql.exceptions.InvalidSortedFieldException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Representation of a String used to express a sorted sequence of {@link QueryField Query Fields}.
 *
 * <p>This sequence is formatted as such: <code>+field1,-field2,...,+field<em>N</em></code>
 */
public class Sorter {

	/** RegExp used to detect valid sequences */
	public static final Pattern SORTING_PATTERN = Pattern.compile("([\\+\\-])(.++)");

	public static final int ORDER_CODE_GROUP = 1;
	public static final int FIELD_GROUP = 2;

	private static final String SEPARATOR = ",";

	private List<SortedField> sortedFields = new ArrayList<>();
	private QueryFieldsDictionary dictionary;

	/**
	 * The dictionary is required because every added field is checked against it.
	 */
	public Sorter(QueryFieldsDictionary dic) {
		if (dic != null) {
			this.dictionary = dic;
		} else {
			throw new IllegalArgumentException("The provided dictionary cannot be null");
		}
	}

	/**
	 * Replaces the current sequence of sorted fields with the one represented by the passed string.
	 * This method ensures the provided string is valid and will raise an {@link
	 * InvalidSortedFieldException} if it is not, or if it contains duplicated fields.
	 *
	 * @param str The string representing the sequence of {@link SortedField SortedFields}
	 * @throws InvalidSortedFieldException If one of the fields is invalid.
	 */
	public void parse(String str) throws InvalidSortedFieldException {

		// Cleared first so parse replaces rather than appends; if an element fails, the fields
		// parsed before it remain.
		sortedFields.clear();

		// Null or empty input leaves the sequence empty without error.
		if (StringUtils.isNotEmpty(str)) {

			// String.split drops trailing empty pieces, so "+a," is accepted, while "+a,,+b" fails
			// on the empty middle element.
			String[] elements = str.split(SEPARATOR);

			for (String element : elements) {
				// Each element is trimmed, so " +name " is accepted; the field part needs at least
				// one character, so a bare "+" fails.
				Matcher matcher = SORTING_PATTERN.matcher(element.trim());
				if (!matcher.matches()) {
					throw new InvalidSortedFieldException(
							"The sorted field [" + element + "] is not valid");
				}

				// For "-date", group 1 is "-" and group 2 is "date".
				String orderCodeStr = matcher.group(ORDER_CODE_GROUP);
				String fieldStr = matcher.group(FIELD_GROUP);

				SortingOrder order = SortingOrder.getSortingOrderByCode(orderCodeStr);
				if (order == null) {
					throw new InvalidSortedFieldException(
							"The order code ["
									+ orderCodeStr
									+ "] is not valid. Only + or - is allowed");
				}

				QueryField field;

				try {
					field = QueryField.getFieldByRsqlId(fieldStr);
				} catch (IllegalArgumentException e) {
					throw new InvalidSortedFieldException(
							"The field [" + fieldStr + "] doesn't exist", e);
				}

				addSortedField(field, order);
			}
		}
	}

	/**
	 * Adds a new {@link QueryField} associated to the given {@link SortingOrder} to the current
	 * sorting sequence.
	 *
	 * @param field the field to be added
	 * @param order the order to be applied to this field
	 * @return the current object, allowing method chaining.
	 * @throws InvalidSortedFieldException If said field is invalid
	 */
	public Sorter addSortedField(QueryField field, SortingOrder order)
			throws InvalidSortedFieldException {
		// The allowance check runs before the duplicate check; a null field is reported with the
		// text null.
		if (field == null || !dictionary.isRsqlFieldAllowed(field.getRsqlId())) {
			throw new InvalidSortedFieldException(
					"The field [" + field + "]" + " is not allowed by the dictionary");
		} else if (getSortedField(field) != null) {
			throw new InvalidSortedFieldException(
					"The field [" + field + "] " + "duplicate another one already present");
		} else {
			sortedFields.add(new SortedField(field, order, dictionary));
		}

		return this;
	}

	/**
	 * @param field The matching field, can be <code>null</code>
	 * @return <code>null</code> if the given field is <code>null</code> or not present within the
	 *     current sequence. Otherwise, the matching {@link SortedField} is returned
	 */
	public SortedField getSortedField(QueryField field) {
		SortedField sortedField = null;
		if (field != null) {
			for (SortedField sf : sortedFields) {
				// Matches by reference (==), not equals.
				if (sf.getField() == field) {
					sortedField = sf;
					break;
				}
			}
		}
		return sortedField;
	}

	/**
	 * @return a copy of the list containing all the sorted fields present in the current sequence.
	 */
	public List<SortedField> getSortedFields() {
		return new ArrayList<>(sortedFields);
	}

	/**
	 * Returns the String representation of the current sorted fields sequence. Assuming the desired
	 * sorting order is [Field #1: ascending, Field #2: descending], the serialised form should look
	 * like this:<br>
	 * <code>
	 * +field#1,-field#2
	 * </code>
	 *
	 * @return The String representation
	 */
	@Override
	public String toString() {
		StringBuilder res = new StringBuilder();
		for (int i = 0; i < sortedFields.size(); i++) {
			SortedField sf = sortedFields.get(i);
			// Inverse of parse: ASCENDING on name then DESENDING on date gives "+name,-date".
			res.append(sf.getOrder().getCode()).append(sf.getField().getRsqlId());
			if (i < sortedFields.size() - 1) {
				res.append(SEPARATOR);
			}
		}
		return res.toString();
	}

	public QueryFieldsDictionary getDictionary() {
		return dictionary;
	}
}
