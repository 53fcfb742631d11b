/*
 * Holds a Serializable from/to pair of Longs that compares by value and treats both-zero as empty.
 */
package com.fenbenix.chevron.feature.home.account.receipts

import java.io.Serializable

class FilterItem(
    val from: Long = 0L,
    val to: Long = 0L,
): Serializable {

    /**
     * True only when both bounds are zero, as with the defaults; FilterItem(0, 5) is not empty.
     */
    val isEmpty: Boolean
        get() = from == 0L && to == 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterItem) return false

        if (from != other.from) return false
        if (to != other.to) return false

        return true
    }

    override fun hashCode(): Int {
        // For from 1 and to 2: 31 * 1 + 2 = 33.
        var result = from.hashCode()
        result = 31 * result + to.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterItem(from=$from, to=$to)"
    }
}
