/*
 * Runs as a thread that reads a process's standard output, or its error stream if asked, one line
 * at a time until the stream ends or exit is requested. Each line is logged when verbose is on and
 * is handed to the listener, if one is set, together with this reader. run chooses the stream once
 * at its start, so setReadErrorOutputStream only takes effect if called before start.
 */
package lorratec.util;

import com.lorratec.log.factory.LoggerFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.slf4j.Logger;

public class ProcessOutputStreamReader extends Thread {
    private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();

    public interface IProcessOutputStreamListener {
        void onNewLine(ProcessOutputStreamReader process, String newLine);
    }

    private Process process;
    private String description = "";
    private boolean verbose;
    /**
     * The flag is volatile so that an exit call from another thread is seen by the read loop. It
     * is checked only before each readLine, so a thread blocked waiting for a line keeps waiting
     * until a line arrives or the stream ends.
     */
    private volatile boolean exit;
    private IProcessOutputStreamListener listener;
    private boolean readErrorOutputStream;

    public ProcessOutputStreamReader(String description, Process p,
                                     boolean verbose) {
        super("Read " + description + " output");
        this.description = description;
        this.process = p;
        this.verbose = verbose;
    }

    /**
     * Swaps in the new listener and returns the previous one, or null if none was set, so a caller
     * can put it back later.
     */
    public IProcessOutputStreamListener setListener(IProcessOutputStreamListener listener) {
        IProcessOutputStreamListener current = this.listener;
        this.listener = listener;
        return current;
    }

    public void setReadErrorOutputStream(boolean readErrorOutputStream) {
        this.readErrorOutputStream = readErrorOutputStream;
    }

    public void exit() {
        this.exit = true;
    }

    public void setVerbose(boolean v) {
        this.verbose = v;
    }

    @Override
    public void run() {
        InputStream stream;
        if (readErrorOutputStream) {
            stream = process.getErrorStream();
        }
        else {
            stream = process.getInputStream();
        }
        InputStreamReader reader = new InputStreamReader(stream);
        BufferedReader os = new BufferedReader(reader);

        String temp = null;
        try {
            try {
                // readLine returns null once the process closes this output, which ends the loop.
                while (!exit && ((temp = os.readLine()) != null)) {
                    if (this.verbose) {
                        if (readErrorOutputStream) {
                            LOGGER.info(this.description + " ERROR: > " + temp);
                        }
                        else {
                            LOGGER.info(this.description + " OUTPUT: > " + temp);
                        }
                    }
                    if (listener != null) {
                        listener.onNewLine(this, temp);
                    }
                }
            }
            catch (IOException e) {
                LOGGER.error(this.description
                        + " IOException while reading process output", e);
            }
        }
        finally {
            // Closing in finally releases the process stream whether the loop ended at end of
            // stream, through exit, or on an IOException.
            try {
                reader.close();
                os.close();
                stream.close();
            }
            catch (IOException e1) {
                LOGGER.error("Error while closing stream", e1);
            }
        }
    }
}
