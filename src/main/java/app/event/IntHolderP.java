/*
 * Holds one public int value, stored as given and writable by any caller afterwards.
 */
package app.event;

public class IntHolderP {
    public int value;

    public IntHolderP(int value) {
        this.value = value;
    }
}
