package lorratec.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import lorratec.util.charset.CharsetUtilities;

/**
 * Utilities for files (copy, move, get name, get extension...).
 */
public class FileUtilitiesCommon
{
  protected FileUtilitiesCommon()
  {
  }

  public static final String lineSeparator = System.getProperty("line.separator");

  public static String getTextLorratecDefaultEncoding(File file) throws java.io.IOException
  {
    return getText(file, CharsetUtilities.LORRATEC_DEFAULT_CHARSET);
  }

  public static String getTextAutoEncoding(File file) throws java.io.IOException
  {
    Charset charset = CharsetUtilities.getFileCharset(file.getAbsolutePath());

    return FileUtilitiesCommon.getText(file, charset);
  }

  public static String getText(File file, Charset charset) throws java.io.IOException
  {
    BufferedReader reader = null;

    try
    {
      // A null charset, for example when none was detected, falls back to the platform default
      // encoding.
      if (charset != null)
      {
        reader =
            new BufferedReader(new InputStreamReader(new BomRemoverInputStream(file), charset));
      }
      else
      {
        // Use the default charset encoding for this Java implementation
        reader = new BufferedReader(new InputStreamReader(new BomRemoverInputStream(file)));
      }

      return FileUtilitiesCommon.getText(reader);
    }
    finally
    {
      // A failure while closing is ignored so that it cannot replace the text or the read
      // exception.
      try
      {
        if (reader != null)
        {
          reader.close();
        }
      }
      catch (java.io.IOException dummy)
      {
      }
    }
  }

  public static String getText(BufferedReader reader) throws java.io.IOException
  {
    PrintWriter source = null;
    StringWriter stringWriter = null;

    try
    {
      stringWriter = new StringWriter();
      source = new PrintWriter(new BufferedWriter(stringWriter));

      String line;

      // readLine strips \n, \r and \r\n, and println adds lineSeparator. Line endings are
      // therefore normalised to the platform's, and non-empty text always ends with one. An empty
      // file gives "".
      while ((line = reader.readLine()) != null)
      {
        source.println(line);
      }
    }
    finally
    {
      // The reader is not closed here; closing it is left to the caller.
      if (source != null)
      {
        source.close();
      }
    }

    return stringWriter.toString();
  }

  public static java.util.List<String> getLinesDefaultLorratecEncoding(File file)
      throws java.io.IOException
  {
    return FileUtilitiesCommon.getLines(file, CharsetUtilities.LORRATEC_DEFAULT_CHARSET);
  }

  public static java.util.List<String> getLines(File file, Charset charset)
      throws java.io.IOException
  {
    BufferedReader reader = null;

    try
    {
      if (charset != null)
      {
        reader =
            new BufferedReader(new InputStreamReader(new BomRemoverInputStream(file), charset));
      }
      else
      {
        // Use the default charset encoding for this Java implementation
        reader = new BufferedReader(new InputStreamReader(new BomRemoverInputStream(file)));
      }

      return FileUtilitiesCommon.getLines(reader);
    }
    finally
    {
      try
      {
        if (reader != null)
        {
          reader.close();
        }
      }
      catch (java.io.IOException dummy)
      {
      }
    }
  }

  public static java.util.List<String> getLines(BufferedReader reader)
      throws java.io.IOException
  {
    PrintWriter source = null;
    StringWriter stringWriter = null;
    String line;
    java.util.List<String> result = new ArrayList<String>();

    try
    {
      stringWriter = new StringWriter();
      source = new PrintWriter(new BufferedWriter(stringWriter));

      while ((line = reader.readLine()) != null)
      {
        result.add(line);
      }
    }
    finally
    {
      if (source != null)
      {
        source.close();
      }
    }

    return result;
  }

  /**
   * Return a not yet existing file name in the parent directory, built from the
   * prefix, a counter and the suffix. The file is not created.
   * 
   * @param prefix The prefix string to be used in generating the file's name
   * @return The temporary file, or null if parentFile is null
   */
  public static File getTempFileName(File parentFile, String prefix, String suffix)
  {
    File result;

    if (parentFile == null)
    {
      return null;
    }

    if (suffix == null)
    {
      suffix = "";
    }

    // The start is a random value from 0 to 1000, and the first candidate uses counter + 1. For
    // example, 41 with "tmp" and ".dat" gives tmp42.dat. Nothing is created, so the name is only
    // known to be free at the moment of the check.
    long counter = Math.round(Math.random() * 1000.0);

    do
    {
      result = new File(parentFile, prefix + (++counter) + suffix);
    }
    while (result.exists());

    return result;
  }

