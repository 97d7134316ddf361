package com.andrognito.rxpatternlockview.events;

/**
 * Stand-in for PatternLockCompoundEvent (com.andrognito:patternlockview-reactive), which is not
 * served; only the members this app calls.
 */
public class PatternLockCompoundEvent {

    public static final int PATTERN_STARTED = 0;
    public static final int PATTERN_PROGRESS = 1;
    public static final int PATTERN_COMPLETE = 2;
    public static final int PATTERN_CLEARED = 3;

    private final int mEventType;

    /**
     * Takes no dot list, unlike the library's constructor, which takes the event type and the
     * pattern.
     */
    public PatternLockCompoundEvent(int eventType) {
        mEventType = eventType;
    }

    /** PATTERN_STARTED (0), PATTERN_PROGRESS (1), PATTERN_COMPLETE (2) or PATTERN_CLEARED (3). */
    public int getEventType() {
        return mEventType;
    }
}
