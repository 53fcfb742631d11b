/*
 * Immutable, parcelable record of one fulfilled offer on a receipt: display text, times applied,
 * points earned and offer category.
 */
package com.fenbenix.chevron.model.receipt

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
data class ReceiptFulfilledOffer(
    val title: String,
    val suffix: String,
    val timesApplied: Int,
    val points: Int,
    val type: ReceiptFulfilledOfferType
) : Parcelable
