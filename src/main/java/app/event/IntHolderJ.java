/*
 * Holds one public int value, stored as given and writable by any caller afterwards.
 */
package app.event;

public class IntHolderJ {
    public int value;

    public IntHolderJ(int value) {
        this.value = value;
    }
}
