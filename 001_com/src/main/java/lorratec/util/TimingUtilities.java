package lorratec.util;

/**
 * Useful functions related to timing will be here.
 */
public class TimingUtilities {

    /**
     * Convert a long expressing a time in micro seconds into a string "hh mn ss.xxx.xxx \u00b5s"
     * @param durationMicro
     * @return
     */
    public static String durationInMicroToString(long durationMicro) {
        // Example: 61,234,567 µs gives min 1, sec 1, ms 234, us 567, which formats as "1 min  1 s
        // 234.567 µs".
        int us = (int) ((durationMicro)%1000);
        int ms = (int) ((durationMicro)%1000000)/1000;
        int sec = (int) ((durationMicro)%60000000)/1000000;
        int min = (int) ((durationMicro)/60000000);
        String ret;
        // A negative duration gives an empty string.
        if (durationMicro < 0) {
            ret = "";
        }
        else if (min > 0) {
            ret = String.format("%d min %2d s %03d.%03d \u00b5s", min, sec, ms, us);
        }
        else if (sec > 0) {
            ret = String.format("%2d s %03d.%03d \u00b5s", sec, ms, us);
        }
        else {
            // Below one second, zero padding is kept, for example 5 µs gives "000.005 µs".
            ret = String.format("%03d.%03d \u00b5s", ms, us);
        }
        return ret;
    }
	

    /**
     * Convert a long expressing a time in milliseconds sconds into a string "hh mn ss.xxx ms"
     * @param durationMilli
     * @return
     */
    public static String durationToString(long durationMilli) {
        // Example: 125,042 ms gives "2 min  5 s 042 ms". The %2d pads seconds to two characters.
        int ms = (int) ((durationMilli)%1000);
        int sec = (int) ((durationMilli)%60000)/1000;
        int min = (int) ((durationMilli)/60000);
        String ret;
        if (durationMilli < 0) {
            ret = "";
        }
        else if (min > 0) {
            ret = String.format("%d min %2d s %03d ms", min, sec, ms);
        }
        else if (sec > 0) {
            ret = String.format("%2d s %03d ms", sec, ms);
        }
        else {
            ret = String.format("%03d ms", ms);
        }
        return ret;
    }
	

}
