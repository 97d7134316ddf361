package com.andrognito.rxpatternlockview;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.rxpatternlockview.events.PatternLockCompoundEvent;
import com.andrognito.rxpatternlockview.events.PatternLockCompleteEvent;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Stand-in for RxPatternLockView (com.andrognito:patternlockview-reactive), which is not served;
 * only the members this app calls. Each subscription adds a listener to the view, which stays
 * there (the view has no way to remove one); after disposal its events are dropped.
 */
public final class RxPatternLockView {

    private RxPatternLockView() {
    }

    /** One event for each listener call of the view. */
    public static Observable<PatternLockCompoundEvent> patternChanges(final PatternLockView patternLockView) {
        return Observable.create(new ObservableOnSubscribe<PatternLockCompoundEvent>() {
            @Override
            public void subscribe(final ObservableEmitter<PatternLockCompoundEvent> emitter) {
                // The library's observable removes this listener when the subscription is
                // disposed; here it is never removed.
                patternLockView.addPatternLockListener(new PatternLockViewListener() {
                    @Override
                    public void onStarted() {
                        emitter.onNext(new PatternLockCompoundEvent(PatternLockCompoundEvent.PATTERN_STARTED));
                    }

                    @Override
                    public void onProgress(List<PatternLockView.Dot> progressPattern) {
                        // The library's event also carries the dots drawn so far; this one keeps
                        // only the type.
                        emitter.onNext(new PatternLockCompoundEvent(PatternLockCompoundEvent.PATTERN_PROGRESS));
                    }

                    @Override
                    public void onComplete(List<PatternLockView.Dot> pattern) {
                        emitter.onNext(new PatternLockCompoundEvent(PatternLockCompoundEvent.PATTERN_COMPLETE));
                    }

                    @Override
                    public void onCleared() {
                        emitter.onNext(new PatternLockCompoundEvent(PatternLockCompoundEvent.PATTERN_CLEARED));
                    }
                });
            }
        });
    }

    /** One event for each completed pattern. */
    public static Observable<PatternLockCompleteEvent> patternComplete(final PatternLockView patternLockView) {
        return Observable.create(new ObservableOnSubscribe<PatternLockCompleteEvent>() {
            @Override
            public void subscribe(final ObservableEmitter<PatternLockCompleteEvent> emitter) {
                patternLockView.addPatternLockListener(new PatternLockViewListener() {
                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onProgress(List<PatternLockView.Dot> progressPattern) {
                    }

                    @Override
                    public void onComplete(List<PatternLockView.Dot> pattern) {
                        // The library's complete event carries the finished dot list; this one
                        // carries nothing.
                        emitter.onNext(new PatternLockCompleteEvent());
                    }

                    @Override
                    public void onCleared() {
                    }
                });
            }
        });
    }
}
