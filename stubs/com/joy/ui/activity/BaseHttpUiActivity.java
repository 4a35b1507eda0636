/*
 * Replacement for the maker's library com.joy.ui (not served), written from its callers:
 * a BaseUiActivity that loads its content with JoyHttp: getRequest() builds the request,
 * invalidateContent(data) shows the answer; loading and error tip views follow the request.
 */
package com.joy.ui.activity;

import com.joy.http.JoyErrorAction;
import com.joy.http.JoyError;
import com.joy.http.JoyHttp;
import com.joy.http.volley.Request;
import com.trello.rxlifecycle.android.ActivityEvent;

import rx.Observable;
import rx.functions.Action1;

public abstract class BaseHttpUiActivity<T> extends BaseUiActivity {

    /** The request of the content; null when the activity loads by itself. */
    protected Request<T> getRequest() {
        return null;
    }

    /** Shows the loaded data; false when it cannot be shown (the error tip shows then). */
    protected boolean invalidateContent(T data) {
        return data != null;
    }

    public void launchRefreshOnly() {
        Request<T> request = getRequest();
        if (request != null && JoyHttp.getLauncher() != null) {
            launch(JoyHttp.getLauncher().launchRefreshOnly(request));
        }
    }

    private void launch(Observable<T> observable) {
        hideTipView();
        showLoading();
        observable.compose(this.<T>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Action1<T>() {
            @Override
            public void call(T data) {
                hideLoading();
                if (invalidateContent(data)) {
                    hideTipView();
                    showContent();
                } else {
                    hideContent();
                    showErrorTip();
                }
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError error) {
                super.call(error);
                hideLoading();
                if (!error.isCancelCaused()) {
                    onHttpFailed(error);
                }
            }
        });
    }

    /** A failed load: the content is hidden and the error tip shown. */
    protected void onHttpFailed(JoyError error) {
        hideContent();
        showErrorTip();
    }

    @Override
    public void doOnRetry() {
        launchRefreshOnly();
    }
}
