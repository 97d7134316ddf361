/*
 * Builds the request header JSON from the cached user id and token, a fixed mac literal and the
 * app's version code. Each value is turned into a string by concatenation, so a null object
 * becomes the text "null".
 */
package com.bradelin.utonipad.net;

import com.bradelin.utonipad.base.IpadApp;
import com.bradelin.utonipad.data.UserCache;
import com.bradelin.utonipad.utils.PackageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStr {
    public static String headersStr(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("member_id",""+ UserCache.getUid());
            jsonObject.put("token",""+UserCache.getToken());
            jsonObject.put("mac","100AAABBB002");
            jsonObject.put("version",""+PackageUtil.getVersionCode(IpadApp.getContext()));
        } catch (JSONException e) {
            // A failed put is only printed, and the fields added before it still appear in the
            // returned string.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
