/*
 * Static helper; as with +, a null part becomes the text null.
 */
package text;

/**
 * Joins text parts in the order given.
 */
public final class TextConcatenator {

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
