/*
 * Carries no data at all; its type alone is what an instance conveys.
 */
package app.event;

public class BlankHolderK {
}
