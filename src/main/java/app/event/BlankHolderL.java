/*
 * Carries no data; only the class of an instance carries any meaning.
 */
package app.event;

public class BlankHolderL {
}
