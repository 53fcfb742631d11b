/*
 * Receives results for the add-card screen, casting target to AddCreditCardActivity in
 * onActivityResult and to AddCreditCardCallback in onSuccess, so an instance works only in the
 * role its target fits; otherwise the cast throws ClassCastException. caseIndex selects the
 * activity-result handling. Case 0 fills the card number and expiration date from a
 * card-recognition result. Case 1 passes the returned data on as this activity's result and
 * leaves. Any other index moves focus to the card number on success and finishes the screen
 * otherwise.
 */
package com.fenbenix.chevron.feature.home.account.card.add

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.chevron.extramile.R
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.wallet.PaymentCardRecognitionResult
import com.fenbenix.chevron.feature.home.account.paymethods.PaymentMethodsActivity
import kotlinx.coroutines.flow.update

class AddCreditCardResultCallback(
    private val target: Any,
    private val caseIndex: Int
) : ActivityResultCallback<ActivityResult>, OnSuccessListener<Any> {
    override fun onActivityResult(result: ActivityResult) {
        val activity = target as AddCreditCardActivity
        when(caseIndex) {
            0-> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let { data ->
                        PaymentCardRecognitionResult.getFromIntent(data)?.let { recognitionResult ->
                            val viewModel = activity.viewModel
                            val formatString = activity.getString(R.string.credit_card_expiration_date_format)
                            // Stays null when recognition returned no expiration date, which
                            // decides the flags passed below.
                            val expirationDate = recognitionResult.creditCardExpirationDate?.let { date ->
                                val year = if (date.year > 2000) date.year - 2000 else date.year
                                String.format(
                                    formatString,
                                    date.month,
                                    year
                                )
                            }
                            // The third argument is true only on the last update made for this
                            // result: here when no date follows, otherwise on the ExpirationDate
                            // call below.
                            viewModel.onFieldChanged(AddCreditCardField.CardNumber, recognitionResult.pan, expirationDate == null)
                            if (expirationDate != null) {
                                viewModel.onFieldChanged(AddCreditCardField.ExpirationDate, expirationDate, true)
                            }
                        }
                    }
                }
            }
            1-> {
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.let {
                        // The result is set before finishing or navigating, so the data is in
                        // place when the screen closes.
                        activity.setResult(Activity.RESULT_OK, it)
                        if (activity.isDeepLinkUsed) {
                            activity.navigateToActivity(PaymentMethodsActivity::class)
                        } else {
                            activity.finish()
                        }
                    }
                }
            }
            else-> {
                // Any non-OK code, cancellation included, ends the screen in the else branch.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.viewModel.mutableFocusedField.update { AddCreditCardField.CardNumber }
                } else {
                    activity.finish()
                }
            }
        }
    }

    override fun onSuccess(result: Any?) {
        val callback = target as AddCreditCardCallback
        // result is forwarded as received, including null.
        callback(result)
    }
}
