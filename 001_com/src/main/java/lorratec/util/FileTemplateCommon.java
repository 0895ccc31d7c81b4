package lorratec.util;

import com.lorratec.log.factory.LoggerFactory;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Hashtable;

import org.slf4j.Logger;

import lorratec.util.charset.CharsetUtilities;
import lorratec.util.charset.Charsets;
import lorratec.util.fileTemplate.BasicTokenFactory;
import lorratec.util.fileTemplate.Token;
import lorratec.util.properties.PropertiesException;
import lorratec.util.properties.PropertiesObjects;

/**
 * Template file treatment. This allows complex replacement in file.<p>
 * The token types handled are given by the token factory (
 * {@link lorratec.util.fileTemplate.BasicTokenFactory}).
 */
public class FileTemplateCommon {
    private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    public static final Charset ENCODING_DEFAULT_CHARSET = Charsets.UTF_8;

    /**
     * Object to use for token replacement
     */
    private PropertiesObjects objects;

    protected final BasicTokenFactory tokenFactory;
    /**
     * When true, generateFromFileToFile replaces fileEncoding with the charset detected from each
     * template. The detected charset then stays in place for later calls, including
     * generateFromStringToFile, until one of the setters below changes it.
     */
    private boolean useTemplateEncoding = true;
    private Charset fileEncoding = ENCODING_DEFAULT_CHARSET;

    /**
     * Constructor.
     *
     * @param objects      data for parameter/data substitution.
     * @param tokenFactory stuff to get tokens "{$token...$}" in text
     * file to be translated.
     */
    public FileTemplateCommon(PropertiesObjects objects, BasicTokenFactory tokenFactory) {
        super();
        this.objects = objects;
        this.tokenFactory = tokenFactory;
    }

    /**
     * Constructor, with a default {@link lorratec.util.fileTemplate.BasicTokenFactory}.
     *
     * @param objects data for parameter/data substitution.
     */
    public FileTemplateCommon(PropertiesObjects objects) {
        this(objects, new BasicTokenFactory());
    }

