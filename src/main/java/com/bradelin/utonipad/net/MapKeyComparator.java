/*
 * Orders keys by String.compareTo, so a TreeMap using it puts "B" before "a" by UTF-16 value.
 */
package com.bradelin.utonipad.net;

import java.util.Comparator;

/**
 *
 *按照键值进行排序
 */
public class MapKeyComparator implements Comparator<String> {
    @Override
    public int compare(String str1, String str2) {
        return str1.compareTo(str2);
    }
}
