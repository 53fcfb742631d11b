package com.jalvafen.api.analytics

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * A single listener serves three sensor types; each type keeps its own flag.
 */
internal class SensorData : SensorEventListener {
    // sensors
    lateinit var sensorManager: SensorManager

    // sensor states
    var sensorActive = false
    var gyroscopeActive = false
    var magnetometerActive = false
    var accelerometerActive = false

    /**
     * sensorActive follows only the latest event of any type, so the last sensor to report
     * overwrites it.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        // Other sensor types leave every flag unchanged.
        when (event!!.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                // sensor is active on a non zero acceleration reading
                sensorActive =
                    !(event.values[0] == 0.0f && event.values[1] == 0.0f && event.values[2] == 0.0f)
                accelerometerActive = sensorActive
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                // sensor is active on a non zero magneto reading
                sensorActive =
                    !(event.values[0] == 0.0f && event.values[1] == 0.0f && event.values[2] == 0.0f)
                magnetometerActive = sensorActive
            }
            Sensor.TYPE_GYROSCOPE -> {
                // sensor is active on a non zero gyroscope reading
                sensorActive =
                    !(event.values[0] == 0.0f && event.values[1] == 0.0f && event.values[2] == 0.0f)
                gyroscopeActive = sensorActive
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        //no-op
    }

    companion object {
        /** Shared instance  */
        private var sharedInstance: SensorData? = null

        /**
         * Factory method returns instance of the singleton [SensorData]
         *
         * @param context [Context]
         * @return [SensorData]
         */
        fun getInstance(context: Context): SensorData {
            // The context is used only on the first call; later contexts are ignored.
            if (sharedInstance == null) {
                sharedInstance = SensorData()
                (sharedInstance)!!.sensorManager =
                    context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            }
            return sharedInstance!!
        }
    }
}
