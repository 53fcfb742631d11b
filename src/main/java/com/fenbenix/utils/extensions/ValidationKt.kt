/*
 * Checks user-entered phone numbers, email addresses and four-digit PINs. Each check treats null
 * as invalid, and the extra function and JVM-named variants only delegate to the property or
 * validEmail.
 */
package com.fenbenix.utils.extensions

import java.util.regex.Pattern
import kotlin.text.Regex

/**
 * Separators are removed before the whole-string ten-digit match, so "(555) 010-9999" passes while
 * "+1 555 010 9999" fails on its plus and extra digit.
 */
val String?.validPhone: Boolean get() {
  return this
    ?.replace(regex = separatorsRegex, replacement = "")
    ?.orEmpty()
    ?.matches(regex = TenDigitRegex)
  ?: false
}
internal val TenDigitRegex = Regex("\\d{10}")
fun String?.isValidPhone(): Boolean = validPhone
fun String?.validEmail(): Boolean {
  // No trimming is done, so surrounding spaces make the whole-string match fail.
  return !isNullOrBlank()
    && length >= 3
    && matches(regex = EmailRegex)
}
fun String?.isValidEmail(): Boolean = validEmail()
fun String?.isValidEmailAddress(): Boolean = validEmail()
// User part, "@", a domain label, then one or more dot-separated labels
internal val EmailRegex = Regex("[a-zA-Z0-9+._\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")
private val PasswordPattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{8,}\$")
val CharSequence?.validPin: Boolean get() {
  // Input that is not exactly four digits, including null, fails before any digit is read.
  if (this == null || !matches(regex = FourDigitRegex)) return false
  return try {

    val one = get(index = 0).toString().toInt()
    val two = get(index = 1).toString().toInt()
    val three = get(index = 2).toString().toInt()
    val four = get(index = 3).toString().toInt()

    // Rejects four equal digits and runs stepping by one up or down, e.g. 7777, 1234 and 4321,
    // while 1122 or 1357 pass.
    val bad = one == two && two == three && three == four
      || four == three + 1 && three == two + 1 && two == one + 1
      || one == two + 1 && two == three + 1 && three == four + 1

    // patterns like 1, 1, 2, 2 should be okay

    !bad

  } catch (e: NumberFormatException) {
    false
  }
}
internal val FourDigitRegex = Regex("\\d{4}")
fun CharSequence?.isValidPin(): Boolean = validPin
@JvmName("isValidPinOf")
fun isValidPin(pin: CharSequence?): Boolean = pin.validPin
