package com.fenbenix.utils.extensions

import kotlin.text.Regex

val separatorsRegex = Regex("[()\\- ]")

// Formats the last ten digits as (XXX) XXX-XXXX.
fun CharSequence?.formatPhone(): String {
  // Example: "+1 555-123-4567" gives "(555) 123-4567"; five digits give "(123) 45"; null gives "".
  val digits = this
    ?.replace(NonDigitRegex, "")
    ?.takeLast(n = 10)
    ?.mapIndexed { index, char ->
      when (index) {
        0 -> "($char"
        3 -> ") $char"
        6 -> "-$char"
        else -> "$char"
      }
    }?.joinToString(separator = "")
  return digits.orEmpty()
}

// The same number with the US country code in front; "" stays "".
fun CharSequence?.formatIntlPhone(): String = formatPhone().let { if (it.isEmpty()) it else "+1 $it" }
