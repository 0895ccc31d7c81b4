/*
 * Builds comma-separated text from objects by reflection: objectToString reads each field named in
 * a FieldDefinition and joins the values with ", ", and createTableHeader joins the same names,
 * kept only where the given class declares them.
 */
package com.lorratec.core.utils;

import com.lorratec.core.types.FieldDefinition;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CsvUtils {

	private static final Logger LOGGER = LoggerFactory.getLogger(CsvUtils.class);

	public static String objectToString(Object obj, FieldDefinition csvDef){
		List<String> fields = csvDef.getFields();
		boolean delimiter = false;
		final StringBuilder line = new StringBuilder(new String());


		for(String field : fields){
			try {
				// Only fields declared on the object's own class are found; an inherited or
				// misspelled name is logged and skipped with no separator added.
				Field aktField = obj.getClass().getDeclaredField(field);
				aktField.setAccessible(true);
				Object content = aktField.get(obj);
				if(delimiter){
					line.append(", ");
				}else{
					delimiter = true;
				}
				if(aktField.get(obj) instanceof String){
					// Strings are quoted with inner quotes doubled, so a"b becomes "a""b"; a null
					// value fails instanceof and is appended as null.
					line.append("\"").append(((String) content).replace("\"", "\"\"")).append("\"");
				}else{
					line.append(content);
				}
			} catch (NoSuchFieldException ne) {
				LOGGER.warn("Field is unknown in class DicomEntity: "+field);
			} catch (IllegalAccessException ie) {
				LOGGER.warn("Cannot access field: "+field);
			}
		}

		return line.toString();
	}

	public static String createTableHeader(Class clss, FieldDefinition csvDef){
		// First, compute which fields are both enabled in the FieldDefinition and available
		// In the DicomEntity to avoid any NPE that may occur
		List<String> fieldNames = csvDef.getFields();
		List<String> allFields = Arrays.asList(clss.getDeclaredFields())
						.stream()
						.map(f -> f.getName())
						.collect(Collectors.toList());

		return fieldNames.stream()
						.filter(allFields::contains)
						.collect(Collectors.joining(", "));

	}

}
