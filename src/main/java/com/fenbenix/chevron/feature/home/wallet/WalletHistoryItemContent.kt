/*
 * Draws one row of the wallet history in Compose, either as a shimmering placeholder while data
 * loads or as a receipt summary with a title, a relative date, point badges and a sale amount.
 * Building the class with a receipt gives a real row. Building it with a Shimmer uses the
 * secondary constructor, which leaves the receipt null and turns on loading mode. Calling the
 * instance from composable code then draws the matching layout. Date labels reuse formats held on
 * ReceiptsActivity's companion, and the badges get their rounded backgrounds from ApiMiscUtils.
 */
package com.fenbenix.chevron.feature.home.wallet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.chevron.extramile.R
import com.fenbenix.chevron.data.api.request.ApiMiscUtils
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsActivity
import com.fenbenix.chevron.model.receipt.ReceiptSummary
import com.fenbenix.chevron.model.receipt.ReceiptType
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.utils.ui.compose.parseColor
import com.valentinilk.shimmer.Shimmer
import com.valentinilk.shimmer.shimmer

import java.util.Calendar
import java.util.Locale
import java.text.NumberFormat

/**
 * When the receipt is null and loading mode is off, invoke draws an empty Row.
 */
class WalletHistoryItemContent(
    private val receipt: ReceiptSummary?,
) {
    /**
     * The property initializers run inside this(null), before this body, so the shimmer and
     * loadingMode set here are not reset afterwards.
     */
    constructor(shimmer: Shimmer) : this(null) {
        this.shimmer = shimmer
        loadingMode = true
    }

    /**
     * This is non-null exactly when loadingMode is true, and invoke depends on that when it
     * applies the !! in the loading branch.
     */
    private var shimmer: Shimmer? = null

    // When set, a shimmering placeholder is shown instead of the receipt row
    private var loadingMode = false

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        if (loadingMode) {
            // The placeholder fills the row's space. If parseColor returns null for the literal,
            // the container uses the palette surface color.
            Box(modifier = Modifier
                .fillMaxSize()
                .shimmer(shimmer!!)
                .filledContainer("#21FFFFFF".parseColor() ?: AppTheme.palette.surface)
            )
        } else {
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a null receipt the Row gets no children, so the slot stays blank instead of
                // failing.
                if (receipt != null) {
                    // A weight of 1f gives this column whatever width is left after the badges and
                    // the 80dp amount. Its two Texts also use weight 1f, so they split the
                    // column's height evenly.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // Each fallback is taken only when the one before it is empty. For
                        // example, an empty title and an empty description on a Purchase show the
                        // purchase string. Every type other than Purchase falls through to the
                        // reward string.
                        val title: String = if (!receipt.title.isEmpty()) {
                            receipt.title
                        } else if (!receipt.description.isEmpty()) {
                            receipt.description
                        } else if (receipt.type == ReceiptType.Purchase) {
                            stringResource(id = R.string.purchase)
                        } else if (receipt.type == ReceiptType.Reward) {
                            stringResource(id = R.string.reward)
                        } else {
                            stringResource(id = R.string.reward)
                        }
                        Text(
                            text = title,
                            modifier = Modifier.weight(1f),
                            color = AppTheme.palette.primaryText,
                            style = AppTheme.typography.titleStyle,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // The label is chosen in order: "Today" or "Yesterday" when the date is in
                        // the current year and its day of year matches, then month and day for
                        // other dates this year, then month, day and year for other years. Any
                        // exception here leaves the label empty.
                        val date = try {
                            val date = receipt.date
                            val nowCal = Calendar.getInstance()
                            val dateCal = Calendar.getInstance()
                            dateCal.time = date
                            val yesterdayCal = Calendar.getInstance()
                            yesterdayCal.add(Calendar.DATE, -1)
                            // For example, a date three days ago in the same year matches neither
                            // day-of-year check, so it is formatted with monthDayFormat.
                            if (dateCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR)) {
                                if (dateCal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR)) {
                                    "Today"
                                } else if (dateCal.get(Calendar.DAY_OF_YEAR) == yesterdayCal.get(Calendar.DAY_OF_YEAR)) {
                                    "Yesterday"
                                } else {
                                    ReceiptsActivity.Companion.monthDayFormat.format(date)
                                }
                            } else {
                                ReceiptsActivity.Companion.monthDayYearFormat.format(date)
                            }
                        } catch (ignored: Exception) {
                            ""
                        }
                        // The date is already a String, so the template leaves it unchanged. An
                        // empty string from the catch still takes up the lower half of the column.
                        Text(
                            text = "$date",
                            modifier = Modifier.weight(1f),
                            color = AppTheme.palette.primaryText,
                            style = AppTheme.typography.captionStyle,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                        )
                    }
                    // A null or 0 value shows no burned badge.
                    // Locale.US grouping is used whatever the device locale, so 12345 shows as
                    // 12,345.
                    if (receipt.burnedPoints != null && receipt.burnedPoints!! != 0
                    ) {
                        // The 16dp end padding goes into the rounded-background helper with a 4f
                        // corner value, which keeps the badge apart from the next element. The 4dp
                        // padding after it sits inside the coloured background.
                        Text(
                            text = stringResource(
                                id = R.string.count_pts,
                                NumberFormat.getNumberInstance(Locale.US)
                                    .format(receipt.burnedPoints!!)
                            ),
                            modifier = ApiMiscUtils
                                .backgroundWithRoundedCorners(
                                    4f, Modifier.padding(end = 16.dp), AppTheme.palette.burned
                                )
                                .padding(4.dp),
                            color = AppTheme.palette.burnedText,
                            style = AppTheme.typography.labelStyle,
                        )
                    }
                    // Same rule as the burned badge: a null or 0 value shows no earned badge.
                    if (receipt.points != null && receipt.points!! != 0) {
                        // This badge is built the same way as the burned badge but uses the earned
                        // colours. When both values are non-zero, both badges appear, burned
                        // first.
                        Text(
                            text =  stringResource(id = R.string.count_pts, NumberFormat.getNumberInstance(
                                Locale.US).format(receipt.points!!)),
                            modifier = ApiMiscUtils
                                .backgroundWithRoundedCorners(4f, Modifier.padding(end=16.dp), AppTheme.palette.earned)
                                .padding(4.dp),
                            color = AppTheme.palette.earnedText,
                            style = AppTheme.typography.labelStyle,
                        )
                    }
                    // The fixed 80dp width keeps amounts lined up across rows. A totalSale of
                    // exactly 0.0 gets alpha 0, which hides the text but keeps its width, so the
                    // badges in that row do not shift.
                    Text(
                        text = stringResource(id = R.string.dollar_format, receipt.totalSale),
                        modifier = Modifier
                            .width(80.dp)
                            .alpha(if (receipt.totalSale == 0.0) 0.0f else 1.0f),
                        color = AppTheme.palette.primaryText,
                        style = AppTheme.typography.titleStyle,
                    )
                }
            }
        }
    }
}
