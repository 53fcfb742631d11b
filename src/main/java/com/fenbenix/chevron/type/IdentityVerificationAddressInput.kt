/*
 * Holds one address entry as four required, non-null string fields.
 */
package com.fenbenix.chevron.type

data class IdentityVerificationAddressInput(
    val address: String,
    val city: String,
    val state: String,
    val zipCode: String
)
