/*
 * Writes text to a temporary file beside the destination and only puts it in place of the
 * destination when close is called, so the destination never holds partly written text. Every
 * write, flush and encoding query goes to an OutputStreamWriter on the temp file. close moves the
 * temp file over the destination, tries delete-then-rename if the move fails, and throws
 * IOException if the temp file still exists afterwards. finalize deletes the temp file of a writer
 * that was never closed.
 */
package lorratec.util;

import com.lorratec.log.factory.LoggerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.slf4j.Logger;

public class SafeFileWriter extends Writer {
    private final static Logger LOGGER = LoggerFactory.getInstance()
            .getDefaultLogger();

    /**
     * Constructor of the object.
     *
     * @param fileName File path.
     */
    public SafeFileWriter(String fileName, Charset encoding)
            throws IOException {
        this(new File(fileName), encoding);
    }


    /**
     * Constructor of the object.
     *
     * @param file File to write the text.
     */
    public SafeFileWriter(File file) throws IOException {
        // A null encoding selects FileWriter, which uses the platform default charset.
        this(file, null);
    }


    /**
     * Constructor of the object.
     *
     * @param file File to write the text.
     */
    public SafeFileWriter(File file, Charset encoding) throws IOException {
        this.destinationFile = file;
        // A bare file name has no parent, so the temp file is placed in the current directory.
        if (destinationFile.getParent() == null) {
            this.tempFile = FileUtilitiesCommon.getTempFileName(
                    new File("."), destinationFile.getName(), ".new");
        } else {
            this.tempFile = FileUtilitiesCommon.getTempFileName(
                    new File(destinationFile.getParent()),
                    destinationFile.getName(), ".new");
        }
        if (encoding != null) {
            fileWriter = new OutputStreamWriter(new FileOutputStream(tempFile), encoding);
        } else {
            fileWriter = new FileWriter(tempFile);
        }
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        // The temp file is closed first so that its content is complete before it is moved.
        fileWriter.close();

        String errorDetails = "";

        try {
            Path tempFileP = tempFile.toPath();
            Path destinationFileP = destinationFile.toPath();

            // This only logs a warning; Files.move with REPLACE_EXISTING can replace a directory
            // only when that directory is empty.
            if (tempFile.isFile() && destinationFile.isDirectory() && destinationFile.exists()) {
                LOGGER.warn("Request to replace FOLDER {} with a FILE {} which would have the same name. This is legitimate but not very common case!",
                        destinationFileP, tempFileP);
            }

            Files.move(tempFileP, destinationFileP, StandardCopyOption.REPLACE_EXISTING);

        } catch (Exception e) {

            LOGGER.error("Error to move temp {} '{}' to original {} '{}'.",
                    tempFile.isFile() ? "FILE" : "FOLDER", tempFile,
                    destinationFile.isFile() ? "FILE" : "FOLDER", destinationFile);

            errorDetails = e.getMessage();

            e.printStackTrace(); // to improve.
            // Fallback after a failed move: the destination is removed and a plain rename is
            // tried. If the delete fails, nothing more is attempted and the check below reports
            // the error.
            if (destinationFile.delete()) {
                if (tempFile.renameTo(destinationFile) && LOGGER.isDebugEnabled()) {
                    LOGGER.debug("Rename {} '{}' to {} '{}'", tempFile.isFile() ? "FILE" : "FOLDER", tempFile,
                            destinationFile.isFile() ? "FILE" : "FOLDER", destinationFile);
                }
            }
        }

        // Failure is logged and reported with an IOException, and closed is still set, so finalize
        // will not delete the temp file.
        if (tempFile.exists()) {
            LOGGER.error("Impossible to move temp {} '{}' to original {} '{}'. {}",
                    tempFile.isFile() ? "FILE" : "FOLDER", tempFile,
                    destinationFile.isFile() ? "FILE" : "FOLDER", destinationFile, errorDetails);
            // closed is set before throwing, so a second call to close returns quietly.
            closed = true;
            throw new IOException("Impossible to move temp file '" + tempFile
                    + "' to original file '" + destinationFile + "'. " + errorDetails);
        }
        closed = true;

    }


    @Override
    protected void finalize() throws Throwable {
        // Deletes the temp file of a writer discarded without close, so the abandoned text never
        // reaches the destination.
        if (!closed && tempFile != null && tempFile.exists()) {
            try {
                tempFile.delete();
            } catch (RuntimeException e) {
                LOGGER.error("Error closing temp file ["
                        + tempFile + "]: " + e);
            }
        }
        super.finalize();
    }


    @Override
    public boolean equals(Object obj) {
        // Equality and hash code are taken from the wrapped writer, so this writer compares equal
        // to it.
        return obj == this || fileWriter.equals(obj);
    }

    @Override
    public void flush() throws IOException {
        fileWriter.flush();
    }


    /**
     * Returns the wrapped writer's charset name as OutputStreamWriter reports it, which is null
     * once that writer has been closed.
     */
    public String getEncoding() {
        return fileWriter.getEncoding();
    }

    @Override
    public int hashCode() {
        return fileWriter.hashCode();
    }

    @Override
    public String toString() {
        return fileWriter.toString();
    }

    @Override
    public void write(char[] cbuf) throws IOException {
        fileWriter.write(cbuf);
    }

    @Override
    public void write(char[] cbuf, int off, int len) throws IOException {
        fileWriter.write(cbuf, off, len);
    }

    @Override
    public void write(int c) throws IOException {
        fileWriter.write(c);
    }

    @Override
    public void write(String str) throws IOException {
        fileWriter.write(str);
    }

    @Override
    public void write(String str, int off, int len) throws IOException {
        fileWriter.write(str, off, len);
    }

    private OutputStreamWriter fileWriter;

    private File destinationFile;

    /**
     * Fichier temporaire écrit au lancement de la copie.
     */
    private File tempFile;

    private boolean closed = false;

}
