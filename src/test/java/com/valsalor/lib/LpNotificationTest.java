/*
 * Robolectric tests of LpNotification's local notifications: each showNotification call schedules
 * an AlarmManager alarm, and the tests find it by request code to fire it, read its intent, or
 * check that cancelling removed it.
 */
package com.valsalor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LpNotificationTest {
    private AppActivity activity;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(AppActivity.class);
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Returns the scheduled alarm whose PendingIntent request code equals id, the notification id
     * passed to showNotification, or null when none matches, which the cancel test relies on.
     */
    private ShadowAlarmManager.ScheduledAlarm alarmFor(int id) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == id) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void firedAlarmPostsTheNotification() throws Exception {
        LpNotification.showNotification("Come back", 60, 1);
        LpNotification.showNotification("Lives are full", 120, 2);

        // Sending the PendingIntent fires alarm 2 without waiting for its delay, and idling the
        // main looper runs the work that posts the notification.
        alarmFor(2).operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(2);
        assertEquals("Lives are full", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("ValsaLor", notification.extras.getString(Notification.EXTRA_TITLE));
        // Alarm 1 was scheduled but never fired, so nothing was posted under id 1.
        assertNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void rescheduledIdShowsTheNewMessage() {
        LpNotification.showNotification("first", 60, 3);
        // Both calls use id 3, and the alarm found for it carries the later message.
        LpNotification.showNotification("second", 60, 3);

        PendingIntent operation = alarmFor(3).operation;
        assertEquals("second", shadowOf(operation).getSavedIntent().getStringExtra("message"));
    }

    @Test
    public void cancelRemovesOnlyThatAlarm() {
        LpNotification.showNotification("keep", 60, 4);
        LpNotification.showNotification("drop", 60, 5);

        // Cancelling id 5 must leave alarm 4 in place with its own message.
        LpNotification.cancelLocalNotification(5);
        assertNull(alarmFor(5));
        assertEquals("keep", shadowOf(alarmFor(4).operation).getSavedIntent().getStringExtra("message"));
    }
}