  /**
   * Convert a path to a file name (where a lot of characters is not allowed).
   * 
   * @ return the file name.
   */
  public static String convertStringToFileName(String repName)
  {
    if (repName == null)
    {
      return "";
    }
    char[] fobiddenChars =
        {
            '^', ' ', '\\', '/', '"', ':', '*', '?', '<', '>',
            '#', '=',
        };
    String fileName = repName;

    // Each forbidden character becomes '_': "a b/c:d" gives "a_b_c_d". A null input gives "".
    for (int i = 0; i < fobiddenChars.length; i++)
    {
      fileName = fileName.replace(fobiddenChars[i], '_');
    }

    return fileName;
  }

  /*
   * Return prefix + suffixExtension if it does not exist, otherwise the first
   * non existing prefix-{counter} + suffixExtension
   */

  public static File getUniqueFileName(File parent, String prefix, String suffixExtension)
  {
    long counter = 0;

    // The plain name is tried first, then a counter is added: report.txt, report-1.txt,
    // report-2.txt and so on.
    File f = new File(parent, prefix + suffixExtension);

    if (!f.exists())
    {
      return (f);
    }

    File fileNameCheck;

    do
    {
      counter++;
      fileNameCheck = new File(parent, prefix + "-" + counter + suffixExtension);
    }
    while (fileNameCheck.exists());

    return (fileNameCheck);
  }

  /**
   * Convert a path to a other path with slash (/).
   * 
   * @ return the path with slash.
   */
  public static String convertPathToSlash(String inUrl)
  {
    if (inUrl == null)
    {
      return null;
    }

    return (inUrl.replace('\\', '/'));
  }

  public static String convertPathToFileSeparator(String inUrl)
  {
    if (inUrl == null)
    {
      return null;
    }

    // Only '/' is converted. Backslashes are left as they are, unlike
    // convertAnyPathToFileSeparator.
    if (inUrl.contains("/"))
    {
      return (inUrl.replace('/', File.separatorChar));
    }
    else
    {
      return inUrl;
    }
  }

  public static String convertAnyPathToFileSeparator(String inUrl)
  {
    // A null inUrl throws NullPointerException here, unlike the other converters.
    inUrl = inUrl.replace('/', File.separatorChar);
    inUrl = inUrl.replace('\\', File.separatorChar);

    return (inUrl);
  }

  /**
   * Get the name of a File from its path, using File.separator
   * 
   * @param file the file we want to know the name
   * @return the name of the filename.
   */
  public static String getName(File file)
  {
    return FileUtilitiesCommon.getName(file.getPath());
  }

  /**
   * Get the name of a filename. The File.separator is
   * used to separate the path (DB:/Repository/qqchose.js)
   * (win: \, Mac/unix : / )
   * 
   * @param filename the filename we want to know the name
   * @return the name of the filename.
   */
  public static String getName(String filename)
  {
    // Only the platform separator splits the path. On Unix, "a\b.txt" is returned whole.
    int separatorIndex = filename.lastIndexOf(File.separator);

    if (separatorIndex < 0)
    {
      return (filename);
    }
    else
    {
      return (filename.substring(separatorIndex + 1));
    }
  }

  /**
   * Get the extension of a file use '.' like separator
   * 
   * @param file the file we want to know the extension
   * @return The extension of the file or "".
   */
  public static String getExtension(File file)
  {
    return FileUtilitiesCommon.getExtension(file.getName());
  }

  /**
   * Get the extension of a name file use '.' like separator
   * 
   * @param filename the filename we want to know the extension
   * @return The extension of the filename or "".
   */
  public static String getExtension(String filename)
  {
    // Only the last dot counts: "a.tar.gz" gives "gz" and "name." gives "".
    int dotIndex = filename.lastIndexOf('.');

    if (dotIndex < 0)
    {
      return "";
    }
    else
    {
      return (filename.substring(dotIndex + 1));
    }
  }

