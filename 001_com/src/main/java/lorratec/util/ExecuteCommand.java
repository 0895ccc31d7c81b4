package lorratec.util;

import com.lorratec.log.factory.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import org.slf4j.Logger;

/**
 * Runs one external command. Standard output and error are collected line by line, with an
 * optional timeout in seconds and a cancel condition polled while the process runs.
 */
public class ExecuteCommand {
    private static final Logger LOGGER = LoggerFactory.getInstance().getDefaultLogger();
    private String command;
    private String[] commands = new String[0];
    private String loggedCommand; // the loggable command (password obfuscated)
    private int timeout = -1;
    private File directory;
    private String[] envp;
    private StringBuffer output = new StringBuffer();
    private StringBuffer errorOutput = new StringBuffer();
    /**
     * Stays -1 until an exit of the process has been observed.
     */
    private int exitCode = -1;
    /**
     * Starts true, so a run that fails before the poll loop still reports no normal exit.
     */
    private boolean isTimeout = true;
    private long startTime;
    private long endTime;
    private Process process;
    private Condition cancelCondition;
    /**
     * True if we have to wait until this command need to be processed. Normaly it must be always true.
     */
    private boolean mustWaitUntilEndOfProcess = true;

    /**
     * Constructor
     *
     * @param command Command to run without timeout
     */
    public ExecuteCommand(String command) {
        this.command = command;
        // Only the masked form is passed to the logger and to the stream readers.
        loggedCommand = StringUtilities.maskPasswordForLogging(command);
    }

    /**
     * Constructor
     *
     * @param command Command (real one, could include password)
     * @param maskedCommand Loggable command (password hidden). IF, the command doesn't include pwd, you can put null
     */
    public ExecuteCommand(String command, String maskedCommand) {
        this.command = command;
        // If maskedCommand is null, the logs and readers receive null as the command text.
        this.loggedCommand = maskedCommand;
    }

    /**
     * Run a command in the given directory without timeout.
     *
     * @param command command to run
     * @param directory directory to run the command under
     */
    public ExecuteCommand(File directory, String command) {
        this(command);
        this.directory = directory;
    }

    /**
     * Run a command with a specified timeout.
     *
     * @param command command to run
     * @param timeout timeout in seconds
     */
    public ExecuteCommand(String command, int timeout) {
        this(command);
        this.timeout = timeout;
    }

    /**
     * Run a command with a specified timeout.
     *
     * @param command Command (real one, could include password)
     * @param maskedCommand Loggable command (password hidden). IF, the command doesn't include pwd, you can put null
     * @param timeout timeout in seconds
     */
    public ExecuteCommand(String command, String maskedCommand, int timeout) {
        this(command, maskedCommand);
        this.timeout = timeout;
    }

    /**
     * Run a command in the given directory with a specified timeout.
     *
     * @param command command to run
     * @param directory directory to run the command under
     * @param timeout timeout in seconds
     */
    public ExecuteCommand(File directory, String command, int timeout) {
        this(directory, command);
        this.timeout = timeout;
    }

    /**
     * Launch the given command with a cancel condition which is processed while the c-line is running
     *
     * @param command
     * @param cancel
     */
    public ExecuteCommand(String command, Condition cancel) {
        this(command);
        this.cancelCondition = cancel;
    }

    /**
     * Launch the given command in the given directory with a cancel condition which is processed while the c-line is running
     *
     * @param command
     * @param cancel
     */
    public ExecuteCommand(File directory, String command, Condition cancel) {
        this(command);
        this.directory = directory;
        this.cancelCondition = cancel;
    }

    /**
     * Launch the given command with a timeout and a cancel condition which is processed while the c-line is running
     *
     * @param command
     * @param cancel
     */
    public ExecuteCommand(String command, int timeout, Condition cancel) {
        this(command);
        this.timeout = timeout;
        this.cancelCondition = cancel;
    }

