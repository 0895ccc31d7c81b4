package lorratec.util;

/**
 * Exception generated when a file template has errors.
 */
public class FileTemplateException extends Exception {

    /**
     * The name of templating file.
     */
    private String filePathName;

    /**
     * Error information.
     */
    private String errorMessage;

    /**
     * Line number for the error.
     */
    private int lineNumber = -1;

    /**
     * Constructor.
     *
     * @param fileName     the template file name.
     * @param errorMessage explanation of the error.
     */
    public FileTemplateException(String fileName, String errorMessage) {
        super();
        this.filePathName = fileName;
        this.errorMessage = errorMessage;
    }

    /**
     * Constructor.
     *
     * @param fileName     the template file name.
     * @param errorMessage explanation of the error.
     * @param source       text where error has to be found.
     * @param position     position in text where the error occurred.
     */
    public FileTemplateException(String fileName, String errorMessage, String source, int position) {
        super();
        this.filePathName = fileName;
        this.errorMessage = errorMessage;

        // Newlines before the position are counted, so the line is zero-based. For example, with
        // "a\nb{$x$}" and position 3 there is one newline, giving line 1. A position beyond the
        // text length stops at the end of the text.
        lineNumber = 0;
        for (int i = 0; i < position && i < source.length(); i++) {
            if (source.charAt(i) == '\n') {
                lineNumber++;
            }
        }
    }

    /**
     * Constructor with nested exception.
     *
     * @param nestedException exception triggering this one.
     * @param fileName        the template file name.
     * @param errorMessage    explanation of the error.
     */
    public FileTemplateException(Throwable nestedException, String fileName, String errorMessage) {
        super(nestedException);
        this.filePathName = fileName;
        this.errorMessage = errorMessage;
    }

    /**
     * Constructor.
     *
     * @param nestedException exception triggering this one.
     * @param fileName        the template file name.
     * @param errorMessage    explanation of the error.
     * @param source          text where error has to be found.
     * @param position        position in text where the error occurred.
     */
    public FileTemplateException(Throwable nestedException, String fileName, String errorMessage, String source, int position) {
        super(nestedException);
        this.filePathName = fileName;
        this.errorMessage = errorMessage;

        lineNumber = 0;
        for (int i = 0; i < position && i < source.length(); i++) {
            if (source.charAt(i) == '\n') {
                lineNumber++;
            }
        }
    }

    /**
     * Obtain the error message.
     *
     * @return the error message.
     */
    @Override
    public String getMessage() {
        // A null message becomes an empty string. The line is reported only together with a file
        // name. For example, "bad", "t.txt" and 2 give: bad File : "t.txt" Line : 2.
        StringBuilder result = new StringBuilder(errorMessage == null ? "" : errorMessage);
        if (filePathName != null) {
            result.append(" File : \"" + filePathName + "\"");
            if (lineNumber >= 0) {
                result.append(" Line : " + lineNumber);
            }
        }
        return result.toString();
    }
}
