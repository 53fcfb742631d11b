package com.fenbenix.utils.extensions

import java.util.regex.Pattern
import kotlin.text.Regex

fun String.stripDisallowedChars(): String {
  // Example: "O'Brien 3rd" becomes "O'Brien rd".
  return LettersOnlyRegex.replace(input = this, replacement = "")
}
internal val LettersOnlyRegex = Regex(pattern = "[^A-Za-z\\s-\\.'`‘’´]")
/**
 * formatPhone also uses this to keep only 0-9.
 */
internal val NonDigitRegex = Regex(pattern = "\\D")
private val AsciiRegex = Regex(pattern = "[^\\p{ASCII}]")
private val UpperAndLowerPattern: Pattern = Pattern.compile("^(?=.*[a-z])(?=.*[A-Z]).+\$")
private val DigitPattern: Pattern = Pattern.compile("^(?=.*[0-9]).+\$")
private val WhitespaceRegex = Regex(pattern = "\\s+")
