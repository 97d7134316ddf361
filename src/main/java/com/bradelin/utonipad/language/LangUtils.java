/*
 * Builds a context whose locale follows the language code stored in UserCache.
 * BaseActivity.attachBaseContext uses it so each screen loads resources in that language.
 */
package com.bradelin.utonipad.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.bradelin.utonipad.data.UserCache;

import java.util.Locale;

public class LangUtils {

    /**
     * A context whose locale follows the stored language: en English, zh Simplified Chinese, any
     * other code Traditional Chinese. The given context's resources are switched to it too.
     */
    public static Context getAttachBaseContext(Context context) {
        Locale locale;
        // equals is called on the stored value, so a null language throws NullPointerException;
        // getLang is read once for each comparison.
        if (UserCache.getLang().equals("en")) {
            locale = Locale.ENGLISH;
        } else if (UserCache.getLang().equals("zh")) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else {
            locale = Locale.TRADITIONAL_CHINESE;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Updates the given context's own resources in place, so its existing Resources object
        // also reads the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Returns a new context built from the changed configuration; the caller attaches this one
        // as the base context.
        return context.createConfigurationContext(configuration);
    }
}
