/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM. */
package org.callavo.messenger;

public class ContactsController {
    private static final ContactsController INSTANCE = new ContactsController();

    public static ContactsController getInstance() {
        return INSTANCE;
    }

    public void checkAppAccount() {
    }
}
