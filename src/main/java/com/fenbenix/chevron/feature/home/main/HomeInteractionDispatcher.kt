/*
 * A single callback class whose constructor id picks one of many small behaviours. invoke switches
 * on id and casts the argument to the type that branch expects. Most branches then read the
 * lambda-1 field of one ComposableSingletons holder and return Unit, while ids 7 to 9 return an
 * Int. Nothing is kept between calls, so an instance can be invoked any number of times in any
 * order.
 */
package com.fenbenix.chevron.feature.home.main

import com.fenbenix.chevron.feature.home.account.referral.ReferralCodeBottomSheetInteraction
import com.fenbenix.chevron.feature.home.main.content.`ComposableSingletons$HomeCollapsingContentViewKt`
import com.fenbenix.chevron.feature.home.main.content.`ComposableSingletons$HomeContentLoggedInViewKt`
import com.fenbenix.chevron.feature.home.main.content.`ComposableSingletons$HomeContentLoggedOutViewKt`
import com.fenbenix.chevron.feature.home.main.content.carousel.`ComposableSingletons$HomeCarouselListViewKt`
import com.fenbenix.chevron.feature.home.main.content.offers.`ComposableSingletons$HomeOfferSweepstakeCarouselViewKt`
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteraction
import com.fenbenix.chevron.feature.home.main.header.HomeHeaderInteractions
import com.fenbenix.chevron.feature.home.main.navigation.HomeNavigationInteractions
import com.fenbenix.chevron.model.CarouselItem

/**
 * id is fixed at construction and alone picks the branch; ids 0 to 28 each have their own case,
 * and every other value, negative ones included, falls to the last branch.
 */
class HomeInteractionDispatcher(val id: Int) :
    Function1<Any?, Any?> {
    // Most branches are no-op callbacks; reading the singleton holder forces its class to initialize.
    override fun invoke(value: Any?): Any? {
        // Branches group by holder: 0 to 6 read the HomeScreen holder, 10 to 13 the
        // collapsing-content one, 14 to 19 the logged-in one, 20 to 23 the logged-out one, 24 the
        // carousel list one, and 28 plus the fallback the sweepstake carousel one.
        when (id) {
            0 -> {
                // Each cast is a runtime check: a null or differently typed argument throws here,
                // before any holder is read, so callers must pass the type named in their branch.
                value as HomeInteraction
                `ComposableSingletons$HomeScreenKt`.`lambda-1`
            }

            1 -> {
                value as HomeOfferInteraction
                `ComposableSingletons$HomeScreenKt`.`lambda-1`
            }

            2 -> {
                value as HomeNavigationInteractions
                `ComposableSingletons$HomeScreenKt`.`lambda-1`
            }

            3 -> {
                value as ReferralCodeBottomSheetInteraction
                `ComposableSingletons$HomeScreenKt`.`lambda-1`
            }

            4 -> {
                value as HomeHeaderInteractions
                `ComposableSingletons$HomeScreenKt`.`lambda-1`
            }

            5 -> {
                value as HomeInteraction
                `ComposableSingletons$HomeScreenKt`.`lambda-1`
            }

            6 -> {
                value as HomeOfferInteraction
                `ComposableSingletons$HomeScreenKt`.`lambda-1`
            }

            15 -> {
                value as HomeOfferInteraction
                `ComposableSingletons$HomeContentLoggedInViewKt`.`lambda-1`
            }

            // Ids 25 and 27 only check that the argument is a CarouselItem and read no holder.
            27 -> {
                value as CarouselItem
            }

            28 -> {
                value as HomeOfferInteraction
                `ComposableSingletons$HomeOfferSweepstakeCarouselViewKt`.`lambda-1`
            }

            25 -> {
                value as CarouselItem
            }

            17 -> {
                value as HomeInteraction
                `ComposableSingletons$HomeContentLoggedInViewKt`.`lambda-1`
            }

            18 -> {
                value as HomeOfferInteraction
                `ComposableSingletons$HomeContentLoggedInViewKt`.`lambda-1`
            }

            11 -> {
                value as HomeOfferInteraction
                `ComposableSingletons$HomeCollapsingContentViewKt`.`lambda-1`
            }

            12 -> {
                value as HomeInteraction
                `ComposableSingletons$HomeCollapsingContentViewKt`.`lambda-1`
            }

            14 -> {
                value as HomeInteraction
                `ComposableSingletons$HomeContentLoggedInViewKt`.`lambda-1`
            }

            10 -> {
                value as HomeInteraction
                `ComposableSingletons$HomeCollapsingContentViewKt`.`lambda-1`
            }

            24 -> {
                value as HomeInteraction
                `ComposableSingletons$HomeCarouselListViewKt`.`lambda-1`
            }

            // Ids 7 and 8 return the argument negated and 9 returns it unchanged, boxed as Any;
            // for example 40 gives -40 for id 7 and 40 for id 9, while Int.MIN_VALUE negates to
            // itself because the sign flip wraps.
            7 -> return -(value as Int)
            8 -> return -(value as Int)
            9 -> return value as Int
            13 -> {
                value as HomeOfferInteraction
                `ComposableSingletons$HomeCollapsingContentViewKt`.`lambda-1`
            }

            21 -> {
                value as HomeOfferInteraction
                `ComposableSingletons$HomeContentLoggedOutViewKt`.`lambda-1`
            }

            22 -> {
                value as HomeInteraction
                `ComposableSingletons$HomeContentLoggedOutViewKt`.`lambda-1`
            }

            23 -> {
                value as HomeOfferInteraction
                `ComposableSingletons$HomeContentLoggedOutViewKt`.`lambda-1`
            }

            20 -> {
                value as HomeInteraction
                `ComposableSingletons$HomeContentLoggedOutViewKt`.`lambda-1`
            }

            19 -> {
                value as ReferralCodeBottomSheetInteraction
                `ComposableSingletons$HomeContentLoggedInViewKt`.`lambda-1`
            }

            16 -> {
                value as ReferralCodeBottomSheetInteraction
                `ComposableSingletons$HomeContentLoggedInViewKt`.`lambda-1`
            }

            // Id 26 accepts only a Boolean and likewise reads nothing.
            26 -> {
                value as Boolean
            }

            else -> {
                // Any id without its own case lands here, so a new id added without a branch is
                // treated as a HomeOfferInteraction callback.
                value as HomeOfferInteraction
                `ComposableSingletons$HomeOfferSweepstakeCarouselViewKt`.`lambda-1`
            }
        }
        // Every branch that does not return early ends here, so all ids except 7, 8 and 9 yield
        // Unit.
        return Unit
    }
}
