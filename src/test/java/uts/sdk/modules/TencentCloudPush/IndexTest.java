/*
 * Tests the module's JS-facing functions in IndexKt against TIMPushManager and TIMPushServer, with
 * Js recording each callback's arguments in place of a JS function. Push events come from
 * TIMPushServer, and the expected values show what each function hands back and which error codes
 * it uses. The manager, its listeners, the foreground setting and the registration all live in one
 * singleton. So after every test, tearDown removes the listeners of all three event names,
 * re-enables foreground posting and unregisters.
 */
package uts.sdk.modules.TencentCloudPush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.tencent.qcloud.tim.push.TIMPushMessage;
import com.tencent.qcloud.tim.push.TIMPushServer;

import io.dcloud.uts.UTSCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The module's jobs as the JS layer calls them, through the ByJs functions. */
@RunWith(RobolectricTestRunner.class)
public class IndexTest {
    static final String RECEIVED = EVENTByJs.Companion.getMESSAGE_RECEIVED();
    static final String REVOKED = EVENTByJs.Companion.getMESSAGE_REVOKED();
    static final String CLICKED = EVENTByJs.Companion.getNOTIFICATION_CLICKED();
    static final TIMPushMessage MESSAGE = new TIMPushMessage("m1", "Match day", "Kick-off at 20:00", "{\"page\":\"match\"}");

    /** A JS function: it keeps the arguments of each call. */
    static class Js extends UTSCallback {
        /**
         * One inner list per invoke, holding that call's arguments, so a call with no arguments
         * records an empty list.
         */
        final List<List<Object>> calls = new ArrayList<>();

        @Override
        public Object invoke(Object... args) {
            calls.add(Arrays.asList(args));
            return null;
        }
    }

