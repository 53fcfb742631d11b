/*
 * Sealed set of actions the gift card details screen emits.
 */
package com.fenbenix.chevron.feature.gift.details

sealed class GiftCardDetailsInteractions {

	data class RemoveClick(val text: String) : GiftCardDetailsInteractions()
	data object BackClick : GiftCardDetailsInteractions()
}
