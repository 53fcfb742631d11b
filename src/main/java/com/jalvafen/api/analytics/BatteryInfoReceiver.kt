/*
 * Receiver that records one battery snapshot into the shared session on each broadcast.
 */
package com.jalvafen.api.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class BatteryInfoReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        BatteryDataCollector(context!!)
            .collectBatteryData()
    }
}
