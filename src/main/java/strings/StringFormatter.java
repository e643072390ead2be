/*
 * Static helper; as with +, a null argument becomes the text null.
 */
package strings;

/**
 * Joins two strings in the order given.
 */
public final class StringFormatter {

    public static String concat(String first, String second) {
        return first + second;
    }
}
