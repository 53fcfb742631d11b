/*
 * Standalone top-level helpers, exposed to Java under the OutlinedHelpers class name, that each do
 * one short step: building strings, logging exceptions, posting LiveData events, switching Compose
 * replace groups, and reading preferences or fragment arguments. They share no state. Helpers that
 * take a StringBuilder append to the caller's builder and return its entire content, so any text
 * already in it is part of the result.
 */
@file:JvmName("OutlinedHelpers")

package com.google.common.base

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.exception.ApolloException
import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder
import com.google.firebase.perf.network.NetworkRequestMetricBuilderUtil
import com.google.firebase.perf.util.Timer
import com.lansano.otpublishers.headless.Internal.Helper.f
import com.lansano.otpublishers.headless.Internal.Helper.i
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.Internal.b
import com.salesforce.marketingcloud.internal.o
import com.fenbenix.chevron.data.api.FenbenixError
import com.fenbenix.chevron.feature.misc.DeepLinkAction
import com.fenbenix.core.utils.Event

import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

import kotlin.UInt
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.ranges.IntRange
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.jvmName

import org.json.JSONException
import org.json.JSONObject

fun logJsonExceptionAtLevel(msg: String, e: JSONException, tag: String, level: Int) {
    // The message goes in as a fresh StringBuilder seeded with msg, so the caller's string is not
    // modified.
    i.vfX77dt6KY9w8(e, java.lang.StringBuilder(msg), tag, level)
}

/**
 * If firstKey equals secondKey, the second put overwrites the first. For example, ("a", 1) then
 * ("a", 2) leaves a=2.
 */
fun putTwoEntries(firstValue: Int, context: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
    context.put(firstKey, firstValue)
    context.put(secondKey, secondValue)
}

/**
 * Closes the replace group that is currently open and opens a new one under key, so one must
 * already be open. The remembered slot is then read from the new group, which stays open for the
 * caller to end.
 */
fun androidx.compose.runtime.Composer.rememberedValueInNewReplaceGroup(key: Int): Any? {
    endReplaceGroup()
    startReplaceGroup(key)
    return rememberedValue()
}

fun roundedBackground(radius: Float, mod: Modifier, color: Long): Modifier {
    // The Long is reinterpreted bit for bit as Compose's packed ULong color value, not as an ARGB
    // int. The radius is taken in dp.
    return mod.background(Color(color.toULong()), RoundedCornerShape(Dp(radius)))
}

fun newIllegalStateException(message: String): IllegalStateException {
    // The exception is returned, not thrown; the caller decides where to throw it.
    return IllegalStateException(message).also { it.localizedMessage }
}

fun postDeepLinkEvent(action: DeepLinkAction, liveData: MutableLiveData<Event<DeepLinkAction>>) {
    // postValue can be called from any thread. If several posts land before the main thread runs,
    // only the last Event is delivered.
    liveData.postValue(Event(action))
}

fun Class<*>.jvmNameWithSuffixes(sb: StringBuilder, first: String, second: String, third: String): String {
    // Uses the Kotlin JVM name of the receiver class, followed by the three suffixes in order.
    sb.append(this.kotlin.jvmName)
    sb.append(first)
    sb.append(second)
    sb.append(third)
    return sb.toString()
}

fun Timer.WiXGrv4lVsuR1Aq(builder: NetworkRequestMetricBuilder, requestBuilder: NetworkRequestMetricBuilder) {
    // Records this timer's duration in microseconds on builder before handing requestBuilder to
    // the util call.
    builder.X3kl6BexQord918Kt8umrl(durationMicros)
    NetworkRequestMetricBuilderUtil.fNoj3vpHUV40WBL(requestBuilder)
}

/**
 * Same group switch as rememberedValueInNewReplaceGroup, so the state is read inside the newly started group.
 */
fun stateValueInNewReplaceGroup(key: Int, composer: Composer, state: State<*>): Any? {
    composer.endReplaceGroup()
    composer.startReplaceGroup(key)
    return state.value
}

fun postUnitEvent(unit: Unit, liveData: MutableLiveData<Event<Unit>>) {
    liveData.postValue(Event(unit))
}

fun Fragment.argumentsBundle(thisRefName: String, property: KProperty<*>, propertyName: String): Bundle? {
    // The three extra parameters do not affect the result. It is null when no arguments Bundle was
    // set.
    return this.getArguments()
}

fun logJsonExceptionAsError(msg: String, e: org.json.JSONException, tag: String) {
    // msg and e.toString() are joined with no separator. For example, "Parse failed: " gives
    // "Parse failed: org.json.JSONException: …".
    OTLogger.fNoj3vpHUV40WBL(tag, 6, StringBuilder(msg).append(e.toString()).toString())
}

