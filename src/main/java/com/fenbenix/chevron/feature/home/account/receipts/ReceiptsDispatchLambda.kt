/*
 * Maps one argument to a result picked by an index fixed at construction, so one class can serve
 * as many single-argument callbacks. Each call reads the index once; the matching branch casts its
 * argument to the type it expects and returns either a derived value or Unit. The receipts filter
 * list builder uses index 11 to turn each filter item into its list key.
 */
package com.fenbenix.chevron.feature.home.account.receipts

/**
 * Shared lambda body selected by index. Case 11 builds the key of a filter item,
 * case 27 returns its argument, all other cases only check their argument.
 */
class ReceiptsDispatchLambda(private val switchingField: Int) : (Any?) -> Any? {

  /**
   * Every branch returns from inside the when, so the result is Unit unless the index is 11 or 27.
   */
  override operator fun invoke(p1: Any?): Any? {
    // switchingField never changes after construction, so an instance always takes the same
    // branch; any index outside 0 to 28, negatives included, falls to the else branch.
    when (switchingField) {
      0 -> {
        // In this and every other branch the cast throws when the argument is null or of another
        // type, so pairing an index with the wrong caller fails on the first call.
        var it = p1 as com.fenbenix.chevron.feature.home.account.receipts.ReceiptsViewModel.ReceiptsInteractions
        return Unit
      }
      1 -> {
        var it = p1 as com.fenbenix.chevron.model.receipt.ReceiptSummary
        return Unit
      }
      2 -> {
        var it = p1 as com.fenbenix.chevron.model.receipt.ReceiptSummary
        return Unit
      }
      3 -> {
        var it = p1 as com.fenbenix.chevron.model.receipt.ReceiptSummary
        return Unit
      }
      4 -> {
        var it = p1 as com.fenbenix.chevron.model.receipt.ReceiptSummary
        return Unit
      }
      5 -> {
        var it = p1 as com.fenbenix.chevron.model.receipt.ReceiptSummary
        return Unit
      }
      6 -> {
        var it = p1 as com.fenbenix.chevron.model.receipt.ReceiptSummary
        return Unit
      }
      7 -> {
        var it = p1 as com.fenbenix.chevron.model.receipt.ReceiptSummary
        return Unit
      }
      8 -> {
        var it = p1 as com.fenbenix.chevron.model.receipt.ReceiptSummary
        return Unit
      }
      9 -> {
        var it = p1 as com.fenbenix.chevron.feature.home.account.receipts.ReceiptsViewModel.ReceiptsInteractions
        return Unit
      }
      10 -> {
        var it = p1 as com.fenbenix.chevron.feature.home.account.receipts.ReceiptsViewModel.ReceiptsInteractions
        return Unit
      }
      11 -> {
        var filter = p1 as com.fenbenix.chevron.feature.common.selector.SelectorItemViewModel
        // The key is the fixed prefix joined with the item's id by string concatenation: an item
        // with id 7 gives "filter_by_7", and two items with the same id get the same key.
        return "filter_by_" + filter.id
      }
      12 -> {
        var it = p1 as com.fenbenix.chevron.feature.home.account.settings.SettingsInteractions
        return Unit
      }
      13 -> {
        var it = p1 as com.fenbenix.chevron.feature.home.info.PrivacyAndTermsScreenInteractions
        return Unit
      }
      14 -> {
        var it = p1 as com.fenbenix.chevron.feature.home.info.PrivacyAndTermsScreenInteractions
        return Unit
      }
      15 -> {
        var it = p1 as com.fenbenix.chevron.feature.home.info.PrivacyAndTermsScreenInteractions
        return Unit
      }
      16 -> {
        var it = p1 as com.fenbenix.chevron.feature.home.info.PrivacyAndTermsScreenInteractions
        return Unit
      }
      17 -> {
        var it = p1 as com.fenbenix.chevron.feature.home.info.PrivacyAndTermsScreenInteractions
        return Unit
      }
      18 -> {
        var it = p1 as com.fenbenix.chevron.feature.home.info.PrivacyAndTermsScreenInteractions
        return Unit
      }
      19 -> {
        var it = p1 as com.fenbenix.chevron.feature.home.main.header.HomeHeaderInteractions
        return Unit
      }
      20 -> {
        var interactions = p1 as com.fenbenix.chevron.feature.home.main.HomeInteractions
        return Unit
      }
      21 -> {
        var it = p1 as com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteractions
        return Unit
      }
      22 -> {
        var it = p1 as com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationInteractions
        return Unit
      }
      23 -> {
        var it = p1 as com.fenbenix.chevron.feature.home.main.header.HomeHeaderInteractions
        return Unit
      }
      24 -> {
        var interactions = p1 as com.fenbenix.chevron.feature.home.main.HomeInteractions
        return Unit
      }
      25 -> {
        var it = p1 as com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteractions
        return Unit
      }
      26 -> {
        var it = p1 as com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationInteractions
        return Unit
      }
      27 -> {
        // Identity on Int: 5 in gives 5 back, boxed as Any?.
        var it = p1 as Int
        return it
      }
      28 -> {
        var interactions = p1 as com.fenbenix.chevron.feature.home.main.HomeInteractions
        return Unit
      }
      else -> {
        // Indices 29 and up all land here, so they expect a HomeOfferInteractions argument.
        var it = p1 as com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteractions
        return Unit
      }

    }
    
  }

}
