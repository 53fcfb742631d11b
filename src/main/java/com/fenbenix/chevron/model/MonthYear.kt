package com.fenbenix.chevron.model

/**
 * A calendar month ([month] as in Calendar.MONTH, from 0) and year.
 */
data class MonthYear(
    val month: Int,
    val year: Int,
)
