package com.alnodor.news.core.event;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class GlobalConfigErrorEvent {
}
