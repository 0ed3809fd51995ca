/*
 * Wraps the TIMPushManager singleton as top-level functions. Each API call builds a
 * PushCallbackOptions around the caller's functions and passes it to the SDK as a PushCallback.
 * Push events reach callers through a single shared pushListener that looks up listenerMap by
 * event name; that listener is attached to the SDK while the map has entries. The ByJs variants
 * turn a UTSCallback into a typed function, cache it on the callback's fnJS field, and delegate to
 * the plain functions. Top-level properties initialize in declaration order, so the
 * running-platform setting is applied to the config before Push is fetched.
 */
package uts.sdk.modules.TencentCloudPush

import com.tencent.qcloud.tim.push.TIMPushManager
import com.tencent.qcloud.tim.push.config.TIMPushConfig

import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.numberEquals
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.console

val LOG_PREFIX = "Push |"
val PUSH_LISTENER_LOG_PREFIX = "$LOG_PREFIX PushListener"

/**
 * Kept here so registerPush can apply the value again once registration succeeds.
 */
var disableNotification : Boolean = false

val context = UTSAndroid.getAppContext();
/**
 * Declared before Push, so this config call runs before TIMPushManager.getInstance() during file
 * initialization.
 */
val runningPlatformSetup = run {
  console.warn("$LOG_PREFIX package.name:",context?.getPackageName())
  val config = TIMPushConfig.getInstance();
  config.setRunningPlatform(2)
}
val Push = TIMPushManager.getInstance();

/**
 * Maps an event name to the functions registered for it; read by the shared listener and changed
 * only by addPushListener and removePushListener.
 */
val listenerMap = Map<String, UTSArray<(data: Any) -> Unit>>();
/**
 * Fans one SDK event out to every function stored under its name; an event with no entry is
 * ignored.
 */
val pushListenerOptions = PushListenerOptions(
  listener = fun(event: String, pushRecverData: Any) {
    listenerMap.get(event)?.let {
      it.forEach {
        it(pushRecverData);
      }
    }
  }
)
val pushListener = PushListener(pushListenerOptions)

/**
 * 禁用前台通知
 */
fun disablePostNotificationInForeground(disable: Boolean) {
  console.log("$LOG_PREFIX disablePostNotificationInForeground", disable)
  disableNotification = disable
  Push.disablePostNotificationInForeground(disable)
}

/**
 * 注册离线推送
 * @param SDKAppID 腾讯云即时通信 IM 应用的 `SDKAppID`
 * @param appKey 腾讯云即时通信 IM 应用的 `appKey`
 */
fun registerPush(
  SDKAppID: Number,
  appKey: String,
  onSuccess: (registrationID: String) -> Unit,
  onError: ((code: Number, reason: String) -> Unit)?,
) {
  // A zero SDKAppID is rejected with 9010001 and an empty appKey with 9010002, before any SDK
  // call; if onError is null, the function simply returns.
  if (numberEquals(SDKAppID, 0)) {
    onError?.invoke(9010001,"Invalid SDKAppID");
    return
  } else if (appKey == "") {
    onError?.invoke(9010002,"Invalid appKey");
    return
  }
  
  val options = PushCallbackOptions(
    apiName = "registerPush",
    success = fun(data): Unit {
      // Applies the stored flag again, so a disable call made before registration still takes
      // effect afterward.
      Push.disablePostNotificationInForeground(disableNotification)
      // The cast holds for null results because PushCallback turns null data into "".
      onSuccess(data as String);
    },
    fail = fun(code, reason){
      onError?.invoke(code, reason);
    }
  )
  
  return Push.registerPush(
    context,
    SDKAppID.toInt(),
    appKey,
    PushCallback(options)
  )
}

/**
 * 设置 `registrationID`
 */
fun setRegistrationID(
  registrationID: String,
  onSuccess: () -> Unit,
) {
  val options = PushCallbackOptions(
    apiName = "setRegistrationID",
    success = fun(data): Unit {
      onSuccess();
    },
    fail = fun(code, reason){}
  )
  
  return Push.setRegistrationID(
    registrationID,
    PushCallback(options)
  )
}

/**
 * 获取 `registrationID`
 */
fun getRegistrationID(
  onSuccess: (registrationID: String) -> Unit
) {
  val options = PushCallbackOptions(
    apiName = "getRegistrationID",
    success = fun(data): Unit {
      onSuccess(data as String);
    },
    fail = fun(code, reason){}
  )
  
  return Push.getRegistrationID(
    PushCallback(options)
  )
}

/**
 * 注销离线推送
 */
fun unRegisterPush(
  onSuccess: () -> Unit,
  onError: ((code: Number, reason: String) -> Unit)?,
) {
  val options = PushCallbackOptions(
    apiName = "unRegisterPush",
    success = fun(data): Unit {
      onSuccess();
    },
    fail = fun(code, reason){
      onError?.invoke(code, reason);
    }
  )
  
  return Push.unRegisterPush(
    PushCallback(options)
  )
}

/**
 * 创建通知Channel[仅 Android 生效]
 */
fun createNotificationChannel(
  options: Any,
  onSuccess: (notificationChannelId: String) -> Unit
) {
  val _options = PushCallbackOptions(
    apiName = "createNotificationChannel",
    success = fun(data): Unit {
      onSuccess(data as String);
    },
    fail = fun(code, reason){}
  )
  
  return Push.callExperimentalAPI(
    "createNotificationChannel",
    JSON.stringify(options),
    PushCallback(_options)
  )
}

