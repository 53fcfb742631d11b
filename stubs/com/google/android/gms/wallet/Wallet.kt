// Stand-in for Google Play services Wallet (com.google.android.gms:play-services-wallet), which no
// Maven registry here serves. Google Pay is not available on this machine: isReadyToPay answers
// false, and loadPaymentData and card recognition fail with an ApiException saying the API is not
// available. No payment is ever made.
package com.google.android.gms.wallet

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION = 1
    const val ENVIRONMENT_TEST = 3
    const val THEME_LIGHT = 1
}

object Wallet {
    class WalletOptions private constructor(val environment: Int, val theme: Int) {
        class Builder {
            private var environment = WalletConstants.ENVIRONMENT_PRODUCTION
            private var theme = WalletConstants.THEME_LIGHT

            fun setEnvironment(environment: Int) = apply { this.environment = environment }

            fun setTheme(theme: Int) = apply { this.theme = theme }

            fun build() = WalletOptions(environment, theme)
        }
    }

    @JvmStatic
    fun getPaymentsClient(context: Context, options: WalletOptions): PaymentsClient = PaymentsClient(options)
}

class PaymentsClient internal constructor(val options: Wallet.WalletOptions) {
    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(false)

    fun loadPaymentData(request: PaymentDataRequest): Task<PaymentData> = Tasks.forException(notAvailable())

    fun getPaymentCardRecognitionIntent(
        request: PaymentCardRecognitionIntentRequest,
    ): Task<PaymentCardRecognitionIntentResponse> = Tasks.forException(notAvailable())

    private fun notAvailable() =
        ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available on this device"))
}

class IsReadyToPayRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = IsReadyToPayRequest(json)
    }
}

class PaymentDataRequest private constructor(val json: String) {
    companion object {
        @JvmStatic
        fun fromJson(json: String) = PaymentDataRequest(json)
    }
}

/** The payment data Google Pay returns, as its JSON text. */
class PaymentData private constructor(private val json: String) {
    fun toJson(): String = json
}

class PaymentCardRecognitionIntentRequest private constructor() {
    companion object {
        @JvmStatic
        fun getDefaultInstance() = PaymentCardRecognitionIntentRequest()
    }
}

class PaymentCardRecognitionIntentResponse private constructor(val paymentCardRecognitionPendingIntent: PendingIntent)

class CreditCardExpirationDate(val month: Int, val year: Int)

/** What a card scan returns; nothing scans here, so getFromIntent finds none. */
class PaymentCardRecognitionResult private constructor(
    val pan: String,
    val creditCardExpirationDate: CreditCardExpirationDate?,
) {
    companion object {
        @JvmStatic
        fun getFromIntent(intent: Intent): PaymentCardRecognitionResult? = null
    }
}
