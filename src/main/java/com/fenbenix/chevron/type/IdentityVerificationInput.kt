/*
 * Carries an optional ssn4, a list of address inputs and a birth date. Its hash and string forms
 * follow their own field order.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional
import java.util.Date

/**
 * equals stays generated and compares all three properties, so equal objects still get equal
 * hashes. With hashes a, b and c for ssn4, birthDate and addresses, hashCode gives 961a + 31b + c,
 * with Int overflow wrapping.
 */
data class IdentityVerificationInput(
    val ssn4: Optional<String?>,
    val addresses: List<IdentityVerificationAddressInput>,
    val birthDate: Date
) {
    // Hash and string form take birthDate before addresses.
    override fun hashCode(): Int =
        (ssn4.hashCode() * 31 + birthDate.hashCode()) * 31 + addresses.hashCode()

    override fun toString(): String =
        "IdentityVerificationInput(ssn4=$ssn4, birthDate=$birthDate, addresses=$addresses)"
}