/**
 * 获取通知的扩展信息
 */
fun getNotificationExtInfo(
  onSuccess: (extInfo: String) -> Unit,
) {
  val options = PushCallbackOptions(
    apiName = "getNotificationExtInfo",
    success = fun(data): Unit {
      onSuccess(data as String);
    },
    fail = fun(code, reason){}
  )
  
  return Push.callExperimentalAPI(
    "getNotificationExtInfo",
    null,
    PushCallback(options)
  )
}

fun addPushListener(
  eventName: String,
  listener: (pushRecverData: Any) -> Unit,
) {
  // The first listener added to an empty map attaches the shared pushListener to the SDK; later
  // adds reuse it.
  if (listenerMap.size == 0) {
    Push.addPushListener(pushListener)
  }
  
  // The new listener goes first and existing ones are appended after it: adding A and then B for
  // one event stores [B, A], so B runs first. The same function added twice is stored and called
  // twice.
  val listeners = _uA(listener);
  
  listenerMap.get(eventName)?.let {
    it.forEach {
      listeners.push(it);
    }
  }
  listenerMap.set(eventName, listeners);
}

fun removePushListener(
  eventName: String,
  listener: ((pushRecverData: Any) -> Unit)?,
) {
  // Removes every listener stored under this event name, whatever listener is passed.
  listenerMap.delete(eventName);
  
  // Once the last event name is gone, the shared listener is detached; the next add attaches it
  // again.
  if (listenerMap.size == 0) {
    Push.removePushListener(pushListener)
  }
}

fun disablePostNotificationInForegroundByJs(
  disable: Boolean,
) {
  return disablePostNotificationInForeground(disable);
}

fun registerPushByJs(
  SDKAppID: Number,
  appKey: String,
  onSuccess: UTSCallback,
  onError: UTSCallback?,
) {
  // 复用回调上缓存的函数
  if (onSuccess.fnJS == null) {
    // Because the adapter is cached, repeated calls with the same UTSCallback pass the same
    // function object.
    onSuccess.fnJS = fun(data: String) {
      onSuccess.invoke(data);
    }
  }
  val success = onSuccess.fnJS as (data: String) -> Unit
  // A null onError stays null, so validation and SDK failures go unreported.
  val fail = if (onError == null) null else {
    if (onError.fnJS == null) {
      onError.fnJS = fun(code: Number, reason: String) {
        onError.invoke(code, reason);
      }
    }
    onError.fnJS as (code: Number, reason: String) -> Unit
  }
  return registerPush(SDKAppID, appKey, success, fail);
}

fun setRegistrationIDByJs(
  registrationID: String,
  onSuccess: UTSCallback,
) {
  if (onSuccess.fnJS == null) {
    onSuccess.fnJS = fun() {
      onSuccess.invoke();
    }
  }
  return setRegistrationID(registrationID, onSuccess.fnJS as () -> Unit);
}

fun getRegistrationIDByJs(
  onSuccess: UTSCallback
) {
  if (onSuccess.fnJS == null) {
    onSuccess.fnJS = fun(registrationID: String) {
      onSuccess.invoke(registrationID);
    }
  }
  return getRegistrationID(onSuccess.fnJS as (registrationID: String) -> Unit);
}

fun unRegisterPushByJs(
  onSuccess: UTSCallback,
  onError: UTSCallback?,
) {
  if (onSuccess.fnJS == null) {
    onSuccess.fnJS = fun() {
      onSuccess.invoke();
    }
  }
  val success = onSuccess.fnJS as () -> Unit
  val fail = if (onError == null) null else {
    if (onError.fnJS == null) {
      onError.fnJS = fun(code: Number, reason: String) {
        onError.invoke(code, reason);
      }
    }
    onError.fnJS as (code: Number, reason: String) -> Unit
  }
  return unRegisterPush(success, fail);
}

fun createNotificationChannelByJs(
  options: Any,
  onSuccess: UTSCallback
) {
  if (onSuccess.fnJS == null) {
    onSuccess.fnJS = fun(notificationChannelId: String) {
      onSuccess.invoke(notificationChannelId);
    }
  }
  return createNotificationChannel(options, onSuccess.fnJS as (notificationChannelId: String) -> Unit);
}

fun getNotificationExtInfoByJs(
  onSuccess: UTSCallback,
) {
  if (onSuccess.fnJS == null) {
    onSuccess.fnJS = fun(extInfo: String) {
      onSuccess.invoke(extInfo);
    }
  }
  return getNotificationExtInfo(onSuccess.fnJS as (extInfo: String) -> Unit);
}

fun addPushListenerByJs(
  eventName: String,
  listener: UTSCallback,
) {
  if (listener.fnJS == null) {
    // The cached adapter means registering one UTSCallback twice stores the same function twice
    // under that event.
    listener.fnJS = fun(res: Any) {
      listener.invoke(res);
    }
  }
  return addPushListener(eventName, listener.fnJS as (res: Any) -> Unit);
}

fun removePushListenerByJs(
  eventName: String,
  listener: UTSCallback?,
) {
  // A null listener passes through as null; removal ignores the listener either way.
  val _listener = if (listener == null) null else {
    if (listener.fnJS == null) {
      listener.fnJS = fun(res: Any) {
        listener.invoke(res);
      }
    }
    listener.fnJS as (res: Any) -> Unit
  }
  return removePushListener(eventName, _listener);
}
