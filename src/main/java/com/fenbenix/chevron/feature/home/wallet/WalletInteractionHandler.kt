/*
 * Turns untyped callback values into wallet navigation, with classId deciding which types the
 * target and the value must have. A handler built with ids 0 to 4 can forward into one built with
 * another id, which gives the chain event name, then WalletInteractions, then activity launch. A
 * target or value of the wrong type fails with ClassCastException at the cast. Every branch
 * returns Unit.
 */
package com.fenbenix.chevron.feature.home.wallet

import com.fenbenix.chevron.feature.home.account.chevroncards.ChevronCardsActivity
import com.fenbenix.chevron.feature.home.account.receipts.ReceiptsActivity
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeActivity
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneActivity
import com.fenbenix.chevron.feature.storelocator.main.StoreLocatorActivity

/**
 * Shared callback for the wallet screen: ids 0..4 wrap an event name into a
 * [WalletInteractions] and pass it on, any other id handles the interaction in the fragment.
 */
class WalletInteractionHandler(
  private val target: Any,
  private val classId: Int,
) : (Any?) -> Any? {
  /**
   * The function-type casts are unchecked: because of erasure they only confirm that target is
   * some one-argument function.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?): Any? {
    when (classId) {
      0 -> {
        val onInteraction = target as (Any?) -> Any?
        val eventName = value as String
        onInteraction(WalletInteractions.ManageCards(eventName))
        return Unit
      }
      1 -> {
        val onInteraction = target as (Any?) -> Any?
        val eventName = value as String
        onInteraction(WalletInteractions.OpenPayMethods(eventName))
        return Unit
      }
      2 -> {
        val onInteraction = target as (Any?) -> Any?
        val eventName = value as String
        onInteraction(WalletInteractions.LinkGroceryOrOpenRewards(eventName))
        return Unit
      }
      3 -> {
        // The value must still be a String, but its text is dropped because OpenPromoCodes carries
        // no event name.
        val onInteraction = target as (Any?) -> Any?
        value as String
        onInteraction(WalletInteractions.OpenPromoCodes)
        return Unit
      }
      4 -> {
        val onInteraction = target as (Any?) -> Any?
        val eventName = value as String
        onInteraction(WalletInteractions.SignUpOrLogin(eventName))
        return Unit
      }
      else -> {
        val fragment = target as WalletFragment
        when (val interaction = value as WalletInteractions) {
          is WalletInteractions.FindNearestStation -> {
            // The direct cases launch the activity first and then log the interaction's cta right
            // away.
            fragment.launchActivity(StoreLocatorActivity::class)
            fragment.analyticsHelper.trackEvent(interaction.cta)
          }
          is WalletInteractions.LinkGroceryOrOpenRewards -> {
            // Rewards and payment methods go through the fragment because the destination waits on
            // a view-model check, and the event is logged inside that coroutine after the check.
            fragment.linkGroceryOrOpenRewards(interaction.cta)
          }
          is WalletInteractions.ManageCards -> {
            fragment.launchActivity(ChevronCardsActivity::class)
            fragment.analyticsHelper.trackEvent(interaction.cta)
          }
          is WalletInteractions.OpenHistory -> {
            fragment.launchActivity(ReceiptsActivity::class)
            fragment.analyticsHelper.trackEvent(interaction.cta)
          }
          is WalletInteractions.OpenPayMethods -> {
            fragment.openPayMethods(interaction.cta)
          }
          is WalletInteractions.OpenPromoCodes -> {
            fragment.launchActivity(PromoCodeActivity::class)
            // Promo codes log a fixed event name straight to Firebase instead of going through trackEvent.
            fragment.analyticsHelper.analytics.logEvent("promo_codes_click", null)
          }
          is WalletInteractions.SignUpOrLogin -> {
            fragment.launchActivity(StartWithPhoneActivity::class)
            fragment.analyticsHelper.trackEvent(interaction.cta)
          }
        }
        return Unit
      }
    }
  }
}
