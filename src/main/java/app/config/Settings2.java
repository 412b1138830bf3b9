/*
 * Holds one global, mutable limit that starts at 100.
 */
package app.config;

public class Settings2 {
    public static int limit = 100;
}
