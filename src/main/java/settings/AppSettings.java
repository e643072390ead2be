/*
 * Mutable static state, shared by every caller in the process.
 */
package settings;

/**
 * Process-wide settings. lastUrl is the address the browser screen last loaded, "" until then.
 */
public final class AppSettings {
    public static String lastUrl = "";
}
