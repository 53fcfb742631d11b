package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional
import java.util.Date

/**
 * An input type used for paging through receipt summaries.
 *
 * @property receiptsStartDate The start date of the receipt summaries.
 * @property receiptsEndDate The end date of the receipt summaries.
 * @property limit How many receipt summaries to return.
 * @property offset How many receipt summaries to offset (skip).
 */
data class ReceiptSummariesInput(
  val receiptsStartDate: Optional<Date?>,
  val receiptsEndDate: Optional<Date?>,
  val limit: Optional<Int?>,
  val offset: Optional<Int?>
)
