/*
 * Models the rows of the receipts list as either a date header or a receipt entry. Each subclass
 * passes a fixed ReceiptsViewType to the base constructor, so code can branch on viewType without
 * checking the concrete class.
 */
package com.fenbenix.chevron.feature.home.account.receipts

import androidx.annotation.DrawableRes
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsViewType.HEADER
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsViewType.ITEM
import com.fenbenix.chevron.model.receipt.ReceiptSummary

/**
 * viewType is set only through the subclass constructors: HEADER for headers and ITEM for
 * receipts.
 */
sealed class ReceiptsItemBase(val viewType: ReceiptsViewType) {

    data class ReceiptsHeaderItem(
        val date: String,
    ) : ReceiptsItemBase(HEADER)

    data class ReceiptsItem(
        val receiptSummary: ReceiptSummary,
        @DrawableRes val iconId: Int,
        val formattedDate: String,
        val isClickable: Boolean,
    ) : ReceiptsItemBase(ITEM) {

        companion object {

            /**
             * A fixed, non-clickable instance built from ReceiptSummary.STUB with a hard-coded
             * date label.
             */
            val sample = ReceiptsItem(
                ReceiptSummary.STUB,
                R.drawable.ic_purchase,
                "January 2019",
                isClickable = false
            )
        }

    }

}
