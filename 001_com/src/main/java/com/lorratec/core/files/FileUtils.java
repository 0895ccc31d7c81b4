package com.lorratec.core.files;

import com.lorratec.core.string.EOLEnum;
import com.lorratec.core.string.EOLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * File name and file content helpers.
 */
public final class FileUtils {
	private static SimpleDateFormat FORMAT_UNIQUE_FILENAME = new SimpleDateFormat("yyMMdd-HHmmss");
	
	/**
	 * Default private constructor
	 */
	private FileUtils() {
	}

	/**
	 * Creates an unique filename with a prefix, suffix and extension.<br/>
	 * Example output: {@code file_xyz-141203-215443-BDD2.txt}
	 * @param prefix
	 * @param suffix
	 * @param extension (without dot)
	 * @return unique filename
	 */
	public static String getUniqueFilename(String prefix, String suffix, String extension) {
		// A null part is dropped together with its separator. getUniqueFilename("a", null, "txt")
		// gives a-yyMMdd-HHmmss-XXXX.txt.
		prefix 		= prefix 	== null ? "" : prefix + "-";
		suffix 		= suffix 	== null ? "" : "-" + suffix;
		extension 	= extension == null ? "" : "." + extension;
		
		Random ran = new Random();
		// The value ranges 0 to 65534 and is printed as four upper-case hex digits, zero padded.
		int x = ran.nextInt(65535);
		
		String timestamp;
		synchronized (FORMAT_UNIQUE_FILENAME) {
			timestamp = FORMAT_UNIQUE_FILENAME.format(new Date());
		}
		return String.format("%s%s-%04X%s%s", prefix, timestamp, x, suffix, extension);
	}

	/**
	 * Get an unique filename incrementing a counter inside the sourceDir until the file doesn't exist
	 * @param sourceDir
	 * @param fileNamePrefix
	 * @param fileNameExtension
	 * @return File name (without directory) of the first non existing file
	 */
	public static String getIncrementalFilename(String sourceDir, String fileNamePrefix, String fileNameExtension){
		//If there is no extension, do not append a dot. Prepend a dot to the extension if missing
		int increment = 1;
		// "txt" becomes ".txt", ".txt" is kept, and null or "" give no extension at all.
		if(!StringUtils.startsWith(fileNameExtension, FilenameUtils.EXTENSION_SEPARATOR_STR)){
			if(StringUtils.isNotEmpty(fileNameExtension)){
				fileNameExtension = FilenameUtils.EXTENSION_SEPARATOR_STR + fileNameExtension;
			}else{
				fileNameExtension = "";
			}
		}

		// Probing starts at 1 and has no separator, so prefix "scan" with ".dcm" yields scan1.dcm,
		// scan2.dcm, and so on. Only the file name is returned.
		Path currentFile = Paths.get(sourceDir + File.separator + fileNamePrefix + increment + fileNameExtension);
		while (Files.exists(currentFile)) {
			increment++;
			currentFile = Paths.get(sourceDir + File.separator + fileNamePrefix + increment + fileNameExtension);
		}

		return currentFile.getFileName().toString();
	}

	/**
	 * Returns the EOL used in the file
	 * @param textFile the file to verify
	 * @throws IOException in case of problem reading file
	 * @return EOL enum used in this file
	 */
	public static EOLEnum getFileEOL(String textFile) throws IOException {
		try (FileInputStream in = new FileInputStream(new File(textFile))) {
			return EOLUtils.determineEOL(in);
		}
	}
}
