/*
 * Tracks up to two selected months for a receipt-period filter and marks a list of period items
 * against them. addDate keeps selectedDates sorted and at most two long, and ignores a second date
 * in the same calendar month as the first. updateReceiptItems then maps each item through
 * applySelectedMode and publishes the result in listItems, so marks reflect the dates only after
 * that call. Month bounds come from the default Calendar, so the device time zone decides where
 * each month starts and ends.
 */
package com.fenbenix.chevron.feature.filter.adapter

import com.fenbenix.chevron.feature.filter.SelectReceiptPeriodItem
import com.fenbenix.chevron.feature.filter.SelectReceiptPeriodItem.Companion.SelectedMode
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Calendar
import java.util.Date

class SelectDatePeriodHelper(val applyFilterCallback: () -> Unit) {
    /**
     * Holds zero, one or two dates; with two they are ascending, so index 0 is the earlier month,
     * which applySelectedMode relies on for its first and second roles.
     */
    val selectedDates = ArrayList<Date>()
    /**
     * Replaced as a whole on each updateReceiptItems call; assigning a list equal to the current
     * one emits nothing, since StateFlow compares by equality.
     */
    val listItems = MutableStateFlow<List<SelectReceiptPeriodItem>>(emptyList())

    /**
     * Example: with January 10 held, adding January 25 is ignored and adding March 3 gives [Jan
     * 10, Mar 3]; adding any date while two are held leaves only that date.
     */
    fun addDate(date: Date) {
        if (selectedDates.size < 2) {
            val firstDate = selectedDates.firstOrNull()
            if (firstDate != null) {
                val firstCal = Calendar.getInstance().apply { time = firstDate }
                val dateToAddCal = Calendar.getInstance().apply { time = date }

                // Widens the first date to its whole month, from the first millisecond of day 1 to
                // the last millisecond of the last day, which getActualMaximum gives as 28, 29, 30
                // or 31.
                firstCal.set(Calendar.DAY_OF_MONTH, 1)
                firstCal.set(Calendar.HOUR_OF_DAY, 0)
                firstCal.set(Calendar.MINUTE, 0)
                firstCal.set(Calendar.SECOND, 0)
                firstCal.set(Calendar.MILLISECOND, 0)
                val firstCalMillisStart = firstCal.timeInMillis
                firstCal.set(
                    Calendar.DAY_OF_MONTH,
                    firstCal.getActualMaximum(Calendar.DAY_OF_MONTH)
                )
                firstCal.set(Calendar.HOUR_OF_DAY, 23)
                firstCal.set(Calendar.MINUTE, 59)
                firstCal.set(Calendar.SECOND, 59)
                firstCal.set(Calendar.MILLISECOND, 999)
                val firstCalMillisEnd = firstCal.timeInMillis

                val datePropsToAddMillis = dateToAddCal.timeInMillis
                // A second date within the month of the first one is ignored
                if (!(firstCalMillisStart <= datePropsToAddMillis && datePropsToAddMillis <= firstCalMillisEnd)) {
                    // Only a date outside that month grows the list; it may be earlier than the
                    // first, which the sort below corrects.
                    selectedDates.add(date)
                }
            } else {
                selectedDates.add(date)
            }

        } else {
            // A third pick starts a new selection: index 0 is overwritten and index 1 dropped, so
            // one date remains.
            selectedDates[0] = date
            selectedDates.removeAt(1)
        }
        if (selectedDates.size > 1) {
            // Sorting by Date's natural order puts the earlier month first, e.g. adding February
            // after June gives [Feb, Jun].
            selectedDates.sortBy { it }
        }
    }

    fun updateReceiptItems(adapterItemReceipts: List<SelectReceiptPeriodItem>) {
        val updatedList = adapterItemReceipts.map { item ->
            if (selectedDates.isNotEmpty()) {
                applySelectedMode(item, selectedDates)
            } else {
                item
            }
        }
        listItems.value= updatedList
    }

