/*
 * Stand-in for TUICore, which is not served: it hands a call to the service registered under its
 * name. The push SDK, loaded with the app, is the one service here, "TIMPushService".
 */
package com.tencent.qcloud.tuicore;

import com.tencent.qcloud.tim.push.TIMPushManager;
import com.tencent.qcloud.tuicore.interfaces.TUIServiceCallback;

import java.util.HashMap;
import java.util.Map;

public final class TUICore {
    public interface Service {
        void onCall(String method, Map<String, Object> param, TUIServiceCallback callback);
    }

    private static final Map<String, Service> SERVICES = new HashMap<>();

    static {
        SERVICES.put("TIMPushService", TIMPushManager.getInstance());
    }

    public static void callService(String serviceName, String method, Map<String, Object> param,
            TUIServiceCallback callback) {
        SERVICES.get(serviceName).onCall(method, param, callback);
    }
}
