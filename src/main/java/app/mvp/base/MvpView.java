/*
 * Declares two message overloads, one taking an int resource id and one a string.
 */
package app.mvp.base;

public interface MvpView {
    void showMessageToast(int resId);

    void showMessageToast(String message);
}