    companion object {
        /** Returns [item] marked by where its month lies relative to the selected months. */
        fun applySelectedMode(
            item: SelectReceiptPeriodItem,
            selectedDates: ArrayList<Date>
        ): SelectReceiptPeriodItem {
            // selectedDates must not be empty, or this index throws; updateReceiptItems checks for
            // that. Only the month of each selected date matters, not its day.
            val firstCal = Calendar.getInstance().apply { time = selectedDates[0] }
            val itemCal = Calendar.getInstance().apply { time = item.date }

            firstCal.set(Calendar.DAY_OF_MONTH, 1)
            firstCal.set(Calendar.HOUR_OF_DAY, 0)
            firstCal.set(Calendar.MINUTE, 0)
            firstCal.set(Calendar.SECOND, 0)
            firstCal.set(Calendar.MILLISECOND, 0)
            val firstCalMillisStart = firstCal.timeInMillis
            firstCal.set(
                Calendar.DAY_OF_MONTH,
                firstCal.getActualMaximum(Calendar.DAY_OF_MONTH)
            )
            firstCal.set(
                    Calendar.HOUR_OF_DAY, 23)
            firstCal.set(
                    Calendar.MINUTE, 59)
            firstCal.set(
                    Calendar.SECOND, 59)
            firstCal.set(
                    Calendar.MILLISECOND, 999)
            val firstCalMillisEnd = firstCal.timeInMillis

            val itemCalMillis = itemCal.timeInMillis
            val isInFirst =
                firstCalMillisStart <= itemCalMillis && itemCalMillis <= firstCalMillisEnd

            return when {
                // One selected month: only items inside it become CENTER.
                isInFirst && selectedDates.size == 1 -> {
                    SelectReceiptPeriodItem.withSelectedMode(item, SelectedMode.CENTER)
                }
                selectedDates.size > 1 -> {
                    val secondCal = Calendar.getInstance().apply { time = selectedDates[1] }

                    secondCal.set(Calendar.DAY_OF_MONTH, 1)
                    secondCal.set(Calendar.HOUR_OF_DAY, 0)
                    secondCal.set(Calendar.MINUTE, 0)
                    secondCal.set(Calendar.SECOND, 0)
                    secondCal.set(Calendar.MILLISECOND, 0)
                    val secondCalMillisStart = secondCal.timeInMillis
                    secondCal.set(
                        Calendar.DAY_OF_MONTH,
                        secondCal.getActualMaximum(Calendar.DAY_OF_MONTH)
                        )
                    secondCal.set(
                        Calendar.HOUR_OF_DAY, 23)

                    secondCal.set(
                        Calendar.MINUTE, 59)
                    secondCal.set(
                        Calendar.SECOND, 59)
                    secondCal.set(
                        Calendar.MILLISECOND, 999)
                    val secondCalMillisEnd = secondCal.timeInMillis

                    when {

                        // Worked case for [Feb, May]: February items become RIGHT, May items LEFT,
                        // March and April FULL_SQUARE, January and June NONE.
                        isInFirst -> {
                            SelectReceiptPeriodItem.withSelectedMode(item, SelectedMode.RIGHT)
                        }
                        secondCalMillisStart <= itemCalMillis && itemCalMillis <= secondCalMillisEnd -> {
                            SelectReceiptPeriodItem.withSelectedMode(item, SelectedMode.LEFT)
                        }
                        // firstCal and secondCal now hold the last millisecond of their months, so
                        // this matches items after the first month and before the end of the
                        // second; second-month items were taken by the branch above, leaving the
                        // months between.
                        item.date.after(firstCal.time) && item.date.before(secondCal.time) -> {
                            SelectReceiptPeriodItem.withSelectedMode(item, SelectedMode.FULL_SQUARE)
                        }
                        else -> {
                            SelectReceiptPeriodItem.withSelectedMode(item, SelectedMode.NONE)
                        }
                    }

                }
                else -> {
                    // Reached only with one month selected and the item outside it.
                    SelectReceiptPeriodItem.withSelectedMode(item, SelectedMode.NONE)
                }
            }

        }
    }
}
