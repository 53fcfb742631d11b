/*
 * Formats an expiry date as MM/YY while the user types: it adds a leading zero, inserts the slash
 * and caps the text at five characters. beforeTextChanged records the old length, and
 * afterTextChanged rewrites the text only when it grew. Deletions, the slash included, are left
 * alone.
 */
package com.fenbenix.utils

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

open class ExpDateTextWatcher : TextWatcher {
    var previousLength = 0

    final override fun beforeTextChanged(
        seq: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) {
        previousLength = seq.length
    }


    final override fun afterTextChanged(editable: Editable?) {
        if (editable != null) {
            var text = editable.toString()
            // For example, typing 5 gives 05/ and 13 drops back to 1. 123 becomes 12/3. A
            // non-digit where a number is parsed clears the field through the catch.
            if (text.length > previousLength) {

                text = try {
                    when (text.length) {
                        1 -> {
                            if (text.toInt() >= 2)
                                "0$text/"
                            else
                                text
                        }
                        2 -> {
                            val month = text.toInt()
                            if (month <= 12 && month >= 1)
                                "$text/"
                            else
                                text.substring(0, 1)
                        }
                        3 -> {

                            if (!text.substring(2, 3).contains("/"))
                                "${text.substring(0, 2)}/${text.substring(2, 3)}"
                            else
                                text
                        }
                        else -> {
                            if (text.length > 5)
                                text.substring(0, 5)
                            else
                                text
                        }
                    }
                } catch (_: Exception) {
                    ""
                }

                val currentFilters = editable.filters

                // Filters are lifted so the reformatted text is not rejected
                editable.filters = noFilters
                // replace calls this watcher again; later passes leave formatted text as is, and
                // the length check stops them once it no longer grows.
                editable.replace(0, editable.length, text)
                editable.filters = currentFilters

            }
        }
    }

    final override fun onTextChanged(
        text: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) = Unit

    companion object {
        val noFilters = arrayOf<InputFilter>()
        /**
         * A single five-character limit, built on first use, matching the MM/YY width.
         */
        val lazyDefaultFilters = lazy { arrayOf(InputFilter.LengthFilter(5)) }
    }
}
