/*
 * Starts InAuth log payload preparation in the view model scope without waiting for it.
 */
package com.fenbenix.chevron.feature.home.account.card.add

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun AddCreditCardViewModel.prepareInAuthPayload() {
    viewModelScope.launch { inAuthHelper.prepareLogPayload() }
}