  /**
   * Get the file name without the extension
   * 
   * @param file the file we want to know the extension
   * @return The name of the file without the extension.
   */
  public static String getBaseFileName(File file)
  {
    return FileUtilitiesCommon.getBaseFileName(file.getPath());
  }

  /**
   * Get the file name without the extension
   * 
   * @param filename the filename we want to know the base filename name
   * @return The name of the file without the extension.
   */
  public static String getBaseFileName(String filename)
  {
    // The directory part is dropped before looking for the dot, so dots in directory names do not
    // matter. "archive.tar.gz" gives "archive.tar" and ".profile" gives "".
    String name = FileUtilitiesCommon.getName(filename);

    int dotIndex = name.lastIndexOf('.');

    if (dotIndex < 0)
    {
      return (name);
    }
    else
    {
      return (name.substring(0, dotIndex));
    }
  }

  /**
   * copy one file to another
   * 
   * @param from file path from which copy the file
   * @param to file path where to copy the file
   * @throws Exception if the copy failed
   */
  public static void copyFile(String from, String to) throws Exception
  {
    copyFile(from, to, false);
  }

  public static void copyFile(String from, String to, boolean forceOverwrite) throws Exception
  {
    if (from == null)
    {
      System_Out_Display_Upgrade.addSaveError("FileUtilities.copyFile: null 'from' filename");
      throw new NullPointerException();
    }

    if (to == null)
    {
      System_Out_Display_Upgrade.addSaveError("FileUtilities.copyFile: null 'to' filename");
      throw new NullPointerException();
    }

    if (from.equals(to))
    {
      return; // source and destination are identical
    }

    BufferedInputStream from_file = null;
    File input_file = null;
    String errorMessage = null;

    try
    {
      // errorMessage is set before each step, so the thrown exception names the step that failed.
      // A null from getFileFromUrl (for a "CD:", "TAPE:" or "NULL" url) surfaces as the "not
      // found" message.
      errorMessage = "Input file [" + from + "] not found";
      input_file = getFileFromUrl(from);

      if (!input_file.exists())
      {
        throw new java.io.FileNotFoundException();
      }

      errorMessage = "Impossible to open input file [" + from + "]";

      from_file = new BufferedInputStream(new java.io.FileInputStream(input_file));

      errorMessage = "Impossible to open output file [" + to + "]";

      errorMessage = null;
    }
    catch (Throwable e)
    {
      try
      {
        if (from_file != null)
        {
          from_file.close();
        }
      }
      catch (Exception ef)
      {
        System_Out_Display_Upgrade.addSaveError("FileUtilities.copyFile: error in closing from_file " //$NON-NLS-1$
            + from + "  " + ef.toString());
      }

      throw new Exception(errorMessage + "(" + e.toString() + ")");
    }

    try
    {
      // The stream is opened here and closed here on every path. The stream overload only closes
      // it itself when the copy fails.
      copyFile(from_file, to, forceOverwrite);
    }
    catch (Throwable e)
    {
      try
      {
        if (from_file != null)
        {
          from_file.close();
        }
      }
      catch (Exception ef)
      {
        System_Out_Display_Upgrade.addSaveError(
            "FileUtilities.copyFile: error in closing from_file " + ef.toString());
      }

      throw new Exception("copy error (" + e.toString() + ")");
    }

    try
    {
      if (from_file != null)
      {
        from_file.close();
      }
    }
    catch (Throwable e)
    {
      try
      {
        if (from_file != null)
        {
          from_file.close();
        }
      }
      catch (Exception ef)
      {
        System_Out_Display_Upgrade.addSaveError(
            "FileUtilities.copyFile: error in closing from_file " + ef.toString());
      }

      throw new Exception("closing error (" + e.toString() + ")");
    }
  }

