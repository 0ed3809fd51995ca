/*
 * Relays push message events (received, revoked, notification clicked) to native code, passing the
 * pointer given at construction as the first argument of each native call. The pointer never
 * changes once set; if it is zero, construction logs an error and every event is dropped.
 */
package com.tencent.qcloud.tim.push.ue;

import com.tencent.qcloud.tim.push.TIMPushListener;
import com.tencent.qcloud.tim.push.TIMPushMessage;
import com.tencent.qcloud.tim.push.utils.TIMPushLog;

public class UEPushListener extends TIMPushListener {
    private long nativePtr;

    public UEPushListener(long ptr) {
        if (ptr == 0) {
            TIMPushLog.e("UEPushListener", "invalid Native pointer");
        }

        nativePtr = ptr;
    }

    @Override
    public void onRecvPushMessage(TIMPushMessage message) {
        // This guard keeps a zero pointer from ever reaching native code.
        if (nativePtr != 0) {
            nativeOnRecvPushMessage(nativePtr, message);
        }
    }

    @Override
    public void onRevokePushMessage(String msgID) {
        if (nativePtr != 0) {
            nativeOnRevokePushMessage(nativePtr, msgID);
        }
    }

    @Override
    public void onNotificationClicked(String ext) {
        if (nativePtr != 0) {
            nativeOnNotificationClicked(nativePtr, ext);
        }
    }

    private native void nativeOnRecvPushMessage(long ptr, TIMPushMessage message);
    private native void nativeOnRevokePushMessage(long ptr, String msgID);
    private native void nativeOnNotificationClicked(long ptr, String ext);
}
