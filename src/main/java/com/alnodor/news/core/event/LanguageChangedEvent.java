package com.alnodor.news.core.event;

/**
 * Posted on the event bus when the server sets the language; the subscribers listen to its superclass.
 */
public class LanguageChangedEvent extends com.quaderel.news.service.AppService.LanguageChangedEvent {
}