    /**
     * Do a full replace, from a string and out to a file.
     *
     * @param templateReference name of template for error/log messages.
     * @param fileDest          file to put result into.
     * @param templateSource    text from file.
     * @throws FileTemplateException if errors occur.
     */
    public void generateFromStringToFile(String templateReference, File fileDest, String templateSource) throws FileTemplateException {
        SafeFileWriter fileWriter = null;
        Writer writer = null;
        try {
            // Both file-writing methods open the destination with the current fileEncoding. Only
            // generateFromFileToFile refreshes it first.
            fileWriter = new SafeFileWriter(fileDest, fileEncoding);
            writer = new BufferedWriter(fileWriter);
            generate(templateReference, writer, templateSource);
            writer.flush();
            writer = null;
            fileWriter.close();
            fileWriter = null;
        } catch (IOException e) {
            throw new FileTemplateException(e, fileDest.getAbsolutePath(), e.getMessage());
        } finally {
            try {
                if (writer != null) {
                    // The BufferedWriter is flushed but never closed. This flush must therefore
                    // come before closing the underlying writer, or buffered output would be lost.
                    // On this error path, errors from flush and close are swallowed.
                    writer.flush();
                }
            } catch (IOException ignore) {
            }
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Do a full replace, from source file to another file.
     *
     * @param fileDest     file to put result into.
     * @param templateFile template file with tokens inside.
     * @throws FileTemplateException if errors occur.
     */
    public void generateFromFileToFile(File fileDest, File templateFile) throws FileTemplateException {
        SafeFileWriter fileWriter = null;
        Writer writer = null;
        try {
            if (useTemplateEncoding) {
                // The template's charset is detected before the destination is opened, so the
                // output is written in that same charset.
                fileEncoding = CharsetUtilities.getFileCharset(templateFile.getAbsolutePath());
            }
            fileWriter = new SafeFileWriter(fileDest, fileEncoding);
            writer = new BufferedWriter(fileWriter);

            generateFromFileToWriter(writer, templateFile);
            writer.flush();
            writer = null;
            fileWriter.close();
            fileWriter = null;
        } catch (IOException e) {
            throw new FileTemplateException(e, fileDest.getAbsolutePath(), e.getMessage());
        } finally {
            try {
                if (writer != null) {
                    writer.flush();
                }
            } catch (IOException ignore) {
            }
            try {
                if (fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Do a full replace, from source file to the output writer.
     *
     * @param destinationWriter writer to output file.
     * @param templateFile      template file with tokens inside.
     * @throws FileTemplateException if errors occur.
     */
    public void generateFromFileToWriter(Writer destinationWriter, final File templateFile) throws FileTemplateException {
        // The previous value is kept so that a nested call restores the outer template's name
        // instead of leaving it cleared. A lookup failure is treated as "no previous value".
        Object oldSourceFilename = null;
        try {
            oldSourceFilename = objects.getValue("_sourcefilename");
        } catch (PropertiesException | IllegalArgumentException ignore) {
        }
        try {
            objects.put("_sourcefilename", templateFile.getPath());
            // NB: when reading a file such as a JSP, we handle transparently its encoding
            // (compilation encoding)
            String source = FileUtilitiesCommon.getTextAutoEncoding(templateFile);
            // Only the file name, not its path, is used as the reference in error and log
            // messages.
            generate(templateFile.getName(), destinationWriter, source);
        } catch (IOException e) {
            throw new FileTemplateException(e, templateFile.getAbsolutePath(), e.getMessage());
        } finally {
            // The key is always removed, and it is put back only when there was a previous value.
            // A template processed at top level therefore leaves no trace of itself in objects.
            objects.remove("_sourcefilename");
            if (oldSourceFilename != null) {
                objects.put("_sourcefilename", oldSourceFilename);
            }
        }
    }

    /**
     * Do a full replace from a string, with returning a string.
     *
     * @param templateSource text from file.
     * @return translated input.
     * @throws FileTemplateException if errors occur.
     */
    public String generateFromString(String templateSource) throws FileTemplateException {
        StringWriter destinationWriter = new StringWriter();

        generate("inline template", destinationWriter, templateSource);

        return destinationWriter.toString();
    }

    /**
     * Do a full replace from a file, with returning a string.
     *
     * @param templateFile template file.
     * @return translated input.
     * @throws FileTemplateException if errors occur.
     */
    public String generateFromFile(File templateFile) throws FileTemplateException {
        StringWriter destinationWriter = new StringWriter();

        generateFromFileToWriter(destinationWriter, templateFile);

        return destinationWriter.toString();
    }

    /**
     * Transform the source text according to properties. Replaces tokens of the type "{$dataCode$}".
     *
     * @param templateReference name of template for error/log messages.
     * @param destinationWriter where to write the text.
     * @param templateSource    the text to be translated.
     * @throws FileTemplateException if errors occur.
     */
    public void generate(String templateReference, Writer destinationWriter, String templateSource) throws FileTemplateException {
        Token token;
        try {
            int position = 0;
            // Each pass copies the literal text before the token and lets the token write its own
            // output. For example, with a token starting at 1 in "a{$x$}b" and treat returning 6,
            // "a" is copied here and "b" is written after the loop. The position returned by treat
            // is where the next search starts, so it must lie past the token start for the loop to
            // move on.
            while ((token = tokenFactory.nextToken(templateReference, templateSource, position)) != null) {
                destinationWriter.write(templateSource.substring(position, token.getStart()));
                try {
                    position = token.treat(templateReference, templateSource, destinationWriter, objects);
                } catch (Throwable e) {
                    // we wrap any exception / error, as the user doesn't care about internal coding.
                    String extraInfo = "";
                    // trying to correct dev problems on TMRHE ORW
                    if ("{$tm-pacs$}".equals(templateSource)) {
                        LOGGER.error("Unexpected exception in token treatment: in {$" + token.getText() + "$}."
                                + " Probably, running in a dev IDE the tm-pacs jar property is not defined as tmrhe is not started in standalone");
                        extraInfo = "Probably, running in a dev IDE the tm-pacs jar property is not defined as tmrhe is not started in standalone";
                    } else {
                        LOGGER.error("Unexpected exception in token treatment: in {$" + token.getText() + "$}", e);
                        extraInfo = "In {$" + token.getText() + "$} ," + e.getMessage();
                    }
                    // The token start is passed so the exception can report the line of the
                    // failing token.
                    throw new FileTemplateException(e, templateReference, extraInfo, templateSource, token.getStart());
                }
            }
            // write out final text.
            destinationWriter.write(templateSource.substring(position));
        } catch (IOException e) {
            throw new FileTemplateException(templateReference, e.getMessage());
        } catch (FileTemplateException e) {
            // Exceptions that are already wrapped pass through unchanged. The catch-all below
            // would otherwise replace them and drop the nested cause and line number.
            throw e;
        } catch (Throwable e) {
            LOGGER.error("Unexpected exception:" + e.getMessage(), e);
            throw new FileTemplateException(templateReference, e.getMessage());
        }
    }

    /**
     * Get the strings appearing in the tokens to be translated according to properties.
     *
     * @param file the file to be translated.
     * @return an Enumeration on all document words to be translated.
     * @throws FileTemplateException if errors occur.
     * @throws IOException           if there are errors reading file.
     */
    public Enumeration<String> getTranslationStrings(File file) throws FileTemplateException, IOException {
        // This method reads with the fixed default encoding. It does not auto-detect the encoding
        // as generateFromFileToWriter does.
        String source = FileUtilitiesCommon.getTextLorratecDefaultEncoding(file);
        return getTranslationStrings(file.getPath(), source);
    }

    /**
     * Get the strings appearing in the tokens to be translated according to properties.
     *
     * @param filePathName name of file for error/log messages.
     * @param source       the source text to be translated.
     * @return an Enumeration on all document strings to be translated.
     * @throws FileTemplateException if errors occur.
     */
    public Enumeration<String> getTranslationStrings(String filePathName, String source) throws FileTemplateException {
        // Keys in the table remove duplicates. The enumeration order is not the order of
        // appearance in the source.
        Hashtable<String, String> texts = new Hashtable<>();
        try {
            int position = 0;
            Token token;
            while ((token = tokenFactory.nextToken(filePathName, source, position)) != null) {
                String text = token.getTranslationString(filePathName, source);
                // Null and empty strings are skipped. Hashtable rejects null anyway.
                if (text != null && !"".equals(text)) {
                    texts.put(text, text);
                }
                // Tokens are only scanned, not treated, so the search resumes at the token end.
                position = token.getEnd();
            }
        } catch (FileTemplateException e) {
            throw e;
        } catch (Throwable e) {
            LOGGER.error("Unexpected exception:" + e.getMessage(), e);
            throw new FileTemplateException(filePathName, e.getMessage());
        }
        return texts.keys();
    }

    /**
     * @return true if we use the template's encoding in the output too.
     */
    public boolean isUseTemplateEncoding() {
        return useTemplateEncoding;
    }

    /**
     * Put true if you want to use for output the encoding of the template itself (default charset is UTF-8).
     * Useful for JSPs for instance (also default is true).
     * @param useTemplateEncoding new value.
     */
    public void setUseTemplateEncoding(boolean useTemplateEncoding) {
        this.useTemplateEncoding = useTemplateEncoding;
        // Turning detection back on resets the output charset to UTF-8 until the next template is
        // read. Turning it off keeps whatever charset is current.
        if (useTemplateEncoding) {
            fileEncoding = ENCODING_DEFAULT_CHARSET;
        }
    }

    /**
     * Put a specific output encoding.
     * @param fileEncoding the new value to set.
     */
    public void setFileEncoding(Charset fileEncoding) {
        this.fileEncoding = fileEncoding;
        // Detection is disabled so that generateFromFileToFile does not overwrite the explicit
        // charset.
        useTemplateEncoding = false;
    }
}
