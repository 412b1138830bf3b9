/*
 * Holds one public boolean, set at construction and writable afterwards by any caller.
 */
package app.event;

public class BoolHolderE {
    public boolean flag;

    public BoolHolderE(boolean flag) {
        this.flag = flag;
    }
}
