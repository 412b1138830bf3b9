/*
 * Holds one public String, stored as given, so it may be null.
 */
package app.event;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
