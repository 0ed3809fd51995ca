/*
 * Runs TIMPushFCMWorker as WorkManager's test builder runs it and checks the report left in
 * TIMPushServer.REPORTS, where TIMPushManager's onCall stores each reportPushMessageData call. run
 * always supplies url and pushId, so the tests vary only time and type. setUp empties REPORTS
 * because it is static.
 */
package com.tencent.timpush.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.ListenableWorker.Result;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.tencent.qcloud.tim.push.TIMPushServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The worker run as WorkManager runs it, reporting to the push service. */
@RunWith(RobolectricTestRunner.class)
public class TIMPushFCMWorkerTest {
    @Before
    public void setUp() {
        TIMPushServer.REPORTS.clear();
    }

    private static Result run(Data.Builder input) throws Exception {
        return TestListenableWorkerBuilder.from(RuntimeEnvironment.getApplication(), TIMPushFCMWorker.class)
                .setInputData(input.putString("url", "https://globox.example/m/1").putString("pushId", "p1").build())
                .build().startWork().get();
    }

    @Test
    public void reportsThePushMessageAndSucceeds() throws Exception {
        assertEquals(Result.success(), run(new Data.Builder().putLong("time", 1765000000L).putInt("type", 2)));
        assertEquals(Map.of("url", "https://globox.example/m/1", "pushId", "p1", "time", 1765000000L, "type", 2),
                TIMPushServer.REPORTS.get(0));
    }

    @Test
    public void timeAndTypeTakeTheirDefaults() throws Exception {
        // Bounds taken in seconds on both sides of the run; with no time given, the reported time
        // is expected to fall between them and type to default to 1.
        long before = System.currentTimeMillis() / 1000;
        assertEquals(Result.success(), run(new Data.Builder()));
        Map<String, Object> report = TIMPushServer.REPORTS.get(0);
        assertEquals(1, report.get("type"));
        long time = (Long) report.get("time");
        assertTrue(time >= before && time <= System.currentTimeMillis() / 1000);
    }
}
