/*
 * Sets up the process at launch: once the base class has run and Hilt has filled the injected
 * fields, it forces light mode, registers process-wide lifecycle observers, starts the advertising
 * SDK and runs version-based preference steps. The anonymous observer and those steps share one
 * preferences store: onStop records when the app went to the background, and onStart may move that
 * mark forward to the last process exit. Both version steps use one version-code read, so the
 * onboarding check sees the value stored before this launch overwrites it.
 */
package com.fenbenix.chevron

import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.data.RemoteConfig
import com.fenbenix.chevron.service.AppKillService
import com.fenbenix.chevron.service.TransactionPollingService
import com.fenbenix.chevron.utils.AltriaInteractions
import com.fenbenix.chevron.utils.AppLifecycleObserver
import com.fenbenix.chevron.utils.currentBrand
import com.fenbenix.chevron.utils.hasLocationPermission
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tech.belbedex.advertisingsdk.TechAdvertising
import tech.belbedex.advertisingsdk.remoteconfig.domain.model.CoreDestination
import tech.belbedex.advertisingsdk.remoteconfig.domain.model.InitConfig

@HiltAndroidApp(BaseChevronApplication::class)
open class ChevronApplication : Hilt_ChevronApplication() {

    /**
     * Hilt injects this and the other lateinit fields inside super.onCreate(), so none may be read
     * before that call returns.
     */
    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var userHelper: LocalUserHelper

    @Inject
    lateinit var altriaOffersHelper: AltriaInteractions

    @Inject
    lateinit var consentManager: ConsentManager

    override fun getPollingServiceClass() = TransactionPollingService::class

    override fun onCreate() {
        super.onCreate()

        // Forces the light theme for every activity, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // ProcessLifecycleOwner sends onStart when the first activity starts, and onStop, after a
        // short delay, when the last one stops.
        ProcessLifecycleOwner.get().lifecycle.run {
            addObserver(AppLifecycleObserver)
            addObserver(remoteConfig)
            addObserver(altriaOffersHelper)
            addObserver(consentManager)

            addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)

                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // A null package, pid 0 and max 0 ask for all recorded exits of this
                            // app, newest first, so firstOrNull is the latest exit, or null if
                            // there is none.
                            val killReason = (getSystemService(ACTIVITY_SERVICE) as ActivityManager)
                                .getHistoricalProcessExitReasons(
                                    null,
                                    0,
                                    0,
                                )
                                .firstOrNull()

                            // The mark only moves forward: backgrounded at 1000 and killed at 5000
                            // stores 5000, while an exit at 800 leaves 1000.
                            if (killReason?.timestamp != null && killReason.timestamp > userHelper.preferencesHelper.preferences.getLong(
                                    "IN_BACKGROUND_TIMESTAMP",
                                    0,
                                )
                            ) {
                                userHelper.preferencesHelper.preferences.edit {
                                    putLong("IN_BACKGROUND_TIMESTAMP", killReason.timestamp)
                                }
                            }
                        } else {
                            // Below Android 11 there is no exit history, so AppKillService runs
                            // while the app is in the foreground, and onStop stops it.
                            startService(Intent(this@ChevronApplication, AppKillService::class.java))
                        }
                    } catch (e: Exception) {
                        // Logged as non-fatal so that the geofencing update below still runs.
                        NonFatalLogger.log(e)
                    }

                    // Geofencing is on only when there is consent for the geofence SDK and
                    // location permission is granted.
                    salesforce.updateGeofencing(
                        consentManager.hasConsentFor(ConsentManager.SDK.SalesforceGeofence) &&
                            hasLocationPermission(),
                    )
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                    // Marks when the app left the foreground; onStart compares exit times with
                    // this value.
                    userHelper.preferencesHelper.preferences.edit {
                        putLong(
                            "IN_BACKGROUND_TIMESTAMP",
                            System.currentTimeMillis(),
                        )
                    }

                    stopService(Intent(this@ChevronApplication, AppKillService::class.java))
                }
            })
        }

        // The ad server is the default one unless the run names another (the stand-in's, in tests).
        TechAdvertising.initialize(
            InitConfig(
                core = System.getProperty("adserver.endpoint")?.let { CoreDestination(bannerUrl = it) } ?: CoreDestination(),
            ),
        )

        val versionCode = userHelper.preferencesHelper.preferences.getInt("VERSION_CODE_KEY", 0)

        // Runs only when no version code is stored yet and the onboarding flag is set.
        if (versionCode == 0 &&
            userHelper.preferencesHelper.preferences.getBoolean(
                "NEED_TO_SHOW_ONBOARDING_PREF_KEY",
                false,
            )
        ) {
            val currentBrand = currentBrand

            // Updating preferences for "show onboarding"
            userHelper.preferencesHelper.preferences.edit {
                putBoolean(
                    "NEED_TO_SHOW_ONBOARDING_PREF_KEY",
                    false,
                )
            }
            // The profile update runs in the background, so onCreate does not wait for it.
            GlobalScope.launch {
                userHelper.updateProfile()
            }
        }

        // 2568240 is the version code of this build
        if (versionCode != 2568240) {
            // Runs whenever the stored code differs, including the stored 0 on first launch; it
            // clears updateType and writes the current code, so later launches skip it.
            userHelper.preferencesHelper.updateType = null
            userHelper.preferencesHelper.preferences.edit { putInt("VERSION_CODE_KEY", 2568240) }
        }
    }
}
