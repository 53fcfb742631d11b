/*
 * Hosts the gift-card linking screen. The Compose UI sends user actions through handleInteraction
 * to AddGiftCardViewModel, and the view model's event flow reports back a linked pay method.
 * Depending on the edit-mode extra, that pay method either opens the details screen or is returned
 * to the caller with a toast. On creation the activity also launches PIN creation when the user
 * has no PIN and starts observing location. onStart requests a location fix when none is cached.
 */
package com.fenbenix.chevron.feature.gift.add

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.gift.details.GiftCardDetailsActivity
import com.fenbenix.chevron.feature.security.pin.create.CreatePinActivity
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.chevron.utils.compose.AppTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class AddGiftCardActivity : Hilt_AddGiftCardActivity<AddGiftCardViewModel>() {

    public override val viewModel: AddGiftCardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once in onCreate and captured by the event collector below; when the extra is
        // missing, the add flow runs and returns its result to the caller.
        val isEditMode = intent.getBooleanExtra(IS_EDIT_MODE, false)

        // Handle viewModel events
        viewModel.eventFlow
            .flowWithLifecycle(this@AddGiftCardActivity.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->


                val payMethod = event?.getContentIfNotHandled()
                // When either the event or its content is null, the screen stays as it is.
                if (payMethod != null) {
                    if (isEditMode) {
                        navigateToActivity(
                            activityClass = GiftCardDetailsActivity::class,
                            bundle = Bundle().apply {
                                putSerializable("PAY_METHOD_EXTRA", payMethod)
                                putBoolean("JUST_LINKED", true)
                            }
                        )
                    } else {

                        setResult(RESULT_OK, Intent().putExtra("SELECTED_PAY_METHOD_EXTRA", payMethod))

                        showToast(message = getString(R.string.gift_card_linked, payMethod.type.typeName))
                    }
                }
            }.launchIn(lifecycleScope)

        // The launcher is registered during onCreate because AndroidX requires registration before
        // the activity reaches STARTED; PIN creation is then launched only when hasPin returns
        // false.
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onActivityResult
        ).let { callback ->
            lifecycleScope.launch {
                if (viewModel.localUserHelper.hasPin().not()) {
                    launchActivityForResult(
                        callback,
                        CreatePinActivity::class
                    )
                }
            }
        }

        observeLocation(
            { applicationContext }, { }, true
        )

        if (wasPaused.not()) viewModel.refresh()

        enableEdgeToEdge()

        setContent {
            AppTheme {
                // The screen receives the view model's state holders and sends every user action
                // back through handleInteraction.
                AddGiftCardScreen(viewModel.screenState, viewModel.focusField, viewModel.isLoading, ::handleInteraction)
            }
        }
    }

    private fun handleInteraction(interaction: AddGiftCardInteractions) {
            // This when must cover each subclass of the sealed AddGiftCardInteractions, so adding
            // a subclass needs a new branch here.
            when (interaction) {
                AddGiftCardInteractions.Back -> finish()
                is AddGiftCardInteractions.ContactCustomerService -> {
                    // Opens the customer service contact topic for the tapped label.
                    openContactTopic(interaction.cta)
                }
                is AddGiftCardInteractions.Proceed -> {
                    viewModel.linkCard()
                }

                is AddGiftCardInteractions.FocusChanged -> {
                    viewModel.focusChanged(interaction.field)
                }

                is AddGiftCardInteractions.ValueChanged -> {
                        viewModel.valuesChanged(interaction.field, interaction.value, interaction.moveFocus)
                }
            }

    }

    private fun onActivityResult(result: ActivityResult?) {
    }


    override fun onStart() {
        super.onStart()
        // A location is requested only when no safe location is cached and permission is already
        // granted; this method never asks for permission.
        if (LocationHelper.getLastSafeLocation() == null) {
            if (locationHelper.hasLocationPermission()) requestLocation()
        }
    }

    companion object {
        const val IS_EDIT_MODE = "IS_EDIT_MODE"
    }
}
