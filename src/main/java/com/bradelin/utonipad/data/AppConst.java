/*
 * Key names under which the user's session, locale and display settings are kept in the app's
 * shared preferences; UserCache reads and writes them through SpUtils.
 */
package com.bradelin.utonipad.data;

public class AppConst {

    /**
     * These strings are the names stored on disk, so renaming one leaves any value saved under the
     * old name unreachable.
     */
    public static final class User{

        //登录返回的全局参数之前的是取保证金接口获取
        public static  final String UID = "uid";//用户id
        public static  final String TOKEN = "token";
        public static  final String updatetime = "updatetime";
        public static  final String LANG = "langauge";//语言：en：英文，zh：中文，zhft：繁体
        public static  final String COUNTRYID = "countryid";//地区id
        public static  final String COUNTRY = "country";//地区简写
        public static  final String COUNTRYCODE = "countrycode";//地区区域码
        public static  final String USERNAME= "username";//用户名
        public static  final String PHONE= "phone";//手机号
        public static  final String paypwd = "paypwd";//是否启用二级交易密码 1启用 0未启用
        public static  final String apppwd = "apppwd";//app其他地方输入密码
        public static  final String density = "density";//图标密度


    }


}
