/*
 * String helpers that mask a phone number or a whole string with asterisks, strip trailing zeros
 * from a decimal string, and format today's date as yyyy-MM-dd.
 */
package com.bradelin.utonipad.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Function {


    /**
     * Returns one asterisk per character, so "1234" becomes "****"; an empty string comes back
     * unchanged, and null throws NullPointerException.
     */
    public static String addAllXing(String phone) {
        if (phone.length() != 0) {
            StringBuilder allXing = new StringBuilder();
            for (int i1 = 0; i1 < phone.length(); i1++) {
                allXing.append("*");
            }
            return allXing.toString();
        } else {
            return "" + phone;
        }
    }

    //手机号中间添加星号
    public static String addXing(String phone, int bengin, int end) {
        // Only 11-character strings are masked; null comes back as the text "null" through string
        // concatenation.
        if (phone == null || phone.equals("null") || phone.length() != 11) {
            return "" + phone;
        }
        if (phone.length() < bengin + end)
            return phone;

        Pattern pt = Pattern.compile("[0-9]+");
        Matcher mc = pt.matcher(phone);
        //是数字
        if (!mc.matches())
            return phone;

        // The greedy (.*) backtracks so that group 3 takes exactly the last end characters:
        // "13812345678" with 3 and 4 gives "138****5678".
        Pattern p = Pattern.compile("(\\w{" + bengin + "})(.*)(\\w{" + end + "})");
        Matcher m = p.matcher(phone);
        if (m.find()) {
            String s1 = m.group(2);

            String se = "";
            StringBuilder t = new StringBuilder();
            for (int i = 0; i < s1.length(); i++) {
                t.append("*");
            }
            se = t.toString();

            phone = m.group(1) + se + m.group(3);
            return phone;
        } else
            return phone;
    }

    public static String cleanZero(String s) {// 去掉尾部0和.
        if (s == null || s.equals("") || s.equals("null") || s.equals("NULL")) {
            return "0";
        }
        // Zeros are stripped only when a '.' follows the first character, so "100" stays "100"
        // while "12.500" becomes "12.5" and "3.000" becomes "3".
        if (s.trim().indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");// 去掉多余的0
            s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return s.trim();
    }

    public static String getYmd(){
        Date dNow = new Date();
        System.out.println(dNow);
        // A fresh SimpleDateFormat on each call means no instance of that non-thread-safe class is
        // shared; the date uses the device's default time zone.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        return ft.format(dNow);
    }
}
