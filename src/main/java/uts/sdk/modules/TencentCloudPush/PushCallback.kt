/*
 * Adapts SDK callback results to the functions held in PushCallbackOptions. Success logs the API
 * name and data and passes the data on; errors pass on only the code and message.
 */
package uts.sdk.modules.TencentCloudPush

import com.tencent.qcloud.tim.push.TIMPushCallback

import io.dcloud.uts.console

open class PushCallback(options: PushCallbackOptions): TIMPushCallback<Any>() {
  /**
   * The fields are copied once, so later changes to the options object don't reach this callback.
   */
  private var apiName = options.apiName
  private var success = options.success;
  private var fail = options.fail;
  
  override fun onSuccess(data: Any?) {
    console.log("$LOG_PREFIX $apiName ok, data:", data)
    if (data == null) {
      // Null data becomes "", so the String casts in Index's success handlers do not fail.
      success?.invoke("")
    } else {
      success?.invoke(data)
    }
  }
  
  override fun onError(errCode: Int, errMsg: String, data: Any?) {
    // The SDK's data argument is not forwarded.
    fail?.invoke(errCode, errMsg);
  }
}
