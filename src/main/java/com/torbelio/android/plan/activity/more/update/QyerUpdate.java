/*
 * Offers an app update: a static builder makes an alert dialog from an UpdateInfor's changelog,
 * and its buttons pass the info's link to a static downloader. The downloader queues the file with
 * the system DownloadManager, saving it as plan.apk in the public Downloads folder. The manager,
 * the last queued id and one cached request keyed by its URL live in static fields, so every
 * instance and every call shares them. A download starts only when storage read and write
 * permissions are both already granted; otherwise a toast is shown and nothing is queued.
 */
package com.torbelio.android.plan.activity.more.update;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.rentalor.activity.HttpTaskExecuter;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.bean.UpdateInfor;
import com.torbelio.android.plan.util.ResLoader;

import java.io.File;

public class QyerUpdate {

    private Context          mContext;
    private Dialog           dialog;
    private UpdateInfor      apkInfor;

    private HttpTaskExecuter httpTaskExecuter;

    public QyerUpdate(Context context) {
        mContext = context;
    }

    /**
     * Swapping the context also drops the held dialog, so a dialog built for the old context is
     * not kept.
     */
    public void setmContext(Context mContext) {
        this.mContext = mContext;
        this.dialog = null;
    }

    /**
     * Only checks the two storage permissions and never requests them, so they must be granted
     * beforehand for anything to download.
     */
    public static void getNewVersionApp(Context context, String url) {

        int hasWriteContactsPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int hasReadContactsPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED && hasReadContactsPermission == PackageManager.PERMISSION_GRANTED) {// 有读写手机存储权限的

            // The manager is looked up once and then reused from the static field on later calls.
            if (null == manager) {

                manager = (DownloadManager) context.getSystemService(Service.DOWNLOAD_SERVICE);
            }

            IntentFilter filter = new IntentFilter();

            filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

            // Each call enqueues again and overwrites downId with the id of the newest download.
            downId = manager.enqueue(getRequest(url));

        } else {
            ToastUtil.showToast("请授权相关存储权限");
        }

    }

    /**
     * Static state shared by all callers: the system manager, the id from the last enqueue, and
     * the request built for requestUrl.
     */
    private static DownloadManager         manager;

    private static long                    downId;

    private static DownloadManager.Request request = null;

    private static String                  requestUrl;

    public static DownloadManager.Request getRequest(String url) {

        // The request is rebuilt only when none exists or the URL differs from the one it was
        // built for. For example, two calls with the same link get the same object, and a new link
        // replaces it.
        if (null == request || !url.equals(requestUrl)) {
            requestUrl = url;
            request = new DownloadManager.Request(Uri.parse(url));

            // The notification is shown while downloading and stays after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            request.setTitle(ResLoader.getStringById(R.string.txt_download));

            // Roaming networks are not used for this download.
            request.setAllowedOverRoaming(false);

            request.setDescription(ResLoader.getStringById(R.string.txt_app_downloading));// 设置文字描述

            // The MIME type is looked up from the URL's file extension, and is null when the
            // extension is unknown.
            request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)));
            File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory("qyerplan");

            if (!externalStoragePublicDirectory.exists() || !externalStoragePublicDirectory.isDirectory()) {
                externalStoragePublicDirectory.mkdirs();
            }

            // Whatever name the URL carries, the file is stored as plan.apk in the public
            // Downloads directory.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "plan" + ".apk");
        }

        return request;
    }

    public void setRequest(DownloadManager.Request request) {
        this.request = request;
    }

    /**
     * Builds the dialog without showing it; the caller must call show(). A forced update can't be
     * cancelled by back or an outside touch and has only the positive button, which starts the
     * download and leaves the dialog open.
     */
    public static Dialog getDefultDailog(final Context context, final UpdateInfor apkInfor) {

        String title = ResLoader.getStringById(R.string.dialog_title_new_version);

        AlertDialog dialog = new AlertDialog.Builder(context).create();

        dialog.setTitle(title);

        dialog.setMessage(apkInfor.getChangelog());

        if (apkInfor.isForce()) {

            dialog.setCanceledOnTouchOutside(false);

            dialog.setCancelable(false);

            dialog.setButton(AlertDialog.BUTTON_POSITIVE, ResLoader.getStringById(R.string.txt_force_update), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    getNewVersionApp(context, apkInfor.getLink());
                }
            });
        } else {

            // Optional updates add a neutral button that only closes the dialog.
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, ResLoader.getStringById(R.string.txt_next_check), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }


            });

            dialog.setButton(AlertDialog.BUTTON_POSITIVE, ResLoader.getStringById(R.string.txt_update_now), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Here the download is queued first and the dialog is closed afterwards.
                    getNewVersionApp(context, apkInfor.getLink());
                    dialog.dismiss();
                }
            });
        }

        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
