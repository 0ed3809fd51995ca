/*
 * Holds the event-name strings that addPushListener uses as keys for its listener lists; each is a
 * mutable companion field.
 */
package uts.sdk.modules.TencentCloudPush

/**
 * 事件类型
 */
open class EVENT {
  companion object {
    /**
     * 消息被接收
     */
    var MESSAGE_RECEIVED: String = "message_received"
    /**
     * 消息被撤回
     */
    var MESSAGE_REVOKED: String = "message_revoked"
    /**
     * 通知被点击
     */
    var NOTIFICATION_CLICKED: String = "notification_clicked"
  }
}
