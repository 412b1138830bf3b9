/*
 * Holds a count, a flag and a position; the constructor takes them in count, enabled, position
 * order, not field order.
 */
package app.event;

public class SettingsHolder {
    public boolean enabled;
    public int position;
    public int count;

    public SettingsHolder(int count, boolean enabled, int position) {
        this.enabled = enabled;
        this.position = position;
        this.count = count;
    }
}
