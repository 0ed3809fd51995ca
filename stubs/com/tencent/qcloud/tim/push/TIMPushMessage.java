/* Stand-in for the push SDK's TIMPushMessage (the SDK is not served): one push message. */
package com.tencent.qcloud.tim.push;

public class TIMPushMessage {
    public final String messageID;
    public final String title;
    public final String desc;
    public final String ext;

    public TIMPushMessage(String messageID, String title, String desc, String ext) {
        this.messageID = messageID;
        this.title = title;
        this.desc = desc;
        this.ext = ext;
    }

    @Override
    public String toString() {
        return "TIMPushMessage{" + messageID + ", " + title + ", " + desc + ", ext=" + ext + "}";
    }
}
