/*
 * Turns raw Compose field events into AddCreditCardInteractions for the add-card form, with the
 * event kind fixed per instance by caseIndex. Focus cases send FocusChanged only when a field
 * gains focus, value cases wrap the new text in ValueChanged, and case 4 sends Proceed with the
 * text. Any index outside 0 to 9, negatives included, falls through to the Cid value case.
 */
package com.fenbenix.chevron.feature.home.account.card.add

import androidx.compose.ui.focus.FocusState

// Forwards focus and value events of one add-card form field, chosen by caseIndex, to the interaction callback.
internal class AddCreditCardFieldListener(
    private val callback: (AddCreditCardInteractions) -> Unit,
    private val caseIndex: Int
) : Function1<Any, Unit> {
    /**
     * argument must be a FocusState for cases 0, 2, 5, 6 and 9 and a String for the others. Any other
     * type throws ClassCastException.
     */
    override fun invoke(argument: Any) {
        when(caseIndex) {
            // A FocusState with isFocused false is dropped, so losing focus never reaches the
            // callback; the same holds for every focus case below.
            0-> if ((argument as FocusState).isFocused) {
                callback(AddCreditCardInteractions.FocusChanged(AddCreditCardField.Cvv))
            }
            1-> callback(AddCreditCardInteractions.ValueChanged(AddCreditCardField.Cvv, argument as String))
            2-> if ((argument as FocusState).isFocused) {
                callback(AddCreditCardInteractions.FocusChanged(AddCreditCardField.Zip))
            }
            3-> callback(AddCreditCardInteractions.ValueChanged(AddCreditCardField.Zip, argument as String))
            // This case updates no field: the string is forwarded as a Proceed interaction.
            4-> callback(AddCreditCardInteractions.Proceed(argument as String))
            5-> if ((argument as FocusState).isFocused) {
                callback(AddCreditCardInteractions.FocusChanged(AddCreditCardField.ExpirationDate))
            }
            6-> if ((argument as FocusState).isFocused) {
                callback(AddCreditCardInteractions.FocusChanged(AddCreditCardField.CardNumber))
            }
            7-> callback(AddCreditCardInteractions.ValueChanged(AddCreditCardField.CardNumber, argument as String))
            8-> callback(AddCreditCardInteractions.ValueChanged(AddCreditCardField.ExpirationDate, argument as String))
            // Case 9 is the last explicit index; 10, -1 or any other value is treated as a Cid
            // value change.
            9-> if ((argument as FocusState).isFocused) {
                callback(AddCreditCardInteractions.FocusChanged(AddCreditCardField.Cid))
            }
            else-> callback(AddCreditCardInteractions.ValueChanged(AddCreditCardField.Cid, argument as String))
        }
    }
}
