/*
 * Holds shared US-locale date and decimal formats and chooses the label text for a receipt
 * summary.
 */
package com.fenbenix.chevron.utils

import androidx.compose.runtime.internal.StabilityInferred

import com.chevron.extramile.R
import com.fenbenix.chevron.model.receipt.ReceiptSummary
import com.fenbenix.chevron.model.receipt.ReceiptType
import com.fenbenix.utils.StringFormatter

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

@StabilityInferred(parameters = 0)
object AppBindingAdapters {

    val shortDateFormat = SimpleDateFormat("MMMM d", Locale.US)
    val longDateFormat = SimpleDateFormat("MMMM d, yyyy", Locale.US)
    /**
     * This keeps at most three decimals and rounds half up, so 2.34567 becomes "2.346", 1.5 stays
     * "1.5" and 2.0 becomes "2".
     */
    val decimalFormat = DecimalFormat("#.###").apply { roundingMode = RoundingMode.HALF_UP }

    /**
     * Text wins over type. A non-empty title comes first, then a non-empty description. For
     * example, an empty title with the description "Car wash" gives "Car wash". Only when both are
     * empty does the type pick a string resource.
     */
    fun formatReceiptLabel(receiptSummary: ReceiptSummary): StringFormatter {
        when {
            receiptSummary.title.isNotEmpty() -> {
                return StringFormatter(receiptSummary.title)
            }

            receiptSummary.description.isNotEmpty() -> {
                return StringFormatter(receiptSummary.description)
            }

            receiptSummary.type == ReceiptType.Purchase -> {
                return StringFormatter(R.string.purchase)
            }

            receiptSummary.type == ReceiptType.Reward -> {
                return StringFormatter(R.string.reward)
            }

            else -> {
                // Any type other than Purchase or Reward also gets the reward label.
                return StringFormatter(R.string.reward)
            }
        }
    }
}
