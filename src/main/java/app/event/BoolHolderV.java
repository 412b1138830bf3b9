/*
 * Holds one public boolean, set at construction and writable afterwards by any caller.
 */
package app.event;

public class BoolHolderV {
    public boolean flag;

    public BoolHolderV(boolean flag) {
        this.flag = flag;
    }
}
