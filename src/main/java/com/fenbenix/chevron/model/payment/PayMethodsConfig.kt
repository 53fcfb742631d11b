/*
 * Groups the mapped tender availabilities, the summaries and the forbidden BIN strings used for
 * payment setup.
 */
package com.fenbenix.chevron.model.payment

data class PayMethodsConfig(
    val availabilities: List<TenderTypeAvailability>,
    val summaries: List<TenderTypeSummary>,
    val forbiddenBINs: List<String>
)
