/*
 * Backend stand-in (see BackendServer): the root fields of sign-in, registration, profile completion, legal terms and logout (B1-B5, C1-C3).
 */
package backend

class SignInState

internal fun BackendState.signInField(field: String, args: Map<String, Any?>, token: String?): Any? = when (field) {
    else -> Unanswered
}
