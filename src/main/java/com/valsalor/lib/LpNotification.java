/*
 * Schedules delayed local notifications with AlarmManager and posts them when the alarm fires.
 * showNotification packs the message and id into a broadcast PendingIntent aimed back at this
 * receiver, and cancelLocalNotification rebuilds a matching one to drop the alarm. onReceive reads
 * the same two extras to build and post the notification. The caller's id is at once the request
 * code, the alarm identity and the notification id, and the static methods reach the system
 * through ValsaLor's activity, so that activity must be set first.
 */
package com.valsalor.lib;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;

public class LpNotification extends BroadcastReceiver {
    private static String logTag = "LpNotification";

    /**
     * The request code doubles as the notification id, so a second call with the same id reuses
     * the existing PendingIntent; FLAG_UPDATE_CURRENT gives it the new extras, so the later alarm
     * shows the new message.
     */
    private static PendingIntent createPendingIntent(String message, int requestCode){
        Intent notificationIntent = new Intent(ValsaLor.getActivity().getApplicationContext(), LpNotification.class);
        notificationIntent.putExtra("notification_id", requestCode );
        notificationIntent.putExtra("message", message);

        return PendingIntent.getBroadcast(ValsaLor.getActivity(), requestCode, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * delay is in seconds added to the current wall-clock time, so delay 90 fires about ninety
     * seconds from now. RTC_WAKEUP wakes the device for it. Scheduling again with the same id
     * replaces the pending alarm rather than adding a second one.
     */
    public static void showNotification(String message,int delay,int id) {

        Log.v(logTag, "showLocalNotification " + message + Integer.toString(id));

        PendingIntent pendingIntent = createPendingIntent(message,id);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.SECOND, delay);

        AlarmManager alarmManager = (AlarmManager) ValsaLor.getActivity().getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

    public static void cancelLocalNotification(int id) {
        AlarmManager alarmManager = (AlarmManager) ValsaLor.getActivity().getSystemService(Context.ALARM_SERVICE);
        // PendingIntent matching compares target and request code but not extras, so the null
        // message still finds the alarm scheduled under this id.
        alarmManager.cancel(createPendingIntent(null, id));
    }

    public LpNotification() {
        super();
    }

    public void onReceive(Context context, Intent intent) {

        // A missing id falls back to 0, so all such notifications share one slot.
        int notification_id = intent.getIntExtra("notification_id", 0);
        String message = intent.getStringExtra("message");

        Log.d(logTag,"notification receive" + Integer.toString(notification_id) + message);
        // This is the click intent
        String packageName = context.getPackageName();
        // Tapping brings the launcher activity forward. Request code 0 is shared by every
        // notification, so they all carry the same content intent.
        Intent resultIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        int smallIconId = 0;
        try {
            // If the lookup fails the id stays 0, and that 0 reaches both decodeResource and
            // setSmallIcon.
            smallIconId = context.getPackageManager().getApplicationInfo(packageName, 0).icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap  notification_icon = BitmapFactory.decodeResource(context.getResources(), smallIconId);


        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context);
            builder.setContentTitle(context.getString(R.string.app_name));
            builder.setContentText(message);
            builder.setSmallIcon(smallIconId);
            builder.setLargeIcon(notification_icon);
            builder.setTicker(message);
            builder.setAutoCancel(true);
            // DEFAULT_ALL asks for every default sound, vibration and light at once.
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setContentIntent(resultPendingIntent);

        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under an id that is already shown replaces that notification rather than
        // stacking a new one.
        manager.notify(notification_id, builder.build());
    }
}
