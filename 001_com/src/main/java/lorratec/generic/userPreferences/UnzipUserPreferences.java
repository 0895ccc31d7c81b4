/*
 * Reads a zipped user-preferences archive once, during construction, and turns it into a
 * UserPreferences object. Each entry is classified: the root "properties.lorratec.cfg" file is
 * parsed as name/value properties, every other file becomes a preset filed under a category taken
 * from its path, and directories are skipped. Both loaders read the current entry from the shared
 * ZipInputStream, so each must finish before the next getNextEntry call.
 */
package lorratec.generic.userPreferences;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import lorratec.util.ConfigurationFileCommon;

public class UnzipUserPreferences {
	private ZipInputStream zipInputStream;
	private UserPreferences userPreferences;
	private String siteName;

	/**
	 * Opens the file and delegates; closing the ZipInputStream when parsing ends also closes the
	 * stream it wraps.
	 */
	public UnzipUserPreferences(File fileToUnzip, String siteName) throws IOException, ConfigurationFileCommon.ParsingException {
		this(new FileInputStream(fileToUnzip), siteName);
	}

	/**
	 * Parsing runs inside the constructor, so a malformed archive or property file surfaces here
	 * as an exception and no instance is returned.
	 */
	public UnzipUserPreferences(InputStream inputStream, String siteName) throws IOException, ConfigurationFileCommon.ParsingException {
		this.zipInputStream = new ZipInputStream(inputStream);
		this.siteName = siteName;
		buildUserPreferences();
	}

	/**
	 * Stays null when the archive holds no file entries, because only the two loaders create the
	 * result.
	 */
	public UserPreferences getUserPreferences() {
		return userPreferences;
	}

	private void buildUserPreferences() throws IOException, ConfigurationFileCommon.ParsingException {
		ZipEntry entry;
		try {
		while ((entry = zipInputStream.getNextEntry()) != null) {
			switch (getPreferenceTypeFromZipEntry(entry)) {
			case PRESET:
				loadUserPreset(entry);
				break;
			case PROPERTIES:
				loadUserProperties(entry);
				break;
			default:
				;
			// no action
			}
		}
		} finally {
			// Closing in finally releases the input even when a loader throws a ParsingException.
			zipInputStream.close();
		}
	}

	private void loadUserProperties(ZipEntry entry) throws IOException, ConfigurationFileCommon.ParsingException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int readed = 0;

		// read returns -1 at the end of the current entry, not of the whole archive, so this
		// copies exactly one entry into memory.
		while ((readed = zipInputStream.read(buffer, 0, 1024)) > -1)
			out.write(buffer, 0, readed);

