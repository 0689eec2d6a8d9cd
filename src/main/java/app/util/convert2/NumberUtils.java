/*
 * Static helpers that convert int, long, double and float values to int, and float to long. Each
 * one passes its argument straight to the matching helper of the NumberConversions superclass and
 * returns that result unchanged.
 */
package app.util.convert2;

public abstract class NumberUtils extends NumberConversions {
    public static int convertInt(int obj) {
        return NumberConversions.intFromInt(obj);
    }

    public static int convertLong(long obj) {
        return NumberConversions.intFromLong(obj);
    }

    public static int convertDouble(double obj) {
        return NumberConversions.intFromDouble(obj);
    }

    public static int convertFloat(float obj) {
        return NumberConversions.intFromFloat(obj);
    }

    public static long convertFloatToLong(float obj) {
        return NumberConversions.longFromFloat(obj);
    }
}
