/*
 * Base class that sends app analytics events and user properties through Firebase Analytics and
 * records non-fatal errors through Crashlytics. Each public logging method builds a map of
 * parameters and hands it to logEvent, which prefixes the event name by the Scope, cleans and
 * shortens names and values, and copies each value into a Bundle by its runtime type. Construction
 * tags Crashlytics once, and the Scope fixed at construction governs every event name this
 * instance sends.
 */
package com.fenbenix.core.utils

import android.app.Application
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF

import com.chevron.extramile.R
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.fenbenix.utils.NonFatalLogger

import java.io.Serializable

import kotlinx.parcelize.Parcelize

abstract class CoreAnalytics(app: Application, val scope: Scope) {

    /**
     * Taken from the Application, so it lives as long as the app and is used here only to read
     * string resources.
     */
    val context = app.applicationContext

    val firebaseAnalytics = FirebaseAnalytics.getInstance(app)

    init {
        // Runs once per instance and tags crash reports with the device identifier under the key
        // "Device_ID".
        Firebase.crashlytics.setCustomKeys(DeviceIdCrashKeys(app))
    }

    /**
     * The prefix is put before every event name in logEvent; MOBILE's empty prefix leaves names
     * unchanged.
     */
    enum class Scope(val type: String, val prefix: String) {
        MOBILE("mobile", ""),
        WATCH("watch", "watch_"),
        CAR("car", "car_")
    }

    enum class ClickType(val value: String) {
        BUTTON("Button Click"),
        IN_PAGE("In-page click")
    }

    /**
     * Wraps the throwable as the cause of a NonFatalError before recording it with Crashlytics.
     */
    open fun recordNonFatal(t: Throwable) {
        Firebase.crashlytics.recordException(NonFatalError("Not a crash: non-fatal error.", t))
    }

    @Parcelize
    data class ScreenData(
        val name: String,
        val appSection: String,
        val className: String = "unspecified"
    ) : Parcelable

    companion object {
        fun describeEnabled(enabled: Boolean): String {
            return if (enabled) "Enabled" else "Disabled"
        }

        /**
         * Matches any character that is not an ASCII letter, digit or underscore; event names,
         * parameter keys and user property names replace each match with an underscore.
         */
        val NON_WORD_CHARS_PATTERN = Regex("[^A-Za-z\\d_]")
    }

