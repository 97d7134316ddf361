package com.andrognito.rxpatternlockview.events;

/**
 * Stand-in for the completed-pattern event of patternlockview-reactive (com.andrognito), which is
 * not served; the app's consumers read nothing from it, so it has no members.
 */
public class PatternLockCompleteEvent {
}
