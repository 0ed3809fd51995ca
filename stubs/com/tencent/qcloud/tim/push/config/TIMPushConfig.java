/* Stand-in for the push SDK's TIMPushConfig (the SDK is not served): it keeps the running platform. */
package com.tencent.qcloud.tim.push.config;

public class TIMPushConfig {
    private static final TIMPushConfig INSTANCE = new TIMPushConfig();
    private int runningPlatform;

    public static TIMPushConfig getInstance() {
        return INSTANCE;
    }

    public void setRunningPlatform(int platform) {
        runningPlatform = platform;
    }
}