		out.flush();
		final BufferedReader buff = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(out.toByteArray())));
		out.close();
		final List<UserProperty> proList = new ArrayList<UserProperty>();
		new ConfigurationFileCommon(buff).load(new ConfigurationFileCommon.IConfigurationFileListener() {
			@Override
			public boolean onPropertyDefinition(ConfigurationFileCommon.IConfigurationFileListener.Property p) throws ConfigurationFileCommon.ParsingException {
				UserProperty prop = new UserProperty();
				prop.setName(p.getName());
				prop.setValue(p.getValue());
				prop.setComment(p.getComment());
				proList.add(prop);
				return true;
			}
		});
		// Created lazily so that a preset loaded first and a properties file loaded later share
		// one object.
		if (userPreferences == null) {
			userPreferences = new UserPreferences();
		}
		userPreferences.addProperties(proList);
		buff.close();
	}

	private void loadUserPreset(ZipEntry entry) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int readed = 0;

		while ((readed = zipInputStream.read(buffer, 0, 1024)) > -1)
			out.write(buffer, 0, readed);

		out.flush();
		out.close();
		// A fresh reader over the buffered bytes is used to find the name, while the raw text,
		// decoded with the platform default charset, is stored as the preset's properties; closing
		// a ByteArrayOutputStream has no effect, so toByteArray and toString still work after
		// close.
		BufferedReader buff = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(out.toByteArray())));
		PresetData presetData = new PresetData();
		presetData.setName(extractPresetName(entry, buff));
		presetData.setCategory(extractPresetCategoryName(entry));
		presetData.setProperties(out.toString());
		presetData.setSite(siteName);
		if (userPreferences == null) {
			userPreferences = new UserPreferences();
		}
		// Presets are grouped by category; the first preset of a category creates and registers
		// its list, and later ones are added to it.
		Map<String, PresetData.PresetDataList> presets = userPreferences.getPresets();
		PresetData.PresetDataList presetDataList = presets.get(presetData.getCategory());
		if (presetDataList == null) {
			presetDataList = new PresetData.PresetDataList(presetData.getCategory());
			presets.put(presetData.getCategory(), presetDataList);
		}
		presetDataList.addPreset(presetData);
		buff.close();
	}

	private String extractPresetName(ZipEntry entry, BufferedReader buff) {
		if (entry.isDirectory()) {
			throw new IllegalArgumentException("The provided zipEntry is a folder and not a file!");
		}
		if (buff == null) {
			throw new IllegalArgumentException("The content of the provided zipEntry can not be null!");
		}
		return extractPresetNameFromDatas(buff);
	}

	/**
	 * Takes the text between the last "/" and the last "."; "Presets/CT/Head.cfg" gives "Head",
	 * and "Head" with neither character is returned whole.
	 */
	static String extractPresetNameFromFilename(String filename) {
		if (filename == null || filename.isEmpty()) {
			throw new IllegalArgumentException("The provided filename can not be null or empty!");
		}
		int subBegin = filename.lastIndexOf("/");
		if (subBegin < 0) {
			subBegin = 0;
		} else {
			subBegin += 1;
		}
		int subEnd = filename.lastIndexOf(".");
		if (subEnd < 0) {
			subEnd = filename.length();
		}
		return filename.substring(subBegin, subEnd);
	}

	/**
	 * The first line wins if it holds a name key, as "Name = Knee" gives "Knee"; otherwise later
	 * lines are searched, and if none matches, the trimmed first line is returned. Any read error,
	 * including empty input whose first readLine returns null, is caught and yields what name
	 * holds at that moment, "" or the first line.
	 */
	static String extractPresetNameFromDatas(BufferedReader bufferReader) {
		String name = "";
		if (bufferReader == null) {
			throw new IllegalArgumentException("The provided datas can not be null or empty!");
		}
		try {
			String line = bufferReader.readLine().trim();
			// Matches an optional "<" or "/", "name" in any case, an optional ">" and "=".
			// The leading key and a trailing closing tag are stripped, so "<name>Chest</name>" gives "Chest".
			String regexBegin = "\\s*<?/?[Nn][Aa][Mm][Ee]>?\\s*=?\\s*";
			String regexEnd = "\\s*</[Nn][Aa][Mm][Ee]>\\s*$";
			String regexAll = regexBegin + ".*";

			if (line == null || line.isEmpty()) {
				throw new IllegalArgumentException("The provided first line datas can not be null or empty!");
			} else {
				if (line.matches(regexAll)) {
					return line.trim().replaceFirst("^" + regexBegin, "").replaceFirst(regexEnd, "");
				} else {
					name = line;
					while ((line = bufferReader.readLine()) != null) {
						if (line.matches(regexAll)) {
							return line.trim().replaceFirst("^" + regexBegin, "").replaceFirst(regexEnd, "");
						}
					}
				}
			}
		} catch (Exception e) {

		}
		return name;
	}

	static String extractPresetCategoryName(ZipEntry entry) {
		if (entry.isDirectory()) {
			throw new IllegalArgumentException("The provided zipEntry is a folder and not a file!");
		}
		String cat = entry.getName();
		// The leading "Presets/" is removed; "Presets/CT/Head.cfg" gives "CT". With no further slash
		// the whole rest is the category.
		cat = cat.replaceFirst("^Presets/", "");
		int endSeq = cat.indexOf("/");
		if (endSeq < 0) {
			endSeq = cat.length();
		}
		return cat.substring(0, endSeq);

	}

	/**
	 * Only a root-level entry with exactly this name counts as properties; the same name inside a
	 * folder is treated as a preset.
	 */
	static PreferenceType getPreferenceTypeFromZipEntry(ZipEntry zipEntry) {
		if (zipEntry.getName().equals("properties.lorratec.cfg")) {
			return PreferenceType.PROPERTIES;
		} else {
			if (!zipEntry.isDirectory()) {
				return PreferenceType.PRESET;
			} else {
				return PreferenceType.SKIP;
			}
		}
	}

	enum PreferenceType {
		PRESET, PROPERTIES, SKIP;
	}

}
