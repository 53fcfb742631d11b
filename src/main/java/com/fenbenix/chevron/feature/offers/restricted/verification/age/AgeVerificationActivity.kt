/*
 * Shows the age verification form and opens the confirmation screen when the user proceeds. On
 * creation it reads AgeVerificationArgs from the launching intent and copies the flow and product
 * preferences into the view model. It then collects proceed events from the view model while the
 * activity is started, and renders the Compose screen bound to the view model's flows and field
 * handlers. The arguments are assigned before event collection and content start, so neither is
 * set up without them.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.age

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenbenix.chevron.feature.offers.restricted.verification.age.confirmation.AgeConfirmationActivity
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.home.account.help.tutorial.InteractionDispatcher
import com.fenbenix.utils.NonFatalLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class AgeVerificationActivity : Hilt_AgeVerificationActivity<AgeVerificationViewModel>() {

    /**
     * The view model is obtained with viewModels(), so it is scoped to this activity and survives
     * configuration changes.
     */
    override val viewModel: AgeVerificationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On API 34 and above the typed getParcelableExtra is used; older versions use the
        // deprecated untyped call with a safe cast, so an extra of the wrong type yields null
        // rather than throwing.
        val arguments =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                intent.getParcelableExtra("KEY_ARGS", AgeVerificationArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("KEY_ARGS") as? AgeVerificationArgs
            }

        // When the args are missing or mistyped, the error is passed to the non-fatal logger,
        // which is skipped when no logger is set. The screen then closes before anything else is
        // set up.
        if (arguments == null) {
            val error = IllegalStateException("Provide valid AgeVerificationArgs")
            NonFatalLogger.logger?.invoke(error, emptyMap())
            finish()
            return
        }

        viewModel.verificationFlow = arguments.flow
        viewModel.productPreferences = arguments.products

        // Proceed requests are only handled while the activity is at least started
        val events = viewModel.proceedEventFlow
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED and restarts when the activity
            // returns to STARTED. Navigation runs only when getContentIfNotHandled returns content
            // for the event.
            events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { event ->
                event.getContentIfNotHandled()?.let {
                    val data = it.data
                    val flow = it.flow
                    val products = it.products

                    // The confirmation screen gets the flow as a Serializable and the data and
                    // product preferences as Parcelables.
                    Bundle().apply {
                        putParcelable("KEY_DATA", data)
                        putSerializable("KEY_FLOW", flow)
                        putParcelable("KEY_PRODUCT_PREFERENCES", products)
                    }.also { args ->
                        this@AgeVerificationActivity.navigateToActivity(
                            AgeConfirmationActivity::class, bundle = args
                        )
                    }
                }
            }
        }

        enableEdgeToEdge()
        setContent {
            AppTheme {
                // No request runs on this screen (it goes on to the confirmation), so progress stays off.
                AgeVerificationScreen(
                    inProgressFlow = remember { MutableStateFlow(false) },
                    firstNameFlow = viewModel.firstNameFlow,
                    lastNameFlow = viewModel.lastNameFlow,
                    phoneNumberFlow = viewModel.phoneFlow,
                    isDateOfBirthLockedFlow = viewModel.hasBirthDateFlow,
                    dateOfBirth = viewModel.birthDateHandler,
                    street = viewModel.address.streetHandler,
                    city = viewModel.address.cityHandler,
                    state = viewModel.address.stateHandler,
                    isZipCodeLockedFlow = viewModel.hasZipFlow,
                    zipCode = viewModel.zipHandler,
                    canProceedFlow = viewModel.formValidFlow,
                    interact = remember { InteractionDispatcher(this, 11) },
                )
            }
        }
    }

    companion object
}
