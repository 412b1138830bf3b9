package com.quaderel.news;

/**
 * The steps of a template screen, run by its base class in onCreate: setContent, then
 * getIntentValue and, when that holds, setupView and setModel.
 */
public interface ViewContract {
    /** Sets the screen's layout. */
    void setContent();

    /** Reads the intent; false leaves the screen with its content only. */
    boolean getIntentValue();

    /** Finds and wires the views. */
    void setupView();

    /** Starts the first load. */
    void setModel();
}
