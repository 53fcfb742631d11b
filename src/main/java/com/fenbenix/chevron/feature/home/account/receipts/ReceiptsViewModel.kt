/*
 * Holds the state behind a paged receipts list, its date filter, a heading that describes the
 * filtered period and the choices offered in a filter selector. The UI drives it by calling
 * requestReceipts with a FilterItem, which stores the filter, builds a Pager over
 * ReceiptPagingSource, sets the heading and publishes a new paging flow whose rows become
 * ReceiptsItem rows with month headers inserted between them. openFilter separately publishes a
 * list of selector choices built from the current month and the user's creation date. Choosing one
 * of those choices is expected to lead back to requestReceipts with that choice's FilterItem.
 */
package com.fenbenix.chevron.feature.home.account.receipts

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map

import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.data.api.request.PumpApi
import com.fenbenix.chevron.feature.base.BaseChevronViewModel
import com.fenbenix.chevron.feature.home.account.paging.ReceiptPagingSource
import com.fenbenix.chevron.feature.common.selector.SelectorItem
import com.fenbenix.chevron.model.receipt.ReceiptSummary
import com.fenbenix.chevron.model.receipt.ReceiptType
import com.fenbenix.chevron.utils.toMonthYear
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.Event
import com.fenbenix.utils.NonFatalLogger
import com.fenbenix.utils.StringFormatter

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@HiltViewModel
class ReceiptsViewModel @Inject constructor(
    localUserHelper: LocalUserHelper,
    private val pumpApi: PumpApi,
) : BaseChevronViewModel(localUserHelper) {

    /**
     * Holds a flow of flows. Each requestReceipts call swaps in a new inner paging flow, so
     * collectors must switch to the latest inner flow rather than keep collecting the old one.
     */
    private val receiptsState = MutableStateFlow<Flow<PagingData<ReceiptsItemBase>>>(flowOf())
    val receiptsFlow: StateFlow<Flow<PagingData<ReceiptsItemBase>>> = receiptsState.asStateFlow()

    private val filterState = MutableStateFlow(FilterItem())
    val filterFlow: StateFlow<FilterItem> = filterState.asStateFlow()

    private val title = MutableStateFlow<StringFormatter>(StringFormatter(R.string.empty))
    val titleFlow = title.asStateFlow()

    /**
     * Public and mutable, and not written anywhere in this class.
     */
    val selectedReceipt = MutableStateFlow<ReceiptSummary?>(null)

    private val filterOptions = MutableStateFlow<Event<MutableList<SelectorItem>>?>(null)
    val filterOptionsFlow = filterOptions.asStateFlow()

    var isDefaultFilter = true
    var filterLabel = "No filter"
    var monthLabel = "This Month"
    /**
     * Midnight on the first day of the month in which the view model was created. It is computed
     * once, so it does not move forward if the instance lives past a month boundary.
     */
    private val thisMonthStart = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * Both selector items read filterLabel and monthLabel during construction. Changing those vars
     * later does not relabel these items.
     */
    private val allReceiptsItem = SelectorItem(FilterItem(), filterLabel)
    /**
     * The upper bound is the moment of construction, not the moment the user picks the option.
     */
    private val thisMonthItem = SelectorItem(
        FilterItem(
            from = thisMonthStart.timeInMillis,
            to = System.currentTimeMillis()
        ),
        monthLabel
    )


    /**
     * The default FilterItem() stands for no filter, the same value as the "No filter" selector
     * item.
     */
    fun requestReceipts(filter: FilterItem = FilterItem()) {
        // Updated before the coroutine starts, so filterFlow reflects the request even if building
        // the list fails.
        filterState.value = filter
        launchMain {
            try {
                // Bounds of zero or less mean that side is open, and null is passed to the paging
                // source.
                val since = if (filter.from > 0) Date(filter.from) else null
                val until = if (filter.to > 0) Date(filter.to) else null

                // The Pager flow is cold. Pages are loaded only when the UI collects it, so paging
                // load failures surface there and not in this try block.
                val pagingSource =
                    Pager(
                        config =
                            PagingConfig(
                                pageSize = 30,
                                prefetchDistance = 15,
                                enablePlaceholders = false,
                                initialLoadSize = 30
                            ),
                        pagingSourceFactory = {
                            ReceiptPagingSource(
                                since,
                                until,
                                pumpApi,
                            )
                        }
                    ).flow

                // The heading compares calendar months, filling an open upper bound with now and
                // an open lower bound with the user's creation date.
                if (!filter.isEmpty) {
                    val untilCal = Calendar.getInstance()
                    untilCal.time = until ?: Date()
                    val untilMonthYear = untilCal.toMonthYear()
                    val sinceCal = Calendar.getInstance()
                    sinceCal.time =
                        since ?: localUserHelper.getUserCreatedDate()
                    val sinceMonthYear = sinceCal.toMonthYear()
                    // Both ends fall in one month. If that is the current month the heading is
                    // spent_this_month. A month earlier this year shows just its name, such as
                    // "March". A month from another year gets the year appended, such as "March"
                    // plus a space and the year.
                    if (untilMonthYear == sinceMonthYear) {
                        val month =
                            if (untilMonthYear.year == thisMonthStart.toMonthYear().year) {
                                untilCal.getDisplayName(
                                    Calendar.MONTH,
                                    Calendar.LONG,
                                    Locale.US
                                ) ?: ""
                            } else {
                                val monthName =
                                    untilCal.getDisplayName(
                                        Calendar.MONTH,
                                        Calendar.LONG,
                                        Locale.US
                                    )
                                        ?: ""
                                "$monthName ${untilMonthYear.year}"
                            }
                        if (untilMonthYear == thisMonthStart.toMonthYear()) {
                            this@ReceiptsViewModel.title.value =
                                StringFormatter(R.string.spent_this_month)
                        } else {
                            this@ReceiptsViewModel.title.value =
                                StringFormatter(R.string.spent_in_month_format, month)
                        }
                    } else {
                        // The ends fall in different months, so both ends carry their year, for
                        // example "November" and its year, then " - ", then "February" and its
                        // year.
                        val month =
                            sinceCal.getDisplayName(
                                Calendar.MONTH,
                                Calendar.LONG,
                                Locale.US
                            ) ?: ""
                        val range =
                            "$month ${sinceMonthYear.year} - " +
                                (
                                    untilCal.getDisplayName(
                                        Calendar.MONTH,
                                        Calendar.LONG,
                                        Locale.US
                                    ) ?: ""
                                    ) +
                                " ${untilMonthYear.year}"
                        this@ReceiptsViewModel.title.value =
                            StringFormatter(R.string.spent_in_months_range_format, range)
                    }
                } else {
                    // With no filter the heading is an empty string.
                    this@ReceiptsViewModel.title.value = StringFormatter("")
                }
                // Two stages run over each PagingData: the first turns summaries into ReceiptsItem
                // rows, and the second inserts month headers between those rows.
                receiptsState.value =
                    pagingSource.map { page ->
                        page.map { receiptSummary ->
                            ReceiptsItemBase.ReceiptsItem(
                                receiptSummary,
                                iconId = when (receiptSummary.type) {
                                    ReceiptType.Purchase, ReceiptType.Unknown -> R.drawable.ic_purchase
                                    ReceiptType.OfferPurchase, ReceiptType.PointChange -> R.drawable.ic_canister
                                    ReceiptType.LoyaltyEvent, ReceiptType.CommandCenterUser, ReceiptType.Reward -> R.drawable.ic_rewards
                                },
                                formattedDate = try {
                                    receiptSummary.date.let {
                                        val cal = Calendar.getInstance()
                                        cal.time = it
                                        val todayCal = Calendar.getInstance()
                                        val yesterdayCal = Calendar.getInstance()
                                        yesterdayCal.add(Calendar.DAY_OF_MONTH, -1)
                                        // The Yesterday check only runs when the receipt is in the
                                        // current year. On the first day of a year, a receipt from
                                        // the previous day fails the year test and is shown with
                                        // monthDayYearFormat.
                                        if (cal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR)) {
                                            if (cal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR)) {
                                                "Today"
                                            } else if (cal.get(Calendar.DAY_OF_YEAR) == yesterdayCal.get(
                                                    Calendar.DAY_OF_YEAR
                                                )
                                            ) {
                                                "Yesterday"
                                            } else {
                                                ReceiptsActivity.monthDayFormat.format(it)
                                            }
                                        } else {
                                            ReceiptsActivity.monthDayYearFormat.format(it)
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.localizedMessage
                                    NonFatalLogger.reporter?.invoke(e, emptyMap())
                                    ""
                                },
                                isClickable = receiptSummary.type.containsDetails().let {
                                    it &&
                                        (
                                            receiptSummary.imageUrl.isNotEmpty() ||
                                                receiptSummary.detailsTitle.isNotEmpty() ||
                                                receiptSummary.detailsSubtext.isNotEmpty()
                                            ) ||
                                        !it
                                }
                            )
                        }
                    }.map { page ->
                        page.insertSeparators { before: ReceiptsItemBase.ReceiptsItem?, after: ReceiptsItemBase.ReceiptsItem? ->
                            after?.receiptSummary?.date?.let { afterDate ->
                                if (before == null || before.receiptSummary?.date == null) {
                                    // No previous dated item: header with the month of this item
                                    val cal = Calendar.getInstance()
                                    cal.time = afterDate
                                    val name = cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US)
                                    return@insertSeparators ReceiptsItemBase.ReceiptsHeaderItem(name ?: "")
                                } else {
                                    val afterCal = Calendar.getInstance()
                                    afterCal.time = afterDate
                                    val beforeCal = Calendar.getInstance()
                                    beforeCal.time = before.receiptSummary!!.date
                                    // A header is added only when the year or the month changes
                                    // between neighbours. Consecutive rows in the same month
                                    // return null, so they get no separator.
                                    if (beforeCal.get(Calendar.YEAR) != afterCal.get(Calendar.YEAR) ||
                                        (beforeCal.get(Calendar.MONTH) != afterCal.get(Calendar.MONTH))
                                    ) {
                                        val curCal = Calendar.getInstance()
                                        // Headers for the current year show only the month. Other
                                        // years append the year, as in "December" followed by the
                                        // year.
                                        if (curCal.toMonthYear().year == afterCal.get(Calendar.YEAR)) {
                                            return@insertSeparators ReceiptsItemBase.ReceiptsHeaderItem(
                                                afterCal.getDisplayName(
                                                    Calendar.MONTH,
                                                    Calendar.LONG,
                                                    Locale.US
                                                ) ?: ""
                                            )
                                        } else {
                                            val monthName =
                                                afterCal.getDisplayName(
                                                    Calendar.MONTH,
                                                    Calendar.LONG,
                                                    Locale.US
                                                ) ?: ""
                                            return@insertSeparators ReceiptsItemBase.ReceiptsHeaderItem(
                                                "$monthName ${afterCal.get(Calendar.YEAR)}"
                                            )
                                        }
                                    } else {
                                        null
                                    }
                                }
                            }
                        }
                    }
            } catch (ex: FenbenixException) {
                handleError(ex) { requestReceipts(filter) }
            } finally {
                // Runs on success and failure alike, so the loading flag is cleared either way.
                isLoading.value = false
            }
        }
    }

    /**
     * Publishes a new Event on every call, even when the list matches the previous one.
     */
    fun openFilter() {
        launchMain {
            val filterList: MutableList<SelectorItem> = mutableListOf()
            filterList.add(allReceiptsItem)
            filterList.add(thisMonthItem)

            val initialCal = Calendar.getInstance()
            initialCal.time = localUserHelper.getUserCreatedDate()

            val initialMonthYear = initialCal.toMonthYear()

            // Cloned so that the stepping loop below never changes thisMonthStart, which the title
            // logic and thisMonthItem depend on.
            val cal = (thisMonthStart.clone() as Calendar)
            val thisMonthYear = cal.toMonthYear()
            // The count of whole calendar months between the user's creation month and now. For
            // example, a user created in November of last year gives 3 in February: (Y*12+1) -
            // ((Y-1)*12+10) = 3. The result depends only on the months being numbered the same way
            // on both sides.
            var monthsBehind =
                (
                    (thisMonthYear.year * 12) +
                        thisMonthYear.month
                    ) - (
                    (initialMonthYear.year * 12) +
                        initialMonthYear.month
                    )
            // With a count of 0 (created this month) no past months are offered. Otherwise at most
            // two are added; a count of 3 adds January, then December.
            if (monthsBehind > 0) {
                val displayMonths = 2
                val limit = minOf(displayMonths, monthsBehind)
                for (i in 0 until limit) {
                    // Stepping back one millisecond from a month start lands on the last
                    // millisecond of the previous month, which becomes that filter's inclusive
                    // end. Snapping to day 1 at midnight then gives its start. cal is left at that
                    // start, so the next iteration moves one more month back.
                    cal.add(Calendar.MILLISECOND, -1)
                    val end = cal.timeInMillis
                    cal.set(Calendar.DAY_OF_MONTH, 1)
                    cal.set(Calendar.HOUR_OF_DAY, 0)
                    cal.set(Calendar.MINUTE, 0)
                    cal.set(Calendar.SECOND, 0)
                    cal.set(Calendar.MILLISECOND, 0)
                    val start = cal.timeInMillis
                    val filter = FilterItem(start, end)
                    // Past-month options are labelled with the month name only, without a year.
                    filterList.add(SelectorItem(filter, cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US) ?: ""))
                }
            }

            filterOptions.value = Event(filterList)
        }
    }

    /**
     * Fixed names returned to the base view model for this screen.
     */
    override fun getScreenName(): String = "wallet"
    override fun getScreenCategory(): String = "moreReceiptsList"
}
