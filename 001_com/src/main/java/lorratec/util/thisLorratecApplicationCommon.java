package lorratec.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.rmi.registry.Registry;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.JFrame;

import lorratec.generic.IControlable;

import org.apache.commons.lang3.StringUtils;

public class thisLorratecApplicationCommon
{

  public static class LorratecSystemProperties extends LorratecProperties
  {

    public LorratecSystemProperties(boolean caseInsensitive,
        LorratecProperties defaultProperties)
    {
      super(caseInsensitive, defaultProperties);

      Map props = System.getProperties();
      Set<Object> keys = props.keySet();
      LorratecSystemPropertySource source = LorratecSystemPropertySource
          .getInstance();
      for (Object key : keys)
      {
        // Concatenating with "" turns non-String keys and values into text, and a null value into
        // the text "null".
        super.setProperty(key + "", props.get(key) + "", "", source,
            null);
      }
    }
  }

  public static class LorratecSystemPropertySource
  {
    private static LorratecSystemPropertySource instance = new LorratecSystemPropertySource();

    public static LorratecSystemPropertySource getInstance()
    {
      return instance;
    }

    private LorratecSystemPropertySource()
    {
      // singleton
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
      return "<System>";
    }
  }

  /**
   * Each properties object is built with the one declared above it as its defaults. The chain runs
   * codeProperties, systemProperties, userProperties, defaultUserProperties, entityProperties, and
   * 'properties' starts at its head. Both system and code levels copy System properties as they
   * stand when this class is loaded.
   */
  protected static LorratecProperties entityProperties = new LorratecProperties(
      true);
  protected static LorratecProperties defaultUserProperties = new LorratecProperties(
      true, entityProperties);
  protected static LorratecProperties userProperties = new LorratecProperties(
      true, defaultUserProperties);
  protected static LorratecProperties systemProperties = new LorratecSystemProperties(
      true, userProperties);
  protected static LorratecProperties codeProperties = new LorratecSystemProperties(
      true, systemProperties);
  protected static LorratecProperties properties = codeProperties;

  /**
   * Maps a property name to the file it was last loaded from, or "<System>". Hashtable rejects
   * null keys and values.
   */
  private static Map propertiesFile = new Hashtable();

  private static String name = null;
  private static String lorratecName = null;

  private static Dimension screenMatrix = new Dimension(1, 1);
  /**
   * null means no dead screens are configured.
   */
  private static int[] deadScreen = null;

  protected static JFrame refFrame = null;

  protected static Registry registry = null;

  protected static IControlable refControler = null;

  protected static boolean userInteractive = true;

  private static Dimension oneScreenSize = null;

  protected static Calendar bootTime = Calendar.getInstance();

  protected static long lastCreationNumber = 0;

  /**
   * Constructor
   * 
   * @throws IOException
   */
  public thisLorratecApplicationCommon() throws IOException
  {
    init();
  }

