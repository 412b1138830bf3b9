/*
 * Declares the class with no fields and no methods.
 */
package org.callavo.ui.custom;

public class ProxyManager {
}
