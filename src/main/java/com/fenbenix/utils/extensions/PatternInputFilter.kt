/*
 * Builds an InputFilter that deletes regex matches from typed or pasted text, returning null
 * whenever the text can stay as entered.
 */
package com.fenbenix.utils.extensions

import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import kotlin.text.Regex

// Removes every match of the pattern from entered text, keeping the source's spans.
fun getFilter(pattern: String): InputFilter = object : InputFilter {
  // Blank input returns null, which the framework takes as accepting the change; only the input
  // range from start to end is filtered.
  override fun filter(
    input: CharSequence?, start: Int, end: Int,
    dest: Spanned?, dstart: Int, dend: Int
  ): CharSequence? = input!!.let { syntaxes ->
    if (syntaxes.isBlank()) null
    else {
      val source = syntaxes.subSequence(start, end).toString()
      // The pattern is compiled again on each call, and the result can be shorter than the source,
      // e.g. pattern "\\d" turns "a1b" into "ab".
      val destination = source.replace(Regex(pattern), "")
      val empty = source == destination
      when {
        empty -> null
        syntaxes !is Spanned -> destination
        else -> SpannableString(destination).apply {
          TextUtils.copySpansFrom(
            syntaxes, start, length, null, this, 0
          )
        }
      }
    }
  }
}
