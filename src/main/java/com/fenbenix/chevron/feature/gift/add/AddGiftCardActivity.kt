package com.fenbenix.chevron.feature.gift.add

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronActivity
import com.fenbenix.chevron.feature.gift.details.GiftCardDetailsActivity
import com.fenbenix.chevron.feature.security.pin.create.CreatePinActivity
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.core.utils.LocationHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseChevronActivity::class)
class AddGiftCardActivity : Hilt_AddGiftCardActivity<AddGiftCardViewModel>() {

    override val viewModel: AddGiftCardViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once at creation. A missing extra counts as false, so the screen returns its result
        // to the caller instead of opening card details.
        val isEditMode = intent.getBooleanExtra(IS_EDIT_MODE, false)

        // Handle viewModel events
        viewModel.eventFlow
            .flowWithLifecycle(this@AddGiftCardActivity.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->


                val payMethod = event?.getContentIfNotHandled()
                // Events with no content are skipped, so a null payload never triggers navigation
                // or a result.
                if (payMethod != null) {
                    if (isEditMode) {
                        navigateToActivity(
                            targetActivity = GiftCardDetailsActivity::class,
                            bundle = Bundle().apply {
                                // These keys are plain string literals and must match the ones the
                                // receiving screen reads.
                                putSerializable("PAY_METHOD_EXTRA", payMethod)
                                putBoolean("JUST_LINKED", true)
                            }
                        )
                    } else {

                        // The result is stored here and reaches the caller only when this activity
                        // finishes, for example through Back.
                        setResult(RESULT_OK, Intent().putExtra("SELECTED_PAY_METHOD_EXTRA", payMethod))

                        showMessage(
                            R.string.gift_card_linked,
                            arrayOf(payMethod.type.typeName),
                            true
                        )
                    }
                }
            }.launchIn(lifecycleScope)

        // AndroidX requires launchers to be registered before the activity is STARTED, so this
        // happens in onCreate rather than on demand.
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onActivityResult
        ).let { callback ->
            lifecycleScope.launch {
                // This runs in lifecycleScope, so the check is cancelled if the activity is
                // destroyed first. Users who already have a PIN stay on the form.
                if (viewModel.localUserHelper.hasPin().not()) {
                    launchActivityForResult(
                        activityResultLauncher = callback,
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
            GiftUI(
                viewModel, methodOfPayment = null,
                interaction = ::handleInteraction
            )
        }
    }

    private fun handleInteraction(interaction: AddGiftCardInteractions) {
            // The when covers every subclass of the sealed class, so a new interaction type will
            // not compile until it gets a branch here.
            when (interaction) {
                // Finishes without calling setResult, so the caller sees RESULT_CANCELED unless a
                // card was linked earlier in this session.
                AddGiftCardInteractions.Back -> finish()
                is AddGiftCardInteractions.ContactCustomerService -> {
                    // Dials the number from utilityConstants. The cta carried by the interaction
                    // is not used.
                    Utils.callCS(
                        this,
                        utilityConstants.constants.customerServicePhone
                    )
                }
                is AddGiftCardInteractions.Proceed -> {
                    // The outcome arrives through eventFlow, which is collected in onCreate.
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

    @Composable
    fun GiftUI(
        viewModel: AddGiftCardViewModel?,
        methodOfPayment: PayMethod?,
        interaction: (AddGiftCardInteractions) -> Unit
    ) {

        // With no key, remember keeps the first instance for the life of this composition. A null
        // argument builds a ViewModel that is not scoped to the activity.
        val viewModel = remember { viewModel ?: AddGiftCardViewModel() }

        // Collection pauses below STARTED, and each new state recomposes the screen.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle().value

        ChevronTheme {
            Surface(
                modifier = Modifier.fillMaxSize()
            ) {
                Scaffold(
                    topBar = {
                        TitledBar(
                            modifier = Modifier
                                .fillMaxWidth()
                                .zIndex(2f),
                            rightImageResId = R.drawable.ic_headset_mic_dark_green_3d,
                            contentDescription = stringResource(R.string.contact_customer_service),
                            onRightClick = {
                                interaction.invoke(AddGiftCardInteractions.ContactCustomerService(uiState.customerServicePhoneCta))
                            },
                            screenTitle = stringResource(R.string.add_gift_card),
                            leadingIcon = Icons.Outlined.Close,
                            onBackConfirmed = {
                                interaction.invoke(AddGiftCardInteractions.Back)
                            }

                        )
                    },
                    bottomBar = {
                        Footer(
                            uiState.pointsToLink,
                            uiState.resources,
                            uiState.giftCardNumber, uiState.gcPin,
                            onProceed = {
                                interaction.invoke(AddGiftCardInteractions.Proceed(uiState.resources))
                            }
                        )
                    }
                ) { paddingValues ->

                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp)
                            .padding(paddingValues)
                            .padding(vertical = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)

                    ) {

                        GiftInputSection(
                            Modifier.fillMaxWidth(),
                            title = stringResource(R.string.enter_your_gift_card_details),
                            subtitle = stringResource(R.string.you_can_find_these_on_your_gift_card),
                            giftCardNumber = uiState.giftCardNumber,
                            gcPin = uiState.gcPin,
                            focusedField = uiState.focusedField,
                            onFocusChanged = {
                                interaction.invoke(AddGiftCardInteractions.FocusChanged(it))
                            },
                            onTextChanged = { field, value, moveFocus ->
                                interaction.invoke(
                                    AddGiftCardInteractions.ValueChanged(
                                        field,
                                        value,
                                        moveFocus
                                    )
                                )
                            }
                        )

                    }
                }



            }
        }
    }

    private fun onActivityResult(result: ActivityResult?) {
    }


    override fun onStart() {
        super.onStart()
        // Location is refreshed only when none is cached. Permission is checked here, not
        // requested.
        if (LocationHelper.getLastSafeLocation() == null) {
            if (getLocationHelper().hasLocationPermission()) requestLocation()
        }
    }

    companion object {
        /**
         * Callers set this to true to open card details after linking instead of returning a
         * result.
         */
        const val IS_EDIT_MODE = "IS_EDIT_MODE"
    }
}