    @After
    public void tearDown() {
        for (String event : new String[] {RECEIVED, REVOKED, CLICKED}) {
            IndexKt.removePushListenerByJs(event, null);
        }
        IndexKt.disablePostNotificationInForegroundByJs(false);
        IndexKt.unRegisterPushByJs(new Js(), null);
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    @Test
    public void registerPushRejectsInvalidInputAndStaysSilentWithoutOnError() {
        Js onSuccess = new Js(), onError = new Js();
        // 0.0 is rejected as an SDKAppID just like integer 0, and an empty appKey gets its own
        // code. The third call is also invalid and is expected to call nothing, because its
        // onError is null.
        IndexKt.registerPushByJs(0.0, "appKey", onSuccess, onError);
        IndexKt.registerPushByJs(1400000001, "", onSuccess, onError);
        IndexKt.registerPushByJs(0, "appKey", onSuccess, null);
        assertEquals(List.of(List.of(9010001, "Invalid SDKAppID"), List.of(9010002, "Invalid appKey")), onError.calls);
        assertEquals(List.of(), onSuccess.calls);
    }

    @Test
    public void registerPushAndGetRegistrationIDHandBackTheIDThatWasSet() {
        Js set = new Js(), get = new Js(), register = new Js(), onError = new Js();
        // setRegistrationID hands back no arguments. registerPush then hands back the ID already
        // held, because the manager only generates one when it holds none.
        IndexKt.setRegistrationIDByJs("my-id", set);
        IndexKt.getRegistrationIDByJs(get);
        IndexKt.registerPushByJs(1400000001, "appKey", register, onError);
        assertEquals(List.of(List.of()), set.calls);
        assertEquals(List.of(List.of("my-id")), get.calls);
        assertEquals(List.of(List.of("my-id")), register.calls);
        assertEquals(List.of(), onError.calls);
    }

    @Test
    public void unRegisterPushDropsTheRegistrationAndNullBecomesEmpty() {
        Js onSuccess = new Js(), get = new Js();
        IndexKt.registerPushByJs(1400000001, "appKey", new Js(), null);
        // After unregistering, the manager holds null, which getRegistrationID is expected to hand
        // to JS as an empty string.
        IndexKt.unRegisterPushByJs(onSuccess, new Js());
        IndexKt.getRegistrationIDByJs(get);
        assertEquals(List.of(List.of()), onSuccess.calls);
        assertEquals(List.of(List.of("")), get.calls);
    }

    @Test
    public void disablePostNotificationInForegroundDecidesWhetherADeliveryPostsOne() {
        // While disabled, TIMPushServer.deliver skips the notification. Once re-enabled, it posts
        // one whose android.title extra is the message title.
        IndexKt.disablePostNotificationInForegroundByJs(true);
        TIMPushServer.deliver(MESSAGE);
        assertEquals(0, shadowOf(notifications()).size());
        IndexKt.disablePostNotificationInForegroundByJs(false);
        TIMPushServer.deliver(MESSAGE);
        assertEquals("Match day", shadowOf(notifications()).getAllNotifications().get(0).extras.getString("android.title"));
    }

    @Test
    public void createNotificationChannelMakesTheChannelAndHandsBackItsID() {
        Js onSuccess = new Js();
        // The channel is expected to be created with this ID, name and description, and its ID
        // handed back as the only argument.
        IndexKt.createNotificationChannelByJs(
                Map.of("channelID", "orders", "channelName", "Orders", "channelDesc", "Order updates"), onSuccess);
        NotificationChannel channel = notifications().getNotificationChannel("orders");
        assertEquals(List.of(List.of("orders")), onSuccess.calls);
        assertEquals("Orders", channel.getName());
        assertEquals("Order updates", channel.getDescription());
    }

    @Test
    public void getNotificationExtInfoHandsBackTheClickedNotificationsExt() {
        Js onSuccess = new Js();
        // click stores the ext in the manager, which getNotificationExtInfo is expected to return
        // even though no listener was added.
        TIMPushServer.click(MESSAGE);
        IndexKt.getNotificationExtInfoByJs(onSuccess);
        assertEquals(List.of(List.of(MESSAGE.ext)), onSuccess.calls);
    }

    @Test
    public void pushEventsReachTheCallbacksOfTheirName() {
        Js received = new Js(), revoked = new Js(), clicked = new Js();
        IndexKt.addPushListenerByJs(RECEIVED, received);
        IndexKt.addPushListenerByJs(REVOKED, revoked);
        IndexKt.addPushListenerByJs(CLICKED, clicked);
        TIMPushServer.deliver(MESSAGE);
        TIMPushServer.revoke(MESSAGE);
        TIMPushServer.click(MESSAGE);
        // Each callback sees only its own event's value: the message itself, the revoked message
        // ID or the clicked ext.
        assertEquals(List.of(List.of(MESSAGE)), received.calls);
        assertEquals(List.of(List.of("m1")), revoked.calls);
        assertEquals(List.of(List.of(MESSAGE.ext)), clicked.calls);
    }

    @Test
    public void theSdkListenerIsAddedWithTheFirstNameAndRemovedWithTheLast() {
        Js received = new Js(), revoked = new Js();
        IndexKt.addPushListenerByJs(RECEIVED, received);
        IndexKt.addPushListenerByJs(REVOKED, revoked);
        TIMPushServer.deliver(MESSAGE);
        assertEquals(1, received.calls.size());
        // Revoke events must still arrive after this, because another name is still registered.
        IndexKt.removePushListenerByJs(RECEIVED, received);
        TIMPushServer.revoke(MESSAGE);
        assertEquals(1, revoked.calls.size());
        IndexKt.removePushListenerByJs(REVOKED, revoked);
        // With no names left, the SDK listener is gone; adding a name again must reattach it, or
        // this delivery would not reach received.
        IndexKt.addPushListenerByJs(RECEIVED, received);
        TIMPushServer.deliver(MESSAGE);
        assertEquals(2, received.calls.size());
    }

    @Test
    public void theNewestCallbackRunsFirstAndOneAddedTwiceRunsTwice() {
        List<String> log = new ArrayList<>();
        for (String name : new String[] {"a", "b"}) {
            // Each of these callbacks logs its name; the one added last is expected to run first.
            IndexKt.addPushListenerByJs(RECEIVED, new Js() {
                @Override
                public Object invoke(Object... args) {
                    return log.add(name);
                }
            });
        }
        Js c = new Js();
        IndexKt.addPushListenerByJs(RECEIVED, c);
        // The same callback added twice is kept twice rather than merged.
        IndexKt.addPushListenerByJs(RECEIVED, c);
        TIMPushServer.deliver(MESSAGE);
        assertEquals(List.of("b", "a"), log);
        assertEquals(2, c.calls.size());
    }

    @Test
    public void removePushListenerDropsEveryCallbackOfItsName() {
        Js a = new Js(), b = new Js();
        IndexKt.addPushListenerByJs(RECEIVED, a);
        IndexKt.addPushListenerByJs(RECEIVED, b);
        // Removing with a must also drop b, because removal works by event name, not by callback.
        IndexKt.removePushListenerByJs(RECEIVED, a);
        TIMPushServer.deliver(MESSAGE);
        assertEquals(List.of(), a.calls);
        assertEquals(List.of(), b.calls);
    }
}
