/*
 * Converts an ApiOffer fragment into the flat Offer model by lifting fields out of its visual
 * content and nested API objects. Retailer, wheel game, achievement progress and image-type values
 * each go through their own fromApi mappers.
 */
@file:JvmName("OfferKt")

package com.fenbenix.chevron.model.offer

import com.fenbenix.chevron.fragment.ApiOffer
import com.fenbenix.chevron.model.fromApi
import com.fenbenix.chevron.model.offer.wheelGame.fromApi

/**
 * Missing points become 0, and missing groups become an empty list with null entries dropped; the
 * retailer mapper also receives this offer's id. redeemData is always built from the three redeem
 * fields, while activationData stays null when activation is absent, and offerReward and
 * rewardLimit stay null when enrollmentData is absent.
 */
fun ApiOffer.fromApi() =
    Offer(
        id = id,
        order = visualContent.order,
        category = category,
        expiresOn = expiresOn,
        groups = groups.orEmpty().filterNotNull(),
        title = visualContent.title,
        shortText = visualContent.shortText,
        longText = visualContent.longText,
        line2 = visualContent.line2,
        terms = visualContent.terms,
        imageUrl = visualContent.imageUrl,
        imageUrlType = visualContent.imageUrlType.fromApi(),
        surgeonGeneralWarning = visualContent.surgeonGeneralWarning,
        points = points ?: 0,
        pointMultiplier = pointMultiplier,
        currentUses = currentUses,
        maxUses = maxUses,
        currentVisits = currentVisits,
        targetVisits = targetVisits,
        offerReward = enrollmentData?.offerReward,
        rewardLimit = enrollmentData?.rewardLimit,
        achievementProgress = achievementProgress?.fromApi(),
        presentationType = presentationType,
        retailer = offerRetailer?.apiOfferRetailer?.fromApi(id),
        externalUrl = visualContent.externalUrl,
        wheelGame = visualContent.game?.apiWheelGame?.fromApi(),
        redeemData = OfferRedeemData(redeemAvailable, pointCost, redeemMaxCount),
        activationData = activation?.let { OfferActivationData(it.activationStatus, it.title, it.subtext, it.mustFulfillWithinDays) }
    )
