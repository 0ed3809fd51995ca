/*
 * Forwards push operation results from Java to native code through a pointer given at
 * construction; each callback hands that pointer to its native counterpart, and a zero pointer
 * makes every callback do nothing.
 */
package com.tencent.qcloud.tim.push.ue;

import com.tencent.qcloud.tim.push.TIMPushCallback;
import com.tencent.qcloud.tim.push.utils.TIMPushLog;

public class UEPushCallback<T> extends TIMPushCallback<T> {
    private long nativePtr;

    public UEPushCallback(long ptr) {
        // A zero pointer is only logged, not rejected, so the object is still built.
        if (ptr == 0) {
            TIMPushLog.e("UEPushCallback", "invalid Native pointer");
        }

        nativePtr = ptr;
    }

    @Override
    public void onError(int errCode, String errMsg, T data) {
        if (nativePtr != 0) {
            nativeOnError(nativePtr, errCode, errMsg, data);
        }
    }

    @Override
    public void onSuccess(T data) {
        if (nativePtr != 0) {
            nativeOnSuccess(nativePtr, data);
        }
    }

    private native void nativeOnSuccess(long ptr, Object successData);
    private native void nativeOnError(long ptr, int errCode, String errMsg, Object data);
}