  protected void init() throws IOException
  {
    // Find static config file
    Properties props = System.getProperties();
    String staticCfgFilePath = props.getProperty("static.lorratec.cfg");
    if (staticCfgFilePath == null || staticCfgFilePath.isEmpty())
      staticCfgFilePath = "static.lorratec.cfg";
    File staticCfgFile = new File(staticCfgFilePath);
    // If the path is not found relative to the working directory, it is looked up under user.dir.
    if (!staticCfgFile.exists())
    {
      staticCfgFile = new File(props.getProperty("user.dir"),
          staticCfgFilePath);
    }

    // Static config file loading
    if (staticCfgFile.exists())
    {
      includeThisFile(staticCfgFile.getPath(), null);
    }
    else
    {
      // With no static config file, user.dir is redirected to <lorratec.home>/entity/<entity>. An
      // empty entity becomes "tmr". getEntityType later returns this last directory name.
      String enti = System.getProperty("lorratec.entity");
      if (enti == null) enti = "";
      if (enti.compareTo("") == 0) enti = "tmr";

      String pl = System.getProperty("lorratec.home");
      // The literal text "null" counts as unset, the same as absent or empty.
      if (pl == null || pl.compareTo("") == 0
          || pl.compareTo("null") == 0)
      {
        // The default home is two levels above java.home, in a "lorratec" directory.
        pl = System.getProperty("java.home") + File.separator + ".."
            + File.separator + ".." + File.separator + "lorratec";
      }
      String userDir = pl + File.separator + "entity" + File.separator
          + enti;

      props.put("user.dir", userDir);
      System.setProperties(props);
      includeThisFile(staticCfgFilePath, userDir);
    }

    boolean configFilesFound = false;
    // Common config files loading
    try
    {
      includeThisFile(getProperties("globalName")
          + ".lorratec.cfg", getProperties("localCfgPath"));
      if (getProperties("userInteractive").compareTo("yes") == 0)
      {
        includeThisFile("default.user.lorratec.cfg",
            getProperties("localCfgPath"));
      }
      configFilesFound = true;
    }
    catch (IOException ioe)
    {
      System_Out_Display_Upgrade
          .addSaveError("thisLorratecApplication.constructor: first try: config files not found");
    }
    // The customization prompt appears when config files failed to load, when defaultServer is
    // empty, or when defaultServer equals the literal "TMS-diff.hospital.country".
    if (!configFilesFound
        || getProperties("defaultServer").compareTo("") == 0
        || getProperties("defaultServer").compareTo(
            "TMS-diff.hospital.country") == 0)
    {
      // case : there is no config file
      if (configFilesFound) System_Out_Display_Upgrade
          .addSaveError("Property 'defaultServer' empty "
              + "or not well configured.");
      LorratecDialogCommon.dialog(LanguageCommon.translate("Missing configuration files"),
          LanguageCommon.translate("The system can't find the basic configuration files.") + "\n"
              + LanguageCommon.translate(
                  "If this is the first time you run this application, you must enter "
                      + "the path containing the customization files (floppy, CD ...) in the next dialog box.")
              + "\n"
              + LanguageCommon.translate(
                  "If this is not the first time you run this application, contact your local IT manager."),
          LanguageCommon.translate("OK"), null, null,
          LorratecDialogCommon.ICON_INFORMATION);
      FileDialog fileChooser = new FileDialog(new JFrame());
      // SAVE mode lets the user pick a directory by accepting a placeholder file name. Only the
      // chosen directory is used.
      fileChooser.setMode(FileDialog.SAVE);
      fileChooser.setFile("[" + LanguageCommon.translate("Customization files")
          + "]");
      fileChooser.setTitle(LanguageCommon.translate("Customization files"));
      fileChooser.setVisible(true);
      String directoryName = fileChooser.getDirectory();
      // The file name is null only when the dialog is cancelled, which aborts init with an
      // IOException carrying an empty message.
      if (fileChooser.getFile() == null) throw new IOException("");

      // Copy of config files
      try
      {
        File f = new File(getProperties("localBasePath"));
        // Files are copied only into an existing localBasePath. Otherwise nothing is copied before
        // the reload below.
        if (f.exists())
        {
          FileUtilitiesCommon.copyDir(directoryName,
              getProperties("localBasePath"), true);
        }
      }
      catch (Exception e)
      {
        throw new IOException("Impossible to copy customization files : "
            + e.toString());
      }

      // Config file loading (again)
      includeThisFile(getProperties("globalName") + ".lorratec.cfg",
          getProperties("localCfgPath"));
      if (getProperties("userInteractive").compareTo("yes") == 0)
      {
        includeThisFile("default.user.lorratec.cfg",
            getProperties("localCfgPath"));
      }
    }

    // Loggers creation
    createLoggers();

    // Stores the second token of the version as MyGlobalVersion
    generateMyGlobalVersion();

    // The steps above must follow config loading because they read readOnlyFileSystem,
    // userInteractive and version. generateTempDir needs localTempPath. This sets 'name' from the
    // lorratecName property, while the lorratecName field stays null until setLorratecName is called.
    instantiate(getProperties("lorratecName"));

    generateTempDir();

    // Read last creation number
    String dir = getProperties("localBasePath") + File.separator;
    // The 'Number' file holds one 8-byte big-endian long. If it is missing or cannot be opened,
    // lastCreationNumber stays 0. Only a failed or short read sets it to 1.
    DataInputStream inFile = null;
    boolean errorNumber = false;
    if (new File(dir + "Number").exists())
    {
      try
      {
        inFile = new DataInputStream(new BufferedInputStream(
            new FileInputStream(dir + "Number"), 128));
      }
      catch (IOException e)
      {
        System_Out_Display_Upgrade
            .addSaveError("thisLorratecApplication.thisLorratecApplication: 'Number' file exists but can't open it: "
                + e.toString());
        errorNumber = true;
      }
      if (inFile != null)
      {
        try
        {
          lastCreationNumber = inFile.readLong();
        }
        catch (Exception e)
        {
          try
          {
            inFile.close();
          }
          catch (Exception e1)
          {
          }
          System_Out_Display_Upgrade
              .addSaveError("thisLorratecApplication.thisLorratecApplication: 'Number' file exists but impossible to extract value: "
                  + e.toString());
          errorNumber = true;
        }
        finally
        {
          try
          {
            inFile.close();
          }
          catch (Exception e1)
          {
            System_Out_Display_Upgrade.addSaveError(e1);
          }
        }
        if (errorNumber) lastCreationNumber = 1;
      }
    }

  }

