package com.fenbenix.chevron.utils.user

import android.app.Application
import com.fenbenix.chevron.anal.AnalyticsHelper
import com.fenbenix.chevron.fragment.ApiPayMethod
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.User
import com.fenbenix.chevron.model.payment.PayMethodsConfig
import com.fenbenix.chevron.type.PaymentMethodType
import com.fenbenix.chevron.utils.PreferencesHelper
import com.fenbenix.chevron.utils.Salesforce
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LocalUserHelper(
    private val application: Application,
    private val objectBox: ObjectBoxWrapper,
    private val tokensHolder: TokensHolder,
    private val salesforce: Salesforce,
    private val analyticsHelper: AnalyticsHelper,
    private val preferencesHelper: PreferencesHelper
) {

    val pushEnabledFlow = preferencesHelper.pushEnabledFlow
    val deletionEvent = MutableStateFlow(false)
    val hasNonGPayMethodsFlow: StateFlow<Boolean> = MutableStateFlow(false)

    private var lastRefreshTime = 0L

    suspend fun hasNonGPayMethods(): Boolean {
        val user = objectBox.getUser() ?: return false
        val list = user.paymentMethodsList
        // Operator precedence makes this "empty, or exactly one method that is GPay". For example,
        // [GPAY] gives false, while [GPAY, card] and [card] give true.
        if (list.isEmpty() || list.size < 2 && list.first().type == PayMethodType.GPAY) return false
        return true
    }

    suspend fun getRefreshToken() = tokensHolder.getTokens()?.refreshToken

    suspend fun resetPin() {
        objectBox.getUser()?.let {
            it.pinWasReset = true
            it.pin = ""
            saveUser(it)
        }
        // These clears run even when no user is stored, so stored methods and rewards are dropped
        // regardless.
        objectBox.clearNonGPayMethods()
        objectBox.clearRewardsList()
    }

    suspend fun updateAllPayMethods(
        user: User,
        methods: List<ApiPayMethod>?,
        data: PayMethodsConfig
    ) {
        // SafewayClub and ApplePay entries are dropped before conversion. A null list becomes
        // empty, leaving only a locally present GPay.
        val modifiedMethods = methods?.filter {
            it.methodType != PaymentMethodType.SafewayClub &&
                it.methodType != PaymentMethodType.ApplePay
        }?.map {
            PayMethod.fromApi(it, data.availabilities)
        }
        val passAvailable = data.availabilities.firstOrNull { it.type == PayMethodType.GPAY }

        // The local GPay state wins. GPay is added at the front if only local, removed if only
        // from the API, and given fresh flags if both. Missing availability defaults every flag to
        // true, and canRemove is always false.
        val fixedList = (modifiedMethods?.toMutableList() ?: mutableListOf()).also { list ->
            val hasLocal = hasGPayLocal()
            val hasApi = list.any { it.type == PayMethodType.GPAY }
            when {
                hasLocal && !hasApi -> PayMethodType.GPAY.let {
                    list.add(
                        0, PayMethod(
                            type = it,
                            identifier = it.typeName,
                            canAdd = passAvailable?.canAdd ?: true,
                            canShow = passAvailable?.canShow ?: true,
                            canPay = passAvailable?.canPay ?: true,
                            canPayInside = passAvailable?.canPayInside ?: true,
                            canRemove = false
                        )
                    )
                }

                !hasLocal && hasApi -> list.removeAll { it.type == PayMethodType.GPAY }
                hasLocal && hasApi -> list.firstOrNull { it.type == PayMethodType.GPAY }?.apply {
                    identifier = PayMethodType.GPAY.typeName
                    canAdd = passAvailable?.canAdd ?: true
                    canShow = passAvailable?.canShow ?: true
                    canPay = passAvailable?.canPay ?: true
                    canPayInside = passAvailable?.canPayInside ?: true
                    canRemove = false
                }
            }
        }.let {
            // An existing ArrayList is reused; any other list is copied.
            it as? ArrayList<PayMethod> ?: ArrayList(it)
        }.apply {
            val giftCards = ArrayList<PayMethod>()
            // Gift cards move to the front in their original order, ahead of GPay. For example,
            // [GPAY, card, gift] becomes [gift, GPAY, card].
            if (removeAll { method -> method.isGiftCard().also { if (it) giftCards.add(method) } }) addAll(0, giftCards)
        }

        user.paymentMethodsList.run {
            // Clear and refill happen under one lock, so other code locking this list never sees
            // it half-filled.
            synchronized(this) {
                clear()
                addAll(fixedList)
            }
        }
        var paypal = false
        var venmo = false
        var plcc = false
        var plccVisa = false
        var giftCard = false
        var openLoop = false
        var ach = false
        var googlePay = false
        fixedList.forEach {
            when (it.type) {
                PayMethodType.PAYPAL -> paypal = true
                PayMethodType.VENMO -> venmo = true
                PayMethodType.PLCC -> plcc = true
                PayMethodType.PLCC_VISA -> plccVisa = true
                PayMethodType.ACH -> ach = true
                PayMethodType.GPAY -> googlePay = true
                else -> {
                    // A method that is both a gift card and open loop counts only as a gift card.
                    if (it.isGiftCard()) {
                        giftCard = true
                    } else if (it.isOpenLoop()) {
                        openLoop = true
                    }
                }
            }
        }
        // GPay is left out, so a GPay-only list tags linked-payment as false.
        val hasAny = paypal || venmo || plcc || giftCard || openLoop
            || plccVisa || ach

        analyticsHelper.salesforce.setTag("linked-payment", hasAny)
        analyticsHelper.salesforce.setTag("linked-paypal", paypal)
        analyticsHelper.salesforce.setTag("linked-venmo", venmo)

        (if (plcc) "Opt-in" else "Opt-out").let {
            analyticsHelper.setUserProperty("PlccLinked", it)
            analyticsHelper.salesforce.setAttribute("PlccLinked", it)
            analyticsHelper.salesforce.setTag("linked-plcc", plcc)
        }
        analyticsHelper.salesforce.setTag("linked-ach", ach)
        analyticsHelper.salesforce.setTag("linked-open-loop", openLoop)
        analyticsHelper.salesforce.setTag("ChevronVisaLinked", plccVisa)
        analyticsHelper.salesforce.setTag("GiftCardLinked", giftCard)
        analyticsHelper.salesforce.setTag("available-googlePay", googlePay)
    }

}
