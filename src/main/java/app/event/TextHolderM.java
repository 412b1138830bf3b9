/*
 * Holds one public String, stored as given, so it may be null.
 */
package app.event;

public class TextHolderM {
    public String text;

    public TextHolderM(String text) {
        this.text = text;
    }
}
