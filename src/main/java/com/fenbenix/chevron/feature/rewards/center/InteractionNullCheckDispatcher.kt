/*
 * Acts as a one-argument function whose behaviour is picked by [kind]. Kinds 0 to 8 and 11 to 20
 * cast the argument to one screen's interaction type or to Store and return Unit, serving as
 * handlers that ignore the event. Kind 9 returns a StoreLocatorMapState's camera position and kind
 * 10 a Store's hash code. Kinds 21 to 28 and every other value pass a String to a CreditCardType
 * matcher. An argument of the wrong type for the kind throws ClassCastException.
 */
package com.fenbenix.chevron.feature.rewards.center

import com.fenbenix.chevron.feature.rewards.link.LinkRewardsInteraction
import com.fenbenix.chevron.feature.security.biometric.BiometricScreenInteractions
import com.fenbenix.chevron.feature.security.pin.create.CreatePinInteraction
import com.fenbenix.chevron.feature.security.pin.edit.EditPinInteraction
import com.fenbenix.chevron.feature.storelocator.details.StoreDetailsInteractions
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersInteraction
import com.fenbenix.chevron.feature.storelocator.main.bottomsheet.content.StoreLocatorBottomSheetContentInteractions
import com.fenbenix.chevron.feature.storelocator.main.bottomsheet.search.StoreLocatorBottomSheetSearchInteractions
import com.fenbenix.chevron.feature.storelocator.main.content.StoreLocatorScreenInteraction
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapInteractions
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapState
import com.fenbenix.chevron.feature.storelocator.main.content.pager.StoreLocatorPagerInteractions
import com.fenbenix.chevron.model.CreditCardType
import com.fenbenix.chevron.model.store.Store

// No-op interaction callbacks, store keys and card type matchers, selected by [kind].
class InteractionNullCheckDispatcher(
    val kind: Int
) :
    Function1<Any, Any?> {
    /**
     * [kind] is fixed at construction, so each instance always takes the same branch for every
     * call.
     */
    override fun invoke(v: Any): Any? = when (kind) {
        // The cast only checks the event type; the event is then dropped and Unit returned, making
        // this a do-nothing handler.
        0 -> {
            v as RewardsCenterInteractions
            Unit
        }

        // Same cast-and-ignore as kind 0, on the same interaction type.
        1 -> {
            v as RewardsCenterInteractions
            Unit
        }

        2 -> {
            v as LinkRewardsInteraction
            Unit
        }

        3 -> {
            v as BiometricScreenInteractions
            Unit
        }

        4 -> {
            v as CreatePinInteraction
            Unit
        }

        5 -> {
            v as EditPinInteraction
            Unit
        }

        6 -> {
            v as StoreDetailsInteractions
            Unit
        }

        7 -> {
            v as StoreLocatorFiltersInteraction
            Unit
        }

        8 -> {
            v as StoreLocatorFiltersInteraction
            Unit
        }

        // Returns the camera position read from the map state rather than Unit.
        9 -> {
            (v as StoreLocatorMapState).cameraPosition
        }

        // Returns an Int; stores that are equal by equals() give the same value, by the hashCode
        // contract.
        10 -> {
            (v as Store).hashCode()
        }

        11 -> {
            v as StoreLocatorBottomSheetSearchInteractions
            Unit
        }

        12 -> {
            v as StoreLocatorScreenInteraction
            Unit
        }

        13 -> {
            v as StoreLocatorMapInteractions
            Unit
        }

        14 -> {
            v as StoreLocatorPagerInteractions
            Unit
        }

        15 -> {
            v as StoreLocatorBottomSheetSearchInteractions
            Unit
        }

        16 -> {
            v as StoreLocatorBottomSheetContentInteractions
            Unit
        }

        // Kinds 17 to 20 each cast to Store and return Unit.
        17 -> {
            v as Store
            Unit
        }

        18 -> {
            v as Store
            Unit
        }

        19 -> {
            v as Store
            Unit
        }

        20 -> {
            v as Store
            Unit
        }

        21 -> {
            // Each matcher kind hands the String to one CreditCardType check and returns its
            // result unchanged; a non-String argument throws before the check runs.
            CreditCardType.matchesVisa(v as String)
        }

        22 -> {
            CreditCardType.matchesMastercard(v as String)
        }

        23 -> {
            CreditCardType.matchesAmericanExpress(v as String)
        }

        24 -> {
            CreditCardType.matchesDiscover(v as String)
        }

        25 -> {
            CreditCardType.matchesDinersClub(v as String)
        }

        26 -> {
            CreditCardType.matchesJcb(v as String)
        }

        27 -> {
            CreditCardType.matchesUnionPay(v as String)
        }

        28 -> {
            CreditCardType.matchesMaestro(v as String)
        }

        else -> {
            // Catch-all branch, so any kind outside 0 to 28, negative values included, is treated
            // as the fleet card matcher.
            CreditCardType.matchesFleetCard(v as String)
        }
    }
}
