/*
 * Holds the progress flag that disables the location prompt's continue button.
 */
package com.fenbenix.chevron.feature.home.main.enrollment.location

data class EnrollmentLocationPromptState(
    val inProgress: Boolean
)
