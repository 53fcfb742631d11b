/*
 * Defines an immutable, parcelable sweepstake model. It carries a fixed sample instance and two
 * display values that are recomputed from the stored fields on every read.
 */
package com.fenbenix.chevron.model.offer.sweepstake

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.model.ImageUrlType
import com.fenbenix.chevron.model.offer.OfferRetailer
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
@Immutable
data class Sweepstake(
    val id: String,
    val title: String,
    val subTitle: String,
    val description: String?,
    val imageUrl: String?,
    val imageUrlType: ImageUrlType,
    val retailer: OfferRetailer?,
    val pointsPerEntry: Int,
    val purchasedEntries: Int,
    val terms: String,
    val expirationDate: Date? ) : Parcelable {
    companion object {
        /**
         * Fixed sample instance. Its expiration is the moment the companion object is first
         * initialized, so its daysLeft starts at 0 and turns negative as time passes.
         */
        val STUB = Sweepstake(
            id = "",
            title = "Enter For a Chance To Win 50,000 points!",
            subTitle = "Use your points to purchase a sweepstake...",
            description = "No purchase necessary.",
            imageUrl = "https://s.032.ua/section/newsIcon/upload/images/news/icon/000/051/655/screenshot-tjournalru-20200114-103015.png",
            imageUrlType = ImageUrlType.Complete,
            retailer = OfferRetailer.STUB,
            pointsPerEntry = 10,
            purchasedEntries = 5,
            terms = "Terms and conditions apply. See store for details.",
            expirationDate = Date(),
        )
    }

    /**
     * Whole days from now until expiration, truncated. For example, 36 hours ahead gives 1, and
     * past dates give 0 or a negative number. Null when there is no expiration date.
     */
    val daysLeft: Int? get() = expirationDate?.let{ ChronoUnit.DAYS.between(Instant.now(), it.toInstant()).toInt() }
    /**
     * True for any nonzero count, including negative ones.
     */
    val showPurchasedEntries: Boolean get() = (purchasedEntries != 0)
}
