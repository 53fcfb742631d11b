/*
 * Holds a wheel game's display settings and ordered section list as an immutable, parcelable
 * value. Colors are kept as hex strings, and each wheel section is a WheelGameSectionData. The
 * fromApi conversion in WheelGameDataKt fills it from the API. STUB is a fixed eight-section
 * instance built in code.
 */
package com.fenbenix.chevron.model.offer.wheelGame

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.model.ImageUrlType
import kotlinx.parcelize.Parcelize

/**
 * Immutable tells Compose that an instance never changes after it is built, so composables that
 * receive an equal value can skip recomposition. Parcelize generates the Parcelable code, which
 * lets the value go into a Bundle.
 */
@Immutable
@Parcelize
data class WheelGameData(
    val title: String? = null,
    val backgroundColorHex: String? = null,
    val wheelColorHex: String? = null,
    val wheelButtonColorHex: String? = null,
    val wheelButtonTextColorHex: String? = null,
    val sections: List<WheelGameSectionData>,
) : Parcelable {
    companion object {
        /**
         * Sequence numbers run from 1 to 8, and the types cycle Points, Vouchers, NoAward,
         * TryAgain twice. The Points sections carry 30 and 50. Sections 1, 3 and 5 have no image
         * URL, and every given URL is marked ImageUrlType.Complete.
         */
        val STUB =
            WheelGameData(
                sections =
                    listOf(
                        WheelGameSectionData(
                            sequenceNumber = 1,
                            type = WheelGameSectionAwardType.Points,
                            points = 30,
                        ),
                        WheelGameSectionData(
                            sequenceNumber = 2,
                            type = WheelGameSectionAwardType.Vouchers,
                            imageUrl =
                                "https://icon-icons.com/downloadimage.php?id=189440&root=3050/PNG/512/&file=line_soda_coca_cola_icon_189440.png",
                            imageUrlType = ImageUrlType.Complete,
                        ),
                        WheelGameSectionData(
                            sequenceNumber = 3,
                            type = WheelGameSectionAwardType.NoAward,
                        ),
                        WheelGameSectionData(
                            sequenceNumber = 4,
                            type = WheelGameSectionAwardType.TryAgain,
                            imageUrl =
                                "https://paidpost-assets.nyt.com/paidpost/bnp-paribas/are-you-an-elite-entrepreneur/images/try-again-button.png",
                            imageUrlType = ImageUrlType.Complete,
                        ),
                        WheelGameSectionData(
                            sequenceNumber = 5,
                            type = WheelGameSectionAwardType.Points,
                            points = 50,
                        ),
                        WheelGameSectionData(
                            sequenceNumber = 6,
                            type = WheelGameSectionAwardType.Vouchers,
                            imageUrl =
                                "https://icon-icons.com/downloadimage.php?id=189440&root=3050/PNG/512/&file=line_soda_coca_cola_icon_189440.png",
                            imageUrlType = ImageUrlType.Complete,
                        ),
                        WheelGameSectionData(
                            sequenceNumber = 7,
                            type = WheelGameSectionAwardType.NoAward,
                            imageUrl = "https://static.thenounproject.com/png/409659-200.png",
                            imageUrlType = ImageUrlType.Complete,
                        ),
                        WheelGameSectionData(
                            sequenceNumber = 8,
                            type = WheelGameSectionAwardType.TryAgain,
                            imageUrl =
                                "https://paidpost-assets.nyt.com/paidpost/bnp-paribas/are-you-an-elite-entrepreneur/images/try-again-button.png",
                            imageUrlType = ImageUrlType.Complete,
                        ),
                    ),
            )
    }
}
