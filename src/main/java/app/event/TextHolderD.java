/*
 * Holds one public String, stored as given, so it may be null.
 */
package app.event;

public class TextHolderD {
    public String text;

    public TextHolderD(String text) {
        this.text = text;
    }
}
