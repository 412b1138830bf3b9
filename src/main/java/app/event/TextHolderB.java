/*
 * Holds one public String, stored as given, so it may be null.
 */
package app.event;

public class TextHolderB {
    public String text;

    public TextHolderB(String text) {
        this.text = text;
    }
}
