/* Stand-in for the embedded messenger library (a fork of the Telegram client with native code), which is not served and cannot run on the JVM: strings come from the app's resources. */
package org.callavo.messenger;

public class LocaleController {
    private static final LocaleController INSTANCE = new LocaleController();

    public static LocaleController getInstance() {
        return INSTANCE;
    }

    public void initLanguage() {
    }

    public static String getString(String key, int res) {
        return Telegram.applicationContext.getString(res);
    }
}