  /**
   * Create loggers files
   */
  public static void createLoggers()
  {
    if (!isReadOnlyFileSystem())
    {
      System_Out_Display
          .addLogger(new System_Out_Display_FileLogger());
    }

    // This overwrites any value set earlier through setUserInteractive.
    userInteractive = (getProperties("userInteractive").compareTo("yes") == 0 ? true
        : false);
  }

  /**
   * Stores the second dot-separated token of the version as
   * 'MyGlobalVersion'
   */
  protected static void generateMyGlobalVersion()
  {
    String complete_version = getProperties("version");
    if (complete_version.compareTo("") == 0)
    {
      LorratecDialogCommon.dialog(LanguageCommon.translate("Error"),
          LanguageCommon.translate("Can't find the version number in the config file.") + "\n"
              + LanguageCommon.translate("The configuration file is not complete") + "("
              + getProperties("globalName") + ".lorratec.cfg)",
          LanguageCommon.translate("OK"), null, null,
          LorratecDialogCommon.ICON_ERROR);
    }
    else
    {
      // Keeps the second dot-separated token, so "5.3.1" gives "3". A version without a dot makes
      // nextToken throw NoSuchElementException.
      StringTokenizer tokenizer = new StringTokenizer(
          complete_version, ".");
      tokenizer.nextToken();
      String n = tokenizer.nextToken();
      addProperty("MyGlobalVersion", n);
    }
  }

  /**
   * Generates the temp directory if needed
   */
  protected void generateTempDir()
  {
    if (!isReadOnlyFileSystem())
    {
      File temp_dir = new File(getProperties("localTempPath"));
      if (!temp_dir.exists()) temp_dir.mkdirs();
    }
  }

  public static IControlable getReferenceControlable()
  {
    return refControler;
  }

  public static JFrame getReferenceFrame()
  {
    return refFrame;
  }

  /**
   * Prints the information to the control info line
   */
  public static void setInfo(String info)
  {
    if (getReferenceControlable() != null)
    {
      getReferenceControlable().setControlerInfoLine(info, 1);
    }
  }

  /**
   * Builds the internal parts of this application.
   */
  private void instantiate(String nameP)
  {
    name = nameP;

    // Screen definition
    try
    {
      String screenString = getProperties("numberOfScreen");
      // "2,1" gives a 2x1 matrix, and any tokens after the second are ignored. A single value such
      // as "3" gives 3x1. Anything unparsable falls back to 1x1.
      StringTokenizer st = new StringTokenizer(screenString, ",");
      int x, y;
      if (st.countTokens() > 1)
      {
        x = new Integer(st.nextToken()).intValue();
        y = new Integer(st.nextToken()).intValue();
      }
      else
      {
        x = new Integer(screenString).intValue();
        y = 1;
      }

      screenMatrix = new Dimension(x, y);

    }
    catch (Exception e)
    {
      screenMatrix = new Dimension(1, 1);
    }

    try
    {
      String screenString = getProperties("deadScreens");
      // "0,2" gives {0, 2}. An empty value or any non-numeric token leaves deadScreen null.
      StringTokenizer st = new StringTokenizer(screenString, ",");
      int num = st.countTokens();
      if (num > 0)
      {
        deadScreen = new int[num];
        for (int i = 0; i < num; i++)
        {
          deadScreen[i] = Integer.valueOf(st.nextToken()).intValue();
        }
      }
      else
      {
        deadScreen = null;
      }
    }
    catch (Exception e)
    {
      deadScreen = null;
    }
  }

