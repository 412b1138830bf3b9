/*
 * Holds one public String, stored as given, so it may be null.
 */
package app.event;

public class TextValueHolder {
    public String text;

    public TextValueHolder(String text) {
        this.text = text;
    }
}
