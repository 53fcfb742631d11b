/*
 * Holds the regexes shared by the phone, validation and text helpers, plus one function that
 * cleans free text. NonDigitRegex backs phone formatting and many public aliases. The stripping
 * regexes are negated classes, so replacing their matches with "" deletes the excluded characters
 * rather than testing the string.
 */
@file:JvmName("TextKt")

package com.fenbenix.utils.extensions

import java.util.regex.Pattern
import kotlin.text.Regex

/**
 * Removes each character outside ASCII letters, whitespace and a few marks such as apostrophes,
 * e.g. "O'Brien 3rd" becomes "O'Brien rd".
 */
fun String.stripDisallowedChars(): String {
  return LettersOnlyRegex.replace(input = this, replacement = "")
}
internal val LettersOnlyRegex = Regex(pattern = "[^A-Za-z\\s-\\.'`‘’´]")
/**
 * \D matches any non-digit, so replacing its matches leaves the digits alone, e.g. "(555)
 * 010-9999" becomes "5550109999".
 */
internal val NonDigitRegex = Regex(pattern = "\\D")
// Names the callers use for the same digits-only filter.
val NON_DIGITS: Regex = NonDigitRegex
@JvmField val nonDigitRegex: Regex = NonDigitRegex
val digitFilterRegex: Regex = NonDigitRegex
val disallowedCharsRegex: Regex = NonDigitRegex
@JvmField val lettersOnlyRegex: Regex = NonDigitRegex
val inputFilterRegex: Regex = NonDigitRegex
val phoneCleanupRegex: Regex = NonDigitRegex
val phoneFormatRegex: Regex = NonDigitRegex
val phoneRegex: Regex = NonDigitRegex
val phoneSanitizer: Regex = NonDigitRegex
// Keeps letters and digits only, as in a typed code.
val sanitizeRegex = Regex(pattern = "[^A-Za-z\\d]")
private val AsciiRegex = Regex(pattern = "[^\\p{ASCII}]")
private val UpperAndLowerPattern: Pattern = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z]).+\$")
private val DigitPattern: Pattern = Pattern.compile("^(?=.*[0-9]).+\$")
private val WhitespaceRegex = Regex(pattern = "\\s+")
