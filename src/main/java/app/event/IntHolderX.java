/*
 * Holds one public int value, stored as given and writable by any caller afterwards.
 */
package app.event;

public class IntHolderX {
    public int value;

    public IntHolderX(int value) {
        this.value = value;
    }
}
