package com.fenbenix.chevron.model

/**
 * State of the user's loyalty membership, as the backend reports it in a raw string.
 */
enum class LoyaltyMemberState(val rawValue: String) {
    Ok("Ok"),
    Suspended("Suspended"),
    Unknown("");

    companion object {
        /** A blank or unrecognised value gives [Unknown]. */
        fun fromApi(value: String?): LoyaltyMemberState =
            entries.firstOrNull { it != Unknown && it.rawValue.equals(value, ignoreCase = true) } ?: Unknown
    }
}
