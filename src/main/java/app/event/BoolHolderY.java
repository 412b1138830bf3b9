/*
 * Holds one public boolean, set at construction and writable afterwards by any caller.
 */
package app.event;

public class BoolHolderY {
    public boolean flag;

    public BoolHolderY(boolean flag) {
        this.flag = flag;
    }
}
