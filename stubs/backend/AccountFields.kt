/*
 * Backend stand-in (see BackendServer): the root fields of PIN, profile, phone number, preferences, account deletion (H1-H3, I1-I7).
 */
package backend

class AccountState

internal fun BackendState.accountField(field: String, args: Map<String, Any?>, token: String?): Any? = when (field) {
    else -> Unanswered
}
