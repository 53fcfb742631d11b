/*
 * Shows a maintenance screen and leaves it for the home screen once the maintenance flag turns
 * false. Hilt injects the four fields during super.onCreate, so none of them may be read before
 * that call. While the activity is at least started, it collects the manager's flag. Each start
 * also asks the Salesforce SDK for a ready callback and launches a config fetch on the injected
 * application scope.
 */
package com.fenbenix.chevron.feature.common

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenbenix.utils.NonFatalLogger
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.request.AuthApi
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.utils.Salesforce
import com.fenbenix.chevron.utils.SalesforceReadyAction
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComponentActivity::class)
class MaintenanceModeActivity : Hilt_MaintenanceModeActivity() {

    @Inject
    lateinit var maintenanceModeManager: MaintenanceModeManager

    @Inject
    lateinit var authApi: AuthApi

    @Inject
    lateinit var salesforce: Salesforce

    @Inject
    lateinit var appScope: CoroutineScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts on each return to STARTED, so
            // navigation never fires while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                maintenanceModeManager.maintenanceMode.collect {
                    if (!it) {
                        startActivity(Intent(this@MaintenanceModeActivity, HomeActivity::class.java))
                        // Finishing removes the maintenance screen from the back stack, so Back
                        // from home does not return to it.
                        finish()
                    }
                }
            }
        }

        enableEdgeToEdge()

        setContent {
            MaintenanceModeScreen()
        }
    }

    override fun onStart() {
        super.onStart()

        SFMCSdk.requestSdk(SalesforceReadyAction(false, salesforce, 1))

        // Refresh the config; failures other than cancellation are only reported.
        appScope.launch {
            // The fetch runs on the shared scope rather than lifecycleScope, so it continues after
            // this activity finishes.
            try {
                authApi.getConfigFast()
            } catch (e: Throwable) {
                // Rethrowing keeps coroutine cancellation propagating, since the kotlinx
                // CancellationException is this same type.
                if (e is CancellationException) throw e
                NonFatalLogger.log(e)
            }
        }
    }
}
