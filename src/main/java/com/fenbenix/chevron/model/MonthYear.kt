package com.fenbenix.chevron.model

/**
 * A month of a year; month is zero-based like Calendar.MONTH, so January is 0.
 */
data class MonthYear(val month: Int, val year: Int)