  private static Dimension getScreenMatrix()
  {
    return screenMatrix;
  }

  /**
   * Returns the property 'name' of the project
   */
  public static String getProperties(String key)
  {
    return (properties.getProperty(key));
  }

  /**
   * Returns the project properties
   */
  public static LorratecProperties getProperties()
  {
    return (properties);
  }

  /**
   * Checks if a given property was defined in one of the cfg files
   */
  public static boolean isPropertyDefined(String key)
  {
    String property = getProperties(key, null);
    return (property != null);
  }

  /**
   * Returns the property 'name' of the project
   */
  public static String getProperties(String key, String defaultValue)
  {
    return properties.getProperty(key, defaultValue);
  }

  public static String getMandatoryProperty(String key)
      throws LorratecProperties.NoSuchPropertyException
  {
    return properties.getMandatoryProperty(key);
  }

  public static int getIntProperty(String key)
      throws LorratecProperties.NoSuchPropertyException,
      LorratecProperties.PropertyNumberFormatException
  {
    return properties.getIntProperty(key);
  }

  public static int getIntProperty(String key, int defaultValue)
  {
    return properties.getIntProperty(key, defaultValue);
  }

  public static boolean getBooleanProperty(String key, boolean defaultValue)
  {
    return properties.getBooleanProperty(key, defaultValue);
  }

  /**
   * Returns the property 'name' of the project Only the canonical path for
   * local path (without 'src' or 'exe')
   */
  public static String getRoughProperties(String key)
  {
    // A null key, or a property that resolves to null, gives "".
    if (key == null) return "";
    String prop = getPropertyWithoutPrgPath(key);
    if (prop == null) return "";
    return prop;
  }

  private static void addProperty(String key, String value)
  {
    properties.setProperty(key, value);
  }

  public static void setProperty(String key, String value)
  {
    properties.setProperty(key, value);
  }

  public static void setEntityProperty(String key, String value)
  {
    // entityProperties is the last object in the defaults chain.
    entityProperties.setProperty(key, value);
  }

  private static void includeThisFile(String filename, String path)
      throws IOException
  {
    includeThisFile(filename, path, true);
  }

  private static void includeThisFile(final String filename,
      final String path, boolean mandatory) throws IOException
  {
    includeThisFile(filename, path, mandatory, properties, propertiesFile);
  }

