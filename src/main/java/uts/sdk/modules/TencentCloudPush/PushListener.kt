package uts.sdk.modules.TencentCloudPush

import com.tencent.qcloud.tim.push.TIMPushListener
import com.tencent.qcloud.tim.push.TIMPushMessage

import io.dcloud.uts.console

/**
 * This adapts the SDK listener to the options' callback: each event is handed on under its EVENT
 * name, with the message, the revoked msgID or the clicked notification's ext.
 */
open class PushListener(options: PushListenerOptions): TIMPushListener() {
  private var listener = options.listener;
  
  override fun onRecvPushMessage(message: TIMPushMessage) {
    console.log("$PUSH_LISTENER_LOG_PREFIX onRecvPushMessage, message:", message)
    listener(EVENT.MESSAGE_RECEIVED, message);
  }
  
  override fun onRevokePushMessage(msgID: String) {
    console.log("$PUSH_LISTENER_LOG_PREFIX onRevokePushMessage, msgID:", msgID)
    listener(EVENT.MESSAGE_REVOKED, msgID);
  }
  
  override fun onNotificationClicked(ext: String) {
    console.log("$PUSH_LISTENER_LOG_PREFIX onNotificationClicked, ext:", ext)
    listener(EVENT.NOTIFICATION_CLICKED, ext);
  }
}
