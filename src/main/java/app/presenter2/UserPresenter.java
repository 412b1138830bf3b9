/*
 * Extends MvpPresenter with Object as its type argument, declaring no methods of its own.
 */
package app.presenter2;

import app.mvp.base.MvpPresenter;

public interface UserPresenter extends MvpPresenter<Object> {
}
