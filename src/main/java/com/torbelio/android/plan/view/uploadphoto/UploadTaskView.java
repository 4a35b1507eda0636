/*
 * Adds uploading to the photo picker: it creates one UploadTask the first time it is needed and
 * starts it on the shown or given paths. abortAllTask stops that task and drops it, so the next
 * upload builds a fresh one.
 */
package com.torbelio.android.plan.view.uploadphoto;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

public class UploadTaskView extends UploadView {

    private UploadTask mUploadTask;

    public UploadTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void uploadPhoto(UploadTask.OnUploadListener onUploadListener) {
        uploadPhoto(getPhotoUris(), onUploadListener);
    }

	public void uploadPhoto(ArrayList<String> uris, UploadTask.OnUploadListener listener) {
		if (mUploadTask == null) {
			mUploadTask = new UploadTask();
		}
		mUploadTask.startUploadTask(uris, listener);
	}

    public void abortAllTask() {
        if (mUploadTask != null) {
            mUploadTask.abortAllTask();
            mUploadTask = null;
        }
    }
}
