/*
 * Covers several utilities. These are ExecuteCommand and the password masking in its debug log,
 * BOM removal and charset detection on read, appending through SafeFileOutputStream, ExprEval
 * arithmetic with a stored variable and PI, and wildcard matching. The command test captures
 * Logback events by setting the default logger to DEBUG and attaching a list appender, and it
 * restores both in finally.
 */
package lorratec.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import com.lorratec.log.factory.LoggerFactory;
import lorratec.util.charset.CharsetUtilities;
import lorratec.util.matcher.WildcardMatcher;

class UtilitiesTest {

    @TempDir
    Path dir;

    @Test
    void commandRunsAndItsLogLineHidesThePassword() throws Exception {
        Logger logger = (Logger) LoggerFactory.getInstance().getDefaultLogger();
        Level level = logger.getLevel();
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        logger.addAppender(appender);
        logger.setLevel(Level.DEBUG);
        // echo prints its arguments, so the real password appears in the output while only the
        // logged command line is masked.
        ExecuteCommand command = new ExecuteCommand("echo --password=s3cret done");
        try {
            command.run();
        } finally {
            logger.detachAppender(appender);
            logger.setLevel(level);
        }
        assertEquals(0, command.getExitCode());
        assertEquals("--password=s3cret done", command.getOutput().trim());
        String commandLine = appender.list.stream().map(ILoggingEvent::getFormattedMessage)
            .filter(m -> m.startsWith("Command to run")).collect(Collectors.joining());
        assertTrue(commandLine.contains("echo --password=******** done"), commandLine);
        assertFalse(commandLine.contains("s3cret"));
        // The value after -pwd is masked the same way as the one after --password=.
        assertEquals("login -user admin -pwd ******** -v",
            StringUtilities.maskPasswordForLogging("login -user admin -pwd secret -v"));
    }

    @Test
    void filesAreReadWithoutBomAndTheirCharsetIsDetected() throws Exception {
        // Many accented letters, repeated three times below, give the detector non-ASCII bytes
        // that differ between UTF-8 and Latin-1.
        String text = "Le système a créé les fichiers de préférences à côté du répertoire élève; "
            + "déjà vérifié, l'opération réussie est enregistrée dans le fichier journal de l'hôpital.\n";
        Path bom = dir.resolve("bom.txt");
        // EF BB BF is the UTF-8 byte order mark, which getText must drop.
        Files.write(bom, concat(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF }, text.getBytes(StandardCharsets.UTF_8)));
        assertEquals(text, FileUtilitiesCommon.getText(bom.toFile(), StandardCharsets.UTF_8));

        Path utf8 = dir.resolve("utf8.txt");
        Files.write(utf8, text.repeat(3).getBytes(StandardCharsets.UTF_8));
        Path latin1 = dir.resolve("latin1.txt");
        Files.write(latin1, text.repeat(3).getBytes(StandardCharsets.ISO_8859_1));
        assertEquals(StandardCharsets.UTF_8, CharsetUtilities.getFileCharset(utf8.toString()));
        assertEquals(StandardCharsets.ISO_8859_1, CharsetUtilities.getFileCharset(latin1.toString()));
        // getTextAutoEncoding detects Latin-1 and decodes the text back to the original.
        assertEquals(text.repeat(3), FileUtilitiesCommon.getTextAutoEncoding(latin1.toFile()));
    }

    @Test
    void appendingThroughTheSafeStreamKeepsWhatTheFileHeld() throws Exception {
        Path log = dir.resolve("append.log");
        Files.writeString(log, "first\n");
        // true opens the file in append mode; try-with-resources closes the stream before the file
        // is read back.
        try (SafeFileOutputStream out = new SafeFileOutputStream(log.toString(), true)) {
            out.write("second\n".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("first\nsecond\n", Files.readString(log));
    }

    @Test
    void expressionsAndWildcards() {
        ExprEval eval = new ExprEval();
        eval.store("x", 23.0);
        // 3/(4-5) is -3, adding PI gives 0.14159, doubling gives 0.28319, and adding x=23 gives
        // about 23.28319, compared within 1e-12.
        assertEquals(2 * (3.0 / (4 - 5) + Math.PI) + 23, eval.evaluate("2*(3/(4-5)+PI)+x"), 1e-12);
        // Matching ignores case and * matches "01". The dot must be literal (xdcm fails), and the
        // whole name must match (.bak fails).
        assertTrue(WildcardMatcher.matches("IMG01.DCM", "img*.dcm"));
        assertFalse(WildcardMatcher.matches("img01.dcm.bak", "img*.dcm"));
        assertFalse(WildcardMatcher.matches("img01xdcm", "img*.dcm"));
    }

    /**
     * Joins two byte arrays, a followed by b, into a new array.
     */
    private static byte[] concat(byte[] a, byte[] b) {
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }
}
