package com.fenbenix.chevron.feature.home.account.receipts.filter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsDispatchLambda

/**
 * Function responsible for building the items of the receipts filter list.
 *
 * It builds the following items:
 *  - a header;
 *  - a list of filters;
 *  - a custom filter option.
 */
class ReceiptsFilterListBuilder(
  private val filterState: State<*>,
  private val onCustomClick: () -> kotlin.Unit
) : (LazyListScope) -> Unit {

  /**
   * The fixed keys "filter_by" and "custom" must never equal a "filter_by_<id>" key from a filter.
   */
  override fun invoke(p1: LazyListScope) {
    // header item
    p1.item(key = "filter_by", content = `ComposableSingletons$ReceiptsFiltersScreenKt`.`lambda-1`)

    // This cast throws unless the state holds a List. The key, content-type and content lambdas
    // all index this same snapshot.
    val filters = filterState.value as List<*>

    // build items for each Filter
    p1.items(
        count = filters.size,
        key = ReceiptsFilterItemKey(ReceiptsDispatchLambda(11), filters),
        contentType = ReceiptsFilterContentType({ _: Any? -> null }, filters),
        itemContent = composableLambdaInstance(-632812321, true, ReceiptsFilterItemContent(filters)))

    // add custom filter option at the end
    p1.item(
        key = "custom",
        content = composableLambdaInstance(-1826863434, true, CustomFilterContent(onCustomClick)))
  }

}
