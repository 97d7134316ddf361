package com.andrognito.rxpatternlockview.events;

/**
 * Stand-in for PatternLockCompoundEvent (com.andrognito:patternlockview-reactive), which is not
 * served; only the members this app calls.
 */
public class PatternLockCompoundEvent {

    public static final int STARTED = 0;
    public static final int PROGRESS = 1;
    public static final int COMPLETE = 2;
    public static final int CLEARED = 3;

    private final int mEventType;

    public PatternLockCompoundEvent(int eventType) {
        mEventType = eventType;
    }

    /** STARTED (0), PROGRESS (1), COMPLETE (2) or CLEARED (3). */
    public int getEventType() {
        return mEventType;
    }
}
