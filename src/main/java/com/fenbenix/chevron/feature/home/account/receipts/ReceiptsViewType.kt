package com.fenbenix.chevron.feature.home.account.receipts

/** The two kinds of rows in the receipts list: month headers and receipts. */
enum class ReceiptsViewType {
    HEADER,
    ITEM
}
