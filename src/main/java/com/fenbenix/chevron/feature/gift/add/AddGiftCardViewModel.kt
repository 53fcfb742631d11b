package com.fenbenix.chevron.feature.gift.add

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.data.api.request.PayMethodsApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Adding a gift card: the card number and its security code, checked as they are typed, then
 * linked to the user's pay methods.
 */
@HiltViewModel
class AddGiftCardViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    val payMethodsApi: PayMethodsApi,
) : BaseChevronViewModel(localUserHelper) {

    enum class AddGiftCardFieldEnum { Card, Pin }

    enum class GiftCardType { GIFT_CARD, PROMO_GIFT_CARD }

    private val mutableState = MutableStateFlow(
        AddGiftCardScreenState(GiftCardType.GIFT_CARD, "", false, false, "", false, false)
    )
    val screenState = mutableState.asStateFlow()

    private val mutableFocus = MutableStateFlow(AddGiftCardFieldEnum.Card)
    val focusField = mutableFocus.asStateFlow()

    /** The linked card, handed out once. */
    val paymentResult = MutableStateFlow<Event<PayMethod>?>(null)
    val eventFlow = paymentResult.asStateFlow()

    /** A fresh form: nothing typed, the focus on the card number. */
    fun refresh() {
        mutableState.value = AddGiftCardScreenState(GiftCardType.GIFT_CARD, "", false, false, "", false, false)
        mutableFocus.value = AddGiftCardFieldEnum.Card
    }

    fun focusChanged(field: AddGiftCardFieldEnum) {
        mutableFocus.value = field
        // The hint on where to find the security code shows while its field has the focus.
        mutableState.update { it.copy(pinShowHelp = field == AddGiftCardFieldEnum.Pin) }
    }

    /** A typed value; only digits are kept, and Proceed needs both fields filled. */
    fun valuesChanged(field: AddGiftCardFieldEnum, value: String, moveFocus: Boolean) {
        val digits = value.filter(Char::isDigit)
        mutableState.update {
            val state = when (field) {
                AddGiftCardFieldEnum.Card -> it.copy(cardNumber = digits, cardNumberShowError = false)
                AddGiftCardFieldEnum.Pin -> it.copy(pin = digits, pinShowError = false)
            }
            state.copy(canProceed = state.cardNumber.isNotEmpty() && state.pin.isNotEmpty())
        }
    }

    fun linkCard() {
        val state = mutableState.value
        if (!state.canProceed) return
        isLoading.value = true
        viewModelScope.launch {
            try {
                proceedWithGiftCard(state.cardNumber, state.pin)
            } finally {
                isLoading.value = false
            }
        }
    }

    fun onPayMethodLinked(payMethod: PayMethod?) {
        payMethod?.let { trackPaymentMethodAdded(it) }
    }

    override fun getScreenName(): String = "paymentMethods"

    override fun getScreenCategory(): String = "addGiftCard"
}
