/*
 * Carries the API name and the success and fail functions that PushCallback copies into its own
 * fields when it is constructed.
 */
package uts.sdk.modules.TencentCloudPush

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class PushCallbackOptions(
  /** API名称 */
  apiName: String,
  success: (data: Any) -> Unit,
  fail: (code: Number, reason: String) -> Unit,
): UTSObject() {
   
  @JsonNotNull
  var apiName = apiName;
  
  /** 成功回调 */
  var success = success;
  
  /** 失败回调 */
  var fail = fail;
}