  private static void includeThisFile(final String filename,
      final String path, boolean mandatory,
      final LorratecProperties properties, final Map propertiesFile)
      throws IOException
  {
    String file = (path != null) ? path + File.separator + filename
        : filename;

    try
    {
      ConfigurationFileCommon configFile = new ConfigurationFileCommon(new File(
          file));
      configFile
          .load(new ConfigurationFileCommon.IConfigurationFileListener()
          {
            @Override
            public boolean onPropertyDefinition(
                ConfigurationFileCommon.IConfigurationFileListener.Property prop)
                throws ConfigurationFileCommon.ParsingException
            {
              // Keys that start with "local" or end with "Path" are treated as directory lists and
              // canonicalised. All other values only get their separators adjusted.
              String tempProp = prop.getName();
              String tempValue = prop.getValue();

              // set back the path to this OS convention
              // (no need if there is an absolute path)
              if (!tempProp.startsWith("local")
                  && !tempProp.endsWith("Path"))
              {
                tempValue = setFileSeparator(tempValue);
              }
              else
              // case of a directory location
              {
                tempValue = getPropertyCanonicalPath(tempProp,
                    setFileSeparator(tempValue));
              }

              // We want to define properties with system properties
              if (System.getProperty(tempProp) != null)
              {
                // A JVM system property of the same name overrides the file value. It is stored
                // raw, without separator or path conversion, and its origin is recorded as
                // "<System>".
                properties.setProperty(tempProp,
                    System.getProperty(tempProp));
                System_Out_Display_Upgrade.addSaveMsg("TTA.includeThisFile: Property ["
                    + tempProp
                    + "] overloaded with system value ["
                    + System.getProperty(tempProp)
                    + "]");
                propertiesFile.put(tempProp, "<System>");
              }
              else
              {
                properties.setProperty(tempProp, tempValue);
                propertiesFile.put(tempProp, file);
              }
              return true;
            }
          });
    }
    catch (ConfigurationFileCommon.ParsingException e)
    {
      // A parse error abandons the file, and is logged and rethrown as an IOException when the
      // file is mandatory. An IOException is rethrown only when mandatory, and any other
      // Throwable is logged and swallowed.
      if (mandatory)
      {
        System_Out_Display_Upgrade.addSaveError(e,
            "TTA.includeThisFile(" + filename + ") at path "
                + "[" + path + "]");
        throw new IOException(e);
      }
      return;
    }
    catch (IOException ioe)
    {
      if (mandatory)
      {
        System_Out_Display_Upgrade.addSaveError(ioe,
            "TTA.includeThisFile(" + filename + ") at path "
                + "[" + path + "]");
        throw ioe;
      }
    }
    catch (Throwable t)
    {
      System_Out_Display_Upgrade.addSaveError(t,
          "TTA.includeThisFile(" + filename + ") at path "
              + "[" + path + "]");
    }

  }

  /**
   * This function will set the path to this OS convention ('\' for windows,
   * '/' for unix)
   */
  private static String setFileSeparator(String param)
  {
    // On Windows '/' becomes '\'; elsewhere '\' becomes '/'. For example, "conf\a/b" on Unix gives
    // "conf/a/b".
    if (!"/".equals(File.separator))
    {
      param = StringUtilities.replace(param, "/", File.separator);
    }
    if (!"\\".equals(File.separator))
    {
      param = StringUtilities.replace(param, "\\", File.separator);
    }
    return param;
  }

  /**
   * Converts each ';'-separated path of the value to its canonical path.
   * Relative local paths are resolved against 'prgPath'.
   */
  private static String getPropertyCanonicalPath(String key,
      String value)
  {
    String singleValue = null, canonical = "";

    try
    {
      StringTokenizer st = new StringTokenizer(value, ";");

      // Relative "local" paths are resolved against prgPath. For example, prgPath "/opt/t" and
      // value "cfg;/data" give "/opt/t/cfg;/data".
      if (key.startsWith("local"))
      {
        while (st.hasMoreTokens())
        {
          singleValue = st.nextToken();
          File f = new File(singleValue);
          if (!f.isAbsolute())
          {
            singleValue = getProperties("prgPath") + File.separator
                + singleValue;
            f = new File(singleValue);
          }
          canonical += f.getCanonicalPath() + ";";
        }
      }
      else
      {
        while (st.hasMoreTokens())
        {
          // Values starting with "a:" or "A:", or with the CDDirectory prefix, are kept verbatim
          // rather than resolved.
          singleValue = st.nextToken();
          // Floppy and CD paths are kept as they are
          if (singleValue.startsWith("a:")
              || singleValue.startsWith("A:")
              || (!getProperties("CDDirectory").isEmpty() && singleValue
                  .startsWith(getProperties("CDDirectory"))))
          {
            canonical += singleValue + ";";
          }
          else
          {
            File f = new File(singleValue);
            canonical += f.getCanonicalPath() + ";";
          }
        }
      }
      // This drops the trailing ';'. An empty value makes this substring(0, -1) throw, and that
      // exception, like any failure on any token, is caught. The method then returns "", not a
      // partial list.
      canonical = canonical.substring(0, canonical.length() - 1);
    }
    catch (Exception e)
    {
    }

    if (!canonical.isEmpty()) { return (canonical); }

    return "";
  }

