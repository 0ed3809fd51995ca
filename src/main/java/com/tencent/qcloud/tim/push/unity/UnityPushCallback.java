/*
 * Adapts a C#-facing callback interface to the push SDK's callback type: the factory returns an
 * anonymous subclass that passes each success or error, with its code, message and data unchanged,
 * to the given callback.
 */
package com.tencent.qcloud.tim.push.unity;

import com.tencent.qcloud.tim.push.TIMPushCallback;

public class UnityPushCallback {
    public interface IJava2CSharpCallback {
        void onSuccess(Object data);
        void onError(int errCode, String errMsg, Object data);
    }

    public static TIMPushCallback createPushCallback(IJava2CSharpCallback callback) {
        return new TIMPushCallback() {
            @Override
            public void onError(int errCode, String errMsg, Object data) {
                callback.onError(errCode, errMsg, data);
            }

            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }
        };
    }
}
