/*
 * Carries no data at all; only the type of an instance tells receivers anything.
 */
package app.event;

public class BlankHolderF {
}
