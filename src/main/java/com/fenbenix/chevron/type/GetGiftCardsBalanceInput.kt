/*
 * Holds gift card ids and an optional, nullable forceRefresh flag.
 */
package com.fenbenix.chevron.type

import com.apollographql.apollo.api.Optional

data class GetGiftCardsBalanceInput(
  val forceRefresh: Optional<Boolean?>,
  val giftCardsIds: List<String?>
)
