package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/**
 * Stand-in for PatternLockUtils (com.andrognito:patternlockview), which is not served; only the
 * members this app calls.
 */
public class PatternLockUtils {

    private PatternLockUtils() {
    }

    /**
     * The pattern as text: one digit per dot, in drawing order, each the dot's id (row * 3 + column).
     */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        StringBuilder builder = new StringBuilder();
        // A null pattern throws here; the library returns an empty string.
        for (PatternLockView.Dot dot : pattern) {
            builder.append(dot.getId());
        }
        return builder.toString();
    }
}
