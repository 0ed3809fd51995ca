/*
 * Mirrors EVENT's three names; each value is copied once, when this companion initializes.
 */
package uts.sdk.modules.TencentCloudPush

open class EVENTByJs : EVENT() {
  companion object {
    var MESSAGE_RECEIVED = EVENT.MESSAGE_RECEIVED
    var MESSAGE_REVOKED = EVENT.MESSAGE_REVOKED
    var NOTIFICATION_CLICKED = EVENT.NOTIFICATION_CLICKED
  }
}
