/*
 * Bundles check-in transaction data with car washes and available pump numbers.
 */
package com.fenbenix.chevron.model

data class CheckInResult(
    val data: TransactionData,
    val carWashes: List<CarWash>,
    val availablePumps: List<Int>
)
