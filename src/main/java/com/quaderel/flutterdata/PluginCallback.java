/*
 * Receives each forwarded Flutter method name as key, with its string argument.
 */
package com.quaderel.flutterdata;

public interface PluginCallback {

    void onEvent(String key, String content);
}
