/*
 * Drives the start-up dialogs of thisLorratecApplicationCommon on a real display. The first test
 * points the static configuration at a global name whose configuration folder does not exist and
 * starts the application on a daemon thread. The test thread then acts as the user: it waits for
 * the information dialog, presses OK on the event thread and cancels the folder chooser, and it
 * expects the constructor to fail with an IOException that has an empty message. The second test
 * checks that a dialog opened on the event thread shows while a worker thread waits in its own
 * modal dialog. Both tests restore shared state in finally blocks.
 */
package lorratec.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.FileDialog;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Needs a display (Xvfb in CI): under CI=true a missing display is a failure, not a skip.
 */
class MissingConfigurationDialogTest {

    @TempDir
    Path dir;

    @Test
    void missingConfigurationOpensTheInformationDialogThenTheFolderChooser() throws Exception {
        // Without a display, the test fails when CI is "true" and is otherwise skipped.
        if (GraphicsEnvironment.isHeadless()) {
            if ("true".equals(System.getenv("CI"))) {
                fail("No display: start Xvfb and set DISPLAY");
            }
            Assumptions.abort("No display (DISPLAY unset)");
        }
        // The cfg folder is never created, so the site file for the global name "absent" cannot be
        // found there.
        Files.writeString(dir.resolve("static.lorratec.cfg"),
            "globalName=absent\nlocalCfgPath=" + dir.resolve("cfg") + "\nuserInteractive=yes\n");
        thisLorratecApplicationCommon.setUserInteractive(true);

        AtomicReference<Throwable> outcome = new AtomicReference<>();
        String previous = System.getProperty("static.lorratec.cfg");
        // The property is read relative to the working directory, so the temp path is made
        // relative to user.dir.
        System.setProperty("static.lorratec.cfg",
            Paths.get(System.getProperty("user.dir")).relativize(dir.resolve("static.lorratec.cfg")).toString());
        // The constructor blocks on modal dialogs, so it runs on its own thread. The Throwable it
        // throws, or an AssertionError if it returns, is kept for the checks after the join.
        Thread application = new Thread(() -> {
            try {
                new thisLorratecApplicationCommon();
                outcome.set(new AssertionError("the application started without its configuration"));
            } catch (Throwable t) {
                outcome.set(t);
            }
        });
        // A daemon thread does not keep the JVM alive if the dialogs hang.
        application.setDaemon(true);
        application.start();
        try {
            LorratecDialogCommon dialog = waitForWindow(LorratecDialogCommon.class);
            assertEquals("Missing configuration files", dialog.getTitle());
            assertTrue(dialog.isModal());
            // the user presses OK
            SwingUtilities.invokeAndWait(() -> dialog.buttons[0].doClick());

            FileDialog chooser = waitForWindow(FileDialog.class);
            assertEquals("Customization files", chooser.getTitle());
            // the user cancels the folder choice (a cancelled chooser has no file)
            SwingUtilities.invokeAndWait(() -> {
                // A null file is what the application reads as a cancelled choice.
                chooser.setFile(null);
                chooser.dispose();
            });
            // The join is bounded; isAlive below turns a thread still blocked into a failure.
            application.join(60_000);
        } finally {
            // Every window is disposed even after a failed assertion, so later tests start with
            // none open.
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
            if (previous == null) System.clearProperty("static.lorratec.cfg");
            else System.setProperty("static.lorratec.cfg", previous);
        }
        assertFalse(application.isAlive(), "the application is still waiting on a dialog");
        // a cancelled choice aborts the start with an empty IOException
        assertTrue(outcome.get() instanceof java.io.IOException, String.valueOf(outcome.get()));
        assertEquals("", outcome.get().getMessage());
    }

    @Test
    void aDialogOpenedOnTheEventThreadShowsWhileAnotherThreadsDialogIsOpen() throws Exception {
        // Unlike the first test, under CI a missing display is not skipped here; the test runs on
        // and fails.
        Assumptions.assumeFalse(GraphicsEnvironment.isHeadless() && !"true".equals(System.getenv("CI")), "No display (DISPLAY unset)");
        thisLorratecApplicationCommon.setUserInteractive(true);
        AtomicInteger answer = new AtomicInteger(-2);
        // The worker blocks inside the static dialog until a button is pressed; -2 marks that no
        // answer has arrived yet.
        Thread worker = new Thread(() -> answer.set(LorratecDialogCommon.dialog("Worker", "Please wait", "OK", null, null, 0)));
        worker.setDaemon(true);
        worker.start();
        try {
            LorratecDialogCommon first = waitForWindow(LorratecDialogCommon.class);
            // The second dialog is built on the test thread but made visible on the event thread
            // through invokeLater, as a screen would open it.
            LorratecDialogCommon second = new LorratecDialogCommon("Screen", "Opened from the screen", null, true);
            second.setButton("OK");
            SwingUtilities.invokeLater(() -> second.setVisible(true));
            // Polls every 50 ms, 1200 times, which is one minute at most.
            for (int i = 0; i < 1200 && !second.isShowing(); i++) Thread.sleep(50);
            assertTrue(second.isShowing(), "the event thread waits for the worker's dialog, which it can no longer close");
            // The screen dialog is closed first, then the worker's; the worker's answer 0 is the
            // index of its single OK button.
            SwingUtilities.invokeAndWait(() -> second.buttons[0].doClick());
            SwingUtilities.invokeAndWait(() -> first.buttons[0].doClick());
            worker.join(60_000);
        } finally {
            // invokeLater does not block the test if the event thread is stuck.
            SwingUtilities.invokeLater(() -> { for (Window window : Window.getWindows()) window.dispose(); });
        }
        assertEquals(0, answer.get());
    }

    /** Waits (at most a minute, so a broken dialog cannot hang the build) for a shown window. */
    private static <W extends Window> W waitForWindow(Class<W> type) throws InterruptedException {
        // 1200 rounds of 50 ms make the minute; the first window of the type that is showing is
        // returned.
        for (int i = 0; i < 1200; i++) {
            for (Window window : Window.getWindows()) {
                if (type.isInstance(window) && window.isShowing()) {
                    return type.cast(window);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("No " + type.getSimpleName() + " was shown");
    }
}