  /**
   * copy a stream to a file
   * 
   * @param input stream from which copy the data
   * @param to file path where to copy the data
   * @param forceOverwrite - if true, an existing destination is overwritten
   * @throws Exception if the copy failed
   */
  public static void copyFile(InputStream input, String to, boolean forceOverwrite)
      throws Exception
  {
    if (input == null)
    {
      System_Out_Display_Upgrade.addSaveError("FileUtilities.copyFile: input stream is null");
      throw new NullPointerException();
    }

    if (to == null)
    {
      System_Out_Display_Upgrade
          .addSaveError("FileUtilities.copyFile: destination file name is null");
      throw new NullPointerException();
    }

    BufferedOutputStream to_file = null;
    File dest_file = null;
    String errorMessage = null;

    try
    {
      dest_file = getFileFromUrl(to);

      File dest_parent = dest_file.getAbsoluteFile().getParentFile();

      // Missing parent directories of the destination are created before opening it.
      if (!dest_parent.exists() && !dest_parent.isDirectory())
      {
        if (!dest_parent.mkdirs())
        {
          throw new java.io.IOException("Impossible to create destination parent [" + dest_parent
              + "] when copying to [" + to + "]");
        }
      }

      // Without forceOverwrite the destination is opened through SafeFileOutputStream rather than
      // a plain FileOutputStream.
      if (forceOverwrite)
      {
        to_file = new BufferedOutputStream(new java.io.FileOutputStream(dest_file));
      }
      else
      {
        to_file = new BufferedOutputStream(new SafeFileOutputStream(dest_file));
      }

    }
    catch (Throwable e)
    {
      try
      {
        if (to_file != null)
        {
          to_file.close();
        }

        if (to_file != null && dest_file != null)
        {
          dest_file.delete();
        }
      }
      catch (Exception ef)
      {
        System_Out_Display_Upgrade.addSaveError("FileUtilities.copyFile: error in closing to_file "
            + to + "  " + ef.toString());
      }

      throw new Exception(errorMessage + "(" + e.toString() + ")");
    }

    try
    {
      errorMessage = null;

      byte buf[] = new byte[4096];
      int count;
      // read returns -1 at end of stream and never 0 for this 4096-byte buffer, so "> 0" ends
      // exactly at end of data.
      while ((count = input.read(buf)) > 0)
      {
        to_file.write(buf, 0, count);
      }
    }
    catch (Throwable e)
    {
      try
      {
        if (input != null)
        {
          input.close();
        }
      }
      catch (Exception ef)
      {
        System_Out_Display_Upgrade.addSaveError(
            "FileUtilities.copyFile: error in closing from_file " + ef.toString());
      }

      try
      {
        if (to_file != null)
        {
          to_file.close();
        }

        // A partially written destination is deleted so that no truncated copy is left behind.
        dest_file.delete();
      }
      catch (Exception ef)
      {
        System_Out_Display_Upgrade.addSaveError(
            "FileUtilities.copyFile: error in closing to_file " + ef.toString());
      }

      throw new Exception("copy error (" + e.toString() + ")");
    }

    try
    {
      if (to_file != null)
      {
        to_file.close();
      }
    }
    catch (Throwable e)
    {
      try
      {
        if (to_file != null)
        {
          to_file.close();
        }
      }
      catch (Exception ef)
      {
        System_Out_Display_Upgrade.addSaveError(
            "FileUtilities.copyFile: error in closing to_file " + ef.toString());
      }

      throw new Exception("closing error (" + e.toString() + ")");
    }
  }

  public static boolean moveFile(File from, File to)
  {
    return moveFile(from, to, false);
  }

