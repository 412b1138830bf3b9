/*
 * Holds one public boolean, set at construction and writable afterwards by any caller.
 */
package app.event;

public class BoolHolderO {
    public boolean flag;

    public BoolHolderO(boolean flag) {
        this.flag = flag;
    }
}
