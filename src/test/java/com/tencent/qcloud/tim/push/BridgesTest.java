/*
 * Drives the Unity and Unreal adapters through the shared TIMPushManager singleton and checks what
 * they forward. Unity results and events go to a CSharp object that appends them to the csharp
 * list. Unreal ones are read back from UENative.CALLS as lists of method name, pointer and
 * arguments. succeedTwiceAndFail and deliverRevokeAndClick feed the same inputs to every adapter.
 * tearDown detaches the listener and empties CALLS because both the manager and CALLS are static
 * state that outlives a test.
 */
package com.tencent.qcloud.tim.push;

import static org.junit.Assert.assertEquals;

import com.tencent.qcloud.tim.push.ue.UENative;
import com.tencent.qcloud.tim.push.ue.UEPushCallback;
import com.tencent.qcloud.tim.push.ue.UEPushListener;
import com.tencent.qcloud.tim.push.unity.UnityPushCallback;
import com.tencent.qcloud.tim.push.unity.UnityPushListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Unity and Unreal bridges, driven through the push SDK. */
@RunWith(RobolectricTestRunner.class)
public class BridgesTest {
    static final TIMPushMessage MESSAGE = new TIMPushMessage("m2", "Goal", "1:0", "{\"page\":\"score\"}");
    final TIMPushManager push = TIMPushManager.getInstance();
    final List<Object> csharp = new ArrayList<>();
    /**
     * Set by deliverRevokeAndClick so that tearDown can remove it; the manager is a singleton, so
     * a listener left attached would also receive the next test's deliveries.
     */
    TIMPushListener listener;

    @After
    public void tearDown() {
        push.removePushListener(listener);
        UENative.CALLS.clear();
    }

    /** Two calls that succeed, then one the SDK doesn't know. */
    private void succeedTwiceAndFail(TIMPushCallback callback) {
        // In the manager, setRegistrationID answers onSuccess(null). registerPush then hands back
        // "rid", because it only generates an ID when none is held. The unknown experimental API
        // answers onError with ERR_UNKNOWN_API and "unknown API noSuchAPI", so the expected lists
        // follow this order.
        push.setRegistrationID("rid", callback);
        push.registerPush(RuntimeEnvironment.getApplication(), 1400000001, "appKey", callback);
        push.callExperimentalAPI("noSuchAPI", null, callback);
    }

    private void deliverRevokeAndClick(TIMPushListener listener) {
        this.listener = listener;
        push.addPushListener(listener);
        TIMPushServer.deliver(MESSAGE);
        TIMPushServer.revoke(MESSAGE);
        TIMPushServer.click(MESSAGE);
    }

    /** Unity's C# side: it keeps what arrives. */
    class CSharp implements UnityPushCallback.IJava2CSharpCallback, UnityPushListener.IJava2CSharpListener {
        public void onSuccess(Object data) {
            csharp.add(data);
        }

        public void onError(int errCode, String errMsg, Object data) {
            csharp.add(errCode + " " + errMsg);
        }

        public void onRecvPushMessage(TIMPushMessage message) {
            csharp.add(message);
        }

        public void onRevokePushMessage(String msgID) {
            csharp.add(msgID);
        }

        public void onNotificationClicked(String ext) {
            csharp.add(ext);
        }
    }

    @Test
    public void unityCallbackHandsResultsToCSharp() {
        succeedTwiceAndFail(UnityPushCallback.createPushCallback(new CSharp()));
        // Arrays.asList is needed because the first entry is null, which List.of rejects.
        assertEquals(Arrays.asList(null, "rid", TIMPushManager.ERR_UNKNOWN_API + " unknown API noSuchAPI"), csharp);
    }

    @Test
    public void unityListenerHandsEventsToCSharp() {
        deliverRevokeAndClick(UnityPushListener.createPushListener(new CSharp()));
        assertEquals(List.of(MESSAGE, "m2", MESSAGE.ext), csharp);
    }

    @Test
    public void unrealCallbackHandsResultsToNativeCode() {
        succeedTwiceAndFail(new UEPushCallback<>(7));
        // The Unreal callback carries pointer 7 as a long, so each recorded call is its method
        // name, then 7L, then the data; an error also records the code and message before the null
        // data.
        assertEquals(List.of(Arrays.asList("nativeOnSuccess", 7L, null), List.of("nativeOnSuccess", 7L, "rid"),
                Arrays.asList("nativeOnError", 7L, TIMPushManager.ERR_UNKNOWN_API, "unknown API noSuchAPI", null)),
                UENative.CALLS);
    }

    @Test
    public void unrealListenerHandsEventsToNativeCode() {
        deliverRevokeAndClick(new UEPushListener(7));
        assertEquals(List.of(List.of("nativeOnRecvPushMessage", 7L, MESSAGE), List.of("nativeOnRevokePushMessage", 7L, "m2"),
                List.of("nativeOnNotificationClicked", 7L, MESSAGE.ext)), UENative.CALLS);
    }

    @Test
    public void aZeroPointerReachesNoNativeCall() {
        // With pointer 0 neither adapter is expected to record any native call, for results or for
        // events.
        succeedTwiceAndFail(new UEPushCallback<>(0));
        deliverRevokeAndClick(new UEPushListener(0));
        assertEquals(List.of(), UENative.CALLS);
    }
}
