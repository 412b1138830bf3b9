/*
 * Holds one public int value, stored as given and writable by any caller afterwards.
 */
package app.event;

public class IntHolderD {
    public int value;

    public IntHolderD(int value) {
        this.value = value;
    }
}
