/*
 * Carries only the card number of the rewards card to be linked.
 */
package com.fenbenix.chevron.type

data class LinkSafewayRewardsCardInput(
  val cardNumber: String
)
