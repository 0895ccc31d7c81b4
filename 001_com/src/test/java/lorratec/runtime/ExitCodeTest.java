/*
 * Captures what ExitCode.main logs by attaching a Logback list appender to the default logger. It
 * then checks that there is one line per enum constant, written as code, tab, colon, tab, name.
 */
package lorratec.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import com.lorratec.log.factory.LoggerFactory;

class ExitCodeTest {

    @Test
    void mainPrintsEachCodeWithItsName() {
        Logger logger = (Logger) LoggerFactory.getInstance().getDefaultLogger();
        ListAppender<ILoggingEvent> appender = new ListAppender<>();
        appender.start();
        logger.addAppender(appender);
        try {
            ExitCode.main(new String[0]);
        } finally {
            // Detaching in finally leaves the shared logger unchanged even if main throws.
            logger.detachAppender(appender);
        }
        List<String> lines = appender.list.stream().map(ILoggingEvent::getFormattedMessage).collect(Collectors.toList());
        // Matching values().length also means main logs nothing else through this logger.
        assertEquals(ExitCode.values().length, lines.size());
        assertTrue(lines.contains("0\t:\tOK"));
        assertTrue(lines.contains("9999\t:\tDEFAULT"));
    }
}
