/*
 * Implements a one-argument function whose behaviour is fixed by the integer given at
 * construction, so one class can stand in for many differently typed callbacks. Each call casts
 * its argument to the type that integer expects and then returns a result. The parameter is Any?,
 * so the compiler cannot check that argument and type match; a caller must pass a matching value,
 * or the cast fails at runtime.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import androidx.compose.ui.graphics.drawscope.DrawScope
import com.fenbenix.chevron.feature.home.main.HomeInteraction
import com.fenbenix.chevron.feature.home.main.header.HomeHeaderInteractions
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationInteractions
import com.fenbenix.chevron.feature.home.notatstation.NotAtStationScreenInteractions
import com.fenbenix.chevron.feature.home.services.PartnerServicesInteraction
import com.fenbenix.chevron.feature.home.wallet.WalletInteractions
import com.fenbenix.chevron.feature.home.wallet.promocode.PromoCodeInteraction
import com.fenbenix.chevron.feature.inbox.MessageCenterInteraction
import com.fenbenix.chevron.feature.inbox.MessageItem
import com.fenbenix.chevron.feature.misc.webcontent.WebContentInteractions
import com.fenbenix.chevron.feature.offers.details.OfferDetailsInteractions
import com.fenbenix.chevron.model.store.Store

/**
 *  Shared no-op callbacks, selected by [callbackType].
 *  All of them return Unit, except type 22, which maps a [MessageItem] to its id.
 */
class HomeOffersCallbackDispatcher(val callbackType: Int) : Function1<Any?, Any?>  {
    /**
     * Every branch begins with a cast of p1, so a value of the wrong class throws, and so does
     * null, because none of the target types is nullable.
     */
    override operator fun invoke(
        p1: Any?
    ): Any? {
        // callbackType never changes, so an instance always takes the same branch. Several values
        // share an expected type: 7 to 12 all expect HomeNavigationInteractions, and 25 to 28
        // expect OfferDetailsInteractions.
        when (callbackType) {
            0 -> {

                val homeOfferInteraction = p1 as HomeOfferInteraction
            }

            1 -> {

                val homeInteraction =  p1 as HomeInteraction
            }

            2 -> {

                val homeHeaderInteractions = p1 as HomeHeaderInteractions
            }

            3 -> {

                val homeHeaderInteractions = p1 as HomeHeaderInteractions
            }

            4 -> {

                // Types 4, 5, 6 and 19 all expect a String argument.
                val string = p1 as String
            }

            5 -> {

                val string = p1 as String
            }

            6 -> {

                val string = p1 as String
            }

            7 -> {

                val homeNavigationInteractions = p1 as HomeNavigationInteractions
            }

            8 -> {

                val homeNavigationInteractions = p1 as HomeNavigationInteractions
            }

            9 -> {

                val homeNavigationInteractions = p1 as HomeNavigationInteractions
            }

            10 -> {

                val homeNavigationInteractions = p1 as HomeNavigationInteractions
            }

            11 -> {

                val homeNavigationInteractions = p1 as HomeNavigationInteractions
            }

            12 -> {

                val homeNavigationInteractions = p1 as HomeNavigationInteractions
            }

            13 -> {

                val notAtStationScreenInteractions = p1 as NotAtStationScreenInteractions
            }

            14 -> {

                val partnerServicesInteraction = p1 as PartnerServicesInteraction
            }

            15 -> {

                // Type 15 is the only branch that takes a Store.
                val store = p1 as Store
            }

            16 -> {

                val walletInteractions = p1 as WalletInteractions
            }

            17 -> {

                val walletInteractions = p1 as WalletInteractions
            }

            18 -> {

                val walletInteractions = p1 as WalletInteractions
            }

            19 -> {

                val string = p1 as String
            }

            20 -> {

                val promoCodeInteraction = p1 as PromoCodeInteraction
            }

            21 -> {

                val messageCenterInteraction = p1 as MessageCenterInteraction
            }

            22 -> {

                val messageItem = p1 as MessageItem
                // Returns straight out of invoke, so type 22 is the one branch whose result is not
                // Unit. For example, a MessageItem with id 42 yields 42.
                return messageItem.id
            }

            23 -> {

                val webContentInteractions = p1 as WebContentInteractions
            }

            24 -> {

                // Type 24 expects a DrawScope, the receiver that Compose drawing lambdas run in.
                val drawScope = p1 as DrawScope
            }

            25 -> {

                val offerDetailsInteractions = p1 as OfferDetailsInteractions
            }

            26 -> {

                val offerDetailsInteractions = p1 as OfferDetailsInteractions
            }

            27 -> {

                val offerDetailsInteractions = p1 as OfferDetailsInteractions
            }

            28 -> {

                val offerDetailsInteractions = p1 as OfferDetailsInteractions
            }

            else -> {

                // Any callbackType outside 0 to 28, such as 29 or -1, lands here and also expects
                // OfferDetailsInteractions.
                val offerDetailsInteractions = p1 as OfferDetailsInteractions
            }
        }
        // Every branch except 22 reaches this line.
        return Unit
    }

}
