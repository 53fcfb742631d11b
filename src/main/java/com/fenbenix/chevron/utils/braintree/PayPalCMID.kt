package com.fenbenix.chevron.utils.braintree

/**
 * Holds a PayPal CMID and its device data.
 *
 * @param cmid The PayPal CMID
 * @param deviceData The JSON-formatted device data payload
 */
data class PayPalCMID(
    val cmid: String,
    val deviceData: String,
)
