/*
 * Defines the closed set of receipts-screen events: loading, empty and error states, plus user
 * clicks. Because the class is sealed, a when over these events can cover every case.
 */
package com.fenbenix.chevron.feature.home.account.receipts

import androidx.annotation.StringRes
import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.receipt.ReceiptSummary

sealed class ReceiptsInteractions {

    data object RefreshLoadingEvent : ReceiptsInteractions()

    data object RefreshNotLoadingEvent : ReceiptsInteractions()

    data object EmptyEvent : ReceiptsInteractions()

    data class ErrorEvent(val error: FenbenixException) : ReceiptsInteractions()

    /**
     * Each click event gives textId its control's label by default, so callers such as the empty
     * view can build one with no arguments.
     */
    data class OpenFilterClick(@StringRes val textId: Int = R.string.filter) : ReceiptsInteractions()

    data class ClearFilterClick(@StringRes val textId: Int = R.string.clear_filter) : ReceiptsInteractions()

    data class BackClick(@StringRes val textId: Int = R.string.back) : ReceiptsInteractions()

    /**
     * Carries the tapped receipt's summary to whoever handles the click.
     */
    data class ItemClick(val receiptSummary: ReceiptSummary) : ReceiptsInteractions()

}
