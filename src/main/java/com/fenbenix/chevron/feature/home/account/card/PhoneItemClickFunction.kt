/*
 * Handles a phone row tap: updates the selection, emits the tapped number as an Event, then
 * requests back navigation, in that order.
 */
package com.fenbenix.chevron.feature.home.account.card

import com.fenbenix.core.utils.Event
import kotlinx.coroutines.flow.update

class PhoneItemClickFunction(private val receiver: SelectPhoneNumberViewModel) :
  (PhoneSelectorItemViewModel) -> Unit {
  override operator fun invoke(clickedItem: PhoneSelectorItemViewModel) {
    receiver.mutablePhoneNumbers.update {
      it.map { phoneItem ->
        phoneItem.copy(selected = phoneItem.phone == clickedItem.phone)
      }
    }
    receiver.events2.tryEmit(Event(clickedItem.phone))
    receiver.sendBackPressed()
  }
}
