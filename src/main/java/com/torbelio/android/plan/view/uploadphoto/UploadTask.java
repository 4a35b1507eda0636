/*
 * Uploads photos in two stages: it first requests one token and a list of keys sized to the photo
 * count, then starts one upload per photo, pairing photo i with key i. Each finished upload writes
 * its returned key into mPhotoIds at its index and leaves mUploadTasks; once that list is empty,
 * the keys are joined with commas and sent to onUploadCompleted. A failed token request or a
 * failed upload reports onUploadFailed, and a failed upload also aborts the uploads still running.
 * Each start replaces the listener, so one instance serves one upload at a time.
 */
package com.torbelio.android.plan.view.uploadphoto;

import android.graphics.Bitmap;

import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.rentalor.http.task.listener.OtherJsonListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.LogMgr;
import com.joy.utils.CollectionUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.bean.QiniuPic;
import com.torbelio.android.plan.bean.QiniuToken;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadTask {

	/* 获取上传token 任务 */
	private HttpTask             	mParamsTask;

	private String[]					mPhotoIds;

	/* 上传图片 任务 */
	private ArrayList<HttpTask>		mUploadTasks 		= new ArrayList<HttpTask>();

	/* 监听 */
	private OnUploadListener     	mOnUploadListener;

	public UploadTask() {
	}

	public void startUploadTask(final ArrayList<String> urls, OnUploadListener onUploadListener) {
		mOnUploadListener = onUploadListener;
		// An empty list reports failure right away and sends no request.
		mPhotoIds = new String[urls.size()];
		if (CollectionUtil.isEmpty(urls)) {
			onFailedCallback();
			return;
		}

		startUploadParamsTask(urls.size(), new QyerJsonListener<QiniuToken>(QiniuToken.class) {
			@Override
			public void onTaskPre() {
				onPreCallback();
			}

			@Override
			public void onTaskResult(QiniuToken result) {
				List<String> keys = result.getKey();
				int size = keys.size();
				// Loops over the returned keys, so it expects as many keys as paths. Each local
				// file goes through ImageUtil with a bound of 1920 and is turned into bytes before
				// its upload starts.
				for (int i = 0; i < size; i++) {
					String url = urls.get(i);
					if(LogMgr.isDebug()){
						LogMgr.i("tijiaoshi:               ",url);
					}
					Bitmap bitmap = ImageUtil.getSampleSizeImage(new File(url), 1920);
					bitmap = ImageUtil.getScaleImageByDegree(bitmap, 1920, new File(url));
					byte[] b = ImageUtil.bitmapToByteArray(bitmap, 95);
					startUploadFileTask(i, keys.get(i), result.getToken(), b);
				}
			}

			@Override
			public void onTaskFailed(int errno, String errmsg) {
				onFailedCallback();
			}
		});
	}

	/**
	 * Uploads one byte array that the caller has already encoded, using the first returned key, so
	 * the result string holds that single key.
	 */
	public void startUploadTaskByBitmap(final byte[] binary, OnUploadListener onUploadListener) {
		mOnUploadListener = onUploadListener;
		mPhotoIds = new String[1];
		startUploadParamsTask(1, new QyerJsonListener<QiniuToken>(QiniuToken.class) {
			@Override
			public void onTaskPre() {
				onPreCallback();
			}

			@Override
			public void onTaskResult(QiniuToken result) {
				List<String> keys = result.getKey();
				startUploadFileTask(0, keys.get(0), result.getToken(), binary);
			}

			@Override
			public void onTaskFailed(int errno, String errmsg) {
				onFailedCallback();
			}
		});
	}

	public void abortAllTask() {
		abortParamsTask();
		abortUploadTasks();
	}

	// --------------------------------- 上传任务 -----------------------------------

	private void startUploadParamsTask(int size, HttpTaskStringListener<?> listener) {
		// Asks for size keys, sent together with the current user's token.
		mParamsTask = new HttpTask(PlanHttpUtil.getQiuNiuKeyToken(QyerApplication.getUserManager().getUserToken(), size));
		mParamsTask.setListener(listener);
		mParamsTask.execute();
	}

	private void abortParamsTask() {
		if (mParamsTask != null) {
			mParamsTask.abort();
			mParamsTask = null;
		}
	}

	private void startUploadFileTask(final int index, String key, String token, byte[] binary) {
		final HttpTask task = new HttpTask(PlanHttpUtil.getUploadPic2QiuNiu(token, key, binary));
		task.setListener(new OtherJsonListener<QiniuPic>(QiniuPic.class) {
			@Override
			public void onTaskResult(QiniuPic result) {
				// The task is removed first, so the emptiness check below is true only for the
				// last upload to finish.
				mUploadTasks.remove(task);
				mPhotoIds[index] = result.key;
				StringBuilder builder = new StringBuilder();
				if (mUploadTasks.isEmpty()) {
					for (String id : mPhotoIds) {
						builder.append(id).append(",");
					}
					// Joins the keys in photo order and drops the final comma: keys a and b give
					// "a,b," and then "a,b".
					onCompletedCallback(builder.substring(0, builder.lastIndexOf(",")));
					mPhotoIds = null;
				}
			}

			@Override
			public void onTaskFailed(int errno, String errmsg) {
				onFailedCallback();
				// Reports failure for this upload, then aborts every upload still in the list and
				// clears it.
				if (!CollectionUtil.isEmpty(mUploadTasks)) {
					abortUploadTasks();
				}
			}
		});
		task.execute();
		mUploadTasks.add(task);
	}

	private void abortUploadTasks() {
		for (HttpTask task : mUploadTasks) {
			task.abort();
		}
		mUploadTasks.clear();
	}

	// --------------------------------- 上传任务 callback -----------------------------------

	private void onPreCallback() {
		if (mOnUploadListener != null) {
			mOnUploadListener.onUploadPre();
		}
	}

	private void onCompletedCallback(String ids) {
		if (mOnUploadListener != null) {
			mOnUploadListener.onUploadCompleted(ids);
		}
	}

	private void onFailedCallback() {
		if (mOnUploadListener != null) {
			mOnUploadListener.onUploadFailed();
		}
	}

	// --------------------------------- 上传任务 callback -----------------------------------

	public interface OnUploadListener {

		public void onUploadPre();

		public void onUploadCompleted(String ids);

		public void onUploadFailed();
	}

}
