/*
 * Refreshes gift balances and replies to the sender's node with the cards that still have a
 * balance.
 */
package com.fenbenix.chevron.service

import com.google.android.gms.wearable.MessageEvent

internal suspend fun PhoneWearableService.sendUpdatedGiftCards(messageEvent: MessageEvent) {
    // A null refresh result or no card with a balance means no reply is sent.
    val gifts = updateGiftBalances() ?: return
    val validGifts = gifts.filter { it.hasBalance() }
    if (validGifts.isEmpty()) return

    // Only sending cards that have a balance
    helper.sendMessage(messageEvent.sourceNodeId, "/updatedGiftCards", validGifts.map { it.toPayMethodWear() })
}
