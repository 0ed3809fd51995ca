/* Stand-in for the push SDK's TIMPushCallback (the SDK is not served): the result of one SDK call. */
package com.tencent.qcloud.tim.push;

public abstract class TIMPushCallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onError(int errCode, String errMsg, T data);
}
