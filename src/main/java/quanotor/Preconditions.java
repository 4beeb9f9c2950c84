/*
 * Always throws IllegalArgumentException carrying the String.format message, so a call never
 * returns normally.
 */
package quanotor;

public class Preconditions {
    public static void fail(String format, Object... args) {
        throw new IllegalArgumentException(String.format(format, args));
    }
}
