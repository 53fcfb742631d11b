/*
 * Converts GraphQL error entries from Apollo into a FenbenixException holding one FenbenixError
 * per entry. Each error is filled from the entry's extensions map, using the UI title, UI message,
 * numeric code and visibility flag. The public code sets let callers and FenbenixError decide how
 * to react to a given server code.
 */
package com.fenbenix.chevron.data.api

import com.apollographql.apollo.api.Error

object FenbenixErrorParser {

    private const val ERROR_CODE_KEY = "code"
    private const val UI_MESSAGE_KEY = "uiMessage"
    private const val UI_TITLE_KEY = "uiTitle"
    private const val SHOW_ERROR_KEY = "showErrorToUser"
    val RETURN_TO_HOME_ERRORS = intArrayOf(
        5034,
        5070
    )
    val RETURN_TO_ADD_CARD_ERRORS = intArrayOf(
        5035,
        5036,
        5037,
        5039,
        5040,
        5041
    )
    val FORCE_UPGRADE_ERRORS = intArrayOf(
        5050,
        5051,
        5103
    )
    /**
     * FenbenixError.isLogOutError checks codes against this set.
     */
    val LOG_OUT_ERRORS = intArrayOf(
        4001,
        4002,
        4011,
        4003,
        4004,
        4009,
        4015,
        5175,
        5176
    )

    val INAUTH_RETRY_ERRORS = intArrayOf(
        5060,
        5074
    )

    val CHECK_IN_ERRORS = intArrayOf(
        5009,
        5102
    )

    /**
     * Builds one FenbenixError per backend error, but the exception message comes from the first
     * error only.
     */
    fun getFenbenixException(beErrors: List<Error>): FenbenixException {
        // An empty list has no entry to parse, so the generic API_FAIL exception is returned
        // instead.
        return if (beErrors.isNotEmpty()) {
            val errors =
                beErrors.map {
                    // A missing or non-numeric code becomes 5000, e.g. "4010" gives 4010 and "abc"
                    // gives 5000. The error is hidden only when showErrorToUser is exactly Boolean
                    // false, so an absent flag or the string "false" leaves it visible.
                    FenbenixError(
                        0,
                        0,
                        it.extensions?.get(UI_TITLE_KEY)?.toString(),
                        it.extensions?.get(UI_MESSAGE_KEY)?.toString(),
                        it.message,
                        it.extensions?.get(ERROR_CODE_KEY)?.toString()?.toIntOrNull() ?: 5000,
                        (it.extensions?.get(SHOW_ERROR_KEY) as? Boolean) == false
                    )
                }
            FenbenixException(errors, beErrors[0].message)
        } else FenbenixException.API_FAIL
    }
}