    /**
     * Launch the given command in the given directory with a timeout and a context where the command is launched
     *
     * @param directory
     * @param command
     * @param timeout
     * @param cancel
     */
    public ExecuteCommand(File directory, String command, int timeout, Condition cancel) {
        this(directory, command);
        this.timeout = timeout;
        this.cancelCondition = cancel;
    }

    /**
     * To call if you don't want to wait until the end of the process
     *
     * @param mustWait
     */
    public void setMustWaitUntilEndOfProcess(boolean mustWait) {
        this.mustWaitUntilEndOfProcess = mustWait;
    }

    /**
     * Runs the given command.
     *
     * @return True if the process has exited (no timeout, no cancel) and it was waited for
     */
    public boolean run() throws IOException {
        startTime = (new Date().getTime());
        try {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Command to run " + (thisLorratecApplicationCommon.isMacOsX() ? "(under MacOSX)" : "") + ":" + loggedCommand + " in " + (directory == null ? "default directory" : directory.getAbsolutePath()));
            }
            // On macOS the string command is split on spaces into an array, unless setCommands
            // supplied one. Arguments containing spaces are therefore split apart.
            if (thisLorratecApplicationCommon.isMacOsX() && (commands == null || commands.length == 0)) {
                commands = prepareShellExecute(command, null);
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace(detailShellExecuteFinal(commands));
                }
            }

            // A non-empty array takes priority over the command string.
            if (commands != null && commands.length > 0) {
                if (directory != null) {
                    if (envp != null) {
                        process = Runtime.getRuntime().exec(commands, envp, directory);
                    } else {
                        process = Runtime.getRuntime().exec(commands, null, directory);
                    }
                } else {
                    if (envp != null) {
                        process = Runtime.getRuntime().exec(commands, envp);
                    } else {
                        process = Runtime.getRuntime().exec(commands);
                    }
                }
            } else {
                if (directory != null) {
                    if (envp != null) {
                        process = Runtime.getRuntime().exec(command, envp, directory);
                    } else {
                        process = Runtime.getRuntime().exec(command, null, directory);
                    }
                } else {
                    if (envp != null) {
                        process = Runtime.getRuntime().exec(command, envp);
                    } else {
                        process = Runtime.getRuntime().exec(command);
                    }
                }
            }

