/*
 * Captures the host Application when the provider is created, logs the process name and starts
 * ACRA crash reporting, so other code can read the Application from the companion object.
 */
package tech.belbedex.advertisingsdk

import android.app.Application
import android.os.Build
import android.util.Log
import org.acra.data.StringFormat
import org.acra.ktx.initAcra

/**
 * Initializer class
 */
class AdvertisingSDKContextProvider: tech.belbedex.advertisingsdk.EmptyProvider() {

    override fun onCreate(): Boolean {
        // Any failure while reading the name is kept inside the Result, so the log line below
        // shows null instead of onCreate throwing.
        val processName = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            } else {
                context?.packageName
            }
        }
        Log.d("SAContextProvider","[AdvertisingSDKContextProvider] Attached process: ${processName.getOrNull()}")
        val ctx = context?.applicationContext
        if (ctx is Application) {
            application = ctx
            ctx.initAcra {
                buildConfigClass=Application::class.java
                reportFormat= StringFormat.KEY_VALUE_LIST
            }
        }
        return  true
    }

    companion object {
        /**
         * Stays unset, and throws when read, if the application context was not an Application
         * during onCreate.
         */
        lateinit var application: Application
    }
}
