/*
 * Holds a count and a flag; the one-argument constructor leaves enabled at its default of false.
 */
package app.event;

public class IntFlagHolder {
    public int count;
    public boolean enabled;
    public IntFlagHolder(int count) {
        this.count = count;
    }

    public IntFlagHolder(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }
}
