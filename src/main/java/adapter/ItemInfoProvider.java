/*
 * Supplies a text label and an integer value for each position of an indexed list.
 */
package adapter;

public interface ItemInfoProvider {
    String getItemLabel(int position);

    int getItemValue(int position);
}
