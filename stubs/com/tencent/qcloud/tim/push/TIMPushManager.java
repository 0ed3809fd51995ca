/*
 * Stand-in for the push SDK's TIMPushManager, which no registry serves. It keeps this device's
 * registration, the foreground setting, the added listeners and the ext of the last clicked
 * notification; TIMPushServer plays the push server's part. It is also the "TIMPushService"
 * that TUICore hands the SDK's reports to.
 */
package com.tencent.qcloud.tim.push;

import android.app.ActivityThread;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.provider.Settings;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.TUIServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMPushManager implements TUICore.Service {
    public static final int ERR_INVALID_OPTIONS = -1;
    public static final int ERR_UNKNOWN_API = -2;

    private static final TIMPushManager INSTANCE = new TIMPushManager();

    final List<TIMPushListener> listeners = new CopyOnWriteArrayList<>();
    boolean postInForeground = true;
    String clickedExt;
    private String registrationID;

    public static TIMPushManager getInstance() {
        return INSTANCE;
    }

    static NotificationManager notifications() {
        return ActivityThread.currentApplication().getSystemService(NotificationManager.class);
    }

    public void registerPush(Context context, int sdkAppID, String appKey, TIMPushCallback callback) {
        if (registrationID == null) {
            String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            registrationID = UUID.nameUUIDFromBytes((sdkAppID + context.getPackageName() + device).getBytes()).toString();
        }
        callback.onSuccess(registrationID);
    }

    public void unRegisterPush(TIMPushCallback callback) {
        registrationID = null;
        callback.onSuccess(null);
    }

    public void setRegistrationID(String registrationID, TIMPushCallback callback) {
        this.registrationID = registrationID;
        callback.onSuccess(null);
    }

    public void getRegistrationID(TIMPushCallback callback) {
        callback.onSuccess(registrationID);
    }

    public void disablePostNotificationInForeground(boolean disable) {
        postInForeground = !disable;
    }

    public void addPushListener(TIMPushListener listener) {
        listeners.add(listener);
    }

    public void removePushListener(TIMPushListener listener) {
        listeners.remove(listener);
    }

    public void callExperimentalAPI(String api, Object param, TIMPushCallback callback) {
        if ("createNotificationChannel".equals(api)) {
            try {
                JSONObject options = new JSONObject((String) param);
                NotificationChannel channel = new NotificationChannel(options.getString("channelID"),
                        options.getString("channelName"), NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(options.optString("channelDesc", null));
                notifications().createNotificationChannel(channel);
                callback.onSuccess(channel.getId());
            } catch (JSONException e) {
                callback.onError(ERR_INVALID_OPTIONS, e.getMessage(), null);
            }
        } else if ("getNotificationExtInfo".equals(api)) {
            callback.onSuccess(clickedExt);
        } else {
            callback.onError(ERR_UNKNOWN_API, "unknown API " + api, null);
        }
    }

    @Override
    public void onCall(String method, Map<String, Object> param, TUIServiceCallback callback) {
        if ("reportPushMessageData".equals(method)) {
            TIMPushServer.REPORTS.add(param);
            callback.onServiceCallback(0, "", null);
        } else {
            callback.onServiceCallback(ERR_UNKNOWN_API, "unknown method " + method, null);
        }
    }
}