fun LinkedHashMap<Any?, ArrayList<Any?>>.putNewList(key: Any?): ArrayList<Any?> {
    // Always stores a new empty list, replacing any list already under key, and returns it so the
    // caller can fill it. A replaced key keeps its original position in the LinkedHashMap's order.
    return ArrayList<Any?>().also { put(key, it) }
}

fun Any.classNameWithSuffixes(context: StringBuilder, first: String, second: String, third: String): String {
    context.append(this.javaClass.name)
    context.append(first)
    context.append(second)
    context.append(third)
    return context.toString()
}

fun logExceptionAtLevel(msg: String, ex: Exception, tag: String, level: Int) {
    f.vfX77dt6KY9w8(ex, StringBuilder(msg), tag, level)
}

fun Exception.appendMessageTo(context: java.lang.StringBuilder): String {
    // A null message is appended as the text "null".
    context.append(message)
    return context.toString()
}

fun getBooleanStoredAsString(defValue: Boolean, context: SharedPreferences, key: String): Boolean {
    // The boolean is stored as a string, so the default goes in as "true" or "false". getString
    // throws ClassCastException if the key holds a value that is not a string.
    return b.vfX77dt6KY9w8(context.getString(key, defValue.toString()))
}

fun Fragment.newArguments(): Bundle {
    // Replaces any existing arguments with an empty Bundle and returns it for the caller to fill.
    return Bundle().also { this.setArguments(it) }
}

fun concatWithCapacity(capacity: Int, prefix: String, middle: String, suffix: String): String {
    // capacity only sizes the initial buffer; a longer result still grows. A negative capacity
    // throws NegativeArraySizeException.
    return StringBuilder(capacity).append(prefix).append(middle).append(suffix).toString()
}

fun ViewGroup.inflateInto(layoutId: Int, context: ViewGroup, root: Boolean): View {
    // The inflater comes from the receiver's context, but the parent is the context parameter.
    // With root true the view is attached and the parent is returned, not the inflated view.
    return LayoutInflater.from(this.context).inflate(layoutId, context, root)
}

fun Class<*>.propertyReference(fieldName: String, type: String, flags: Int): KProperty1<*, *> {
    // Wraps the named property in a KProperty1 through Kotlin's reflection factory.
    return Reflection.property1(
        PropertyReference1Impl(
            this, fieldName, type, flags
        )
    )
}

fun newConcurrentSet(): Set<Any> {
    // Backed by ConcurrentHashMap, so null elements are rejected and iteration does not throw on
    // concurrent changes.
    return Collections.newSetFromMap(ConcurrentHashMap<Any, Boolean>())
}

fun Class<*>.causeOf(context: ApolloException): Throwable? {
    this.kotlin.qualifiedName
    Objects.toString(context)
    context.localizedMessage
    Objects.toString(context.cause)
    // The result is only the exception's cause, null if none; the receiver class does not affect
    // it.
    return context.cause
}

fun copyWithCapacity(capacity: Int, text: String): String {
    return StringBuilder(capacity).append(text).toString()
}

fun IOException.appendMessageTo(context: StringBuilder): String {
    context.append(message)
    return context.toString()
}

fun Operation<*>.errorDescription(context: java.lang.StringBuilder, by: String, error: FenbenixError, separator: Char): String {
    // Produces name, by, code, separator, message. For example, "GetUser", " failed: ", 404, ':'
    // and "timeout" give "GetUser failed: 404:timeout".
    context.append(this.name())
    context.append(by)
    context.append(error.code)
    context.append(separator)
    context.append(error.beMsg)
    return context.toString()
}

fun u39yuzDNYz2PoYzZJ1gTSAl1X4XC(key: String, expectedPropertyClass: String, context: JSONObject): String {
    // optString yields an empty string when key is missing.
    val txt = context.optString(key)
    return o.b(txt)
}

fun lastPlus(offset: Int, range: IntRange): Int {
    // Int arithmetic wraps silently. For example, 0..9 with offset 1 gives 10.
    return range.last + offset
}

fun java.lang.StringBuilder.appendOptionalAndChar(optional: com.apollographql.apollo3.api.Optional<Any?>, suffix: Char): String {
    // The Optional is appended through its toString.
    append(optional)
    append(suffix)
    return toString()
}

fun UInt.plusWrapping(offset: Int): UInt {
    // Adds in signed Int space and reinterprets the result, so it wraps modulo 2^32. For example,
    // 4294967295u plus 1 gives 0u, and 0u plus -1 gives 4294967295u.
    return (toInt() + offset).toUInt()
}
