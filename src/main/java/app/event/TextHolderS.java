/*
 * Holds one public String, stored as given, so it may be null.
 */
package app.event;

public class TextHolderS {
    public String text;

    public TextHolderS(String text) {
        this.text = text;
    }
}