  /**
   * Returns the property 'name' of the project Only the canonical path for
   * local path (without 'src' or 'exe')
   */
  private static String getPropertyWithoutPrgPath(String key)
  {
    String value = getProperties(key);

    if (key.startsWith("local"))
    {
      // The first length(prgPath) + 1 characters are cut by length, whether or not they match
      // prgPath. For example, prgPath "/opt/t" gives 7, so "/opt/t/cfg" becomes "cfg". Values no
      // longer than that are returned unchanged.
      int prgPathLength = getProperties("prgPath").length() + 1;
      if (value.length() > prgPathLength)
      {
        value = value.substring(prgPathLength);
      }
    }
    return value;
  }

  /**
   * Is the application initialized as graphical ?
   */
  public static boolean isGraphical()
  {
    return (getProperties("graphical").compareTo("yes") == 0);
  }

  /**
   * To know if the User interactive mode
   */
  public static boolean isUserInteractive()
  {
    return userInteractive;
  }

  /**
   * To set the User interactive mode
   */
  public static void setUserInteractive(boolean pUserInteractive)
  {
    userInteractive = pUserInteractive;
  }

  /**
   * Returns a boolean indicating - True - that the local file system is
   * read-only and therefore LORRATEC cannot save files in the local file
   * system.
   */
  public static boolean isReadOnlyFileSystem()
  {
    return getBooleanProperty("readOnlyFileSystem", false);
  }

  private static Boolean devModeEnabled = null;

  public static boolean isDevModeEnabled()
  {
    // Read from the properties only once. Later property changes take effect only through
    // setDevModeEnabled.
    if (devModeEnabled == null)
    {
      devModeEnabled = getBooleanProperty("devMode", false);
    }
    return devModeEnabled;
  }

  public static void setDevModeEnabled(boolean mode)
  {
    devModeEnabled = mode;
  }

  public static int[] getIntListFromProperty(String property)
      throws NumberFormatException
  {
    if (property == null || property.isEmpty()) return null;

    String[] parts = StringUtilities.getTokens(property, ",", false);
    int[] coord = new int[parts.length];
    for (int i = 0; i < parts.length; i++)
    {
      coord[i] = Integer.parseInt(parts[i]);
    }
    return coord;
  }

  /**
   * Avec les eventuels facteurs de multiplication lié a l'ihm
   */
  public static Dimension getOneScreenSize()
  {
    // The computed size is cached, so later property changes are ignored. Callers get a copy in
    // this path.
    if (oneScreenSize != null) return new Dimension(oneScreenSize);

    // Gestion du parametre forcant la taille d'ecran en L et l
    String imageBounds = getProperties("imageBounds");
    if (imageBounds != null && !imageBounds.trim().isEmpty()) // on verifie
                                                              // que le
                                                              // parametre
                                                              // est
                                                              // renseigné
    {
      StringTokenizer st = new StringTokenizer(imageBounds, ",");
      // Exactly two numeric tokens are required. Any other count falls through to the screen size,
      // while a non-numeric token throws NumberFormatException.
      if (st.countTokens() == 2)
      {
        int[] imageBound = new int[2];
        for (int i = 0; i < 2; i++)
        {
          imageBound[i] = Integer.valueOf(st.nextToken()).intValue();
        }
        oneScreenSize = new Dimension(imageBound[0], imageBound[1]);
        return new Dimension(oneScreenSize);
      }
    }

    // Sinon
    oneScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // change the value of the screen size if it is necessary
    float xFactor = 1F;
    float yFactor = 1F;
    try
    {
      xFactor = new Float(getProperties("screenWidthMultiplication"))
          .floatValue();
    }
    catch (Exception e)
    {
    }
    try
    {
      yFactor = new Float(getProperties("screenHeightMultiplication"))
          .floatValue();
    }
    catch (Exception e)
    {
    }

    // The product must exceed 1 before dividing, so a 1x1 or zero-sized matrix never divides. For
    // example, 3840x1080 with a 2x1 matrix gives 1920x1080, and a width factor of 0.5 then gives
    // 960. The float results are truncated to int.
    if (screenMatrix.width * screenMatrix.height > 1)
    {
      oneScreenSize.width = oneScreenSize.width / getScreenMatrix().width;
      oneScreenSize.height = oneScreenSize.height
          / getScreenMatrix().height;
    }

    oneScreenSize.width *= xFactor;
    oneScreenSize.height *= yFactor;

    return new Dimension(oneScreenSize);
  }

