/*
 * Backend stand-in (see BackendServer): the root fields of sign-in, registration, profile completion, legal terms and logout.
 */
package backend

internal fun BackendState.signInField(field: String, args: Map<String, Any?>, token: String?): Any? = when (field) {
    "completeProfile" -> caller(token).let { user ->
        val profile = input(args)
        val email = profile["email"] as String
        if (users.values.any { it !== user && it.email.equals(email, ignoreCase = true) })
            throw BackendError(5001, "This email is already in use")
        user.firstName = profile["firstName"] as String
        user.lastName = profile["lastName"] as String
        user.email = email
        user.birthDate = profile["birthDate"] as String?
        mapOf("success" to true)
    }
    "acceptAgreements" -> caller(token).let {
        if (args["privacyPolicy"] == true) it.privacyPolicyAgreed = true
        if (args["termsAndConditions"] == true) it.termsAndConditionsAgreed = true
        true
    }
    else -> Unanswered
}
