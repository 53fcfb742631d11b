/*
 * Shows a product-preferences screen whose mode and product type come from the launch intent, and
 * finishes at once, after logging a non-fatal, if either is missing or not the expected enum.
 * Otherwise onCreate copies both values into the view model and starts two lifecycle-bound
 * collectors that open the age- or identity-verification screen. It then asks the view model to
 * load preferences and renders a Compose screen driven entirely by view-model flows. Callers build
 * the intent extras with createArguments, whose keys must match the ones read here.
 */
package com.fenbenix.chevron.feature.offers.restricted.preferences

import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationActivity
import com.fenbenix.chevron.feature.offers.restricted.verification.identity.IdentityVerificationActivity
import com.fenbenix.chevron.model.agerestricted.ProductPreferencesType
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class ProductPreferencesActivity : Hilt_ProductPreferencesActivity<ProductPreferencesViewModel>() {

    public override val viewModel: ProductPreferencesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 33 and above the typed overload is used; older versions use the deprecated
        // untyped call with a safe cast, so a value of the wrong type becomes null rather than
        // throwing, and both cases end in the run block.
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("KEY_MODE", ProductPreferencesMode::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getSerializableExtra("KEY_MODE") as? ProductPreferencesMode
        } ?: run {
            // Report the missing extra as a non-fatal and close the screen
            NonFatalLogger.handler?.invoke(
                IllegalStateException("Provide valid ProductPreferencesMode enum."),
                emptyMap()
            )
            finish()
            // Returning right after finish keeps onCreate from starting collectors, loading data
            // or setting content for a screen that is closing.
            return
        }

        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("KEY_TYPE", ProductPreferencesType::class.java)
        } else {
            @Suppress("DEPRECATION") intent.getSerializableExtra("KEY_TYPE") as? ProductPreferencesType
        } ?: run {
            NonFatalLogger.handler?.invoke(
                IllegalStateException("Provide valid ProductPreferencesType enum."),
                emptyMap()
            )
            finish()
            return
        }

        // Both values must be set before setContent, because Content passes viewModel.mode and
        // preferencesType straight to the screen.
        viewModel.apply {
            this.mode = mode
            this.preferencesType = type
        }

        val ageVerificationEventsFlow = viewModel.enrollmentEventsFlow
        // flowWithLifecycle with STARTED collects only while the activity is at least started, so
        // no navigation is launched while it is stopped. Args come from getContentIfNotHandled,
        // and a null event or a null result skips navigation.
        lifecycleScope.launch {
            ageVerificationEventsFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let { args ->
                        navigateToActivity(
                            AgeVerificationActivity::class,
                            bundle = Bundle().apply { putParcelable("KEY_ARGS", args) }
                        )
                    }
                }
        }

        val identityVerificationEventsFlow = viewModel.identityVerificationEventsFlow
        // Same pattern as the age flow, but it opens identity verification; both pass their args
        // under the same "KEY_ARGS" bundle key.
        lifecycleScope.launch {
            identityVerificationEventsFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let { args ->
                        navigateToActivity(
                            IdentityVerificationActivity::class,
                            bundle = Bundle().apply { putParcelable("KEY_ARGS", args) }
                        )
                    }
                }
        }

        // This call comes after both collectors are launched and before the UI is set.
        viewModel.loadPreferences()

        enableEdgeToEdge()

        setContent { Content() }
    }

    @Composable
    private fun Content() {
        // remember keeps one handler instance across recompositions, and the interact lambda
        // forwards each screen interaction to it.
        val handler = remember { ProductPreferencesInteractionHandler(this, 0) }
        AppTheme {
            ProductPreferencesScreen(
                inProgressFlow = viewModel.isLoading,
                mode = viewModel.mode,
                type = viewModel.preferencesType,
                productsFlow = viewModel.visiblePreferencesFlow,
                selectedFlow = viewModel.selectedPreferencesFlow,
                alcoholSelectorFlow = viewModel.alcoholSelectorFlow,
                tobaccoSelectorFlow = viewModel.tobaccoSelectorFlow,
                moreDataDialogFlow = viewModel.additionalDataHelper.sheetVisibleFlow,
                addressDialogFlow = viewModel.additionalDataHelper.addressScreenFlow,
                ssnDialogFlow = viewModel.additionalDataHelper.ssnScreenFlow,
                canProceedFlow = viewModel.canProceedFlow,
                interact = { handler(it) },
            )
        }
    }

    companion object {

        /**
         * Both extras must be present, since onCreate finishes the activity if either key is
         * missing.
         */
        fun createArguments(mode: ProductPreferencesMode, type: ProductPreferencesType): Bundle {
            return Bundle().apply {
                putSerializable("KEY_TYPE", type)
                putSerializable("KEY_MODE", mode)
            }
        }
    }
}
