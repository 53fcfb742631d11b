package com.fenbenix.chevron.model.receipt

import com.fenbenix.chevron.fragment.ApiReceiptSummary
import java.util.Date

/**
 * Converts an API receipt summary into a ReceiptSummary: missing strings become empty, a missing
 * date becomes the epoch and a missing total becomes 0.0.
 */
fun ApiReceiptSummary.fromApi() = ReceiptSummary(
    activityId = activityId ?: "",
    date = date ?: Date(0),
    description = description ?: "",
    imageUrl = imageUrl ?: "",
    title = title ?: "",
    detailsTitle = detailsTitle ?: "",
    detailsSubtext = detailsSubtext ?: "",
    points = points?.toInt(),
    burnedPoints = burnedPoints?.toInt(),
    totalSale = totalSale ?: 0.0,
    transactionId = transactionId ?: "",
    type = type.fromApi()
)
