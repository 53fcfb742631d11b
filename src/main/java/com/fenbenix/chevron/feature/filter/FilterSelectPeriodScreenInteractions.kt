/*
 * The user actions the period-filter screen reports to its host, each carrying the data its
 * handler needs.
 */
package com.fenbenix.chevron.feature.filter

import com.chevron.extramile.R

sealed class FilterSelectPeriodScreenInteractions {
    data class BackClick(val textId : Int = R.string.back) : FilterSelectPeriodScreenInteractions()
    /**
     * Text passed to trackClick when saving.
     */
    data class SaveClick(val textId : String) : FilterSelectPeriodScreenInteractions()
    data class ItemClick(val selectReceiptPeriodItem : SelectReceiptPeriodItem) : FilterSelectPeriodScreenInteractions()
}
