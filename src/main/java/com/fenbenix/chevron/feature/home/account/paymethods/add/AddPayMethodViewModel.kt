/*
 * Backs the add-payment-method screen by publishing one show/enabled/limit state per payment
 * method, plus a title and a registration flag, as read-only flows bundled in state. The mode flow
 * drives the title and registration flag through a collector started in init. update() rebuilds
 * the per-method states from the stored user's linked methods, limit preferences and tender types,
 * and reads the mode only at that moment, so a later mode change does not redo the Google Pay
 * choice until update() runs again. User actions are reported to the screen as Event objects on
 * eventFlow.
 */
package com.fenbenix.chevron.feature.home.account.paymethods.add

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.type.PaymentMethodGroupEnum
import com.fenbenix.chevron.utils.braintree.DeviceDataHelper
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.core.utils.LocationHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

@HiltViewModel
class AddPayMethodViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val deviceDataHelper: DeviceDataHelper,
) : BaseChevronViewModel(localUserHelper) {
    /**
     * Type whose linking waits on a location; only onAchClicked sets it here, and this class never
     * clears it.
     */
    var pendingPayMethodType: PayMethodType? = null

    private val titleId = MutableStateFlow(R.string.add_payment_method)

    /**
     * Changed only by update(); it stays false outside Registration mode.
     */
    private val xPayVisible = MutableStateFlow(false)
    private val achFieldState = MutableStateFlow(AddPayMethodFieldState())
    /**
     * Venmo and PayPal field states are exposed as mutable flows, unlike the other method states,
     * so code outside this class can overwrite what update() computed.
     */
    val venmoFieldState = MutableStateFlow(AddPayMethodFieldState())
    private val giftCardsFieldState = MutableStateFlow(AddPayMethodFieldState())
    private val openLoopFieldState = MutableStateFlow(AddPayMethodFieldState())
    private val techronFieldState = MutableStateFlow(AddPayMethodFieldState())
    val payPalFieldState = MutableStateFlow(AddPayMethodFieldState())
    private val isRegistration = MutableStateFlow(false)

    /**
     * Writing this flow re-runs the init collector, which recomputes the title and the
     * registration flag.
     */
    val mode: MutableStateFlow<AddPayMethodMode> = MutableStateFlow(AddPayMethodMode.Edit)
    val modeState: StateFlow<AddPayMethodMode> = mode.asStateFlow()

    /**
     * A StateFlow keeps only the latest value, so an event replaced before the screen collects it
     * is never seen.
     */
    val eventFlowMutable: MutableStateFlow<Event<Any>?> = MutableStateFlow(null)
    val eventFlow: StateFlow<Event<Any>?> = eventFlowMutable.asStateFlow()

    /**
     * Built once from read-only views of the private flows; isLoading comes from the base class.
     */
    val state: AddPayMethodState =
        AddPayMethodState(
            isLoading.asStateFlow(),
            titleId.asStateFlow(),
            xPayVisible.asStateFlow(),
            achFieldState.asStateFlow(),
            venmoFieldState.asStateFlow(),
            giftCardsFieldState.asStateFlow(),
            openLoopFieldState.asStateFlow(),
            techronFieldState.asStateFlow(),
            payPalFieldState.asStateFlow(),
            isRegistration.asStateFlow(),
        )

    /**
     * StateFlow emits its current value on collect, so the title and flag are set from the initial
     * Edit mode as soon as this coroutine runs, and again for every later distinct mode.
     */
    init {
        viewModelScope.launch {
            modeState.collect {
                titleId.value =
                    when (it) {
                        AddPayMethodMode.Registration -> R.string.pay_with_your_phone
                        else -> R.string.add_payment_method
                    }
                isRegistration.value = it == AddPayMethodMode.Registration
            }
        }
    }

    fun onAchClicked() {
        // A disabled ACH option only emits AchDisabled; loading and the started marker are left
        // untouched.
        if (achFieldState.value.isEnabled) {
            // Loading is switched on here but not switched off anywhere in this class.
            isLoading.value = true
            // Without a last safe location the link is deferred: the type is remembered and a
            // location request is emitted instead of LinkService.
            if (LocationHelper.getLastSafeLocation() == null) {
                pendingPayMethodType = PayMethodType.ACH
                eventFlowMutable.value = Event(AddPayMethodEvents.LocationRequest)
            } else {
                eventFlowMutable.value = Event(AddPayMethodEvents.LinkService(PayMethodType.ACH))
            }
            // Runs for both the deferred and the direct path.
            markAddPaymentStarted()
        } else {
            eventFlowMutable.value = Event(AddPayMethodEvents.AchDisabled)
        }
    }

    /**
     * Returns "enrollment" in Registration mode and "paymentMethods" in every other mode.
     */
    override fun getScreenName(): String =
            when (modeState.value) {
                AddPayMethodMode.Registration -> "enrollment"
                else -> "paymentMethods"
            }

    /**
     * Same mode split as getScreenName, giving "enrollLinkPayment" or "addPaymentMethod".
     */
    override fun getScreenCategory(): String =
            when (modeState.value) {
                AddPayMethodMode.Registration -> "enrollLinkPayment"
                else -> "addPaymentMethod"
            }

    // Recomputes which payment method types can be shown and added, based on the
    // user's linked methods, the configured limits and the tender type summaries.
    fun update() {
        viewModelScope.launch {
            val hasAch: Boolean
            val hasVenmo: Boolean
            val hasPayPal: Boolean
            var giftCardLimitReached = false
            var plccLimitReached = false
            var creditCardLimitReached = false

            // With no stored user, paymentMethods is null, so every has-flag and every limit flag
            // stays false.
            val user = localUserHelper.objectBox.getCurrentUserEncrypted()
            val paymentMethods = user?.paymentMethodsList
            // Comparing with true maps a null list to false.
            hasVenmo = paymentMethods?.any { it.type == PayMethodType.VENMO } == true
            hasPayPal = paymentMethods?.any { it.type == PayMethodType.PAYPAL } == true
            hasAch = paymentMethods?.any { it.type == PayMethodType.ACH } == true
            if (paymentMethods != null) {
                // The PLCC limit is the sum of two preference maxima; with a Visa maximum of 2 and
                // a PLCC maximum of 3, the limit is reached at 5 PLCC cards, and with both
                // defaults at 200.
                plccLimitReached =
                    paymentMethods.count { it.isPlcc } >=
                    localUserHelper.preferencesHelper.preferences.getInt(
                        "MAX_COUNT_OF_CHEVRON_VISA_CARDS",
                        100,
                    ) +
                    localUserHelper.preferencesHelper.preferences.getInt("MAX_COUNT_OF_PLCC_CARDS", 100)
                giftCardLimitReached = paymentMethods.count { it.isGiftCard } >=
                    localUserHelper.preferencesHelper.preferences.getInt("MAX_COUNT_OF_GIFT_CARDS", 100)
                // With the default maximum of 4, a user holding 4 open-loop cards reaches the
                // limit: the option stays shown but is disabled and flagged.
                creditCardLimitReached =
                    paymentMethods.count { it.isOpenLoop } >=
                    localUserHelper.preferencesHelper.preferences.getInt(
                        "MAX_COUNT_OF_CREDIT_CARDS",
                        4,
                    )
            }
            val tenderTypes = localUserHelper.preferencesHelper.tendersState
            // Only groups present in the tender list are updated; a method whose group is absent
            // keeps its previous state, and a repeated group ends with its last entry.
            for (tenderType in tenderTypes) {
                when (tenderType.paymentMethodGroup) {
                    PaymentMethodGroupEnum.PayPal.rawValue ->
                        payPalFieldState.value =
                            AddPayMethodFieldState(
                                show = tenderType.canShow && !hasPayPal,
                                isEnabled = tenderType.canAdd,
                            )
                    // Venmo also needs a verified device, besides canShow and no linked Venmo.
                    PaymentMethodGroupEnum.Venmo.rawValue ->
                        venmoFieldState.value =
                            AddPayMethodFieldState(
                                show =
                                    tenderType.canShow && deviceDataHelper.isVenmoVerified() && !hasVenmo,
                                isEnabled = tenderType.canAdd,
                            )
                    PaymentMethodGroupEnum.OpenLoopCards.rawValue ->
                        openLoopFieldState.value =
                            AddPayMethodFieldState(
                                show = tenderType.canShow,
                                isEnabled = tenderType.canAdd && !creditCardLimitReached,
                                isLimitReached = creditCardLimitReached,
                            )
                    PaymentMethodGroupEnum.GiftCards.rawValue ->
                        giftCardsFieldState.value =
                            AddPayMethodFieldState(
                                show = tenderType.canShow,
                                isEnabled = tenderType.canAdd && !giftCardLimitReached,
                                isLimitReached = giftCardLimitReached,
                            )
                    PaymentMethodGroupEnum.TechronAdvantageCards.rawValue ->
                        techronFieldState.value =
                            AddPayMethodFieldState(
                                show = tenderType.canShow,
                                isEnabled = tenderType.canAdd && !plccLimitReached,
                                isLimitReached = plccLimitReached,
                            )
                    // The Bim group drives the ACH option, which is shown only when the
                    // ACH_FEATURE_AVAILABLE preference is true (default false) and no ACH method
                    // is linked.
                    PaymentMethodGroupEnum.Bim.rawValue ->
                        achFieldState.value =
                            AddPayMethodFieldState(
                                show =
                                    tenderType.canShow &&
                                        localUserHelper.preferencesHelper.preferences.getBoolean(
                                            "ACH_FEATURE_AVAILABLE",
                                            false,
                                        ) &&
                                        !hasAch,
                                isEnabled = tenderType.canAdd,
                            )
                    // Google Pay is only offered during registration.
                    PaymentMethodGroupEnum.XPay.rawValue ->
                        xPayVisible.value =
                            if (modeState.value == AddPayMethodMode.Registration) {
                                // In Registration, visibility needs both a local Google Pay check
                                // and canShow; canAdd is not consulted.
                                localUserHelper.hasGPayLocal() &&
                                    tenderType.canShow
                            } else {
                                false
                            }
                }
            }
        }
    }
}
