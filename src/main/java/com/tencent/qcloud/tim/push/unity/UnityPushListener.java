/*
 * Bridges push events to a C#-facing listener: the static factory wraps the given listener in an
 * anonymous push SDK listener that forwards received messages, revoked message IDs and
 * notification click extras one to one.
 */
package com.tencent.qcloud.tim.push.unity;

import com.tencent.qcloud.tim.push.TIMPushListener;
import com.tencent.qcloud.tim.push.TIMPushMessage;

public abstract class UnityPushListener {
    public interface IJava2CSharpListener {
        void onRecvPushMessage(TIMPushMessage message);
        void onRevokePushMessage(String msgID);
        void onNotificationClicked(String ext);
    }

    public static TIMPushListener createPushListener(IJava2CSharpListener listener) {
        // The listener is captured without a null check, so a null listener only fails when the
        // first event arrives.
        return new TIMPushListener() {
            @Override
            public void onRecvPushMessage(TIMPushMessage message) {
                listener.onRecvPushMessage(message);
            }

            @Override
            public void onRevokePushMessage(String msgID) {
                listener.onRevokePushMessage(msgID);
            }

            @Override
            public void onNotificationClicked(String ext) {
                listener.onNotificationClicked(ext);
            }
        };
    }
}
