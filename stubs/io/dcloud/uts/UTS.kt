/*
 * Stand-in for the JS app runtime's io.dcloud.uts classes that the push module imports; the
 * runtime itself is not served. Only the members the module calls, each doing its real work:
 * JSON through Android's org.json, Map and UTSArray on Java's collections, console on stdout.
 */
package io.dcloud.uts

import android.app.ActivityThread
import android.content.Context
import org.json.JSONObject

/** Base of the runtime's JS-visible objects. */
open class UTSObject

/** Marks a property that JSON must always write. */
annotation class JsonNotNull

/** A JS function handed in by the runtime, which implements invoke; fnJS caches its Kotlin wrapper. */
abstract class UTSCallback {
  var fnJS: Any? = null

  abstract fun invoke(vararg args: Any?): Any?
}

open class Map<K, V> : LinkedHashMap<K, V>() {
  fun set(key: K, value: V): Map<K, V> {
    put(key, value)
    return this
  }

  fun delete(key: K): Boolean = remove(key) != null
}

open class UTSArray<T> : ArrayList<T>() {
  fun push(vararg items: T): Int {
    addAll(items)
    return size
  }
}

fun <T> _uA(vararg items: T): UTSArray<T> = UTSArray<T>().apply { addAll(items) }

fun numberEquals(a: Number, b: Number): Boolean = a.toDouble() == b.toDouble()

object JSON {
  fun stringify(value: Any?): String = when (val json = JSONObject.wrap(value)) {
    is String -> JSONObject.quote(json)
    else -> json.toString()
  }
}

object console {
  fun log(vararg args: Any?) = println(args.joinToString(" "))

  fun warn(vararg args: Any?) = System.err.println(args.joinToString(" "))
}

object UTSAndroid {
  fun getAppContext(): Context? = ActivityThread.currentApplication()
}
