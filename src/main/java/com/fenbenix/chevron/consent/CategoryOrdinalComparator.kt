/*
 * Orders consent pairs by the declaration order of their category, so the paired value never
 * changes the result.
 */
package com.fenbenix.chevron.consent

class CategoryOrdinalComparator : Comparator<Pair<ConsentManager.Category, Any>> {
    override fun compare(a: Pair<ConsentManager.Category, Any>, b: Pair<ConsentManager.Category, Any>): Int {
        return compareValues(a.first.ordinal, b.first.ordinal)
    }
}
