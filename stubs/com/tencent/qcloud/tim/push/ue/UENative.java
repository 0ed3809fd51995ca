/*
 * Stand-in for the Unreal engine's native side, which can't be had here: Robolectric shadows of
 * the native methods of UEPushCallback and UEPushListener (robolectric.properties names them).
 * Each call is kept in CALLS as its name, the pointer and the arguments it got.
 */
package com.tencent.qcloud.tim.push.ue;

import com.tencent.qcloud.tim.push.TIMPushMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UENative {
    public static final List<List<Object>> CALLS = new CopyOnWriteArrayList<>();

    static void receive(Object... call) {
        CALLS.add(Arrays.asList(call));
    }

    @Implements(UEPushCallback.class)
    public static class Callback {
        @Implementation
        protected void nativeOnSuccess(long ptr, Object successData) {
            receive("nativeOnSuccess", ptr, successData);
        }

        @Implementation
        protected void nativeOnError(long ptr, int errCode, String errMsg, Object data) {
            receive("nativeOnError", ptr, errCode, errMsg, data);
        }
    }

    @Implements(UEPushListener.class)
    public static class Listener {
        @Implementation
        protected void nativeOnRecvPushMessage(long ptr, TIMPushMessage message) {
            receive("nativeOnRecvPushMessage", ptr, message);
        }

        @Implementation
        protected void nativeOnRevokePushMessage(long ptr, String msgID) {
            receive("nativeOnRevokePushMessage", ptr, msgID);
        }

        @Implementation
        protected void nativeOnNotificationClicked(long ptr, String ext) {
            receive("nativeOnNotificationClicked", ptr, ext);
        }
    }
}
