/*
 * Converts an optional API payment config into the app model, treating a null config or any null
 * list as empty.
 */
package com.fenbenix.chevron.model.payment

import com.fenbenix.chevron.fragment.ApiPayMethodConfig

fun ApiPayMethodConfig?.fromApi(): PayMethodsConfig {

    val availabilities = this?.availabilities?.filterNotNull()?.map { it.fromApi() } ?: listOf()
    val summaries = this?.summary?.filterNotNull()?.map { it.fromApi() } ?: listOf()

    // Drops null entries, then stores each BIN as the decimal text of its Int value.
    val bins = this?.forbiddenBINs?.filterNotNull()?.map { it.toInt().toString() } ?: listOf()

    return PayMethodsConfig(availabilities, summaries, bins)
}