  /** Get short version number */
  public static String getVersionNumber()
  {
    String version = getProperties("version");
    return extractVersionNumber(version);
  }

  /**
   * Get Major and Minor version number without subversion number :
   * "x.x.x.x.x" returns "x.x"
   */
  public static String getVersionMajorMinorNumber()
  {
    String version = getProperties("version");
    String[] split = version.split("\\.");
    if (split == null || split.length < 3) return null;
    return split[1] + "." + split[2];
  }

  public static String extractVersionNumber(
      String completeVersionString)
  {
    int i = 0;
    i = completeVersionString.indexOf(".");
    // Everything after the first dot, so "1.2.3" gives "2.3". No dot gives null.
    if (i != -1) return completeVersionString.substring(i + 1);
    return null;
  }

  /**
   * Replace coordinates by the ones defined in cfg file
   * 
   * @return coordinates found in parameter
   */
  public static int[] findCoordinate(String coordinatesS,
      int[] coordinatesI)
  {
    int[] coordinates = null;
    if (coordinatesS != null)
    {
      try
      {
        // A parse failure is logged, and the caller's default coordinates are used instead.
        coordinates = getIntListFromProperty(coordinatesS);
      }
      catch (Exception e)
      {
        System_Out_Display_Upgrade
            .addSaveError("ThisLorratecApplication.bindToCoordinate: loading [" + coordinatesS
                + "] coordinate : " + e.toString());
      }
    }
    if (coordinates == null)
    {
      coordinates = coordinatesI;
    }

    return coordinates;
  }

  /**
   * Adjust a component to the positions defined in cfg file
   * 
   * @return coordinates
   */
  public static int[] bindToCoordinate(String coordinatesS,
      int[] coordinatesI, Component theFrame)
  {

    int[] coordinates = findCoordinate(coordinatesS, coordinatesI);

    // The coordinate array needs at least four entries: x, y, width, height.
    theFrame.setBounds(coordinates[0], coordinates[1], coordinates[2],
        coordinates[3]);

    return coordinates;
  }

  /**
   * Gets the name of the file from which the property was loaded
   */
  public static String getPropertyFile(String key)
  {
    return (String) propertiesFile.get(key);
  }

  public static void setProperties(LorratecProperties newProperties)
  {
    // Later reads, writes and file includes go through the new object. The static chain objects
    // are left as they are.
    properties = newProperties;
  }

  public static boolean isMacOsX()
  {
    String osName = System.getProperty("os.name");
    return osName != null && "Mac OS X".equalsIgnoreCase(osName);
  }

  public static boolean isWindows()
  {
    String osName = System.getProperty("os.name").toLowerCase();
    return osName != null && osName.contains("windows");
  }

  /**
   * Retrieves the OS architecture
   * @return an instance of {@link String}
   */
  public static final String getOsArch()
  {
    // On Windows the architecture comes from the PROCESSOR_ARCHITECTURE environment variable.
    return isWindows() ? System.getenv("PROCESSOR_ARCHITECTURE")
        : System.getProperty("os.arch");
  }

  public static final String getOsName()
  {
    return System.getProperty("os.name")
        + (isMacOsX()
            ? " - " + System.getProperty("os.version")
            : "");
  }

  public static boolean isWindows64bits()
  {
    boolean result = false;

    if (isWindows())
    {
      // This reports the JVM data model, so a 32-bit JVM on 64-bit Windows gives false.
      String sunArchDataModel = System.getProperty("sun.arch.data.model");
      result = sunArchDataModel != null && sunArchDataModel.equals("64");
    }

    return result;
  }

