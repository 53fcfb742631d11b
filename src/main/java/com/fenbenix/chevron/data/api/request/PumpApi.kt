/*
 * Wraps the GraphQL calls for a pay-at-pump transaction and its receipts: cancelling, starting and
 * checking a transaction, and fetching receipt details or summaries. Each method builds an Apollo
 * query or mutation, passes it to callApi from BaseFenbenixApi, and turns the generated response
 * data into app models. Where a needed response field is null, the method throws
 * FenbenixException.API_FAIL. startTransaction builds a StartPayInput from TransactionData, the
 * pay method, PayPal device data and a session id, then returns the new id, status and stac as
 * TransactionInfo.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.fenbenix.chevron.CancelTransaction
import com.fenbenix.chevron.CheckTransactionStatus
import com.fenbenix.chevron.GetReceiptDetails
import com.fenbenix.chevron.GetReceiptSummaries
import com.fenbenix.chevron.StartPayTransaction
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.AppType
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.model.TransactionInfo
import com.fenbenix.chevron.model.receipt.Receipt
import com.fenbenix.chevron.model.receipt.ReceiptSummary
import com.fenbenix.chevron.model.receipt.fromApi
import com.fenbenix.chevron.model.toApi
import com.fenbenix.chevron.type.GeoLocationInputType
import com.fenbenix.chevron.type.ReceiptSummariesInput
import com.fenbenix.chevron.type.StartPayInput
import com.fenbenix.chevron.type.StartPaySource
import com.fenbenix.chevron.type.XPayDataInput
import com.fenbenix.chevron.utils.braintree.PayPalCMID
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LocationHelper
import java.util.Date

class PumpApi constructor(
    apolloClient: ApolloClient,
    localUserHelper: LocalUserHelper,
    val locationHelper: LocationHelper,
    maintenanceModeManager: MaintenanceModeManager
) : BaseFenbenixApi(apolloClient, localUserHelper, maintenanceModeManager) {

    /**
     * The response data is never read, so callApi's own error handling is the only visible outcome
     * of a cancel.
     */
    suspend fun cancelTransaction(transactionId: String) {
        val query = apolloClient.mutation(CancelTransaction(transactionId))
        callApi<CancelTransaction.Data>(query)
    }

    /**
     * A null id becomes Optional.Absent, so that field is left out of the query rather than sent
     * as null. The query is still sent when both ids are null.
     */
    suspend fun requestReceipt(transactionId: String?, activityId: String?): Receipt? {
        val query = apolloClient.query(
            GetReceiptDetails(
                Optional.presentIfNotNull(activityId),
                Optional.presentIfNotNull(transactionId)
            )
        )
        val data = callApi<GetReceiptDetails.Data>(query)

        val result = data.receiptDetails
        val receipt = result?.apiReceipt?.fromApi()

        // Although the return type is nullable, this method never returns null. A missing
        // receiptDetails or apiReceipt throws API_FAIL instead.
        return receipt ?: throw FenbenixException.API_FAIL
    }

    suspend fun requestReceiptSummaries(
        from: Date?,
        to: Date?,
        limit: Int? = null,
        offset: Int? = null
    ): List<ReceiptSummary>? {
        val query = apolloClient.query(
            GetReceiptSummaries(
                ReceiptSummariesInput(
                    Optional.presentIfNotNull(from),
                    Optional.presentIfNotNull(to),
                    Optional.presentIfNotNull(limit),
                    Optional.presentIfNotNull(offset)
                )
            )
        )
        val data = callApi<GetReceiptSummaries.Data>(query)
        // A null getReceiptSummaries or receipts list gives an empty list, so callers never get
        // null here. For example, a response with no receipts field returns listOf().
        return data.getReceiptSummaries?.receipts?.map { it.apiReceiptSummary.fromApi() } ?: listOf()
    }

    suspend fun startTransaction(
        data: TransactionData,
        payMethod: PayMethod,
        logPayload: String?,
        payPalCMID: PayPalCMID,
        jalvafenSessionId: String,
    ): TransactionInfo {

        val checkInLocationId = data.store.checkinLocationId
        val pumpNumber = Optional.Present(data.pumpNumber)

        // When no car wash is chosen, the field is still sent, but as an empty product code rather
        // than being omitted.
        val carWash = Optional.Present(data.carWash?.value ?: "")

        // A blank guid, such as one made only of spaces, sends no paymentMethodId at all, because
        // takeIf yields null and the elvis picks Absent.
        val paymentId = payMethod.guid.takeIf { it.isNotBlank() }
            ?.let { Optional.Present(it) } ?: Optional.Absent

        // Builds the xPayContainer only when Google Pay data is present. Otherwise gPay is null
        // and xPayData becomes Absent.
        val gPay = data.gPayData?.run {
            XPayDataInput(
                payData = paymentMethodData.tokenizationData.token,
                displayName = paymentMethodData.description,
                zipCode = paymentMethodData.info.billingAddress.postalCode,
                countryCode = Optional.Present(paymentMethodData.info.billingAddress.countryCode)
            )
        }
        val xPayData = Optional.presentIfNotNull(gPay)
        val setDefaultPaymentMethod = Optional.Present(data.setDefaultPaymentMethod)

        // Falls back to the device location, then to the store location
        val userLocation = Optional.Present<GeoLocationInputType?>(
            (data.userLocation
                ?: locationHelper.getLastKnownLocation()
                ?: data.store.latLng).toApi()
        )
        // With no pin, pinCode is omitted from the input.
        val pin = Optional.presentIfNotNull(data.pin)
        val origin = Optional.Present(data.payOrigin.toApi())
        val loggingPayload = Optional.presentIfNotNull(logPayload)
        val clientMetaDataId = Optional.Present<String?>(payPalCMID.deviceData)
        // wasCarDeviceUsed is true only for AppType.CAR, and is sent as false for the other app
        // types.
        val isCasBusiness = Optional.Present<Boolean?>(data.appType == AppType.CAR)
        // This when has no else branch, so any new AppType value needs a branch here before the
        // code compiles.
        val source = Optional.Present<StartPaySource?>(
            when (data.appType) {
                AppType.MOBILE -> StartPaySource.App
                AppType.WATCH -> StartPaySource.Watch
                AppType.CAR -> StartPaySource.Car
            }
        )

        val request = StartPayInput(
            deviceData = clientMetaDataId,
            locationExternalId = checkInLocationId,
            pumpNumber = pumpNumber,
            pinCode = pin,
            paymentMethodId = paymentId,
            setDefaultPaymentMethod = setDefaultPaymentMethod,
            xPayContainer = xPayData,
            location = userLocation,
            sessionId = jalvafenSessionId,
            carWashProductCode = carWash,
            payOrigin = origin,
            wasCarDeviceUsed = isCasBusiness,
            appDisplay = source,
            inAuthPayload = loggingPayload
        )

        val query = apolloClient.mutation(StartPayTransaction(request))
        val result = callApi<StartPayTransaction.Data>(query)

        // A null startPay in the response is treated as a failure, even if callApi itself returned
        // normally.
        val tranxData = result.startPay ?: throw FenbenixException.API_FAIL

        val transactionId = tranxData.transactionId
        val stac = tranxData.stac
        val status = tranxData.transactionStatus

        return TransactionInfo(transactionId, status, stac)
    }

    suspend fun transactionStatus(transactionId: String): CheckTransactionStatus.TransactionState {
        val query = apolloClient.query(CheckTransactionStatus(transactionId))
        val data = callApi<CheckTransactionStatus.Data>(query)
        // A null transactionState throws API_FAIL, so callers always get a state object or an
        // exception.
        return data.transactionState ?: throw FenbenixException.API_FAIL
    }

}
