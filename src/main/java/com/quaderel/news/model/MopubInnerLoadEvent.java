/*
 * Has no fields or methods beyond an empty public constructor.
 */
package com.quaderel.news.model;

public class MopubInnerLoadEvent {

    public MopubInnerLoadEvent() {
    }

}