            // Both streams are drained on their own threads, so the child cannot block on a full
            // output pipe while this thread waits.
            ProcessOutputStreamReader reader = new ProcessOutputStreamReader(loggedCommand, process, false);
            reader.setListener(new ProcessOutputStreamReader.IProcessOutputStreamListener() {
                public void onNewLine(ProcessOutputStreamReader reader, String line) {
                    output.append(line).append(FileUtilitiesCommon.lineSeparator);
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("OUTPUT > " + line);
                    }
                }
            });
            reader.start();

            ProcessOutputStreamReader errorReader = new ProcessOutputStreamReader(loggedCommand, process, false);
            errorReader.setReadErrorOutputStream(true);
            errorReader.setListener(new ProcessOutputStreamReader.IProcessOutputStreamListener() {
                public void onNewLine(ProcessOutputStreamReader reader, String line) {
                    errorOutput.append(line).append(FileUtilitiesCommon.lineSeparator);
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("ERROR > " + line);
                    }
                }
            });
            errorReader.start();

            // Without cancel condition and without timeout, simply block until the process ends
            if (mustWaitUntilEndOfProcess && cancelCondition == null && timeout <= 0) {
                try {
                    process.waitFor();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

            boolean hasExited = false;
            do {
                try {
                    // exitValue throws IllegalThreadStateException while the process is still
                    // running.
                    exitCode = process.exitValue();
                    hasExited = true;
                } catch (IllegalThreadStateException e) {
                }
                // When not waiting, a single probe is made and the process is left running.
                if (hasExited || !mustWaitUntilEndOfProcess) {
                    break;
                }
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            } while ((timeout <= 0 || (timeout > 0 && new Date().getTime() < startTime + (timeout * 1000))) && !hasExited && !cancelMe());

            // Also true when cancelled or when not waiting, i.e. whenever no exit was seen.
            isTimeout = !hasExited;
            if (isTimeout) {
                LOGGER.error("Command finished because of the timeout ({} sec): {}", timeout, loggedCommand);
            }
            endTime = (new Date().getTime());
            try {
                // if we are here and mustWaitUntilEndOfProcess is false, it means that we don't want to continue
                // the output. This could be because this is a daemon or an infinite loop.
                if (mustWaitUntilEndOfProcess & !isTimeout) {
                    errorReader.join();
                    reader.join();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } finally {
            // On timeout or cancel this kills the child. When not waiting, the process is left
            // running.
            if (process != null && mustWaitUntilEndOfProcess) {
                process.destroy();
            }
        }

        return (!isTimeout && mustWaitUntilEndOfProcess);
    }

    /**
     * Test if the cancel condition is met
     */
    private boolean cancelMe() {
        return cancelCondition != null && cancelCondition.test();
    }

    /**
     * Gets the command
     *
     * @return command
     */
    public String getCommand() {
        return command;
    }

    /**
     * Set commands to run. If it is set, the typed command is not used
     *
     * @param c
     */
    public void setCommands(String[] c) {
        this.commands = c;
    }

    /**
     * Gets the commands that is really processed
     */
    public String[] getCommands() {
        return commands;
    }

    /**
     * Gets the end time (ms)
     *
     * @return end time (ms)
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * Gets the error output
     *
     * @return Error output
     */
    public String getErrorOutput() {
        return errorOutput.toString();
    }

    /**
     * Gets the output
     *
     * @return output
     */
    public String getOutput() {
        return output.toString();
    }

    /**
     * Gets a boolean indicating if timeout is reached
     *
     * @return True if timeout was reached
     */
    public boolean isTimeout() {
        return isTimeout;
    }

    /**
     * Gets ths exit code
     *
     * @return exit code
     */
    public int getExitCode() {
        return exitCode;
    }

    /**
     * Gets the start time (ms)
     *
     * @return the start time (ms)
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Get the timeout value
     *
     * @return
     */
    public int getTimeout() {
        return timeout;
    }

    public void setEnvp(String[] envp) {
        this.envp = envp;
    }

    /**
     * @return the loggedCommand
     */
	public String getLoggedCommand() {
		return loggedCommand;
	}

    /**
     * Returns null for a command that is only spaces, which makes run fall back to the plain
     * string form.
     */
    private String[] prepareShellExecute(String shellExecute, String filename) {
        StringTokenizer st = new StringTokenizer(shellExecute, " ");
        ArrayList<String> shellExecuteFinal = new ArrayList<String>();
        while (st.hasMoreTokens()) {
            shellExecuteFinal.add(st.nextToken());
        }
        if (shellExecuteFinal.size() > 0) {
            if (filename != null) {
                shellExecuteFinal.add(filename);
            }
            // Make the executable path absolute
            File executableFile = new File(shellExecuteFinal.get(0));
            // Resolved against the JVM working directory, not the directory field. For example,
            // "bin/tool -v" becomes "/home/u/bin/tool" when user.dir is /home/u. A bare name is
            // left as is so that it is still searched on the PATH.
            if (shellExecuteFinal.get(0).indexOf(File.separatorChar) >= 0) {
                shellExecuteFinal.set(0, executableFile.getAbsolutePath());
            }
            return shellExecuteFinal.toArray(new String[0]);
        }
        return null;
    }

    /**
     * Expects at least one element; element 0 is the executable.
     */
    private String detailShellExecuteFinal(String[] shellExecuteFinal) {
        StringBuffer argsSB = new StringBuffer();
        String shellCmd = shellExecuteFinal[0];
        String delimiter = "";
        for (int i = 1; i < shellExecuteFinal.length; i++) {
            argsSB.append(delimiter);
            argsSB.append(shellExecuteFinal[i]);
            delimiter = ", ";
        }

        return "Launching [" + shellCmd + "] with arg(s) [" + argsSB.toString() + "]";
    }

    /**
     * Cancel condition, tested while the command is running.
     */
    public static interface Condition {
        boolean test();
    }
}
