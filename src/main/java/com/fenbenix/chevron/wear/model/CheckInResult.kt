/*
 * Holds a check-in's outcome: car washes, available pumps, transaction config and payment-method
 * validity. It is kotlinx-serializable, and @Parcelize lets it be written into Android Bundles.
 */
package com.fenbenix.chevron.wear.model

import android.os.Parcelable
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.model.TransactionConfig
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class CheckInResult (
    val carWashes: List<CarWash>,
    val availablePumps: IntArray,
    val config: TransactionConfig,
    val hasValidPayMethods: Boolean
) : Parcelable
