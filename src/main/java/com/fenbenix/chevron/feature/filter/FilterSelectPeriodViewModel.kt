/*
 * Builds the receipt-period picker: a list of year headers, each followed by that year's months
 * newest first, running from January of the year the user was created through December of the
 * current year. Rows are rebuilt by generateAdapterItems at creation, from updateAdapter after
 * selectedFilter is set, and whenever SelectDatePeriodHelper invokes its callback. Each rebuild is
 * launched in viewModelScope and handed to the helper's updateReceiptItems. Taps add months to the
 * helper's selectedDates, and getSelectedFilterItem turns that selection back into a FilterItem
 * range, while hasActiveFilter tracks whether a selection exists.
 */
package com.fenbenix.chevron.feature.filter

import androidx.lifecycle.viewModelScope
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.filter.adapter.SelectDatePeriodHelper
import com.fenbenix.chevron.feature.home.account.receipts.FilterItem
import com.fenbenix.chevron.utils.user.LocalUserHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FilterSelectPeriodViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
) :
    BaseChevronViewModel(localUserHelper) {

    var selectedFilter: FilterItem? = null
    val hasActiveFilter = MutableStateFlow(false)

    /**
     * The callback passed to the helper regenerates all rows in viewModelScope and feeds them back
     * to the same helper.
     */
    val selectDatePeriodHelper: SelectDatePeriodHelper = SelectDatePeriodHelper {
        viewModelScope.launch {
            selectDatePeriodHelper.updateReceiptItems(generateAdapterItems())
        }
    }

    init {
        viewModelScope.launch {
            selectDatePeriodHelper.updateReceiptItems(generateAdapterItems())
        }
    }

    /**
     * Example: a user created in March 2022, viewed in 2024, gets a 2024 header with Dec…Jan 2024,
     * then 2023 the same way, then 2022 with Dec…Jan 2022.
     */
    private suspend fun generateAdapterItems(): ArrayList<SelectReceiptPeriodItem> {
        val listItems = ArrayList<SelectReceiptPeriodItem>()

        // Normalised to the first millisecond of the creation month, so any day in that month
        // still counts as inside the active range.
        val userCreated = Calendar.getInstance()
        userCreated.time = localUserHelper.getUserCreatedDate()
        userCreated.set(Calendar.DAY_OF_MONTH, 1)
        userCreated.set(Calendar.HOUR_OF_DAY, 0)
        userCreated.set(Calendar.MINUTE, 0)
        userCreated.set(Calendar.SECOND, 0)
        userCreated.set(Calendar.MILLISECOND, 0)

        // January 1 of the creation year; the loop stops once endDate is no longer after it, so
        // the whole creation year is listed.
        val startDate = Calendar.getInstance()
        startDate.time = userCreated.time
        startDate.set(Calendar.MONTH, 0)
        startDate.set(Calendar.DAY_OF_MONTH, 1)
        startDate.set(Calendar.HOUR_OF_DAY, 0)
        startDate.set(Calendar.MINUTE, 0)
        startDate.set(Calendar.SECOND, 0)
        startDate.set(Calendar.MILLISECOND, 0)

        // December 31 of the current year at 23:59:59.999, so months later this year are listed
        // too.
        val endDate = Calendar.getInstance()
        endDate.set(Calendar.MONTH, 11)
        endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH))
        endDate.set(Calendar.HOUR_OF_DAY, 23)
        endDate.set(Calendar.MINUTE, 59)
        endDate.set(Calendar.SECOND, 59)
        endDate.set(Calendar.MILLISECOND, 999)

        // Last millisecond of the current month; months from here on are beyond the active range.
        val userEnd = Calendar.getInstance()
        userEnd.set(Calendar.DAY_OF_MONTH, userEnd.getActualMaximum(Calendar.DAY_OF_MONTH))
        userEnd.set(Calendar.HOUR_OF_DAY, 23)
        userEnd.set(Calendar.MINUTE, 59)
        userEnd.set(Calendar.SECOND, 59)
        userEnd.set(Calendar.MILLISECOND, 999)

        val map = LinkedHashMap<Int, ArrayList<SelectReceiptPeriodItem>>()
        var monthList = ArrayList<SelectReceiptPeriodItem>()
        // Tracks the year currently being filled so a year change can close off its group.
        var lastYear = endDate.get(Calendar.YEAR)

        while (endDate.after(startDate)) {
            // Months outside the user's active range are disabled, except the current month
            val grayedOut =
                (!endDate.after(userCreated) || !endDate.before(userEnd)) && (endDate.get(Calendar.YEAR) != userEnd.get(
                    Calendar.YEAR
                ) || endDate.get(Calendar.MONTH) != userEnd.get(
                    Calendar.MONTH
                ))
            // Only the month of each date matters: stepping back from the 31st clamps the day (Nov
            // 30, Oct 30…) but never leaves the month.
            monthList.add(SelectReceiptPeriodItem(false, endDate.time, "", disabled = grayedOut))

            endDate.add(Calendar.MONTH, -1)
            // Crossing into an earlier year stores the finished months under their year;
            // LinkedHashMap keeps years in descending insertion order.
            if (lastYear != endDate.get(Calendar.YEAR)) {
                map[lastYear] = monthList
                lastYear = endDate.get(Calendar.YEAR)
                monthList = ArrayList<SelectReceiptPeriodItem>()
            }
        }

        // Stores a leftover group only when it has months and its year is not already a key.
        if (!map.containsKey(endDate.get(Calendar.YEAR)) && !monthList.isEmpty()) {
            map[endDate.get(Calendar.YEAR)] = monthList
        }

        for ((k, v) in map) {
            listItems.add(SelectReceiptPeriodItem(true, year = k.toString()))
            for (date in v) {
                // For every month row, the stored filter's bounds are passed to addDate; when
                // start is 0 the end is used instead, and with no stored filter nothing is added.
                selectedFilter?.let {
                    val start = it.from
                    val end = it.to
                    if (it.isEmpty) {
                        selectDatePeriodHelper.addDate(Date(if (start == 0L) end else start))
                    } else {
                        if (start == end) {
                            selectDatePeriodHelper.addDate(Date(start))
                        } else {
                            selectDatePeriodHelper.addDate(Date(start))
                            selectDatePeriodHelper.addDate(Date(end))
                        }
                    }
                }
            }
            listItems.addAll(v)
        }

        return listItems
    }

    fun updateAdapter() {
        viewModelScope.launch {
            // Set before the rebuild is launched, so observers see the stored filter's state
            // without waiting for the rows.
            hasActiveFilter.value = (selectedFilter != null && !selectedFilter!!.isEmpty)
            selectDatePeriodHelper.updateReceiptItems(generateAdapterItems())
        }
    }

    /**
     * A tapped month joins the selection (see SelectDatePeriodHelper.addDate) and the rows are
     * marked again; headers and grayed-out months are not selectable.
     */
    fun onItemClick(item: SelectReceiptPeriodItem) {
        if (item.isHeader || item.disabled) return
        selectDatePeriodHelper.addDate(item.date)
        hasActiveFilter.value = selectDatePeriodHelper.selectedDates.isNotEmpty()
        selectDatePeriodHelper.updateReceiptItems(selectDatePeriodHelper.listItems.value)
    }

    /**
     * The selection as a range: from the first millisecond of the earlier month to the last
     * millisecond of the later one (the same month when only one is selected).
     */
    fun getSelectedFilterItem(): FilterItem {
        val dates = selectDatePeriodHelper.selectedDates
        if (dates.isEmpty()) return FilterItem()
        // The first and last selected dates are widened to whole months regardless of their day or
        // time.
        val from = Calendar.getInstance().apply {
            time = dates.first()
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val to = Calendar.getInstance().apply {
            time = dates.last()
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
        return FilterItem(from.timeInMillis, to.timeInMillis)
    }

    override fun getScreenCategory(): String {
        return "receipts"
    }

    override fun getScreenName(): String {
        return "receiptsPickPeriod"
    }
}
