/*
 * One vote option with an int id, a name, and its count kept as text.
 */
package com.quaderel.news.entity.model.preview;

public class VotesDataItemModel {
    public int id;
    public String name;
    public String num;

    /**
     * Adds one to the text count: "12" becomes "13", while null or non-numeric text becomes "1".
     */
    public void addOne() {
        int value = 0;
        try {
            value = Integer.valueOf(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        value += 1;
        num = String.valueOf(value);
    }
}
