/*
 * Runs as a background work task that reports one push message event to the push service.
 * startWork reads the url, push ID, time and type from the work input and packs them into a map.
 * It then calls the service's report method through TUICore. The returned future completes when
 * the service replies, or fails at once if building or sending the request throws.
 */
package com.tencent.timpush.fcm;

import android.content.Context;
import android.os.Bundle;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.tencent.qcloud.tim.push.utils.TIMPushLog;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.TUIServiceCallback;

import java.util.HashMap;
import java.util.Map;

public class TIMPushFCMWorker extends ListenableWorker {
    private static final String TAG = "TIMPushFCMWorker";

    public TIMPushFCMWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public ListenableFuture<Result> startWork() {
        TIMPushLog.d(TAG, "Starting asynchronous work.");
        return CallbackToFutureAdapter.getFuture(completer -> {
            try {
                final Data inputData = getInputData();
                Map<String, Object> param = new HashMap<>();
                param.put("url", inputData.getString("url"));
                param.put("pushId", inputData.getString("pushId"));
                // If the input lacks these values, time defaults to the current time in seconds
                // and type defaults to 1.
                param.put("time", inputData.getLong("time", System.currentTimeMillis()/1000L));
                param.put("type", inputData.getInt("type", 1));
                TUICore.callService("TIMPushService", "reportPushMessageData", param, new TUIServiceCallback() {
                    @Override
                    public void onServiceCallback(int errorCode, String errorMessage, Bundle bundle) {
                        TIMPushLog.d(TAG, "Service callback success. Task finished.");
                        completer.set(Result.success());
                    }
                });
            } catch (Exception e) {
                TIMPushLog.e(TAG, "doWork exception:" + e);
                completer.set(Result.failure());
            }
            // The resolver's return value only labels the future for debugging and does not set
            // its result.
            return TIM_PUSH_REPORT_SERVICE_NAME;
        });
    }

    private static final String TIM_PUSH_REPORT_SERVICE_NAME = "TIMPushReport";
}
