/*
 * Handles four broadcast actions. A phone-state change calls callReceived on each registered
 * PhoneStateListener. The daily and weekly schedule actions show a reminder notification when the
 * matching preference allows it, then set the next alarm. Boot completion sets both alarms again
 * through scheduleReminders. Each branch that reads preferences or sets alarms first calls
 * Util.getInstance with the application context. A null intent, a null action or any other action
 * is ignored.
 */
package com.calridex.android.islamic.surahyaseen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.calridex.android.islamic.surahyaseen.listeners.PhoneStateListener;
import com.calridex.android.islamic.surahyaseen.util.PreferenceUtil;
import com.calridex.android.islamic.surahyaseen.util.Util;

import java.util.Calendar;

public class PhoneCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                // Any phone-state change notifies the listeners, not only an incoming ring,
                // because the state extra is never read.
                if (action.equals("android.intent.action.PHONE_STATE")) {
                    Log.i("HolyQuranLite","PhoneCallReceiver. Pausing the playback ...");
                    // Null entries are skipped, and a null or empty list means nothing is
                    // notified.
                    if (Util.PHONE_STATE_LISTENERS != null && Util.PHONE_STATE_LISTENERS.size() > 0) {
                        for (PhoneStateListener listener : Util.PHONE_STATE_LISTENERS) {
                            if (listener != null) {
                                listener.callReceived();
                            }
                        }
                    }
                } else if (action.equals("com.mobizfun.holyquranlite.DAILY_SCHEDULE")) {
                    Log.i("PhoneCallReceiver", "=======================================");
                    // Builds the next daily time as today's date at 21:00 plus 24 hours. For
                    // example, an alarm firing at 21:00 on Monday yields Tuesday 21:00. Seconds
                    // and milliseconds keep their current values.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, 21);
                    cal.set(Calendar.MINUTE, 0);
                    cal.add(Calendar.HOUR, 24);
                    Util.getInstance(context.getApplicationContext());
                    // The alarm below is rescheduled even when this notification is turned off, so
                    // the daily cycle keeps going.
                    if (PreferenceUtil.isShowDailyNotification()) {
                        Util.triggerNotification(5419, "Al-Waqia Reminder", "Would you like to read Al-Waqia now?");
                    }
                    Util.scheduleDailyIfNeeded(cal);
                    Log.i("PhoneCallReceiver", "----------------------------------- + " + PreferenceUtil.getDailyScheduleTime());

                } else if (action.equals("com.mobizfun.holyquranlite.WEEKLY_SCHEDULE")) {
                    Log.i("PhoneCallReceiver", "=======================================");
                    Util.getInstance(context.getApplicationContext());
                    // The alarm may fire on any day, but the reminder shows only on Friday.
                    if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                        if (PreferenceUtil.isShowFridayNotification()) {
                            Util.triggerNotification(5409, "Al-Kahf Reminder", "Would you like to read Al-Kahf now?");
                        }
                    }
                    // Rescheduled every time this action arrives, whatever the day or the
                    // preference.
                    Util.scheduleWeeklyIfNeeded(Util.getFridayCalender(true));
                    Log.i("PhoneCallReceiver", "----------------------------------- + " + PreferenceUtil.getWeeklyScheduleTime());

                } else if(action.equals(Intent.ACTION_BOOT_COMPLETED)) {
                    Util.getInstance(context.getApplicationContext());
                    // Android clears alarms on reboot, so both are set again here.
                    scheduleReminders();
                }
            }
        }
    }

    /**
     * Sets both reminder alarms unless one is still due: the weekly one at the coming Friday
     * 15:00, the daily one today at 21:00. Used after a reboot and when the app starts.
     */
    public static void scheduleReminders() {
        Calendar cal = Util.getFridayCalender(false);
        Util.scheduleWeeklyIfNeeded(cal);

        // No 24 hours are added here, so the time is today at 21:00 whether or not that time has
        // passed.
        cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 21);
        cal.set(Calendar.MINUTE, 0);
        Util.scheduleDailyIfNeeded(cal);
    }
}
