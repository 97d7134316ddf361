package com.bradelin.utonipad.utils;

import android.util.Log;

import com.bradelin.utonipad.base.Ini;

/**
 * 日志功能，用于打印各种详细信息
 */
public class LogCat {

    /**
     * 打印详细的调试信息
     *
     * @param strTag     调试信息的标记
     * @param strMessage 调试信息的内容
     */
    public static void d(String strTag, String strMessage) {
        // Each method here logs only while Ini.debug is set; otherwise the message is dropped,
        // though callers still build the string argument.
        if (Ini.debug) {
            Log.d(strTag, strMessage);
        }
    }

    /**
     * 打印需要注意的警告信息
     *
     * @param strTag     警告信息的标记
     * @param strMessage 警告信息的内容
     */
    public static void w(String strTag, String strMessage) {
        if (Ini.debug) {
            Log.w(strTag, strMessage);
        }
    }

    /**
     * 打印错误信息的内容
     *
     * @param strTag     错误信息的标记
     * @param strMessage 错误信息的内容
     */
    public static void e(String strTag, String strMessage) {
        if (Ini.debug) {
            Log.e(strTag, strMessage);
        }
    }

    /**
     * 打印提示信息的内容
     *
     * @param strTag     提示信息的标记
     * @param strMessage 提示信息的内容
     */
    public static void i(String strTag, String strMessage) {
        if (Ini.debug) {
            Log.i(strTag, strMessage);
        }
    }

}
