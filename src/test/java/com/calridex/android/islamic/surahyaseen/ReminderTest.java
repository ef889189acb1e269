package com.calridex.android.islamic.surahyaseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calridex.android.islamic.surahyaseen.util.PreferenceUtil;
import com.calridex.android.islamic.surahyaseen.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("dd-MMM-yyyy HH:mm");

    /** The alarm for the action, checked to go to PhoneCallReceiver at the given time. */
    static ScheduledAlarm alarm(String action, Calendar at) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (action.equals(intent.getAction())) {
                assertEquals(PhoneCallReceiver.class.getName(), intent.getComponent().getClassName());
                assertEquals(FORMAT.format(at.getTime()), FORMAT.format(alarm.getTriggerAtMs()));
                return alarm;
            }
        }
        throw new AssertionError("no alarm for " + action);
    }

    static Calendar at21(int daysAhead) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 21);
        cal.set(Calendar.MINUTE, 0);
        cal.add(Calendar.HOUR, 24 * daysAhead);
        return cal;
    }

    @Test
    public void startArmsBothAlarmsAndTheFiredOnesPostAndReArm() throws Exception {
        Screens.startMain();
        ScheduledAlarm daily = alarm("com.mobizfun.holyquranlite.DAILY_SCHEDULE", at21(0));
        ScheduledAlarm weekly = alarm("com.mobizfun.holyquranlite.WEEKLY_SCHEDULE", Util.getFridayCalender(false));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // The alarm fires once its stored time has passed.
        PreferenceUtil.saveDailyScheduleTime("01-Jan-2020 21:00");
        daily.operation.send();
        Screens.idle();
        Notification reminder = shadowOf(notifications).getNotification(5419);
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(SurahYaseen.class.getName(), open.getComponent().getClassName());
        assertEquals("daily", open.getStringExtra("reminder"));
        alarm("com.mobizfun.holyquranlite.DAILY_SCHEDULE", at21(1));

        PreferenceUtil.saveWeeklyScheduleTime("01-Jan-2020 15:00");
        weekly.operation.send();
        Screens.idle();
        boolean friday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY;
        assertEquals(friday, shadowOf(notifications).getNotification(5409) != null);
        alarm("com.mobizfun.holyquranlite.WEEKLY_SCHEDULE", Util.getFridayCalender(true));

        notifications.cancelAll();
        PreferenceUtil.setIsShowDailyNotification(false);
        PreferenceUtil.saveDailyScheduleTime("01-Jan-2020 21:00");
        daily.operation.send();
        Screens.idle();
        assertNull(shadowOf(notifications).getNotification(5419));
    }
}
