package com.fenbenix.chevron.feature.home.account.receipts

import com.fenbenix.chevron.model.receipt.ReceiptSummary

/**
 * Turns a receipt click into an ItemClick interaction; as an object it can be remembered across
 * recompositions.
 */
class ReceiptsClickAdapter(val callback: (ReceiptsInteractions) -> Unit) : (ReceiptSummary) -> Unit {
    override fun invoke(receiptSummary: ReceiptSummary) {
        callback(ReceiptsInteractions.ItemClick(receiptSummary))
    }
}

// The cleared filter value is ignored; only the click itself is reported.
fun clearFilterClickHandler(callback: (ReceiptsInteractions) -> Unit): (String) -> Unit = {
    callback(ReceiptsInteractions.ClearFilterClick())
}
