package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.fenbenix.chevron.AddCreditCard
import com.fenbenix.chevron.AddGiftCard
import com.fenbenix.chevron.AddVenmo
import com.fenbenix.chevron.ContinueLinkPlccP97
import com.fenbenix.chevron.DeletePaymentMethod
import com.fenbenix.chevron.FinalizeLinkPlccP97
import com.fenbenix.chevron.GetAchUrl
import com.fenbenix.chevron.GetBrainTreeClientToken
import com.fenbenix.chevron.GetGiftCardBalance
import com.fenbenix.chevron.GetGiftCardNumbers
import com.fenbenix.chevron.GetPayMethods
import com.fenbenix.chevron.LinkAch
import com.fenbenix.chevron.LinkPayPal
import com.fenbenix.chevron.ProvisionGiftCard
import com.fenbenix.chevron.StartLinkPlccP97
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.PlccOtpChannel
import com.fenbenix.chevron.model.beType
import com.fenbenix.chevron.model.payment.PlccData
import com.fenbenix.chevron.model.payment.fromApi
import com.fenbenix.chevron.model.toApi
import com.fenbenix.chevron.type.ContinueLinkPlccInput
import com.fenbenix.chevron.type.FinalizeLinkPlccInput
import com.fenbenix.chevron.type.GenerateAchUrlInput
import com.fenbenix.chevron.type.GetGiftCardsBalanceInput
import com.fenbenix.chevron.type.LinkCoFInput
import com.fenbenix.chevron.type.LinkGiftCardInput
import com.fenbenix.chevron.type.LinkPayPalInput
import com.fenbenix.chevron.type.LinkVenmoInput
import com.fenbenix.chevron.type.StartLinkPlccInput
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LocationHelper
import com.fenbenix.core.utils.toLatLng

/**
 * Every request goes through callApi from BaseFenbenixApi, and a missing payload is turned into
 * FenbenixException.API_FAIL. Location is sent only when a last safe location exists and is otherwise
 * left absent.
 */
