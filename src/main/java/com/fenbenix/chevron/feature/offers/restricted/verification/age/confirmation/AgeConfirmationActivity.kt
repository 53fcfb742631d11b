/*
 * Reads three required extras from the launching intent: the verification flow, the age
 * verification data and the grouped product preferences. It hands them to the view model and then
 * shows a Compose confirmation screen. If any extra is missing or has the wrong type, it logs a
 * non-fatal error and finishes before the view model or content are touched. Three lifecycle-bound
 * collectors turn one-shot view model events into a success check mark, a move to identity
 * verification, or a return to enrollment. Screen interactions come back through onInteraction,
 * which finishes, submits or drives the view model's additional data helper.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.age.confirmation

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.home.main.HomeActivity
import com.fenbenix.chevron.feature.offers.restricted.RestrictedOffersEnrollmentActivity
import com.fenbenix.chevron.feature.offers.restricted.verification.GrownUpVerificationFlow
import com.fenbenix.chevron.feature.offers.restricted.verification.identity.IdentityVerificationActivity
import com.fenbenix.chevron.model.agerestricted.AgeVerificationData
import com.fenbenix.chevron.model.agerestricted.GroupedProductPreferences
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
internal class AgeConfirmationActivity : Hilt_AgeConfirmationActivity<AgeConfirmationViewModel>() {

    /**
     * viewModels creates the view model lazily, scoped to this activity so it survives
     * configuration changes; onCreate still reassigns its three fields on every re-creation.
     */
    override val viewModel by viewModels<AgeConfirmationViewModel>()

    /**
     * Only the success action id set by the success collector is handled; it opens HomeActivity
     * with its return-to-home bundle, and any other id, including null, does nothing.
     */
    override fun onCheckMarkAction(actionId: String?) {
        when (actionId) {
            ACTION_ID_VERIFICATION_SUCCEED -> {
                navigateToActivity(HomeActivity::class, bundle = HomeActivity.returnToHomeBundle())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Typed extra getters are only used on API levels that provide them
        val argFlow =
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(KEY_FLOW, GrownUpVerificationFlow::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra(KEY_FLOW) as? GrownUpVerificationFlow
                }
            )
                ?: run {
                    NonFatalLogger.log(message = "Provide valid GrownUpVerificationFlow enum.")
                    finish()
                    return
                }

        // The parcelable extras switch to the typed getter only from UPSIDE_DOWN_CAKE, one level
        // later than the serializable flow extra above.
        val argData =
            (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    intent.getParcelableExtra(KEY_DATA, AgeVerificationData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra(KEY_DATA) as? AgeVerificationData
                }
            )
                ?: run {
                    NonFatalLogger.log(message = "Provide valid AgeVerificationData object.")
                    finish()
                    return
                }

        val argProductPreferences = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                intent.getParcelableExtra(KEY_PRODUCT_PREFERENCES, GroupedProductPreferences::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(KEY_PRODUCT_PREFERENCES) as? GroupedProductPreferences
            }
            )
            ?: run {
                NonFatalLogger.log(message = "Provide valid GroupedProductPreferences object.")
                finish()
                return
            }

        // These must be set before setContent, because Content reads viewModel.ageVerificationData
        // on its first composition.
        viewModel.run {
            verificationFlow = argFlow
            ageVerificationData = argData
            productPreferences = argProductPreferences
        }

        // flowWithLifecycle stops collecting below STARTED and restarts when the activity is
        // started again; getContentIfNotHandled yields null for an event already consumed, so a
        // replayed event does not show the check mark twice.
        lifecycleScope.launch {
            viewModel.success
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let { text -> showSuccessCheckMark(message = text, actionId = ACTION_ID_VERIFICATION_SUCCEED) }
                }
        }

        lifecycleScope.launch {
            viewModel.identity
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let { args -> navigateToActivity(IdentityVerificationActivity::class, bundle = bundleOf("KEY_ARGS" to args)) }
                }
        }

        lifecycleScope.launch {
            viewModel.dismiss
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    event?.getContentIfNotHandled()?.let {
                        // CLEAR_TOP with SINGLE_TOP reuses an existing enrollment activity,
                        // clearing the activities above it instead of stacking a new copy.
                        navigateToActivity(
                            RestrictedOffersEnrollmentActivity::class,
                            flags = FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_SINGLE_TOP,
                        )
                    }
                }
        }

        // Edge-to-edge is enabled before setContent so the composed screen is laid out under the
        // system bars from the first frame.
        enableEdgeToEdge()
        setContent {
            AppTheme { Content() }
        }
    }

    /**
     * The confirmation screen; its clicks are AgeConfirmationInteractionDispatcher
     * and AgeConfirmationCallback, which hand each interaction to [onInteraction].
     */
    @Composable
    private fun Content() {
        AgeVerificationConfirmationScreen(
            inProgressFlow = viewModel.isLoading,
            data = viewModel.ageVerificationData,
            moreDataDialogFlow = viewModel.additionalDataHelper.sheetVisibleFlow,
            addressDialogFlow = viewModel.additionalDataHelper.addressScreenFlow,
            ssnDialogFlow = viewModel.additionalDataHelper.ssnScreenFlow,
            interact = ::onInteraction,
        )
    }

    private fun onInteraction(interaction: AgeConfirmationInteraction) {
        // The helper is read once per interaction; every dialog case except Submit and Back goes
        // only through it.
        val helper = viewModel.additionalDataHelper
        when (interaction) {
            AgeConfirmationInteraction.Back -> finish()
            // Submit is sent through a dispatcher built with the SUBMIT index rather than calling
            // the view model directly.
            AgeConfirmationInteraction.Submit -> AgeConfirmationInteractionDispatcher(viewModel, SUBMIT).invoke()
            AgeConfirmationInteraction.DismissMoreDataDialog -> helper.dismissSheet()
            AgeConfirmationInteraction.DismissAddressDialog -> helper.resetInputs()
            AgeConfirmationInteraction.DismissSsnDialog -> helper.resetSsn()
            AgeConfirmationInteraction.AskSsn -> helper.openSsnEntry(null)
            AgeConfirmationInteraction.AskAddress -> helper.openAnotherAddress(null)
            AgeConfirmationInteraction.SubmitAddress -> helper.submitAddress()
            AgeConfirmationInteraction.SubmitSsn -> helper.submitSsn()
        }
    }

    companion object {

        /**
         * These keys must match the keys used by whatever code builds the intent that starts this
         * activity, or onCreate finishes at once.
         */
        internal const val KEY_FLOW = "KEY_FLOW"
        internal const val KEY_DATA = "KEY_DATA"
        internal const val KEY_PRODUCT_PREFERENCES = "KEY_PRODUCT_PREFERENCES"

        /**
         * This id links the showSuccessCheckMark call in the success collector to the only branch
         * handled in onCheckMarkAction.
         */
        internal const val ACTION_ID_VERIFICATION_SUCCEED = "ACTION_ID_VERIFICATION_SUCCEED"

        /** The dispatcher's index past its interactions: it submits through the view model. */
        private const val SUBMIT = 8
    }
}
