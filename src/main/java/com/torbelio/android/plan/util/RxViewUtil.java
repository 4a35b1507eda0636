/*
 * Wraps the closing of a DrawerLayout's start drawer in an RxJava 1 Observable that emits the
 * layout itself once the drawer is shut. This lets callers chain work after the closing animation.
 */
package com.torbelio.android.plan.util;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import rx.Observable;
import rx.Subscriber;

/**
 * Rx helpers for views.
 */
public class RxViewUtil {

    /**
     * Closes the drawer and emits once (then completes) when it is closed; a drawer already
     * closed emits at once.
     */
    public static Observable<Object> close(final DrawerLayout drawerLayout) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                // Only the start-side drawer is checked, so an open end drawer does not count as
                // open.
                if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                    subscriber.onNext(drawerLayout);
                    subscriber.onCompleted();
                    return;
                }
                // The listener is registered before closeDrawer is called, so the close event is
                // not missed.
                drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                    @Override
                    public void onDrawerClosed(View drawerView) {
                        // The listener removes itself on the first close. Each subscription
                        // therefore leaves no listener behind once the drawer has closed.
                        drawerLayout.removeDrawerListener(this);
                        // A subscriber that has already unsubscribed gets nothing, but the
                        // listener is still removed.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(drawerLayout);
                            subscriber.onCompleted();
                        }
                    }
                });
                drawerLayout.closeDrawer(Gravity.START);
            }
        });
    }
}
