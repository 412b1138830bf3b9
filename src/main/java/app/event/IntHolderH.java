/*
 * Holds one public int value, stored as given and writable by any caller afterwards.
 */
package app.event;

public class IntHolderH {
    public int value;

    public IntHolderH(int value) {
        this.value = value;
    }
}
