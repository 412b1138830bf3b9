/*
 * Carries no data at all; the type itself is the whole message.
 */
package app.event;

public class BlankHolderQ {
}
