package tech.belbedex.advertisingsdk.openrtb.data.dto

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * OpenRTB user gender, sent as its letter.
 */
enum class RTBGender(override val value: String) : Valuable<String> {
    MALE("M"),
    FEMALE("F"),
    OTHER("O")
}
