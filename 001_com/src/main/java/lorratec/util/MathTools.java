package lorratec.util;

public final class MathTools {

    /**
     * Arrondi un nombre
     * @param number le nombre a arrondir
     * @param nbDecimals le nombre de chiffres apres la virgule
     * @return le nombre donne arrondi au nombre de decimales donnes.
     */
    public static float round(float number, int nbDecimals) {
        float result;
        // Zero or negative nbDecimals rounds to a whole number. It never rounds to tens or
        // hundreds.
        if (nbDecimals <= 0) {
            result = Math.round(number);
        } else {
            float divider = (float) Math.pow(10, nbDecimals);
            // The number is scaled up, rounded half-up, then scaled back down: round(1.2345f, 2)
            // gives 123.45, then 123, then 1.23. The result is still a float, so it may not be an
            // exact decimal.
            result = (float) Math.round(number * divider) / divider;
        }
        return result;
    }
    
    public static double round(double number, int nbDecimals) {
        double result;
        if (nbDecimals <= 0) {
            result = Math.round(number);
        } else {
            float divider = (float) Math.pow(10, nbDecimals);
            result = (double) Math.round(number * divider) / divider;
        }
        return result;
    }

    /**
     * Compare deux nombres de type double.
     * 
     * @return -1 si number1 < number2
     *          0 si number1 == number2
     *         +1 si number1 > number2
     */
    public static int compare(double number1, double number2, double precision) {
        int ret;
        // Differences up to and including precision count as equal. That equality is not
        // transitive, so it cannot be used for sorting consistently.
        if (Math.abs(number1 - number2) <= precision) {
            ret =  0;
        } else {
            ret = (number1 - number2) > 0.0 ? +1 : -1;
        }
        return ret;
    }

    /**
     * Limite le nombre de decimales d'un valeur.
     * @return String
     */
    public static String limitDecimals(float value, int decimals) {
        int factor = (int)Math.pow(10, decimals);
        float result = (float) Math.round(value * factor) / (float) factor;
        // Whole results are printed without ".0": 2.004f with 2 decimals gives "2", and 2.456f
        // gives "2.46".
        if (result == Math.round(result))
            return String.valueOf(Math.round(result));
        else
            return String.valueOf(result);
    }

    /**
     * Limite le nombre de decimales d'une valeur
     * @return double
     */
    public static double limitDecimalAsDouble(double value, int decimals) {
        int factor = (int)Math.pow(10, decimals);
        return (double) Math.round(value * factor) / (double) factor;
    }
	
}
