package tech.belbedex.advertisingsdk.openrtb.domain.model

import tech.belbedex.advertisingsdk.common.domain.model.Valuable

/**
 * Enum `RTBContext` represents different types of content within an RTB context.
 * It maps each `RTBContext` type to an integer value for use in further processing.
 */
enum class RTBContext(override val value: Int) : Valuable<Int> {

    /**
     * Codes start at 1 and UNKNOWN is 7, so this enum has no zero entry.
     */
    VIDEO(1),
    GAME(2),
    MUSIC(3),
    APPLICATION(4),
    TEXT(5),
    OTHER(6),
    UNKNOWN(7)
}
