/*
 * Checks the request form that OkhttpUtils builds: sortMapByKey orders the parameters by key,
 * mapStr joins them as key=value pairs with &, and Des3Util.encode and decode must round-trip the
 * joined text.
 */
package com.bradelin.utonipad.net;

import com.bradelin.utonipad.utils.Des3Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class OkhttpUtilsTest {

    @Test
    public void requestFormIsSortedJoinedAndEncryptedBothWays() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("word2", "b");
        map.put("word10", "c");
        map.put("word1", "a");
        map.put("user_name", "CN +86");
        String plain = OkhttpUtils.mapStr(OkhttpUtils.sortMapByKey(map));
        // Keys sort as plain strings: "user_name" before "word…", and "word10" before "word2",
        // since '1' < '2'. Spaces and '+' pass through unescaped.
        assertEquals("user_name=CN +86&word1=a&word10=c&word2=b", plain);

        String para = Des3Util.encode(plain);
        // The encoded form differs from the plain text, and decode restores the plain text
        // exactly.
        assertNotEquals(plain, para);
        assertEquals(plain, Des3Util.decode(para));
    }
}
