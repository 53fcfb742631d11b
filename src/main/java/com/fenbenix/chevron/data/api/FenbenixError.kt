/*
 * Describes a user-facing error as an optional title and message, plus a backend message, a
 * numeric code and a flag that hides it from the user. It is Parcelable so it can travel between
 * Android components. Fixed instances cover local failures with negative codes, while parsed
 * backend errors carry server codes. The predicate methods classify an error by its code alone,
 * using the code sets in FenbenixErrorParser for the force-upgrade and logout checks.
 */
package com.fenbenix.chevron.data.api

import android.os.Parcelable
import androidx.annotation.StringRes
import com.chevron.extramile.R
import com.fenbenix.utils.StringFormatter
import kotlinx.parcelize.Parcelize

@Parcelize
data class FenbenixError(
    val title: StringFormatter? = null,
    val msg: StringFormatter? = null,
    val beMsg: String = "",
    val code: Int = 0,
    val hidden: Boolean = false
) : Parcelable {
    /**
     * Literal text wins over a resource id, and a resource id of 0 means none, so omitted
     * arguments leave title or message null.
     */
    constructor(
        @StringRes titleRes: Int = 0,
        @StringRes msgRes: Int = 0,
        title: String? = null,
        msg: String? = null,
        beMsg: String = "",
        code: Int = 0,
        hidden: Boolean = false
    ) : this(
        formatterOf(titleRes, title),
        formatterOf(msgRes, msg),
        beMsg,
        code,
        hidden
    )

    companion object {
        val UNKNOWN = FenbenixError(
            StringFormatter(R.string.something_went_wrong_title),
            StringFormatter(R.string.something_went_wrong_msg, "examplepay", "ExampleApp"),
            "UNKNOWN"
        )
        val API_FAIL = UNKNOWN.copy(beMsg = "API_FAIL", code = -1)
        // Code -127 is the value isMaintenanceModeError tests for, and hidden keeps it from being
        // shown as an ordinary error.
        val MAINTENANCE_MODE = UNKNOWN.copy(beMsg = "Unauthorized $HTTP_CODE_UNAUTHORIZED_ERROR", code = -127, hidden = true)
        val NETWORK_FAIL = FenbenixError(R.string.something_went_wrong_title, R.string.please_check_your_network_connection_and_try_again, beMsg = "NETWORK_FAIL", code = -2)
        val LOCATION_NOT_FOUND = FenbenixError(R.string.location_not_found_error_title, R.string.location_not_found_error_message, code = -5)
        val LOGGED_OUT = UNKNOWN.copy(beMsg = "LOGGED_OUT", code = -6)
        // Keeps the location-not-found texts but uses server code 5112 in place of -5.
        val PROMO_CODE_LOCATION = LOCATION_NOT_FOUND.copy(code = 5112)
        // Only the code differs from UNKNOWN, so beMsg stays "UNKNOWN".
        val CHAT_TOKEN_EXPIRED = UNKNOWN.copy(code = -128)

        // For example, formatterOf(5, "x") gives StringFormatter("x"), formatterOf(5, null) wraps
        // resource 5, and formatterOf(0, null) gives null.
        private inline fun formatterOf(@StringRes res: Int, text: String?): StringFormatter? =
            when {
                text != null -> StringFormatter(text)
                res != 0 -> StringFormatter(res)
                else -> null
            }
    }

    /**
     * 4010 is not in LOG_OUT_ERRORS, so a token-expired error does not also count as a logout
     * error.
     */
    fun isAuthTokenExpiredError(): Boolean =
        code == 4010

    fun isForceUpgradeError(): Boolean =
        FenbenixErrorParser.FORCE_UPGRADE_ERRORS.contains(code)

    fun isLogOutError(): Boolean =
        FenbenixErrorParser.LOG_OUT_ERRORS.contains(code)

    fun isMaintenanceModeError(): Boolean =
        code == -127

    /**
     * Title and message are left out, so logs show only code, backend message and visibility.
     */
    override fun toString(): String {
        return "FenbenixError: $code, $beMsg; hidden: $hidden"
    }
}
