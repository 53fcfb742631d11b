/*
 * Holds one receipt's summary as an immutable Parcelable value. The activity id and both point
 * counts are the only nullable fields; the API converter fills every other missing field with a
 * default.
 */
package com.fenbenix.chevron.model.receipt

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Tells Compose the properties never change after construction, so an equal instance can let it
 * skip recomposition.
 */
@Immutable
@Parcelize
data class ReceiptSummary(
    val activityId: String?,
    val date: Date,
    val description: String,
    val imageUrl: String,
    val title: String,
    val detailsTitle: String,
    val detailsSubtext: String,

    val points: Int?,
    val burnedPoints: Int?,

    val totalSale: Double,
    val transactionId: String,

    val type: ReceiptType,
) : Parcelable {
    companion object {
        /**
         * Fixed sample instance with every field set, including both point counts at 5.
         */
        val STUB = ReceiptSummary(
            activityId = "902b398e-af95-45ab-8e6a-126905e2d50b",
            date = Date(1546300800001),
            description = "Purchase",
            imageUrl = "https://google.com",
            title = "title",
            detailsTitle = "detailsTitle",
            detailsSubtext = "detailsSubtext",
            points = 5,
            burnedPoints = 5,
            totalSale = 5.2,
            transactionId = "transactionId",
            type = ReceiptType.Purchase,
        )
    }
}
