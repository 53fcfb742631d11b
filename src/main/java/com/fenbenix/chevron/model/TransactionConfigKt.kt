/*
 * Copies the pay-inside flag from a CheckInStation.TransactionConfiguration into a new
 * TransactionConfig.
 */
@file:JvmName("TransactionConfigKt")

package com.fenbenix.chevron.model

import com.fenbenix.chevron.CheckInStation

fun CheckInStation.TransactionConfiguration.fromApi(): TransactionConfig {
    return TransactionConfig(
        isPayInsideAllowed = isPayInsideAllowed,
    )
}
