/*
 * Holds one carousel entry as an immutable, parcelable value built from the API fragment. The
 * extension at the end copies the fragment field by field, replacing null text with empty strings
 * but keeping the three URLs nullable, and the has-checks read those URLs.
 */
package com.fenbenix.chevron.model

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.fragment.ApiCarouselItem
import com.fenbenix.chevron.type.CarouselItemType
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
data class CarouselItem(
    val id: Int,
    val type: Type,
    val actionUrl: String? = null,
    val bgImageUrl: String? = null,
    val iconImageUrl: String? = null,
    val message: String = "",
    val title: String = "",
    val analyticsText: String = "",
    val externalId: String = ""
) : Parcelable {
    /**
     * Blank counts as absent, so an actionUrl of "  " gives false, the same as null.
     */
    fun hasAction() = !actionUrl.isNullOrBlank()
    fun hasBackground() = !bgImageUrl.isNullOrBlank()
    fun hasIcon() = !iconImageUrl.isNullOrBlank()

    enum class Type {
        Unknown,
        Promo,
        Mobivity;

        companion object {
            fun CarouselItemType.fromApi(): Type = when (this) {
                CarouselItemType.Promo -> Promo
                CarouselItemType.Mobivity -> Mobivity
                // The API's catch-all value maps to Unknown instead of failing.
                CarouselItemType.UNKNOWN__ -> Unknown
            }
        }
    }

    companion object {
        /**
         * This sample has no URLs, so all three has-checks return false.
         */
        val STUB = CarouselItem(
            id = 1,
            title = "title1",
            message = "message1",
            type = Type.Promo
        )
    }
}

fun ApiCarouselItem.fromApi(): CarouselItem = CarouselItem(
    id = id,
    type = with(CarouselItem.Type) { type.fromApi() },
    actionUrl = actionUrl,
    bgImageUrl = backgroundImageUrl,
    iconImageUrl = iconImageUrl,
    message = message ?: "",
    title = title ?: "",
    analyticsText = carouselText ?: "",
    externalId = externalId ?: ""
)
