package com.fenbenix.chevron.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The date of birth field's eight digits (MMddyyyy). Parsing and formatting in UTC means
 * "01012000" always maps to midnight UTC, whatever the device time zone.
 */
private val utcTimeZone: TimeZone = TimeZone.getTimeZone("UTC")
internal val dateTimeZone: TimeZone get() = utcTimeZone

private val dateFormat = lazy(LazyThreadSafetyMode.NONE) {
    SimpleDateFormat("MMddyyyy", Locale.US).apply {
        timeZone = utcTimeZone
        isLenient = false
    }
}

/**
 * Valid means between 119 and 16 years before now, inclusive. Unparseable input gives false.
 */
internal fun isValidBirthDate(input: String): Boolean {
    val serverCalendar = Calendar.getInstance() // current day
    val parsedDate = parseDate(input)
    parsedDate?.let {

        // calendar with parsed date
        val rawEnteredDateCal = Calendar.getInstance()
        rawEnteredDateCal.timeInMillis = it.time

        // adult date, abort date
        val adultCal = adultCutoff(serverCalendar)

        val neverExistCal = Calendar.getInstance()
        neverExistCal.set(Calendar.YEAR, serverCalendar.get(Calendar.YEAR) - 119)

        val isInFuture = serverCalendar.before(rawEnteredDateCal)
        val isTooLate = rawEnteredDateCal.after(adultCal)

        // dates after today are invalid, or more than 119 years ago
        val tooEarly = rawEnteredDateCal.before(neverExistCal)
        return !tooEarly && !isInFuture && !isTooLate
    } ?: return false
}

/**
 * The cutoff is today's local date, 16 years back, at midnight UTC like parsed dates.
 * If today is 2024-05-10, the cutoff is 2008-05-10.
 */
private fun adultCutoff(today: Calendar): Calendar = Calendar.getInstance(dateTimeZone).apply {
    clear()
    set(today.get(Calendar.YEAR) - 16, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
}

/**
 * Returns null, not false, when the input cannot be parsed.
 */
internal fun isAdult(input: String): Boolean? {
    val serverCalendar = Calendar.getInstance() // current day
    val parsedDate = parseDate(input)
    parsedDate?.let {
        // calendar with parsed date
        val rawEnteredDateCal = Calendar.getInstance()
        rawEnteredDateCal.timeInMillis = it.time

        // adult date
        val adultCal = adultCutoff(serverCalendar)

        return !rawEnteredDateCal.after(adultCal)
    } ?: return null
}

/**
 * The length check rejects input longer or shorter than "MMddyyyy" (8 characters), because
 * parse() ignores trailing text. Non-lenient parsing rejects values such as month 13, and any
 * parse failure becomes null.
 */
internal fun parseDate(raw: String?) =
        raw?.takeIf { it.length == dateFormat.value.toPattern().length }
                ?.runCatching {
                    dateFormat.value.parse(this)
                }
                ?.getOrNull()

/**
 * A null date gives an empty string.
 */
internal fun formatDate(date: Date?) =
        date
                ?.let {
                    dateFormat.value.format(it)
                }
                .orEmpty()
