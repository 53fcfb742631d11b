/*
 * Describes the outcome of one wheel spin: a sequence number, the award type, the message and
 * points to show, an optional image, and whether another spin is allowed. The fromApi conversion
 * in WheelGameAwardDataKt sets every field.
 */
package com.fenbenix.chevron.model.offer.wheelGame

import com.fenbenix.chevron.model.ImageUrlType

data class WheelGameReceivedAwardData(
    val sequenceNumber: Int,
    val type: WheelGameSectionAwardType,
    val hasAnotherSpin: Boolean,
    val imageUrl: String?,
    val imageUrlType: ImageUrlType = ImageUrlType.Unknown,
    val imageExtension: String? = null,
    val message: String,
    val points: Int,
) {
    companion object {
        /**
         * Both stubs use sequence number 0, which no section in WheelGameData.STUB has, and both
         * give 100 points. They differ only in type, hasAnotherSpin and message.
         */
        val STUB =
            WheelGameReceivedAwardData(
                sequenceNumber = 0,
                type = WheelGameSectionAwardType.Vouchers,
                hasAnotherSpin = true,
                imageUrl = "https://universemagazine.com/wp-content/uploads/2022/08/zm4nfgq29yi91-1536x1536-1.jpg",
                imageUrlType = ImageUrlType.Complete,
                message = "🎉Lucky spin! 🎉You’ve just won 5¢ per gallon off for your next visit!",
                points = 100,
            )

        val STUB_POINTS =
            WheelGameReceivedAwardData(
                sequenceNumber = 0,
                type = WheelGameSectionAwardType.Points,
                hasAnotherSpin = false,
                imageUrl = "https://universemagazine.com/wp-content/uploads/2022/08/zm4nfgq29yi91-1536x1536-1.jpg",
                imageUrlType = ImageUrlType.Complete,
                message = "🎉Lucky spin! 🎉You’ve just scored 100 bonus points!",
                points = 100,
            )
    }
}
