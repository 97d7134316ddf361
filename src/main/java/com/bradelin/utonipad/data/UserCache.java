/*
 * Typed static accessors over SpUtils for single user settings. Each call fetches the SpUtils
 * singleton with the context from SpUtils.getContext() and reads or writes one AppConst.User key.
 * Getters pass a default, so a missing key yields that default rather than null.
 */
package com.bradelin.utonipad.data;

public class UserCache {

    //获取用户的是否显示二级交易密码
    public static String getPay() {
        // "0" is the default, so a user with nothing stored is treated as not having the
        // second-level trading password enabled, following the 1/0 meaning on the key.
        return SpUtils.getInstance(SpUtils.getContext()).getString(AppConst.User.paypwd, "0");
    }

    //设置用户的是否显示二级交易密码
    public static void setPay(String str) {
        SpUtils.getInstance(SpUtils.getContext()).putString(AppConst.User.paypwd,str);
    }

    //获取用户的是否显示密码(无限制)
    public static String getPwd() {
        return SpUtils.getInstance(SpUtils.getContext()).getString(AppConst.User.apppwd, "");
    }
    //设置用户的是否显示密码(无限制)
    public static void setPwd(String str) {
        SpUtils.getInstance(SpUtils.getContext()).putString(AppConst.User.apppwd,str);
    }


    //获取用户的token
    public static String getToken() {
        return SpUtils.getInstance(SpUtils.getContext()).getString(AppConst.User.TOKEN, "");
    }

    //远程更新时间
    public static String getUpdateTime() {
        return SpUtils.getInstance(SpUtils.getContext()).getString(AppConst.User.updatetime, "");
    }

    //远程更新时间
    public static void setUpdateTime(String str) {
        SpUtils.getInstance(SpUtils.getContext()).putString(AppConst.User.updatetime,str);
    }


    //获取用户的语言
    public static String getLang() {
        // Falls back to "zh" until setLang stores another code.
        return SpUtils.getInstance(SpUtils.getContext()).getString(AppConst.User.LANG, "zh");
    }

    //获取用户的电话或邮箱号
    public static String getUserName() {
        return SpUtils.getInstance(SpUtils.getContext()).getString(AppConst.User.USERNAME, "");
    }

    //获取用户的手机号
    public static String getPhone() {
        return SpUtils.getInstance(SpUtils.getContext()).getString(AppConst.User.PHONE, "");
    }

    //获取用户的地区id
    public static String getCountryId() {
        // The region defaults are "1" here, "CN" in getCountry and "+86" in getCountryCode. The
        // three setters each write only their own key, so the three values change independently.
        return SpUtils.getInstance(SpUtils.getContext()).getString(AppConst.User.COUNTRYID, "1");
    }
    //获取用户的地区名前缀
    public static String getCountry() {
        return SpUtils.getInstance(SpUtils.getContext()).getString(AppConst.User.COUNTRY, "CN");
    }

    //获取用户的地区区域码
    public static String getCountryCode() {
        return SpUtils.getInstance(SpUtils.getContext()).getString(AppConst.User.COUNTRYCODE, "+86");
    }
    //设置用户的地区id
    public static void setCountryId(String str) {
        SpUtils.getInstance(SpUtils.getContext()).putString(AppConst.User.COUNTRYID, str);
    }
    //设置用户的地区名前缀
    public static void setCountry(String str) {
        SpUtils.getInstance(SpUtils.getContext()).putString(AppConst.User.COUNTRY,str);
    }

    //地区名区域码
    public static void setCountryCode(String str) {
        SpUtils.getInstance(SpUtils.getContext()).putString(AppConst.User.COUNTRYCODE, str);
    }

    //修改用户的语言
    public static void setLang(String str) {
        SpUtils.getInstance(SpUtils.getContext()).putString(AppConst.User.LANG,str);
    }
    //获取用户的uid
    public static String getUid() {
        return SpUtils.getInstance(SpUtils.getContext()).getString(AppConst.User.UID, "");
    }

    //清空个人信息
    public static void clear() {
        // Only uid, apppwd, paypwd, token and username are removed. Language, region, phone,
        // update time and density survive, so after clear getPay reads "0" again while getLang
        // keeps the last chosen language.
        SpUtils.getInstance(SpUtils.getContext()).remove(AppConst.User.UID);
        SpUtils.getInstance(SpUtils.getContext()).remove(AppConst.User.apppwd);
        SpUtils.getInstance(SpUtils.getContext()).remove(AppConst.User.paypwd);
        SpUtils.getInstance(SpUtils.getContext()).remove(AppConst.User.TOKEN);
        SpUtils.getInstance(SpUtils.getContext()).remove(AppConst.User.USERNAME);
    }

    //获取图标密度
    public static int getDensity() {
        // Read with getInt, so the value must have been stored as an int; 3 is returned when the
        // key is absent.
        return SpUtils.getInstance(SpUtils.getContext()).getInt(AppConst.User.density, 3);
    }
}
