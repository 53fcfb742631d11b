/*
 * Models an offer's achievement progress as float current and max values with a stored ratio, and
 * maps it from the API offer's progress.
 */
package com.fenbenix.chevron.model.offer

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.fragment.ApiOffer
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
data class OfferAchievementProgress(
    val current: Float,
    val max: Float,
    val description: String?,
) : Parcelable {

    /**
     * This field is not written to the parcel, so it is recomputed from current and max after
     * unparcelling. For STUB it is 3/5 = 0.6, and a max of zero gives Infinity or NaN instead of
     * throwing.
     */
    @IgnoredOnParcel
    val progress: Float = current / max

    companion object {
        val STUB = OfferAchievementProgress(
            current = 3f,
            max = 5f,
            description = "Progress description",
        )
    }
}

fun ApiOffer.AchievementProgress.fromApi() = OfferAchievementProgress(
    current = current.toFloat(),
    max = max.toFloat(),
    description = description,
)
