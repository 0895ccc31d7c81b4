/*
 * Sorts files by name in descending order by comparing the second file's name against the first's.
 */
package com.lorratec.core.utils;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

public class FilenameComparator implements Comparator<File>, Serializable {

	private static final long serialVersionUID = -4046419755888551606L;

	@Override
	public int compare(File o1, File o2) {
		return o2.getName().compareTo(o1.getName());
	}
}
