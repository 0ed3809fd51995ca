/* Stand-in for the push SDK's TIMPushListener (the SDK is not served): the push events of this device. */
package com.tencent.qcloud.tim.push;

public abstract class TIMPushListener {
    public abstract void onRecvPushMessage(TIMPushMessage message);

    public abstract void onRevokePushMessage(String msgID);

    public abstract void onNotificationClicked(String ext);
}