  /**
   * move one file to another
   * 
   * @param from file from which move the file
   * @param to destination file
   * @param forceOverwrite - if true, an existing destination is overwritten by the copy
   * @return true if the file was moved, false otherwise
   */
  public static boolean moveFile(File from, File to, boolean forceOverwrite)
  {
    // Rename is tried first because it needs no data copy. When it fails (for example across file
    // systems), the code falls back to copy and then delete.
    if (from.renameTo(to)) // Try a rename first
    {
      return true;
    }

    // Copy failures are only logged here. The existence and length checks below decide whether the
    // move succeeded.
    try
    {
      FileUtilitiesCommon.copyFile(from.getAbsolutePath(), to.getAbsolutePath(), forceOverwrite);
    }
    catch (Exception e)
    {
      System_Out_Display_Upgrade
          .addSaveError(e, "FileUtilities.moveFile:" + e.getMessage()); // $NON-NLS-1$
    }

    if ((to != null) && to.exists())
    {
      // Equal byte length is the only check on the copy before the source is deleted.
      if (from.length() != to.length())
      {
        System_Out_Display_Upgrade.addSaveError("moveFile([" + from + "] to [" + to //$NON-NLS-1$
            + "]) : source length (" + from.length() + ") != dest.length (" + to.length() + ")");
        return false;
      }

      if (!from.delete())
      {
        System_Out_Display_Upgrade.addSaveError("moveFile([" + from + "] to [" + to //$NON-NLS-1$
            + "]) : impossible to delete the original");
        return false;
      }
      else
      {
        return true;
      }
    }
    else
    {
      System_Out_Display_Upgrade.addSaveError("moveFile([" + from + "] to [" + to //$NON-NLS-1$
          + "]) : impossible to create the destination");
      return false;
    }
  }

  /**
   * Named values for the boolean arguments of copyDir and deleteDir. DELETE_CONTENT_AND_ROOT
   * passed as deleteContentOnly also removes the root.
   */
  public static final boolean RECURSIVE_SUB_DIR = true;
  public static final boolean DELETE_CONTENT_AND_ROOT = false;

  /**
   * copy each file in a directory to another and create the destination
   * directory if it does not exist
   * 
   * @param from file path from which copy the file
   * @param to file path where is the directory to copy
   * @param recursiveSubDirs - if true copy next level too
   * @throws Exception if a copy failed
   */
  public static void copyDir(String from, String to, boolean recursiveSubDirs) throws Exception
  {
    File dir_dest = getFileFromUrl(to);

    if (!dir_dest.exists())
    {
      dir_dest.mkdirs();
    }

    String[] temp_main_list = getFileFromUrl(from).list();

    if (temp_main_list != null)
    {
      for (String tempMainListItem : temp_main_list)
      {
        copyRecDir(tempMainListItem, from, to, recursiveSubDirs);
      }
    }
  }

  private static void copyRecDir(String temp_string_file, String repository_construct_dir,
      String destination_construct_dir, boolean recursiveSubDirs) throws Exception
  {
    File temp_file =
        getFileFromUrl(repository_construct_dir + File.separator + temp_string_file);

    // Without recursiveSubDirs, subdirectories are skipped entirely and not even created empty at
    // the destination.
    if (!temp_file.isDirectory())
    {
      copyFile(repository_construct_dir + File.separator + temp_string_file,
          destination_construct_dir + File.separator + temp_string_file);
    }
    else if (recursiveSubDirs)
    {
      File dir_dest = getFileFromUrl(destination_construct_dir + File.separator + temp_string_file);

      if (!dir_dest.exists())
      {
        dir_dest.mkdirs();
      }

      String[] temp_list = temp_file.list();

      if (temp_list != null)
      {
        // The extra trailing separator doubles up with the one added on the next call.
        // java.io.File collapses repeated separators, so "a/b//c" still names a/b/c.
        repository_construct_dir +=
            (File.separator + temp_string_file + File.separator);
        destination_construct_dir +=
            (File.separator + temp_string_file + File.separator);

        for (String tempListItem : temp_list)
        {
          copyRecDir(tempListItem, repository_construct_dir,
              destination_construct_dir, recursiveSubDirs);
        }
      }
    }
  }

