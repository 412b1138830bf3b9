/*
 * Carries no data; an instance conveys nothing beyond its class type.
 */
package app.event;

public class BlankHolderS2 {
}
