/*
 * Holds one active voucher as an immutable, parcelable value that can be passed between Android
 * components and read by Compose UI. Only id, count, type and imageUrlType are required; the text
 * fields, image URL and retailer may be null. The companion object keeps fixed sample vouchers.
 */
package com.fenbenix.chevron.model.voucher

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.model.ImageUrlType
import com.fenbenix.chevron.model.offer.OfferRetailer
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
data class ActiveVoucher(
    val id: String,
    val count: Int,
    val type: ActiveVoucherType,
    val text: String?,
    val subtext: String?,
    val description: String?,
    val imageUrl: String?,
    val imageUrlType: ImageUrlType,
    val redemptionText: String?,
    val terms: String?,
    val retailer: OfferRetailer?,
) : Parcelable {

    companion object {
        /**
         * A fixed sample voucher whose long text tests wrapping; STUBS builds its variants from it
         * with copy.
         */
        val STUB = ActiveVoucher(
            id = "1",
            count = 1,
            type = ActiveVoucherType.InStore,
            text = "Free medium coffee very long text for wrapping test",
            subtext = "subtext",
            description = "description",
            imageUrl = null,
            imageUrlType = ImageUrlType.Unknown,
            redemptionText = "redemptionText",
            terms = "Lorem ipsum",
            retailer = OfferRetailer.STUB,
        )

        /**
         * Covers a voucher without a retailer, one with the default retailer, and two with count 2
         * and a red retailer text colour.
         */
        val STUBS = listOf(
            STUB.copy(retailer = null),
            STUB,
            STUB.copy(count = 2, retailer = OfferRetailer.STUB.copy(textColorHex = "#FFFF0000")),
            STUB.copy(count = 2, retailer = OfferRetailer.STUB.copy(textColorHex = "#FFFF0000")),
        )
    }
}