  /**
   * try to delete a File and, in case of error, retry numberOfEssais times
   * (each essai waiting numberOfMilliToWait millisecond)
   *
   * @param fileToDelete The File to delete
   * @param numberOfMilliToWait number of millisecond to wait before retry to
   *          delete in case of failed attempt to delete
   * @param numberOfEssais number of essais before giving up
   * @return true if the fileToDelete was succesfully deleted, false otherwise
   */
  public static boolean deleteFileAndRetry(File fileToDelete, int numberOfMilliToWait,
      int numberOfEssais)
  {
    int essai = numberOfEssais;
    boolean deleted = false;

    // If numberOfEssais is zero or negative, no attempt is made and false is returned. Success is
    // judged by the file no longer existing, so an already absent file counts as deleted.
    while (essai > 0 && !deleted)
    {
      try
      {
        fileToDelete.delete();
      }
      catch (Throwable e)
      {
        // Ignorer
      }

      deleted = !fileToDelete.exists();

      if (!deleted)
      {
        // Milliseconds are divided as integers, so a 500 ms wait is reported as "0 sec".
        System_Out_Display_Upgrade.addSaveMsg("WARNING: impossible to delete [" + fileToDelete
            + "] after " + (numberOfEssais - essai + 1) + " essais. Waiting "
            + numberOfMilliToWait / 1000 + " sec and retrying");

        try
        {
          // This also sleeps after the last failed attempt, before the loop ends. An interrupt
          // cuts the waits short and stays set for the caller.
          Thread.sleep(numberOfMilliToWait);
        }
        catch (InterruptedException dummy)
        {
          Thread.currentThread().interrupt();
        }

        essai--;
      }
    }

    return deleted;
  }

  /**
   * Delete each file in a directory and, unless deleteContentOnly, the directory itself.
   *
   * @param fromDir file path from which delete the files
   * @param recursiveSubDirs - if true delete next level too
   * @param deleteContentOnly - if false delete the directory at the end.
   * @throws Exception if a file or directory could not be deleted
   */
  public static void deleteDir(String fromDir, boolean recursiveSubDirs, boolean deleteContentOnly)
      throws Exception
  {
    String[] temp_main_list = getFileFromUrl(fromDir).list();

    if (temp_main_list != null)
    {
      for (String tempMainListItem : temp_main_list)
      {
        // Each file gets a single attempt with no wait. The first failure throws and leaves the
        // remaining entries in place.
        deleteRecDir(tempMainListItem, fromDir, recursiveSubDirs, 0, 1);
      }
    }

    if (!deleteContentOnly)
    {
      // The result is ignored. Without recursiveSubDirs, any kept subdirectory makes this delete
      // fail silently.
      getFileFromUrl(fromDir).delete();
    }
  }

  private static void deleteRecDir(String temp_string_file, String fromBase,
      boolean recursiveSubDirs, int numberOfMilliToWait, int numberOfEssais) throws Exception
  {
    File temp_file = getFileFromUrl(fromBase + File.separator + temp_string_file);

    if (!temp_file.isDirectory())
    {
      if (!FileUtilitiesCommon.deleteFileAndRetry(temp_file, numberOfMilliToWait, numberOfEssais))
      {
        throw new Exception("error in delete file");
      }
    }
    else if (recursiveSubDirs)
    {
      String[] temp_list = temp_file.list();

      if (temp_list != null)
      {
        fromBase += (File.separator + temp_string_file + File.separator);

        for (String tempListItem : temp_list)
        {
          deleteRecDir(tempListItem, fromBase, recursiveSubDirs, numberOfMilliToWait,
              numberOfEssais);
        }
      }

      // A directory is removed only after its contents, because File.delete does not remove a
      // non-empty directory.
      if (!temp_file.delete())
      {
        throw new Exception("error in delete dir");
      }
    }
  }

  /**
   * @param file the file where compute the path
   * @param rootDirectory the directory where create the path, if null return
   *          file.getAbsolutePath()
   * @return relative path
   */
  public static String computeRelativePath(File file, File rootDirectory)
  {
    // A null root is checked before a null file, so a null file with a null root is dereferenced
    // instead of returning null.
    if (rootDirectory == null)
    {
      return file.getAbsolutePath();
    }

    if (file == null)
    {
      return null;
    }

    if (file.getAbsolutePath().startsWith(rootDirectory.getAbsolutePath())
        && (rootDirectory.getAbsolutePath().endsWith(File.separator)
            || file.getAbsolutePath().length() == rootDirectory.getAbsolutePath().length()
            || file.getAbsolutePath().startsWith(File.separator,
                rootDirectory.getAbsolutePath().length())))
    {
      String res =
          file.getAbsolutePath().substring((rootDirectory.getAbsolutePath()).length());

      // The separator left after the root prefix is stripped: root /a and file /a/b.txt give
      // "b.txt".
      if (res.startsWith(File.separator))
      {
        res = res.substring(1);
      }

      return res;
    }
    else
    {
      // When the file is not under root, this retries from root's parent and prefixes one ".." per
      // level climbed. For example, file /a/b/c.txt with root /a/d gives "../b/c.txt". Getting
      // back exactly the absolute path means no ancestor matched, and that is returned unchanged.
      String parent = new File(rootDirectory.getAbsolutePath()).getParent();

      if (parent != null)
      {
        String res = computeRelativePath(file, new File(parent));

        if (!res.equals(file.getAbsolutePath()))
        {
          return ".." + File.separator + res;
        }
      }

      return file.getAbsolutePath();
    }
  }

