package com.fenbenix.chevron.common

import android.content.Context
import com.chevron.extramile.R

/**
 * Matches any plus sign not at the start and any run of other non-digit characters.
 */
internal val phoneDigitsRegex = "(?<!^)\\+|[^\\d+]+".toRegex()

/**
 * The phone number as the backend takes it: digits only, with a leading plus sign kept.
 */
internal fun String.normalizePhone() = replace(phoneDigitsRegex, "")

/**
 * The length of the formatted phone number. 10 for default, 12 for +1 prefix.
 */
internal fun phoneNumberLength(phone: String) =
    if (phone.startsWith("+1")) 12 else if (phone.startsWith("+") || phone.startsWith("1")) 11 else 10

internal fun formatDiscountPerGallon(cents: Int, context: Context) =
    if (cents >= 100) {
        // Example: 150 cents gives 1.5 dollars.
        val dollars = cents.toDouble() / 100
        context.getString(R.string.count_dollars_per_gallon_off, dollars)
    } else context.getString(R.string.count_cents_per_gallon_off, cents.toFloat())
