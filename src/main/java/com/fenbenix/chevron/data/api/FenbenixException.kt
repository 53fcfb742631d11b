package com.fenbenix.chevron.data.api

import androidx.annotation.StringRes
import com.fenbenix.utils.StringFormatter

/**
 * The failure of a backend call or of a local step, carrying one or more [FenbenixError]s. The
 * first error decides what the user sees.
 */
open class FenbenixException(
    val errors: List<FenbenixError>,
    override val message: String = errors.firstOrNull()?.beMsg.orEmpty()
) : Exception(message) {

    constructor(error: FenbenixError) : this(listOf(error))

    constructor(title: StringFormatter?, msg: StringFormatter?, beMsg: String, code: Int) :
        this(FenbenixError(title, msg, beMsg, code))

    constructor(
        @StringRes messageStringRes: Int,
        @StringRes descriptionStringRes: Int,
        beMsg: String = "",
        responseCode: Int
    ) : this(FenbenixError(messageStringRes, descriptionStringRes, beMsg = beMsg, code = responseCode))

    val firstErrorCode: Int
        get() = errors.firstOrNull()?.code ?: 0

    val firstErrorTitle: StringFormatter
        get() = errors.firstOrNull()?.title ?: FenbenixError.UNKNOWN.title!!

    val firstErrorMsg: StringFormatter
        get() = errors.firstOrNull()?.msg ?: FenbenixError.UNKNOWN.msg!!

    fun hasError(code: Int): Boolean = errors.any { it.code == code }

    fun hasAnyOfErrors(vararg codes: Int): Boolean = errors.any { it.code in codes }

    fun hasInAuthRetryError(): Boolean = hasAnyOfErrors(*FenbenixErrorParser.INAUTH_RETRY_ERRORS)

    fun hasForceUpgradeError(): Boolean = errors.any { it.isForceUpgradeError() }

    companion object {
        val UNKNOWN = FenbenixException(FenbenixError.UNKNOWN)
        val API_FAIL = FenbenixException(FenbenixError.API_FAIL)
        val NETWORK_FAIL = FenbenixException(FenbenixError.NETWORK_FAIL)
        val MAINTENANCE_MODE = FenbenixException(FenbenixError.MAINTENANCE_MODE)
        val LOGGED_OUT = FenbenixException(FenbenixError.LOGGED_OUT)
        val CHAT_TOKEN_EXPIRED = FenbenixException(FenbenixError.CHAT_TOKEN_EXPIRED)
        val SSL_PINNING_ERROR = FenbenixException(FenbenixError.UNKNOWN.copy(beMsg = "SSL_PINNING_ERROR", code = -3))
        val CARD_ENCRYPTION_ERROR = FenbenixException(FenbenixError.UNKNOWN.copy(beMsg = "CARD_ENCRYPTION_ERROR", code = -4))
    }
}