  /**
   * Get the file name without the system dependant path and return a File
   * 
   * @param url the url to extract the path
   * @return a new File to this path, or null
   */
  public static File getFileFromUrl(String url)
  {
    String fileName = getFileNameFromUrl(url);

    File f = null;

    if (fileName != null)
    {
      f = new File(fileName);
      return (f);
    }

    return (null);
  }

  /**
   * Get the file name without the system dependant path: drop the "DB:", "FILE:"
   * or "LIB:...:" prefix from the url. Return null for "NULL", "CD:" and "TAPE:" urls.
   * 
   * @param url the url to extract the path
   * @return the path, or null
   */
  public static String getFileNameFromUrl(String url)
  {
    // Matching is by case-sensitive prefix, so any url beginning with "NULL" yields null.
    if (url == null || url.startsWith("NULL"))
    {
      return (null);
    }

    if (url.startsWith("DB:"))
    {
      return (url.substring(3).trim());
    }

    if (url.startsWith("FILE:"))
    {
      return (url.substring(5).trim());
    }

    if (url.startsWith("LIB:"))
    {
      // The path starts after the second colon: "LIB:x:/data/a" gives "/data/a". A second colon is
      // required, otherwise the result is null.
      int i = url.indexOf(":", 4);
      if (i == -1)
        return (null);
      return (url.substring(i + 1).trim());
    }

    if (url.startsWith("CD:")
        || url.startsWith("TAPE:"))
    {
      return (null);
    }

    return (url);
  }

  /**
   * Move all the files in a directory that match a specified filter.<br>
   * The destination directory is created if necessary.
   *  
   * @param sourceDirectory The directory that contains the files to move
   * @param filter The filter we apply to filter the names
   * @param destinationDirectory The destination directory.Created if needed.
   * @return Array of String that contains the file names that corresponding to
   *         the filter. Null if some error(s) happend.
   */
  public static String[] moveFiles(File sourceDirectory, FilenameFilter filter,
      File destinationDirectory) throws java.io.IOException
  {
    if (sourceDirectory == null || destinationDirectory == null)
    {
      System_Out_Display_Upgrade.addSaveError("FileUtilities.moveFiles(" + sourceDirectory + ","
          + filter + "," + destinationDirectory + "): no directory may be null");
      return null;
    }

    String list[];

    list = sourceDirectory.list(filter);

    // A source that is not a directory, or cannot be listed, returns an empty array rather than
    // null.
    if (list == null)
    {
      System_Out_Display_Upgrade.addSaveMsg("FileUtilities.moveFiles: no files in directory ["
          + sourceDirectory + "] match filter [" + filter + "]");

      return (new String[0]);
    }

    File destinationIt = destinationDirectory;

    if (destinationIt.exists() == false)
    {
      if (!destinationIt.mkdirs())
      {
        System_Out_Display_Upgrade
            .addSaveError("FileUtilities.moveFiles: impossible to create destination directory ["
                + destinationDirectory + "]");
        return (null);
      }
    }

    File f;

    for (String listItem : list)
    {
      f = new File(sourceDirectory, listItem);

      // Only regular files are moved. Matching directories and files that failed to move are still
      // in the returned names.
      if (f.isFile())
      {
        System_Out_Display_Upgrade.addSaveMsg("Moving file [" + f + "] to ["
            + new File(destinationIt, listItem) + "]");

        FileUtilitiesCommon.moveFile(f, new File(destinationIt, listItem), true);
      }
    }

    return list;
  }

