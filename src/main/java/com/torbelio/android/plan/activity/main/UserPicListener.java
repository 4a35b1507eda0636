package com.torbelio.android.plan.activity.main;

import android.graphics.Bitmap;
import android.view.View;

import com.rentalor.asyncimage.AsyncImageView;
import com.torbelio.android.plan.R;

/**
 * The end of MenuDrawerFragment's avatar load: a loaded picture stays as shown, a failed one gives
 * way to the default head.
 */
final class UserPicListener implements AsyncImageView.AsyncImageListener {

    private final MenuDrawerFragment fragment;

    UserPicListener(MenuDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDisplayImageSuccess(View view, String url, Bitmap loadedBitmap) {
    }

    @Override
    public void onDisplayImageStateFailed(View view) {
        ((AsyncImageView) view).setImageResource(R.drawable.ic_user_head_def_round);
    }
}
