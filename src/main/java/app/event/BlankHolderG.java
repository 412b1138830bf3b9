/*
 * Carries no data; an instance conveys nothing beyond its own class type.
 */
package app.event;

public class BlankHolderG {
}
