/* Stand-in for TUICore's TUIServiceCallback (TUICore is not served): a service's reply. */
package com.tencent.qcloud.tuicore.interfaces;

import android.os.Bundle;

public interface TUIServiceCallback {
    void onServiceCallback(int errorCode, String errorMessage, Bundle bundle);
}
