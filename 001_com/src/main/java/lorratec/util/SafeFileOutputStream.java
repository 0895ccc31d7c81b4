package lorratec.util;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Writes go to a ".new" temp file beside the destination, which is replaced only on close, so the
 * destination is not half-written during writing.
 */
public class SafeFileOutputStream extends OutputStream {

  public SafeFileOutputStream(File file) throws IOException {
    this.destinationFile = file;
    // A bare file name has no parent, so the temp file goes in the current directory, where such a
    // name also resolves.
    if (destinationFile.getParent() != null) {
      this.tempFile = FileUtilitiesCommon.getTempFileName(new File(destinationFile.getParent()),
          destinationFile.getName(), ".new");
    } else {
      this.tempFile = FileUtilitiesCommon.getTempFileName(new File("."),
          destinationFile.getName(), ".new");
    }
    fileOutputStream = new FileOutputStream(tempFile);
  }

  /**
   * Constructor of the object.
   *
   * @param name name .
   * @param append The append flag.
   * @throws IOException In case of dysfunction.
   */
  public SafeFileOutputStream(String name, boolean append) throws IOException {
    this.destinationFile = new File(name);
    String parent = destinationFile.getParent() != null ? destinationFile.getParent() : ".";
    this.tempFile =
        FileUtilitiesCommon.getTempFileName(new File(parent),
            destinationFile.getName(), ".new");
    fileOutputStream = new FileOutputStream(tempFile.getAbsolutePath(), append);
    // With append, the destination's existing content goes first into the temp file that replaces it.
    if (append && destinationFile.exists()) {
      Files.copy(destinationFile.toPath(), fileOutputStream);
    }
  }

  /**
   * Constructor of the object.
   *
   * @param name name .
   * @throws IOException In case of dysfunction.
   */
  public SafeFileOutputStream(String name) throws IOException {
    this(new File(name));
  }

  /**
   * Ferme le fichier en le renommant.
   */
  @Override
  public void close() throws IOException {
    // A second close does nothing.
    if (closed) {
      return;
    }

    fileOutputStream.close();
    // The destination is deleted first because File.renameTo can fail when the target exists.
    // Between delete and rename, the destination does not exist.
    if( destinationFile.exists() ){
      try {
        boolean deleteSuccess = destinationFile.delete();
        if( !deleteSuccess ){
          System_Out_Display_Upgrade.addSaveMsg("SafeFileOutputStream.close: WARNING: impossible to delete original file [" +destinationFile+ "]");
        }
      } catch ( Throwable t ){
        System_Out_Display_Upgrade.addSaveError( t, "WARNING: impossible to delete original file [" +destinationFile+ "]");
      }

    }
    boolean renameSuccess;
    // On failure closed stays false; finalize later deletes the temp file holding the written
    // data only if the destination still exists.
    try {
      renameSuccess = tempFile.renameTo(destinationFile);
      if (!renameSuccess) {
        System_Out_Display_Upgrade.addSaveError("SafeFileOutputStream.close: Impossible to rename [" + tempFile + "] to ["
            + destinationFile + "]");
        throw new IOException("Impossible to copy [" + destinationFile + "]");
      }
    } catch ( Throwable t ){
      System_Out_Display_Upgrade.addSaveError( t, "SafeFileOutputStream.close: Impossible to rename [" + tempFile + "] to ["
          + destinationFile + "]");
      throw new IOException("Impossible to copy [" + destinationFile + "]");
    }
    closed = true;

  }

  @Override
  protected void finalize() throws Throwable {
    // Discards the temp file when the stream is collected without a successful close, unless the
    // destination is missing and the temp file holds the only copy.
    if (!closed && tempFile != null && tempFile.exists() && destinationFile.exists()) {
      try {
        tempFile.delete();
      } catch (RuntimeException e) {

      }
    }
    super.finalize();
  }

  @Override
  public boolean equals(Object obj) {
    // equals, hashCode and toString all delegate to the underlying stream.
    return obj == this || fileOutputStream.equals(obj);
  }

  @Override
  public void flush() throws IOException {
    fileOutputStream.flush();
  }

  public FileDescriptor getFD() throws IOException {
    return fileOutputStream.getFD();
  }

  @Override
  public int hashCode() {
    return fileOutputStream.hashCode();
  }

  @Override
  public String toString() {
    return fileOutputStream.toString();
  }

  @Override
  public void write(byte[] b) throws IOException {
    fileOutputStream.write(b);
  }

  @Override
  public void write(byte[] b, int off, int len) throws IOException {
    fileOutputStream.write(b, off, len);
  }

  @Override
  public void write(int b) throws IOException {
    fileOutputStream.write(b);
  }

  private FileOutputStream fileOutputStream;
  private File destinationFile;

  /**
   * Fichier temporaire écrit au lancement de la copie.
   */
  private File tempFile;

  private boolean closed = false;

}
