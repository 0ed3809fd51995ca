/*
 * Wraps one callback receiving a push event name and message payload.
 */
package uts.sdk.modules.TencentCloudPush

import io.dcloud.uts.UTSObject

/**
 * The listener is mutable and can be replaced after construction.
 */
open class PushListenerOptions(
    open var listener: (event: String, messageInfo: Any) -> Unit
) : UTSObject()
