/*
 * Backend stand-in (see BackendServer): the root fields of PIN, profile, phone number, preferences, account deletion.
 */
package backend

/** A PIN the backend takes: four digits, not all the same, not a run up or down. */
private fun pinRefusal(pin: String?): BackendError? = when {
    pin == null || !pin.matches(Regex("\\d{4}")) -> BackendError(5019, "The PIN must have four digits")
    pin.toSet().size == 1 -> BackendError(5020, "The PIN can't repeat one digit")
    pin.zipWithNext { a, b -> b - a }.toSet().let { it == setOf(1) || it == setOf(-1) } -> BackendError(5022, "The PIN can't be a run of digits")
    else -> null
}

internal fun BackendState.accountField(field: String, args: Map<String, Any?>, token: String?): Any? = when (field) {
    "setPinCode" -> caller(token).let { user ->
        val pin = input(args)["pinCode"] as String?
        pinRefusal(pin)?.let { throw it }
        if (user.pinExists) throw BackendError(5023, "A PIN is set already")
        user.pin = pin; user.pinExists = true; user.wrongPinTries = 0
        true
    }
    "changePinCode" -> caller(token).let { user ->
        if (user.pin == null || user.pin != input(args)["oldPinCode"]) throw BackendError(5031, "Incorrect PIN")
        val pin = input(args)["newPinCode"] as String?
        pinRefusal(pin)?.let { throw it }
        user.pin = pin
        true
    }
    "resetPinCode" -> caller(token).let { user ->
        user.pin = null; user.pinExists = false; user.wrongPinTries = 0
        true
    }
    "setUserPreferences" -> caller(token).let { user ->
        // only the preferences the input names change
        input(args).forEach { (name, value) -> if (name in user.preferences) user.preferences[name] = value }
        true
    }
    "updateProfile" -> caller(token).let { user ->
        val input = input(args)
        val email = input["email"] as String
        if (users.values.any { it !== user && it.email == email }) throw BackendError(5001, "The e-mail is used by another account")
        user.firstName = input["firstName"] as String
        user.lastName = input["lastName"] as String
        user.email = email
        user.zipCode = input["zipCode"] as String?
        user.birthDate = input["birthDate"] as String?
        mapOf("profile" to mapOf("id" to user.id, "firstName" to user.firstName, "lastName" to user.lastName, "email" to user.email,
            "zipCode" to user.zipCode, "birthDate" to user.birthDate))
    }
    "editUserIdentifier" -> caller(token).let { user ->
        val phone = input(args)["newIdentifier"] as String
        if (user.pendingPhone != phone || user.otp != input(args)["passcode"]) throw BackendError(4005, "Wrong code")
        if (phone in users) throw BackendError(5000, "The number belongs to another account")
        user.pendingPhone = null; user.otp = null
        changePhone(user, phone)
        true
    }
    "deleteAccount" -> caller(token).let { user ->
        deleteUser(user)
        true
    }
    else -> Unanswered
}
