/*
 * Runs RsqlExample.main with System.out captured. It checks that the output holds the built query,
 * its validity, its readable form, and a sort string that is both created and parsed back.
 */
package com.lorratec.rsql.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class RsqlExampleTest {

	@Test
	void mainPrintsQueryValidityReadableFormAndSorts() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Output is captured as UTF-8 and decoded the same way; the real System.out is restored in
		// finally even if main throws.
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			RsqlExample.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString("UTF-8");
		assertTrue(printed.contains("patient.id.other=btw=(\"123\",\"125\")"), printed);
		assertTrue(printed.contains("Is valid = true"), printed);
		assertTrue(printed.contains("Readable version = (patient.id = 1234 AND patient.id.other between 123 and 125)"
				+ " OR (patient.name = john AND patient.gender = M)"), printed);
		assertTrue(printed.contains("Sorting created = +patient.name,-patient.id"), printed);
		assertTrue(printed.contains("Sorting parsing = +patient.name,-patient.id"), printed);
	}
}
