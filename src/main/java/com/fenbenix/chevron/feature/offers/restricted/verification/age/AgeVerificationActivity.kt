package com.fenbenix.chevron.feature.offers.restricted.verification.age

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.offers.restricted.verification.age.confirmation.AgeConfirmationActivity
import com.fenbenix.core.base.BaseFenbenixActivity
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFenbenixActivity::class)
class AgeVerificationActivity : Hilt_AgeVerificationActivity<AgeVerificationViewModel>() {

    override val viewModel: AgeVerificationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Newer SDKs use the typed lookup. Older ones use a cast that gives null for a missing or
        // mistyped extra instead of throwing.
        val arguments =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                intent.getParcelableExtra("KEY_ARGS", AgeVerificationArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("KEY_ARGS") as? AgeVerificationArgs
            }

        // Without valid args the screen cannot run. Log the problem without crashing, close, and
        // return so nothing else is set up.
        if (arguments == null) {
            val error = IllegalStateException("Provide valid AgeVerificationArgs")
            NonFatalLogger.logger?.invoke(error, emptyMap())
            finish()
            return
        }

        // Set these before collecting events or composing, since both read the view model.
        viewModel.flow = arguments.flow
        viewModel.products = arguments.products

        // Proceed requests are only handled while the activity is at least started
        val events = viewModel.eventFlow5
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return. getContentIfNotHandled hands
            // each event out only once, so a restart does not navigate twice.
            events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { event ->
                event?.getContentIfNotHandled()?.let {
                    val data = it.data
                    val flow = it.flow
                    val products = it.products

                    // The flow goes in as Serializable; data and products go in as Parcelable.
                    Bundle().apply {
                        putParcelable("KEY_DATA", data)
                        putSerializable("KEY_FLOW", flow)
                        putParcelable("KEY_PRODUCT_PREFERENCES", products)
                    }.also { args ->
                        this@AgeVerificationActivity.navigateToActivity(
                            target = AgeConfirmationActivity::class, args = args
                        )
                    }
                }
            }
        }

        // Called before setContent so the window is already edge-to-edge on first draw.
        enableEdgeToEdge()
        setContent {
            FenbenixTheme {
                /**
                 * Draw content over status bar, navigation bar and cutouts while keeping all of them visible
                 */
                UseEdgeToEdge(
                    statusBar = Color.Transparent,
                    navigationBar = MaterialTheme.colorScheme.surfaceColorAtElevation(2.dp),
                    dimTransparentNavigationBar = false,
                )
                ContentWithCornerRadius(cornerRadius = 0.dp) {
                    AgeVerificationScreenContent(viewModel)
                } // ContentWithCornerRadius
            } // FenbenixTheme

        }
    }

    companion object
}
