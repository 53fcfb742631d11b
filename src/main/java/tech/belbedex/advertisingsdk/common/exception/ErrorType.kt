package tech.belbedex.advertisingsdk.common.exception

/**
 * Why a remote call failed.
 */
sealed class ErrorType {
    object Timeout : ErrorType()
    object Network : ErrorType()
    class Unknown(val throwable: Throwable) : ErrorType()
}
