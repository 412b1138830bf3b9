package com.admob.core;

/**
 * The name one list uses for AdConfig.
 */
public class AdMobConfig extends AdConfig {
}
