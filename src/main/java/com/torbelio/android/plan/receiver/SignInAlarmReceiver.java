/*
 * On each broadcast, posts a sign-in reminder notification that opens MainActivity with the
 * sign-in push type when tapped. The NotificationManager is looked up once and then kept in a
 * field. On Android O and later, a channel is created first because notifications there need one.
 * The app label becomes the title, and the sign-in string becomes both the ticker and the body.
 * Any exception is printed and swallowed.
 */
package com.torbelio.android.plan.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.launcher.PushType;
import com.torbelio.android.plan.activity.main.MainActivity;
import com.torbelio.android.plan.util.ResLoader;

public class SignInAlarmReceiver extends BroadcastReceiver {

	private static final String CHANNEL_ID = "sign_in";

	protected NotificationManager notificationManager = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		String title = ResLoader.getStringById(R.string.txt_notification_title_signin);
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// Creating the channel again on every broadcast does not reset settings the user
				// has changed on an existing channel.
				notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
			}
			String launcherAppName = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
			String launcherPackageName = context.getApplicationInfo().packageName;
			Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(context.getApplicationInfo().icon).setSound(soundUri).setWhen(System.currentTimeMillis()).setAutoCancel(true);
			Intent repeatIntent = MainActivity.getStartIntent(context, PushType.PUSH_TYPE_SIGN_IN, "", "");
			repeatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and refreshes
			// its extras. FLAG_IMMUTABLE is required when targeting Android 12 or later.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, repeatIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			builder.setContentTitle(launcherAppName);
			builder.setTicker(title);
			builder.setContentText(title);
			builder.setContentIntent(pendingIntent);
			Notification notification = builder.build();
			// The fixed id 0 makes each new reminder replace the previous one instead of stacking.
			notificationManager.notify(0, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
