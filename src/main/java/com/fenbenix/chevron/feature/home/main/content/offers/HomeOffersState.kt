/*
 * Immutable UI state for the home offers section: a loading flag, game, sweepstake and regular
 * offer lists, offer groups, offers being activated, and the current group selection. The
 * selection is held both as a group id and as a GroupIndex. The companion stub supplies sample
 * data with group 1 preselected.
 */
package com.fenbenix.chevron.feature.home.main.content.offers

import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.model.offer.OfferAchievementProgress
import com.fenbenix.chevron.model.offer.OfferGroup
import com.fenbenix.chevron.model.offer.sweepstake.Sweepstake
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameData
import com.fenbenix.chevron.type.RewardOfferCategory
import kotlin.random.Random

data class HomeOffersState(
    val inProgress: Boolean = false,
    val gameOffers: List<Offer> = emptyList(),
    val sweepstakeOffers: List<Sweepstake> = emptyList(),
    val groups: List<OfferGroup> = emptyList(),
    val offers: List<Offer> = emptyList(),
    val activatingOffers: List<Offer> = emptyList(),
    val selectedGroupId: Int? = null,
    val selectedGroupIndex: GroupIndex? = null,
    val isSelectionChangedByUser: Boolean = false
) {
    companion object {
        /**
         * Sample state that leaves inProgress false and selectedGroupIndex null; offer "2" is a
         * GallonChallengeCampaign at 0.3 of a max of 1, and the three groups have priorities 1 to
         * 3.
         */
        val stub =
            HomeOffersState(
                gameOffers = listOf(Offer.STUB.copy(wheelGame = WheelGameData.STUB)),
                sweepstakeOffers = listOf(
                    Sweepstake.STUB.copy(
                        id = "1"
                    ),
                    Sweepstake.STUB.copy(
                        id = "2"
                    )
                ),
                groups = listOf(
                    OfferGroup.STUB.copy(id = 1, name = "Test 1", priority = 1),
                    OfferGroup.STUB.copy(id = 2, name = "Test 2", priority = 2),
                    OfferGroup.STUB.copy(id = 3, name = "Test 3", priority = 3)
                ),
                offers = listOf(
                    Offer.STUB.copy(id = "1"),
                    Offer.STUB.copy(
                        id = "2",
                        category = RewardOfferCategory.GallonChallengeCampaign,
                        achievementProgress = OfferAchievementProgress.STUB
                            .copy(
                                current = 0.3f,
                                max = 1f
                            )
                    ),
                    Offer.STUB.copy(id = "3"),
                ),
                selectedGroupId = 1
            )
    }

    /**
     * Because trigger defaults to Random.nextInt(), two GroupIndex values built for the same index
     * almost always differ under data-class equality. This lets choosing the same index again show
     * up as a new state value, though a random collision is possible.
     */
    data class GroupIndex(
        val index: Int,
        val trigger: Int = Random.nextInt(),
    )
}
