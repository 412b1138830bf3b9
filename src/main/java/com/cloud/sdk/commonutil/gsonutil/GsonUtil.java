/*
 * Wraps the shared Gson instance from GsonProvider for JSON parsing and serializing. The two parse
 * methods turn Gson's unchecked JsonSyntaxException into the checked GsonParseException, so
 * callers must handle bad input. Other runtime exceptions still propagate unchanged. toJson2 logs
 * a JsonIOException and returns an empty string instead of throwing.
 */
package com.cloud.sdk.commonutil.gsonutil;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import json.GsonProvider;

import util.LogUtil;

public class GsonUtil {
    public static <T> T parseJson(String jsonObj, Class<T> clazz)
            throws GsonParseException {
        try {
            return getGson().fromJson(jsonObj, clazz);
        } catch (JsonSyntaxException e) {
            throw new GsonParseException(e);
        }
    }

    /**
     * Takes a reflective Type rather than a Class so that generic targets, such as a parameterized
     * list, keep their type arguments during parsing.
     */
    public static <T> T parseJsonType(String jsonObj, Type clazz)
            throws GsonParseException {
        try {
            return getGson().fromJson(jsonObj, clazz);
        } catch (JsonSyntaxException e) {
            throw new GsonParseException(e);
        }
    }

    public static Gson getGson() {
        return GsonProvider.get();
    }

    public static String toJson2(Object src) {
        try {
            return getGson().toJson(src);
        } catch (JsonIOException e) {
            LogUtil.getInstance().d("GsonUtil", e.getMessage());
        }
        // Reached only when toJson2 caught a JsonIOException, so an empty string here signals a
        // failed write.
        return "";
    }

    public static class GsonParseException extends Exception {

        public GsonParseException(Throwable cause) {
            super(cause);
        }
    }
}
