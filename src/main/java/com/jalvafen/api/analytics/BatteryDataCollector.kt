/*
 * Takes a snapshot of the device's battery state as a BatterySession and appends it to the shared
 * form session in AnalyticsConstants. The constructor reads the sticky ACTION_BATTERY_CHANGED
 * intent once, because registerReceiver with a null receiver returns the last sticky broadcast.
 * collectBatteryData then turns that intent's extras into readable labels and scaled numbers. It
 * also adds live readings from BatteryManager and PowerManager, and an average-power value read by
 * reflection.
 */
package com.jalvafen.api.analytics

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import com.jalvafen.api.analytics.model.BatterySession
import com.jalvafen.api.analytics.model.FormSession
import com.jalvafen.api.analytics.utils.Utils

class BatteryDataCollector(private val context: Context) {

    /**
     * Captured once at construction, so each instance reports the battery as of its creation; the
     * !! throws if no sticky intent is available.
     */
    private val batteryIntent: Intent =
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_NOT_EXPORTED)!!
    fun collectBatteryData() {
        // When the technology extra is null or empty, nothing is recorded and the shared session
        // is left untouched.
        if(batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY).isNullOrEmpty())
            return

        // Creates the shared session and its list if absent, so the final add can rely on both
        // being non-null.
        AnalyticsConstants.formSession = AnalyticsConstants.formSession ?: FormSession()
        AnalyticsConstants.formSession!!.batterySessions = AnalyticsConstants.formSession!!.batterySessions ?: arrayListOf()

        val battery = BatterySession()

        battery.sessionId = Utils.generateUuid()
        battery.timestamp = System.currentTimeMillis()
        battery.health = when (batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)) {
            BatteryManager.BATTERY_HEALTH_COLD -> "COLD"
            BatteryManager.BATTERY_HEALTH_DEAD -> "DEAD"
            BatteryManager.BATTERY_HEALTH_GOOD -> "GOOD"
            BatteryManager.BATTERY_HEALTH_OVERHEAT -> "OVERHEAT"
            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "OVER VOLTAGE"
            BatteryManager.BATTERY_HEALTH_UNKNOWN -> "UNKNOWN"
            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "FAILED"
            else -> "UNKNOWN"
        }
        // The raw level is divided by 100 without using EXTRA_SCALE, so 57 becomes 0.57 and a
        // missing level becomes -0.01.
        battery.level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1).toFloat() / 100
        battery.plugged = when(batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)) {
            BatteryManager.BATTERY_PLUGGED_AC -> "AC"
            BatteryManager.BATTERY_PLUGGED_USB -> "USB"
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> "WIRELESS"
            // A plugged value of 0 means no external power source.
            0 -> "DEVICE BATTERY"
            else -> "UNKNOWN"
        }
        battery.technology = batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
        // The extra is in tenths of a degree Celsius, so 254 becomes 25.4; a missing value gives
        // 0.0.
        battery.temperature = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0).toFloat() /10
        battery.status = when(batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
            BatteryManager.BATTERY_STATUS_CHARGING -> "CHARGING"
            BatteryManager.BATTERY_STATUS_DISCHARGING -> "DISCHARGING"
            BatteryManager.BATTERY_STATUS_FULL -> "FULL"
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "NOT CHARGING"
            BatteryManager.BATTERY_STATUS_UNKNOWN -> "UNKNOWN"
            else -> "UNKNOWN"
        }
        battery.voltage = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)
        battery.averagePower = getAveragePower()
        battery.scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 1)

        // computeChargeTimeRemaining exists only from API 28, so older devices leave this field at
        // its default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            battery.chargeTimeRemaining = batteryManager.computeChargeTimeRemaining().toInt()
        }

        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        battery.isPowerSaveMode = powerManager.isPowerSaveMode

        battery.currentNow = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
        battery.chargeCounter = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)

        AnalyticsConstants.formSession!!.batterySessions!!.add(battery)
    }

    private val powerProfileClassName = "com.android.internal.os.PowerProfile"
    /**
     * Declared below but initialized during construction in declaration order, so it is ready
     * before collectBatteryData can run.
     */
    private val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    /**
     * Creates an instance of the named class through its Context constructor and calls
     * getAveragePower with "battery.capacity". Any exception, such as a missing class or method or
     * a failed cast, is printed, and 0.0 is returned.
     */
    private fun getAveragePower(): Double {
        var batteryAveragePower = 0.0

        try {
            val powerProfile = Class.forName(powerProfileClassName)
                .getConstructor(Context::class.java)
                .newInstance(context)
            batteryAveragePower = Class
                .forName(powerProfileClassName)
                .getMethod("getAveragePower", String::class.java)
                .invoke(powerProfile, "battery.capacity") as Double
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return batteryAveragePower
    }

    companion object {
        var batteryInfoReceiver: BatteryInfoReceiver? = null
    }
}