    fun logEvent(eventName: String, params: Map<String, Any?>?) {
        // The prefix is added before cleaning and truncation, so it counts toward the 40
        // characters; for example, WATCH with "my-event" gives "watch_my_event".
        val sanitizedEventName = "${scope.prefix}$eventName".replace(NON_WORD_CHARS_PATTERN, "_").take(40)

        // A null map gives a null Bundle, so the event is sent with no parameters.
        val bundle = params?.run {
            Bundle().also { bundle ->
                forEach { (key, value) ->
                    val sanitizedKey = key.replace(NON_WORD_CHARS_PATTERN, "_").take(40)
                    // Text values become Strings cut to 100 characters before the type match, so
                    // they are stored by the String branch.
                    when (val givenValue = if (value is CharSequence) value.toString().truncateValue() else value) {
                        // A null value removes the key, which also drops an earlier entry whose
                        // key cleaned to the same string; otherwise a later duplicate key
                        // overwrites the earlier one.
                        null -> bundle.remove(sanitizedKey)
                        is Boolean -> bundle.putBoolean(sanitizedKey, givenValue)
                        is Byte -> bundle.putByte(sanitizedKey, givenValue)
                        is Char -> bundle.putChar(sanitizedKey, givenValue)
                        is Double -> bundle.putDouble(sanitizedKey, givenValue)
                        is Float -> bundle.putFloat(sanitizedKey, givenValue)
                        is Int -> bundle.putInt(sanitizedKey, givenValue)
                        is Long -> bundle.putLong(sanitizedKey, givenValue)
                        is Short -> bundle.putShort(sanitizedKey, givenValue)
                        is String -> bundle.putString(sanitizedKey, givenValue)
                        is Bundle -> bundle.putBundle(sanitizedKey, givenValue)
                        is BooleanArray -> bundle.putBooleanArray(sanitizedKey, givenValue)
                        is ByteArray -> bundle.putByteArray(sanitizedKey, givenValue)
                        is CharArray -> bundle.putCharArray(sanitizedKey, givenValue)
                        is DoubleArray -> bundle.putDoubleArray(sanitizedKey, givenValue)
                        is FloatArray -> bundle.putFloatArray(sanitizedKey, givenValue)
                        is IntArray -> bundle.putIntArray(sanitizedKey, givenValue)
                        is LongArray -> bundle.putLongArray(sanitizedKey, givenValue)
                        is ShortArray -> bundle.putShortArray(sanitizedKey, givenValue)
                        is Size -> bundle.putSize(sanitizedKey, givenValue)
                        is SizeF -> bundle.putSizeF(sanitizedKey, givenValue)
                        is CharSequence -> bundle.putCharSequence(sanitizedKey, givenValue)
                        is IBinder -> bundle.putBinder(sanitizedKey, givenValue)
                        is Array<*> -> {
                            // The element type comes from the array's runtime class, not its
                            // contents, so an Array<Any> holding strings matches only the
                            // Serializable check.
                            val valueClass = givenValue::class.java.componentType
                            // Order matters: String is also a CharSequence and Serializable, so
                            // the narrower checks must come first.
                            when {
                                String::class.java.isAssignableFrom(valueClass) -> bundle.putStringArray(
                                    sanitizedKey,
                                    givenValue as Array<String>
                                )
                                CharSequence::class.java.isAssignableFrom(valueClass) -> bundle.putCharSequenceArray(
                                    sanitizedKey,
                                    givenValue as Array<CharSequence>
                                )
                                Parcelable::class.java.isAssignableFrom(valueClass) -> bundle.putParcelableArray(
                                    sanitizedKey,
                                    givenValue as Array<Parcelable>
                                )
                                Serializable::class.java.isAssignableFrom(valueClass) -> bundle.putSerializable(
                                    sanitizedKey,
                                    givenValue as Serializable
                                )
                                else -> {
                                    val type = givenValue::class.java.componentType

                                    // Unsupported arrays are logged and left out, and the event is
                                    // still sent without that key.
                                    NonFatalLogger.log(
                                        IllegalStateException("Type ${type.canonicalName} of array elements for property $sanitizedKey is not supported"),
                                        emptyMap()
                                    )
                                }
                            }
                        }
                        is Parcelable -> bundle.putParcelable(sanitizedKey, givenValue)
                        is Serializable -> bundle.putSerializable(sanitizedKey, givenValue)
                        else -> {
                            // Any other value type is logged as non-fatal and skipped in the same
                            // way.
                            NonFatalLogger.log(
                                IllegalStateException("Type ${givenValue.javaClass.canonicalName} of property $sanitizedKey is not supported"),
                                emptyMap()
                            )
                        }
                    }
                }
            }
        }

        firebaseAnalytics.logEvent(sanitizedEventName, bundle)
    }

    /**
     * Limits text parameter values to their first 100 characters.
     */
    fun String.truncateValue() = take(100)

    open fun logClick(
        type: ClickType,
        ctaText: String,
        screenName: String
    ) {
        // Sends a count of 1 with each click, so repeated clicks add up.
        logEvent("interaction_click", mapOf(
            "interaction_clicks" to 1,
            "interaction_type" to type.value,
            "interaction_text" to ctaText,
            "screen_name" to screenName
        ))
    }

    open fun logScreenView(screenData: ScreenData, additionalParams: Map<String, Any?>?) {
        // additionalParams are put in after the defaults, so they can replace screen_class or
        // screen_name.
        val params = mutableMapOf<String, Any?>(
            "screen_class" to screenData.className,
            "screen_name" to screenData.name).apply { additionalParams?.let(::putAll) }

        // The same parameters go out under two event names, one after the other.
        logEvent("screen_view", params)
        logEvent("screen_view_ua", params)
        setUserProperty("app_section", screenData.appSection.lowercase())
    }

    fun setUserProperty(propName: String, propVal: String) {
        // The name is cleaned and cut to 24 characters; the value is only cut to 36 characters and
        // is not cleaned.
        firebaseAnalytics.setUserProperty(propName.replace(NON_WORD_CHARS_PATTERN, "_").take(24), propVal.take(36))
    }

    fun logPopupView(popUpName: String, screenName: String) {
        logEvent("popup_view", mutableMapOf(
            "popup_viewed" to 1,
            "popup_name" to popUpName,
            "screen_name" to screenName
        ))
    }

    fun logBackClick(screenName: String) {
        // Reports a button click whose text is the app's localized back label.
        logClick(
            type = ClickType.BUTTON,
            ctaText = context.getString(R.string.back),
            screenName = screenName
        )
    }
}
