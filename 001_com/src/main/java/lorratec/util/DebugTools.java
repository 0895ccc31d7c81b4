package lorratec.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Helpers for ad-hoc debugging output. Everything goes to standard output or standard error rather
 * than the logger.
 */
public class DebugTools {


    public static final DateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("HH:mm:ss.SSS");

    /**
     *
     * @return current time in milli seconds, e.g. 09:35:25.456
     */
    public static String getTimeStamp() {
        return getTimeStamp(System.currentTimeMillis());
    }

    /**
     * Make a time stamp for debugging purpose. The format is now: HH:mm:ss.SSS
     * @param time
     * @return
     */
    public static String getTimeStamp(long time) {
        synchronized (TIMESTAMP_FORMAT) {
            return TIMESTAMP_FORMAT.format(new Date(time));
        }
    }

    public static void printWithTimestamp(String msg) {
        System.out.println(getTimeStamp() + " " + msg);
    }

    /**
     * Pauses with a chance of one in probability, so probability must be at least 1 or nextInt
     * throws. The wait releases o's monitor and ends early if o is notified.
     */
    public static void randomPause(int probability, long waitTime, Object o) {
        Random r = new Random();
        int chance = r.nextInt(probability);
        if (chance == 0) {
            synchronized(o) {
                try {
                    System.out.println("Sleeping...");
                    o.wait(waitTime);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * For debugging purpose only.
     * Usage: new Exception().printStackTrace(); is preffered if you don't add any concrete debug message.
     * @param message
     */
    public static void printStackTrace(String message) {
        DebugTrace e = new DebugTrace(getTimeStamp() + " - " + message + " from (Thread: " + Thread.currentThread().getName() + ")");
        e.printStackTrace();
    }

    /**
     * Never thrown. It only carries the message so that printStackTrace shows it above the
     * caller's stack.
     */
    private static class DebugTrace extends Exception {
		private static final long serialVersionUID = 9128029709535750769L;

		public DebugTrace(String message) {
            super(message);
        }

    };
}
