/*
 * Picks one of two verification sheets from a fixed integer tag, casts the untyped argument to the
 * matching view model and wires its handlers into that sheet. Submitting either sheet sends a
 * submit interaction to the callback, while choosing a state in the address sheet goes through
 * ProductPreferencesInteractionHandler instead.
 */
package com.fenbenix.chevron.feature.offers.restricted.preferences

import androidx.compose.runtime.Composable
import com.fenbenix.chevron.feature.offers.restricted.verification.more.address.GrownUpVerificationAddressSheet
import com.fenbenix.chevron.feature.offers.restricted.verification.more.address.GrownUpVerificationAddressViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.more.ssn.GrownUpVerificationSsnSheet
import com.fenbenix.chevron.feature.offers.restricted.verification.more.ssn.GrownUpVerificationSsnViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState

// Renders the extra verification sheet: tag 0 is the address sheet, anything else the SSN sheet.
class VerificationSheetsContent(
    private val callback: (ProductPreferencesInteraction) -> Unit,
    private val tag: Int,
) {
    /**
     * The invoke operator lets a caller run an instance like a composable function, passing the
     * view model.
     */
    @Composable
    operator fun invoke(it: Any) {
        when (tag) {
            0 -> {
                // A view model that doesn't match the tag makes this cast throw
                // ClassCastException; on success the cast smart-casts it for the rest of the
                // branch.
                it as GrownUpVerificationAddressViewModel
                // An abbreviation not found in AddressState.allStates yields null from
                // firstOrNull, so the selection is silently ignored.
                GrownUpVerificationAddressSheet(
                    street = it.streetHandler,
                    state = it.stateHandler,
                    onStateSelected = { abbreviation ->
                        AddressState.allStates.firstOrNull { state -> state.abbreviation == abbreviation }
                            ?.let { state -> ProductPreferencesInteractionHandler(it, 1)(state) }
                    },
                    city = it.cityHandler,
                    zipCode = it.zipHandler,
                    canProceed = it.validState,
                    onSubmit = { callback(ProductPreferencesInteraction.SubmitAddress) },
                )
            }
            else -> {
                // Any tag other than 0 requires an SSN view model here.
                it as GrownUpVerificationSsnViewModel
                GrownUpVerificationSsnSheet(
                    ssn = it.ssnHandler,
                    canProceed = it.canProceed,
                    onSubmit = { callback(ProductPreferencesInteraction.SubmitSsn) },
                )
            }
        }
    }
}