  /**
   * Create imediatly an file empty
   */
  public static boolean createEmptyFile(File fileToCreate)
  {
    try
    {
      // FileWriter truncates an existing file to zero length instead of failing.
      FileWriter fw = new FileWriter(fileToCreate);
      fw.close();

      return true;
    }
    catch (java.io.IOException e)
    {
      System_Out_Display_Upgrade.addSaveError(e, "Impossible to create [" + fileToCreate + "]");
      return false;
    }
  }

  /**
   * Create all the directories of the parent of fileName
   * 
   * @param fileName the file whose parent directories are created
   * @throws IOException if the parent directory cannot be created
   */
  public static void createParentDirectories(File fileName) throws java.io.IOException
  {
    File parentFile = fileName.getAbsoluteFile().getParentFile();

    if (!parentFile.exists() && !parentFile.mkdirs())
    {
      throw new java.io.IOException("Session.createParentDirectories : " + fileName //$NON-NLS-1$
          + "(Cannot create parent directory)"); // $NON-NLS-1$
    }
  }

  /**
   * Find all the files in a directory (and subdirectory)
   * 
   * @param directory directory to analyze (mustn't be null)
   * @param result the list were fill the list of path
   */
  public static void findAllFiles(File directory, List<File> result)
  {
    findAllFiles(directory, result, null);
  }

  /**
   * 
   * Find all the files in a directory (and subdirectory)
   * 
   * @param directory directory to analyze (mustn't be null)
   * @param result the list were fill the list of path
   * @param cancelMonitor the canceling monitor
   */
  public static void findAllFiles(File directory, List<File> result, ICancelMonitor cancelMonitor)
  {
    findAllFiles(directory, result, cancelMonitor, false, null);
  }

  /**
   * Find all the files and directories in a directory (and subdirectory).
   * 
   * @param directory directory to analyze (mustn't be null)
   * @param result the list were fill the list of path
   * @param cancelMonitor the canceling monitor
   * @param filenameFilter filter applied to the names listed in each directory
   */
  public static void findAllFilesAndDirectories(File directory, List<File> result,
      ICancelMonitor cancelMonitor, FilenameFilter filenameFilter)
  {
    findAllFiles(directory, result, cancelMonitor, true, filenameFilter);
  }

  /**
   * Find all the files in a directory (and subdirectory) and return the list of
   * them.
   * 
   * @param directory The directory to analyze
   * @param result The list of if to fill with all the files that correspond to
   *          the specifications
   * @param cancelMonitor The cancel monitor to allow canceling of the work
   * @param returnDirs Should we return the directory in the result too
   * @param filenameFilter Allow to prefilter the file we return
   */
  public static void findAllFiles(File directory, List<File> result, ICancelMonitor cancelMonitor,
      boolean returnDirs, FilenameFilter filenameFilter)
  {
    if (directory.isDirectory() == false || directory.exists() == false)
    {
      return;
    }

    findAllFilesRecursive(directory, result, cancelMonitor, 0, returnDirs, filenameFilter);
  }

  static private void findAllFilesRecursive(File directory, List<File> result,
      ICancelMonitor cancelMonitor, int level, boolean returnDirs, FilenameFilter filenameFilter)
  {
    if (cancelMonitor != null && cancelMonitor.isCanceled())
    {
      return;
    }

    // The filter is applied to the names inside each directory, so a subdirectory it rejects is
    // neither returned nor descended into.
    String[] files = directory.list(filenameFilter);

    // list returns null for anything that is not a readable directory, so a regular file is
    // recorded here. With returnDirs every visited entry is recorded, including the starting
    // directory itself.
    if (returnDirs || (files == null && directory.isFile()))
    {
      result.add(directory);
    }

    if (files == null)
    {
      return;
    }

    File file;

    String filename;

    for (String file2 : files)
    {
      // Cancellation is checked before each entry; whatever was added so far stays in result.
      if (cancelMonitor != null && cancelMonitor.isCanceled())
      {
        return;
      }

      filename = file2;
      file = new File(directory, filename);

      findAllFilesRecursive(file, result, cancelMonitor, level + 1, returnDirs, filenameFilter);
    }
  }
}
