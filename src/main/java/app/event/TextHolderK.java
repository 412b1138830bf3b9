/*
 * Holds one public String, stored as given, so it may be null.
 */
package app.event;

public class TextHolderK {
    public String text;

    public TextHolderK(String text) {
        this.text = text;
    }
}
