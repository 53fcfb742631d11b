/*
 * User actions the gift-card screen sends to the activity; because the class is sealed,
 * handleInteraction must handle every case.
 */
package com.fenbenix.chevron.feature.gift.add

sealed class AddGiftCardInteractions {

    data class FocusChanged(val field: AddGiftCardViewModel.AddGiftCardFieldEnum): AddGiftCardInteractions()
    data class ValueChanged(
        val field: AddGiftCardViewModel.AddGiftCardFieldEnum,
        val value: String,
        val moveFocus: Boolean = true
    ): AddGiftCardInteractions()
    data object Back: AddGiftCardInteractions()
    data class ContactCustomerService(val cta: String): AddGiftCardInteractions()
    data class Proceed(val cta: String): AddGiftCardInteractions()
}
