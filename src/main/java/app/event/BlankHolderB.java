/*
 * Carries no data at all; its type alone is the only information an instance conveys.
 */
package app.event;

public class BlankHolderB {
}
