/*
 * Filters Android log calls by one shared static level: each method writes only when logLevel
 * reaches its threshold, so higher values let more through. The alias methods all route to debug,
 * and null messages print as "msg is Null".
 */
package com.quaderel.news.util;

import android.util.Log;

import androidx.annotation.NonNull;

public class Logger {
    /**
     * The default 5 meets every threshold here (error 0, warn 1, info 2, debug Log.DEBUG which is
     * 3, verbose 5), so all output is on; 2 keeps only error, warn and info, and a negative value
     * silences everything.
     */
    public static int logLevel = 5;

    /**
     * info: 提示信息
     * debug: 调试。该等级的信息会记录运行过程中尽可能详细的各种信息，以便对系统进行问题诊断。
     */

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void debug(String tag, Object debugInfo) {
        if (logLevel >= Log.DEBUG) {
            android.util.Log.d(tag, debugInfo == null ? "msg is Null" : debugInfo.toString());
        }
    }

    /** The debug forms the callers use under other names (the former LogUtils and LogUtil). */
    public static void log(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void d(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void a(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void print(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void logObject(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void logText(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void logMessage(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void logValue(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void setLevel(int level) {
        setLogLevel(level);
    }

    public static void debugWithStack(String tag, String debugInfo, Throwable tr) {
        if (logLevel >= Log.DEBUG) {
            // By operator precedence the stack trace is appended only when debugInfo is non-null;
            // a null message prints just "msg is Null".
            Log.d(tag, debugInfo == null ? "msg is Null" : debugInfo + '\n'
                    + Log.getStackTraceString(tr));
        }
    }

    public static void error(String tag, Object msg) {
        if (logLevel >= 0) {
            Log.e(tag, msg == null ? "msg is Null" : msg.toString());
        }
    }

    public static void info(String tag, Object info) {
        if (logLevel >= 2) {
            Log.i(tag, info == null ? "msg is Null" : info.toString());
        }
    }

    public static void verbose(String tag, Object msg) {

        if (logLevel >= 5) {
            Log.v(tag, msg == null ? "msg is Null" : msg.toString());
        }
    }

    public static void warnWithStack(String tag, Object msg, Throwable tr) {

        if (logLevel >= 1) {
            // As in debugWithStack, a null msg drops the stack trace.
            Log.w(tag, msg == null ? "msg is Null" : msg.toString() + '\n'
                    + Log.getStackTraceString(tr));
        }
    }

    /**
     * size大于16时以Error输出
     */
    public static void logSized(String TAG , @NonNull String logInfo, Long size) {
        if (logLevel >= Log.DEBUG) {
            StringBuilder builder = new StringBuilder();
            builder.append(logInfo).append(size);
            // 1 << 4 is 16; both branches need logLevel at least Log.DEBUG, so below that even
            // oversized values are not logged as errors, and a null size throws on unboxing.
            if (size <= (1 << 4)) {
                android.util.Log.d(TAG, builder.toString());
            } else {
                android.util.Log.e(TAG, builder.toString());
            }
        }
    }
}
