/*
 * Static configuration. It holds a debug flag, the update state and download link, the code-resend
 * countdown in milliseconds and the page size. It also holds each request address, formed by
 * appending a path to the server base.
 */
package com.bradelin.utonipad.base;

/**
 * The backend's addresses and the app's fixed settings.
 */
public class Ini {
    //LogCat 只在 debug 时输出
    public static boolean debug = false;
    /**
     * Public and not final, so any class can change it at run time and every reader in the process
     * sees the new value.
     */
    public static boolean Updating = false;
    //新版本 apk 的下载地址
    public static String isUpdateUrl = "";
    //验证码重发倒计时(毫秒)
    public static final long downTime = 60000;
    //分页每页条数
    public static final int limit = 10;

    /**
     * The server address is the setting utonipad.server (a system property); by default it is the
     * stand-in server on this machine.
     */
    public static final String server = System.getProperty("utonipad.server", "http://127.0.0.1:8086/");
    /**
     * The base must end with "/" because paths are appended directly: a base ending ".../api/"
     * gives ".../api/upversion". All addresses are fixed when the class loads, so changing the
     * property later has no effect.
     */
    public static final String upversion = server + "upversion";
    public static final String upregister = server + "upregister";
    public static final String upgetwords = server + "upgetwords";
    public static final String uprecoveraccount = server + "uprecoveraccount";
    public static final String uphome = server + "uphome";
    public static final String upassetdetail = server + "upassetdetail";
    public static final String uptransfer = server + "uptransfer";
    public static final String uptranshistory = server + "uptranshistory";
    public static final String uptransdetail = server + "uptransdetail";
    public static final String upupdatelog = server + "upupdatelog";
    public static final String upchangepaypasswd = server + "upchangepaypasswd";
}