class PayMethodsApi(
    apolloClient: ApolloClient,
    localUserHelper: LocalUserHelper,
    maintenanceModeManager: MaintenanceModeManager,
) : BaseFenbenixApi(apolloClient, localUserHelper, maintenanceModeManager) {

    // Gift card numbers already fetched, keyed by card id
    private val giftCardNumbers = mutableMapOf<String, String>()

    /**
     * Throws [com.fenbenix.chevron.data.api.FenbenixException] if unsuccessful
     */
    suspend fun continueLinkPlccP97(correlationId: String, phone: String, channel: PlccOtpChannel, cardType: PayMethodType) {
        val result = callApi(
            apolloClient.mutation(
                ContinueLinkPlccP97(
                    ContinueLinkPlccInput(
                        lastFourDigitsSSN = phone,
                        correlationToken = correlationId,
                        cardType = cardType.beType,
                        channel = channel.toP97(),
                        location = Optional.presentIfNotNull(LocationHelper.getLastSafeLocation()?.toLatLng()?.toApi())
                    )
                )
            )
        )
        // A missing payload and a success flag of false both surface as the same API_FAIL, so
        // callers cannot tell them apart.
        val continueLinkPlcc = result.continueLinkPlcc ?: throw FenbenixException.API_FAIL
        if (!continueLinkPlcc.success) {
            throw FenbenixException.API_FAIL
        }
    }

    /**
     * An absent URL yields an empty string rather than an exception; callers must check for it.
     */
    suspend fun getAchUrl(input: GenerateAchUrlInput): String {
        return callApi(
            apolloClient.query(
                GetAchUrl(input = input)
            )
        ).generateAchUrl?.urlString ?: ""
    }

    suspend fun getGiftCardBalance(cardId: String): String {
        // A single id with areGiftCards set to false; "N/A" comes back when the balance block is
        // missing, no entry matches the id, or the matching balance is null, instead of throwing.
        val input = GetGiftCardsBalanceInput(Optional.Present(false), listOf(cardId))

        return callApi(
            apolloClient.query(
                GetGiftCardBalance(input = input)
            )
        ).giftCardsBalance?.giftCardsBalanceInfo?.let { balances ->
            balances.firstOrNull { it?.id == cardId }?.balance ?: "N/A"
        } ?: "N/A"
    }

    suspend fun getGiftCardNumber(cardId: String): String {
        // Numbers are cached per card id for the life of this instance and never cleared here, so
        // a repeat call for the same id makes no request.
        giftCardNumbers[cardId]?.let { return it }
        val inputGuid = listOf(cardId)

        return callApi(
            apolloClient.query(
                GetGiftCardNumbers(guidList = inputGuid)
            )
        ).giftCardNumbers?.giftCardNumbersInfo?.firstOrNull { it.id == cardId }?.number.also {
            // Only a number actually found is cached; a missing one falls through to the throw, so
            // the next call asks the server again.
            it?.let { giftCardNumber -> giftCardNumbers[cardId] = giftCardNumber }
        }
            ?: throw FenbenixException.API_FAIL
    }

    suspend fun getGiftCardsBalances(ids: List<String>): List<GetGiftCardBalance.GiftCardsBalanceInfo> {
        // Unlike getGiftCardBalance, a missing balance block throws here; null entries are
        // dropped, so the result can be shorter than ids.
        val input = GetGiftCardsBalanceInput(areGiftCards = Optional.Present(false), guidList = ids)
        return callApi(
            apolloClient.query(
                GetGiftCardBalance(input = input)
            )
        ).giftCardsBalance?.giftCardsBalanceInfo?.filterNotNull()
            ?: throw FenbenixException.API_FAIL
    }

    suspend fun linkAch(sourceId: Int): PayMethod {
        val result = callApi(
            apolloClient.mutation(
                LinkAch(
                    requestId = sourceId
                )
            )
        )
        // The new method is built with the current user's pay method prefs, so it reflects those
        // prefs at link time.
        return result.linkAchPayment?.let { PayMethod.fromApi(it.payMethod, localUserHelper.prefs.payMethodPrefs()) }
            ?: throw FenbenixException.API_FAIL
    }

    suspend fun linkCreditCard(cof: LinkCoFInput): PayMethod {
        return callApi(
            apolloClient.mutation(
                AddCreditCard(
                    linkCoFInput = cof,
                )
            )
        )
            .linkCoF?.let { PayMethod.fromApi(it.payMethod, localUserHelper.prefs.payMethodPrefs()) }
            ?: throw FenbenixException.API_FAIL
    }

    suspend fun linkGiftCard(cardNumber: String, pin: String): PayMethod {
        val input = LinkGiftCardInput(
            cardNumber,
            pin,
            Optional.presentIfNotNull(LocationHelper.getLastSafeLocation()?.toLatLng()?.toApi())
        )
        return callApi(
            apolloClient.mutation(
                AddGiftCard(
                    input
                )
            )
        )
            .linkGiftCard?.let { PayMethod.fromApi(it.payMethod, localUserHelper.prefs.payMethodPrefs()) }
            ?: throw FenbenixException.API_FAIL
    }

    suspend fun linkPayPal(deviceData: String, nonce: String, payPalEmail: String): PayMethod {
        return callApi(
            apolloClient.mutation(LinkPayPal(LinkPayPalInput(
                deviceData = deviceData,
                nonce = nonce,
                nickname = payPalEmail,
                location = Optional.presentIfNotNull(LocationHelper.getLastSafeLocation()?.toLatLng()?.toApi())
            )))
        ).linkPayPal?.let { PayMethod.fromApi(it.payMethod, localUserHelper.prefs.payMethodPrefs()) }
            ?: throw FenbenixException.API_FAIL
    }

    suspend fun linkVenmo(deviceData: String, nonce: String, nickname: String): PayMethod {
        return callApi(
            apolloClient.mutation(
                AddVenmo(
                    LinkVenmoInput(
                        deviceData = deviceData,
                        nonce = nonce,
                        nickname = nickname,
                        location = Optional.presentIfNotNull(LocationHelper.getLastSafeLocation()?.toLatLng()?.toApi())
                    )
                )
            )
        ).addVenmo?.let { PayMethod.fromApi(it.payMethod, localUserHelper.prefs.payMethodPrefs()) }
            ?: throw FenbenixException.API_FAIL
    }

    /**
     * A null token throws instead of returning an empty string, unlike getAchUrl.
     */
    suspend fun brainTreeToken(): String =
        callApi(
            apolloClient.query(GetBrainTreeClientToken())
        ).getBrainTreeClientToken
            ?: throw FenbenixException.API_FAIL

    /**
     * Throws [com.fenbenix.chevron.data.api.FenbenixException] if unsuccessful
     */
    suspend fun provisionGiftCard(token: String): PayMethod {

        return callApi(
            apolloClient.mutation(ProvisionGiftCard(productId = token))
        ).redeemReward?.let { PayMethod.fromApi(it.payMethod, localUserHelper.prefs.payMethodPrefs()) }
            ?: throw FenbenixException.API_FAIL
    }

    /**
     * A null logPayload is sent as an empty string, while a null cid leaves appNotificationID
     * absent from the input.
     */
    suspend fun startLinkPlccP97(encryptedCardDara: String, cid: String? = null,
                                 type: PayMethodType, logPayload: String?): StartLinkPlccP97.StartLinkPlcc {
        return callApi(
            apolloClient.mutation(
                StartLinkPlccP97(
                    StartLinkPlccInput(
                        encryptedCardDara = encryptedCardDara,
                        appNotificationID = Optional.presentIfNotNull(cid),
                        logPayload = logPayload ?: "",
                        cardType = type.beType,
                        location = Optional.presentIfNotNull(LocationHelper.getLastSafeLocation()?.toLatLng()?.toApi())
                    )
                )
            )
        ).startLinkPlcc ?: throw FenbenixException.API_FAIL
    }

    /**
     * The correlation id and card type must come from the same PlccData used in the continue step,
     * since both go back to the server unchanged.
     */
    suspend fun finalizeLinkPlccP97(otp: String, cardData: PlccData): PayMethod {
        return callApi(
            apolloClient.mutation(
                FinalizeLinkPlccP97(
                    FinalizeLinkPlccInput(
                        otp = otp,
                        correlationToken = cardData.correlationId,
                        cardType = cardData.cardType.beType,
                        location = Optional.presentIfNotNull(LocationHelper.getLastSafeLocation()?.toLatLng()?.toApi())
                    )
                )
            )
        ).finalizeLinkPlcc?.let { PayMethod.fromApi(it.apiPayMethod, localUserHelper.prefs.payMethodPrefs()) }
            ?: throw FenbenixException.API_FAIL
    }

    /**
     * Null lists from the response are passed on unchanged, so localUserHelper decides what an
     * absent list or config means.
     */
    suspend fun updatePayMethods() {
        val result = callApi(
            apolloClient.query(GetPayMethods())
        )
        val newPayMethods = result.userPaymentMethods?.userPaymentMethods?.map { it.apiPayMethod }
        val payMethodConfig = fromApi(result.configuration?.paymentMethods?.apiPayMethodConfig)
        localUserHelper.updateCurrentUserPayMethods(newPayMethods, payMethodConfig)
    }

    /**
     * A false flag from the server is returned as is; only a missing flag throws.
     */
    suspend fun deletePaymentMethod(payMethod: PayMethod): Boolean =
        callApi(
            apolloClient.mutation(DeletePaymentMethod(payMethodGUID = payMethod.guid))
        ).deletePaymentMethodById ?: throw FenbenixException.API_FAIL
}
