package tech.belbedex.advertisingsdk.common.domain.model

/**
 * An enum constant that is sent as its wire value rather than its name.
 */
interface Valuable<T> {
    val value: T
}
