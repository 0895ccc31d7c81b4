package com.lorratec.core.measure.model.common;

public class ValueUtil {

    /**
     * Limit 'f' to 'nbDecimals' decimals and remove decimals if equal to 0
     * 
     * @param f
     * @param nbDecimals
     * @return String
     */
    public static String limitDecimals(final float f, final int nbDecimals) {
        // For 2.456 with 2 decimals, round(245.6)=246 and /100 gives "2.46", while 3.001 gives
        // "3".
        final int factor = (int) Math.pow(10, nbDecimals);
        final float result = ((float) Math.round(f * factor) / factor);
        if (result == Math.round(result))
            return String.valueOf(Math.round(result));
        return String.valueOf(result);
    }

}
