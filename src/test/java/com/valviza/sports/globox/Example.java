/*
 * Plays every host in turn under Robolectric and prints what each part hands back, without
 * asserting. Callbacks made by js print their arguments, server delivers, revokes and clicks one
 * message through TIMPushServer, and CSharp prints for Unity. run first goes through the JS
 * functions of IndexKt, then the Unity and Unreal adapters on the shared TIMPushManager. After
 * that it runs TIMPushFCMWorker, the WeChat entry activities and the outline helpers. Listeners
 * are removed after each section; otherwise the manager singleton would pass later messages to
 * them too.
 */
package com.valviza.sports.globox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Region;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebMessagePort;

import androidx.tracing.Trace$$ExternalSyntheticApiModelOutline0;
import androidx.work.Data;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.tencent.qcloud.tim.push.TIMPushListener;
import com.tencent.qcloud.tim.push.TIMPushManager;
import com.tencent.qcloud.tim.push.TIMPushMessage;
import com.tencent.qcloud.tim.push.TIMPushServer;
import com.tencent.qcloud.tim.push.ue.UENative;
import com.tencent.qcloud.tim.push.ue.UEPushCallback;
import com.tencent.qcloud.tim.push.ue.UEPushListener;
import com.tencent.qcloud.tim.push.unity.UnityPushCallback;
import com.tencent.qcloud.tim.push.unity.UnityPushListener;
import com.tencent.timpush.fcm.TIMPushFCMWorker;
import com.valviza.sports.globox.wxapi.WXEntryActivity;
import com.valviza.sports.globox.wxapi.WXPayEntryActivity;

import io.dcloud.uts.UTSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import uts.sdk.modules.TencentCloudPush.EVENTByJs;
import uts.sdk.modules.TencentCloudPush.IndexKt;

