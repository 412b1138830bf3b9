/*
 * Holds one public boolean, set at construction and writable afterwards by any caller.
 */
package app.event;

public class BoolHolderR {
    public boolean flag;

    public BoolHolderR(boolean flag) {
        this.flag = flag;
    }
}
