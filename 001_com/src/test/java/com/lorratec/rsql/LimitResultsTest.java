/*
 * Checks that a limit string "offset, limit" is parsed, whitespace after the comma included, and
 * that toString prints it back without the space. A single number is read as a limit with offset
 * 0, and a negative or non-numeric part is refused with InvalidLimitResultsException.
 */
package com.lorratec.rsql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lorratec.rsql.exceptions.InvalidLimitResultsException;
import com.lorratec.rsql.limitresults.LimitResults;
import org.junit.jupiter.api.Test;

class LimitResultsTest {

	@Test
	void limitStringGivesOffsetAndLimit() throws Exception {
		LimitResults offsetAndLimit = LimitResults.create("20, 10");
		assertEquals(20, offsetAndLimit.getOffset());
		assertEquals(10, offsetAndLimit.getMaxNumberOfResults());
		assertEquals("20,10", offsetAndLimit.toString());
		// A single value is the maximum number of results, with the offset defaulting to 0.
		assertEquals(new LimitResults(0, 5), LimitResults.create("5"));
		assertThrows(InvalidLimitResultsException.class, () -> LimitResults.create("-1,ten"));
	}
}
