package com.fenbenix.chevron.model

import kotlinx.serialization.Serializable

/** A purchase whose receipt is tracked on the next start, once the transaction has ended. */
@Serializable
data class PendingPurchaseData(val transactionId: String)