/**
 * The start: does the hosts' part (the JS layer, the push server, Unity, Unreal, WorkManager and
 * WeChat) and prints what each job hands back. It asserts nothing: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    static UTSCallback js(String name) {
        return new UTSCallback() {
            @Override
            public Object invoke(Object... args) {
                System.out.println("JS " + name + " <- " + Arrays.toString(args));
                // Returns null, like a JS function with no return value; the name only labels the
                // printed line.
                return null;
            }
        };
    }

    /**
     * deliver may post a notification, revoke cancels it by message ID, and click stores the ext
     * that getNotificationExtInfo reads later.
     */
    static void server(TIMPushMessage message) {
        TIMPushServer.deliver(message);
        TIMPushServer.revoke(message);
        TIMPushServer.click(message);
    }

    /** Unity's C# side. */
    static class CSharp implements UnityPushCallback.IJava2CSharpCallback, UnityPushListener.IJava2CSharpListener {
        public void onSuccess(Object data) {
            System.out.println("C# onSuccess <- " + data);
        }

        public void onError(int errCode, String errMsg, Object data) {
            System.out.println("C# onError <- " + errCode + " " + errMsg);
        }

        public void onRecvPushMessage(TIMPushMessage message) {
            System.out.println("C# onRecvPushMessage <- " + message);
        }

        public void onRevokePushMessage(String msgID) {
            System.out.println("C# onRevokePushMessage <- " + msgID);
        }

        public void onNotificationClicked(String ext) {
            System.out.println("C# onNotificationClicked <- " + ext);
        }
    }

    @Test
    public void run() throws Exception {
        // Sends the android.util.Log output that Robolectric captures to standard out, so it
        // appears among the prints.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        TIMPushMessage message = new TIMPushMessage("msg-1", "Match day", "Kick-off at 20:00", "{\"page\":\"match\"}");
        // The event names as the JS layer receives them; each gets its own printing callback
        // below.
        List<String> events = List.of(EVENTByJs.Companion.getMESSAGE_RECEIVED(),
                EVENTByJs.Companion.getMESSAGE_REVOKED(), EVENTByJs.Companion.getNOTIFICATION_CLICKED());

        System.out.println("== 1-8: the JS layer");
        IndexKt.registerPushByJs(1400000001, "appKey", js("registerPush onSuccess"), js("registerPush onError"));
        // SDKAppID 0 is invalid; IndexTest expects such a call to reach onError with code 9010001.
        IndexKt.registerPushByJs(0, "appKey", js("registerPush onSuccess"), js("registerPush onError"));
        // Replaces the ID that registerPush generated, so getRegistrationID then prints this one.
        IndexKt.setRegistrationIDByJs("my-registration-id", js("setRegistrationID onSuccess"));
        IndexKt.getRegistrationIDByJs(js("getRegistrationID onSuccess"));
        IndexKt.createNotificationChannelByJs(Map.of("channelID", "matches", "channelName", "Matches",
                "channelDesc", "Match reminders"), js("createNotificationChannel onSuccess"));
        IndexKt.disablePostNotificationInForegroundByJs(true);
        for (String event : events) {
            IndexKt.addPushListenerByJs(event, js(event));
        }
        server(message);
        // Expected to print 0: foreground posting was disabled above, and the revoke in server
        // cancels by message ID in any case.
        System.out.println("notifications posted: " + shadowOf(notifications).size());
        IndexKt.getNotificationExtInfoByJs(js("getNotificationExtInfo onSuccess"));
        for (String event : events) {
            // Removal by name alone; IndexTest expects removal to drop every callback registered
            // under the name.
            IndexKt.removePushListenerByJs(event, null);
        }
        // Clears the registration, so the Unity registerPush below generates a fresh ID from the
        // SDKAppID, package name and ANDROID_ID.
        IndexKt.unRegisterPushByJs(js("unRegisterPush onSuccess"), js("unRegisterPush onError"));

        System.out.println("== 9-10: Unity");
        TIMPushManager push = TIMPushManager.getInstance();
        CSharp csharp = new CSharp();
        push.registerPush(app, 1400000001, "appKey", UnityPushCallback.createPushCallback(csharp));
        TIMPushListener unity = UnityPushListener.createPushListener(csharp);
        push.addPushListener(unity);
        server(message);
        push.removePushListener(unity);

        System.out.println("== 11-12: Unreal, pointer 42, then 0");
        // With pointer 42, UENative.CALLS should list one registration result and the three
        // events. With pointer 0 it should list none, as BridgesTest asserts.
        for (long pointer : new long[] {42, 0}) {
            UEPushListener unreal = new UEPushListener(pointer);
            push.registerPush(app, 1400000001, "appKey", new UEPushCallback<>(pointer));
            push.addPushListener(unreal);
            server(message);
            push.removePushListener(unreal);
            System.out.println("native side received: " + UENative.CALLS);
            // CALLS is static, so it is emptied before the next pointer's run.
            UENative.CALLS.clear();
        }

        System.out.println("== 13: TIMPushFCMWorker");
        // The first input sets every field. The second leaves out time and type so that the
        // worker's defaults show; TIMPushFCMWorkerTest expects type 1 and the current time in
        // seconds.
        for (Data input : List.of(new Data.Builder().putString("url", "https://globox.example/m/1")
                .putString("pushId", "p1").putLong("time", 1765000000L).putInt("type", 2).build(),
                new Data.Builder().putString("url", "https://globox.example/m/2").putString("pushId", "p2").build())) {
            System.out.println("result: " + TestListenableWorkerBuilder.from(app, TIMPushFCMWorker.class)
                    .setInputData(input).build().startWork().get() + ", report: " + TIMPushServer.REPORTS);
            // REPORTS is static; clearing it limits each printed report to a single run.
            TIMPushServer.REPORTS.clear();
        }

        System.out.println("== 14-15: WeChat");
        for (Class<? extends Activity> entry : List.of(WXEntryActivity.class, WXPayEntryActivity.class)) {
            // Unlike in AppTest, the intent carries a _wxapi_command_type extra and no component;
            // the printout shows whether each entry still finishes and with which result.
            Activity activity = Robolectric.buildActivity(entry, new Intent().putExtra("_wxapi_command_type", 1))
                    .create().get();
            System.out.println(entry.getSimpleName() + ": finishing " + activity.isFinishing()
                    + ", result " + shadowOf(activity).getResultCode());
        }

        System.out.println("== 16: outline helpers");
        EditorInfo editorInfo = new EditorInfo();
        Trace$$ExternalSyntheticApiModelOutline0.m(editorInfo, new String[] {"image/png"});
        System.out.println("contentMimeTypes: " + Arrays.toString(editorInfo.contentMimeTypes));
        System.out.println("TouchDelegateInfo regions: " + Trace$$ExternalSyntheticApiModelOutline0.m(
                Collections.singletonMap(new Region(0, 0, 8, 8), new View(app))).getRegionCount());
        System.out.println("WebMessage: " + Trace$$ExternalSyntheticApiModelOutline0.m("hello", (WebMessagePort[]) null).getData());
    }
}
