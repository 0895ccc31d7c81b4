/*
 * Writes a UserPreferences object into a zip archive: one text entry with the properties, then one
 * entry per preset under a Presets folder, grouped by category. The constructor rejects null
 * preferences and a null or empty category-to-extension map. The File overload of generateZip
 * opens the file and closes it in a finally block. The stream overload wraps the stream in a
 * ZipOutputStream, writes both sections and then closes the zip stream, which also closes the
 * stream it wraps.
 */
package lorratec.generic.userPreferences;

import com.lorratec.log.factory.LoggerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.Normalizer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;

public class ZipUserPreferences
{
	private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

	public static final String zipFileNameSuffix = "user_preferences.zip";
	public static final String presetFolderName = "Presets";
	public static final String propertiesFilename = "properties.lorratec.cfg";
	public static final String commentString = "#";
	public static final String folderSeparator = "/";

	private UserPreferences userPreferences;
	private Map<String, List<String>> extensionMapping;

	public ZipUserPreferences(UserPreferences userPreferences, Map<String, List<String>> extensionMapping)
	{
		if (userPreferences == null)
		{
			throw new IllegalArgumentException("The user preferences to write into a zip file could not be null!");
		}

		if (extensionMapping == null || extensionMapping.isEmpty())		
		{
			throw new IllegalArgumentException("The mapping between categories and extensions can not be null!");
		}
		
		this.userPreferences = userPreferences;
		this.extensionMapping = extensionMapping;
	}

	public void generateZip(File fileDest) throws IOException
	{
		if (fileDest == null)
		{
			throw new IllegalArgumentException("The destination file can not be null!");
		}
		
		FileOutputStream os = new FileOutputStream(fileDest);
		try
		{
			this.generateZip(os);
		}
		finally
		{
			os.close();
		}
	}
	
	public void generateZip(OutputStream outputStream) throws IOException
	{
		if (outputStream == null)
		{
			throw new IllegalArgumentException("The OutputStream can not be null!");
		}
		
		ZipOutputStream zipStream = new ZipOutputStream(outputStream);		
		this.generateUserProperties(zipStream);
		this.generateUserPresets(zipStream);
		zipStream.close();
	}
	
	private void addEntryInZip(ZipOutputStream zipStream, String entryName, byte[] datas) throws IOException
	{
		// Each entry name is first reduced to ASCII by computeEncoding, so the name stored in the
		// archive can differ from the name that was passed in.
		zipStream.putNextEntry(new ZipEntry(ZipUserPreferences.computeEncoding(entryName)));
		zipStream.write(datas);
		zipStream.flush();
		zipStream.closeEntry();	
	}
	
	@SuppressWarnings("unchecked")
	private void generateUserProperties(ZipOutputStream zipStream) throws IOException
	{
		// Sorts the stored properties list in place
		List<UserProperty> properties = (List<UserProperty>) this.userPreferences.getProperties();
		Collections.sort(properties);
		StringBuilder builder = new StringBuilder();
		
		for (UserProperty property : properties)
		{
			builder.append(property.getName());
			builder.append('=');
			builder.append(property.getValue());
			// Three spaces separate the value from the optional comment on each line.
			builder.append("   ");
			
			if (property.getComment() != null && !property.getComment().isEmpty())
			{
				builder.append(commentString);
				// Runs of whitespace are collapsed to one space, so a comment such as "a\n  b"
				// becomes "a b" and stays on its property's line.
				builder.append(property.getComment().replaceAll("\\s+", " "));
			}
			builder.append("\n");			
		}
		
		// getBytes with no argument uses the platform default charset.
		this.addEntryInZip(zipStream, propertiesFilename, builder.toString().getBytes());		
	}

	private void generateUserPresets(ZipOutputStream zipStream) throws IOException
	{
		Map<String, PresetData.PresetDataList> presets = this.userPreferences.getPresets();
		String categoryName = "<Unknown>";
		
		// The try sits inside the loop, so an error in one category is logged and the remaining
		// categories are still written.
		for (PresetData.PresetDataList sameTypePresets : presets.values())
		{
			try
			{
				categoryName = sameTypePresets.getCategory();
			
				for (PresetData preset : sameTypePresets.getPresets())
				{
					// For example, category "Dose", preset "Mine" and extension ".x" give
					// "Presets/Dose/Mine.x".
					String presetEntryname = presetFolderName + folderSeparator + categoryName + folderSeparator + 
						preset.getName() + getExtensionByCategory(preset.getCategory());
					this.addEntryInZip(zipStream, presetEntryname, preset.getProperties().getBytes());
				}
				categoryName = "<Unknown>";
			}
			catch (Exception exception)
			{
				LOGGER.error("Unable to export presets for category '" + categoryName  + "'", exception);
			}
		}		
	}

	private String getExtensionByCategory(String category)
	{
		// Keys in the extension map must be lowercase, because the category is lowercased before
		// the lookup. Only the first extension in each list is used.
		String ext = this.extensionMapping.get(category.toLowerCase()).get(0);
		return ext != null ? ext : "";
	}
	
	public static String computeEncoding(String text)
	{
		// NFKD splits an accented letter into its base letter plus a combining mark, and the next
		// line removes the mark, so "Défaut" becomes "Defaut".
		String tmp = Normalizer.normalize(text, Normalizer.Form.NFKD);
		return tmp.replaceAll("[^\\p{ASCII}]", "");
	}
}