  public static void includeThisEntityFile(String filename, String path)
      throws IOException
  {
    includeThisEntityFile(filename, path, true);
  }

  private static void includeThisEntityFile(String filename, String path,
      boolean mandatory) throws IOException
  {
    includeThisFile(filename, path, mandatory, entityProperties);
  }

  public static boolean includeThisFile(final String filename,
      final String path, boolean mandatory,
      final LorratecProperties propertiesToFill) throws IOException
  {
    return propertiesToFill.includeThisFile(filename, path, mandatory,
        "=");
  }

  public static String getName()
  {
    return name;
  }

  public static void setName(String nam)
  {
    name = nam;
  }

  public static String getLorratecName()
  {
    return lorratecName;
  }

  /**
   * Gets the name of the entity. It depends of {@link #getLorratecName()}
   * 
   * @return the name of the entity or "" if {@link #getLorratecName()}
   *         returns a empty string.
   * @see thisLorratecApplicationCommon#getLorratecSiteName()
   */
  public static String getLorratecEntityName()
  {
    String entityName = "";
    // "abc.site" gives "abc". A non-empty name without a dot gives "".
    if (StringUtils.isNotEmpty(lorratecName) && lorratecName.indexOf(".") >= 0)
      entityName = lorratecName.substring(0, lorratecName.indexOf("."));

    return entityName;
  }

  /**
   * Gets the name of the site. It depends of {@link #getLorratecName()}
   * 
   * @return the name of the site or "" if {@link #getLorratecName()}
   *         returns a empty string.
   * @see thisLorratecApplicationCommon#getLorratecEntityName()
   */
  public static String getLorratecSiteName()
  {
    String siteName = "";
    // Without a dot, indexOf + 1 is 0, so the whole name is returned.
    if (StringUtils.isNotEmpty(lorratecName))
      siteName = lorratecName.substring(lorratecName.indexOf(".") + 1,
          lorratecName.length());

    return siteName;
  }

  /**
   * Gets the name of the site. Here is the resolution order : -First, the
   * 'siteName' property. -Then, if it is not defined, the entry
   * corresponding when parsing of {@link #getLorratecName()} is used.
   * {@link #getLorratecSiteName()}
   * 
   * @return the name of the site.
   */
  public static String getSiteName()
  {
    // get the site name defined in the properties
    String siteName = getProperties("siteName");

    // if no site name is defined, build it from Lorratec name
    if (StringUtils.isNotEmpty(siteName))
      return siteName;

    return getLorratecSiteName();
  }

  /**
   * Returns the host name of the Lorratec instance. This value may be
   * resolved using the common system environment variable used to hold the
   * host or computer name or from the host system settings. In case this
   * value can not be determined, an {@link IllegalStateException} is
   * thrown.
   * 
   * @return the host name
   */
  public static String getHostName()
  {
    // Resolution order is HOSTNAME, then COMPUTERNAME, then the first line printed by the
    // 'hostname' command.
    String hostName = System.getenv("HOSTNAME");
    if (StringUtils.isEmpty(hostName))
      hostName = System.getenv("COMPUTERNAME");

    if (StringUtils.isEmpty(hostName))
    {
      try
      {
        Process process = Runtime.getRuntime().exec("hostname");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
            process.getInputStream())))
        {
          hostName = reader.readLine();
        }
        finally
        {
          process.destroy();
        }
      }
      catch (IOException e)
      {
        // nothing to do
      }
    }

    if (StringUtils.isEmpty(hostName)) { throw new IllegalStateException(
        "Unable to determine the host name!"); }

    return hostName;
  }

  /**
   * Returns the currently running Lorratec entity
   * 
   * @return a lowercase entity name
   */
  public static String getEntityType()
  {
    File userDir = new File(System.getProperty("user.dir"));
    return userDir.getName().toLowerCase();
  }

  /**
   * Sets the Lorratec name, from which the entity name and the site name
   * are parsed.
   *
   * @param tName
   *          the name to set.
   */
  public final static void setLorratecName(String tName)
  {
    lorratecName = tName;
  }
}
