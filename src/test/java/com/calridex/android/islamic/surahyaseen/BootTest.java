package com.calridex.android.islamic.surahyaseen;

import android.content.Intent;

import com.calridex.android.islamic.surahyaseen.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Its own class, so its JVM is fresh: the boot broadcast comes before anything else has run.
 */
@RunWith(RobolectricTestRunner.class)
public class BootTest {

    @Test
    public void bootBroadcastInAFreshProcessArmsBothAlarms() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.idle();
        ReminderTest.alarm("com.mobizfun.holyquranlite.WEEKLY_SCHEDULE", Util.getFridayCalender(false));
        ReminderTest.alarm("com.mobizfun.holyquranlite.DAILY_SCHEDULE", ReminderTest.at21(0));
    }
}
