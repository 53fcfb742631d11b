package tech.belbedex.advertisingsdk.common.domain.model

/**
 * The kind of markup a placement asks for.
 */
enum class MarkupType(override val value: Int) : Valuable<Int> {
    BANNER(1),
    VIDEO(2),
    AUDIO(3)
}
