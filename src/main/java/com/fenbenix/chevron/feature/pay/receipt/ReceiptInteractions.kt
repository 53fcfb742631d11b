/*
 * A closed set of receipt-screen actions: going back, sharing a given receipt, and showing the
 * voucher hold message with its cta text.
 */
package com.fenbenix.chevron.feature.pay.receipt

import com.fenbenix.chevron.model.receipt.Receipt

public sealed interface ReceiptInteractions {

	public data object Back : ReceiptInteractions

	public data class ShareReceipt(val receipt: Receipt) : ReceiptInteractions

	public data class ShowCTRVoucherHoldMessage(val cta: String) : ReceiptInteractions
}
