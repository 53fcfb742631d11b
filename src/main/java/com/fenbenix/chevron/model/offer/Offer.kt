/*
 * Holds one reward offer as an immutable, parcelable record and derives flags and counters from
 * its fields. The flags are computed once at construction from category, presentationType,
 * activation status and retailer. Because they are marked ignored on parcel, they are not written
 * to the parcel, and the constructor rebuilds them when the offer is read back. Remaining visits
 * and uses come from nullable counter pairs, while daysLeft reads the clock on every access.
 */
package com.fenbenix.chevron.model.offer

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import com.fenbenix.chevron.model.ImageUrlType
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameData
import com.fenbenix.chevron.type.OfferActivationStatus
import com.fenbenix.chevron.type.RewardOfferCategory
import com.fenbenix.chevron.type.RewardOfferPresentationType
import java.util.Date
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@Immutable
data class Offer(
    val id: String,
    val order: Int,
    val category: RewardOfferCategory,
    val expiresOn: Date?,
    val groups: List<Int>,
    val title: String,
    val shortText: String,
    val longText: String,
    val line2: String,
    val terms: String,
    val imageUrl: String,
    val imageUrlType: ImageUrlType,
    val surgeonGeneralWarning: String?,
    val points: Int,
    val pointMultiplier: Int?,
    val currentUses: Int?,
    val maxUses: Int?,
    val currentVisits: Int?,
    val targetVisits: Int?,
    val offerReward: String?,
    val rewardLimit: String?,
    val achievementProgress: OfferAchievementProgress?,
    val presentationType: RewardOfferPresentationType?,
    val retailer: OfferRetailer?,
    val externalUrl: String?,
    val wheelGame: WheelGameData?,
    val redeemData: OfferRedeemData,
    val activationData: OfferActivationData?
) : Parcelable {

    /**
     * Each flag tests only the category or presentation type, so an offer can match several
     * groups.
     */
    @IgnoredOnParcel
    val isLoggedOutOffer = category == RewardOfferCategory.BillboardCampaign || category == RewardOfferCategory.EnrollmentCampaign
    @IgnoredOnParcel
    val isAchievementOffer = category == RewardOfferCategory.GallonChallengeCampaign
    @IgnoredOnParcel
    val isVisitOffer = category == RewardOfferCategory.VisitChallengeCampaign || category == RewardOfferCategory.LocalVisitChallengeCampaign || category == RewardOfferCategory.LocalVisitBonusCampaign
    @IgnoredOnParcel
    val isGameOffer = category == RewardOfferCategory.GameCampaign || category == RewardOfferCategory.LocalGameCampaign
    @IgnoredOnParcel
    val isUseOffer = category == RewardOfferCategory.CpgOfferCampaign
    @IgnoredOnParcel
    val isPointsMultiplierOffer = category == RewardOfferCategory.PointsMultiplierCampaign
    @IgnoredOnParcel
    val isClubsOffer = category == RewardOfferCategory.PunchCampaign || category == RewardOfferCategory.LocalPunchCampaign
    /**
     * AltriaTobaccoAndAlcoholCampaign sets both this flag and isAltriaOffer.
     */
    @IgnoredOnParcel
    val isTobaccoOffer = category == RewardOfferCategory.TobaccoAndAlcoholCampaign || category == RewardOfferCategory.LocalTobaccoAndAlcoholCampaign || category == RewardOfferCategory.AltriaTobaccoAndAlcoholCampaign
    @IgnoredOnParcel
    val isAltriaOffer = category == RewardOfferCategory.AltriaTobaccoAndAlcoholCampaign
    @IgnoredOnParcel
    val isAdditionalSpinBurnOffer = category == RewardOfferCategory.AdditionalSpinBurnCampaign
    @IgnoredOnParcel
    val isBanner = presentationType == RewardOfferPresentationType.Banner
    @IgnoredOnParcel
    val isPurchasableOffer = category == RewardOfferCategory.InStoreBurnCampaign || category == RewardOfferCategory.LocalInStoreBurnCampaign

    /**
     * Null unless both counters are present; with targetVisits 6 and currentVisits 2 this gives 4,
     * and it goes negative if visits exceed the target.
     */
    @IgnoredOnParcel
    val visitsRemain = if (targetVisits != null && currentVisits != null) {
        targetVisits - currentVisits
    } else {
        null
    }

    /**
     * Runs during construction and reads isUseOffer, which is declared above and so already set.
     */
    @IgnoredOnParcel
    val usesRemain = calculateUsesRemain(currentUses, maxUses)
    /**
     * A null activationData makes the status null, which matches neither value, so the result is
     * false.
     */
    @IgnoredOnParcel
    val isActivatable = activationData?.status.let {
        it == OfferActivationStatus.ACTIVATED || it == OfferActivationStatus.REQUIRES_ACTIVATION
    }
    @IgnoredOnParcel
    val isActivated = activationData?.status == OfferActivationStatus.ACTIVATED
    /**
     * Compares the retailer name case-insensitively with a fixed string; a missing retailer or
     * name gives false.
     */
    @IgnoredOnParcel
    val isCashRebate = retailer?.name?.lowercase() == "bybe"

    /**
     * Evaluated once when the offer is built, so it does not change as time passes, unlike
     * daysLeft; true for 3 or fewer days, false when daysLeft is null.
     */
    @IgnoredOnParcel
    val warningDaysLeft = daysLeft?.let { it <= 3 } ?: false

    // Days left to use the offer; null when unknown or more than 30 days away
    val daysLeft: Int?
        get() = run {
            // An activated offer counts down its fulfil-within window rather than its expiry date.
            val days = if (activationData != null && isActivated) {
                activationData.mustFulfillWithinDays
            } else null

            // Falls back to the expiry date only when there is no activation window; an
            // already-passed expiry yields null.
            if (days == null) {
                expiresOn?.let {
                    // Whole days by truncating division: 2.5 days left gives 2, and under one day
                    // gives 0.
                    val diff = it.time - Date().time
                    if (diff > 0) {
                        (diff / (24 * 60 * 60 * 1000)).toInt()
                    } else null
                }
            } else days
        }.let {
            // Applies to both sources, so a 45-day activation window also reports null.
            if (it != null && it > 30) null else it
        }

    /**
     * Returns a count only for use offers whose counters are consistent and leave more than one
     * use. For example, current 1 and max 3 gives 2, while current 2 and max 3 gives null.
     */
    private fun calculateUsesRemain(currentUses: Int?, maxUses: Int?): Int? {
        return if (currentUses != null && maxUses != null) {
            val uses = maxUses - currentUses
            //filter cases when use offers don't have proper data and don't show remaining uses for them
            if (isUseOffer && currentUses >= 0 && maxUses > 0 && maxUses > currentUses && uses > 1)
                uses
            else
                null
        } else
            null
    }

    companion object {

        /**
         * Sample offer built from fixed values and the nested sample objects. As a
         * CpgOfferCampaign with 1 of 3 uses and 2 of 6 visits, it has usesRemain 2 and
         * visitsRemain 4, and it uses the activated activation sample.
         */
        val STUB = Offer(
            id = "",
            order = 1,
            category = RewardOfferCategory.CpgOfferCampaign,
            expiresOn = null,
            groups = listOf(0, 1),
            title = "First mobile payment",
            shortText = "Earn bonus points for your first mobile payment",
            longText = "Earn bonus points for your first mobile payment. And some other blah blah blah",
            line2 = "Some random text",
            terms = "Partner offer. Available while supplies last. Limit 1 per person per day. Offer good at participating Quickstop...",
            imageUrl = "https://s.032.ua/section/newsIcon/upload/images/news/icon/000/051/655/screenshot-tjournalru-20200114-103015.png",
            imageUrlType = ImageUrlType.Complete,
            surgeonGeneralWarning = "SURGEON GENERAL'S WARNING: Smoking Causes Lung Cancer, Heart Disease, Emphysema, and May Complicate Pregnancy.",
            points = 100,
            pointMultiplier = null,
            currentUses = 1,
            maxUses = 3,
            currentVisits = 2,
            targetVisits = 6,
            offerReward = null,
            rewardLimit = null,
            achievementProgress = OfferAchievementProgress.STUB,
            presentationType = RewardOfferPresentationType.Default,
            retailer = OfferRetailer.STUB,
            externalUrl = null,
            wheelGame = null,
            redeemData = OfferRedeemData.STUB,
            activationData = OfferActivationData.STUB_ACTIVATED
        )
    }
}
