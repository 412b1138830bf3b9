/*
 * Holds one public String and has no constructor, so text starts null until assigned.
 */
package app.event;

public class TextHolderU {
    public String text;
}
