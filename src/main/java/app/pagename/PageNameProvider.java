/*
 * Contract for any type that can report a page name as a String.
 */
package app.pagename;

public interface PageNameProvider {
    String getPageName();
}
