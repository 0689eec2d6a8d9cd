/*
 * Each method is a single Java cast with no range check.
 */
package app.util.convert2;

/**
 * The number narrowing NumberUtils forwards to: Java's casts, so a double or float out of the int
 * range saturates and NaN becomes 0, while a long keeps its low 32 bits.
 */
public abstract class NumberConversions {
    public static int intFromInt(int value) { return value; }

    /**
     * For example, 4_294_967_297L becomes 1, its low 32 bits.
     */
    public static int intFromLong(long value) { return (int) value; }

    /**
     * Truncates toward zero: 3.9 gives 3, and -3.9 gives -3.
     */
    public static int intFromDouble(double value) { return (int) value; }

    public static int intFromFloat(float value) { return (int) value; }

    public static long longFromFloat(float value) { return (long) value; }
}
