/*
 * Maps one untyped argument to a result, with caseIndex choosing the transformation. Indices 0
 * through 25, except 11, ignore p1 and return Unit. Index 11 returns the id of a MessageItem, 26
 * strips sanitizeRegex matches and keeps at most 8 characters, 27 formats a dollar amount, 28
 * truncates to 255 characters, and every other index reports whether the string is non-empty. The
 * argument must have the type the chosen index casts to, or a ClassCastException is thrown.
 */
package com.fenbenix.chevron.feature.home.main.navigation

import com.fenbenix.chevron.feature.inbox.MessageItem
import com.fenbenix.chevron.utils.formatDollarAmount
import com.fenbenix.utils.extensions.sanitizeRegex

// caseIndex selects which of the bundled callbacks this instance runs
class NavigationInteractionHandler(
    val caseIndex: Int
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        when (caseIndex) {
            0 -> {
                return Unit
            }
            1 -> {
                return Unit
            }
            2 -> {
                return Unit
            }
            3 -> {
                return Unit
            }
            4 -> {
                return Unit
            }
            5 -> {
                return Unit
            }
            6 -> {
                return Unit
            }
            7 -> {
                return Unit
            }
            8 -> {
                return Unit
            }
            9 -> {
                return Unit
            }
            10 -> {
                return Unit
            }
            11 -> {
                return (p1 as MessageItem).id
            }
            12 -> {
                return Unit
            }
            13 -> {
                return Unit
            }
            14 -> {
                return Unit
            }
            15 -> {
                return Unit
            }
            16 -> {
                return Unit
            }
            17 -> {
                return Unit
            }
            18 -> {
                return Unit
            }
            19 -> {
                return Unit
            }
            20 -> {
                return Unit
            }
            21 -> {
                return Unit
            }
            22 -> {
                return Unit
            }
            23 -> {
                return Unit
            }
            24 -> {
                return Unit
            }
            25 -> {
                return Unit
            }
            26 -> {
                // The matches are removed before truncating, so the limit counts only the
                // characters that remain. For example, 12 remaining characters yield the first 8,
                // while 5 are returned whole.
                return sanitizeRegex.replace(p1 as String, "").take(n = 8)
            }
            27 -> {
                return (p1 as String).formatDollarAmount()
            }
            28 -> {
                // A 300-character string becomes its first 255 characters, and anything shorter
                // comes back unchanged.
                return (p1 as String).take(n = 255)
            }
            else -> {
                // Negative indices and those above 28 land here, and an empty string gives false.
                return (p1 as String).isNotEmpty()
            }
        }
    }

}
