/*
 * Two constants, FROM_SPLASH and FROM_SETTINGS, that callers can branch on.
 */
package app.config;

public enum EntrySource{
    FROM_SPLASH,FROM_SETTINGS
}
