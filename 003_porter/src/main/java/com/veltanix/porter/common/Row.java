/*
 * Holds one table row as column names mapped to string values.
 */
package com.veltanix.porter.common;

import java.util.HashMap;

public record Row(HashMap<String, String> columns) {
}
