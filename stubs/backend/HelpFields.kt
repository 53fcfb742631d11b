/*
 * Backend stand-in (see BackendServer): the root fields of contact, uploads, support chat and content (J1-J8).
 */
package backend

class HelpState

internal fun BackendState.helpField(field: String, args: Map<String, Any?>, token: String?): Any? = when (field) {
    else -> Unanswered
}
