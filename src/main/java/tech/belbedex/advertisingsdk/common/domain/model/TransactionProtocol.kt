package tech.belbedex.advertisingsdk.common.domain.model

/**
 * How creatives are requested: the SSP's own protocol or OpenRTB.
 */
enum class TransactionProtocol {
    CUSTOM,
    OPEN_RTB
}
