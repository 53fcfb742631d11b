/*
 * Wraps the rewards GraphQL queries and mutations, building Apollo operation inputs from app
 * values and turning the returned data into app models through the fromApi extension functions.
 * Each method builds one operation, sends it through callApi from BaseFenbenixApi, then reads a
 * nested result field. Where that field is nullable but required, the method throws
 * FenbenixException.API_FAIL. getUserRewardData and purchaseFuelRollbackVoucher also push reward
 * data into LocalUserHelper, and getUserRewardData replaces the SurveysHolder contents. Survey
 * submission is routed by survey type to one of two mutations with different input shapes.
 */
package com.fenbenix.chevron.data.api.request

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.fenbenix.chevron.ActivateOffer
import com.fenbenix.chevron.GetActiveVouchers
import com.fenbenix.chevron.GetAllAlcoholTobaccoProductPreferences
import com.fenbenix.chevron.GetRewardOffers
import com.fenbenix.chevron.GetSweepstakes
import com.fenbenix.chevron.GetUserProductPreferences
import com.fenbenix.chevron.GetUserRewardData
import com.fenbenix.chevron.GetWheelGameAward
import com.fenbenix.chevron.LinkSafeway
import com.fenbenix.chevron.PurchaseFuelRollbackVoucher
import com.fenbenix.chevron.PurchaseOffer
import com.fenbenix.chevron.RedeemPromoCode
import com.fenbenix.chevron.SetUserProductPreferences
import com.fenbenix.chevron.SubmitGeneralSurvey
import com.fenbenix.chevron.SubmitWalletSurvey
import com.fenbenix.chevron.TrackAltriaOffersInteractions
import com.fenbenix.chevron.UnlinkSafeway
import com.fenbenix.chevron.data.MaintenanceModeManager
import com.fenbenix.chevron.data.SurveysHolder
import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.chevron.model.FuelRollbackVoucher
import com.fenbenix.chevron.model.RedeemPromoCodeResult
import com.fenbenix.chevron.model.agerestricted.AltriaOfferInteraction
import com.fenbenix.chevron.model.agerestricted.GroupedProductPreferences
import com.fenbenix.chevron.model.agerestricted.ProductPreference
import com.fenbenix.chevron.model.agerestricted.ProductPreferencesType
import com.fenbenix.chevron.model.offer.GetOffersData
import com.fenbenix.chevron.model.offer.Offer
import com.fenbenix.chevron.model.offer.OfferActivationResult
import com.fenbenix.chevron.model.offer.PurchaseOfferSuccess
import com.fenbenix.chevron.model.offer.sweepstake.Sweepstake
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameReceivedAwardData
import com.fenbenix.chevron.model.survey.Survey
import com.fenbenix.chevron.model.survey.SurveyAnswer
import com.fenbenix.chevron.model.survey.SurveyControl
import com.fenbenix.chevron.model.survey.SurveyType
import com.fenbenix.chevron.model.voucher.ActiveVouchers
import com.fenbenix.chevron.model.fromApi
import com.fenbenix.chevron.model.toApi
import com.fenbenix.chevron.model.agerestricted.fromApi
import com.fenbenix.chevron.model.offer.fromApi
import com.fenbenix.chevron.model.offer.sweepstake.fromApi
import com.fenbenix.chevron.model.offer.wheelGame.fromApi
import com.fenbenix.chevron.model.survey.fromApi
import com.fenbenix.chevron.model.voucher.fromApi
import com.fenbenix.chevron.type.CustomerProductInterestsInput
import com.fenbenix.chevron.type.LinkSafewayRewardsCardInput
import com.fenbenix.chevron.type.OfferActivitiesInput
import com.fenbenix.chevron.type.OfferActivityInput
import com.fenbenix.chevron.type.PurchaseOfferInput
import com.fenbenix.chevron.type.RedeemPromoCodeInput
import com.fenbenix.chevron.type.RewardOfferInput
import com.fenbenix.chevron.type.SpinWheelGameExecuteInput
import com.fenbenix.chevron.type.SubmitGeneralSurveyInput
import com.fenbenix.chevron.type.SubmitSurveyInput
import com.fenbenix.chevron.type.SweepstakesInput
import com.fenbenix.chevron.utils.user.LocalUserHelper
import com.fenbenix.core.utils.LatLng
import com.fenbenix.core.utils.LocationHelper
import java.util.Date

/**
 * Rewards, offers, surveys and product-preference calls. Every request goes through callApi, and a
 * missing payload on a mutation here ends in FenbenixException.API_FAIL.
 */
class RewardsApi(
    apolloClient: ApolloClient,
    localUserHelper: LocalUserHelper,
    val locationHelper: LocationHelper,
    maintenanceModeManager: MaintenanceModeManager,
) : BaseFenbenixApi(apolloClient, localUserHelper, maintenanceModeManager) {

    /**
     * A null title or subtext becomes an empty string, so a returned result always has non-null
     * text fields.
     */
    suspend fun activateOffer(offerId: String): OfferActivationResult {
        // A null activateOffer payload falls through to the elvis and throws instead of returning.
        return apolloClient.mutation(ActivateOffer(offerId))
            .callApi().activateOffer?.let {
                OfferActivationResult(
                    id = it.id,
                    title = it.title ?: "",
                    text = it.subtext ?: "",
                )
            } ?: throw FenbenixException.API_FAIL
    }

    /**
     * getActiveVouchers is read without a null check, so its absence is not handled here. The
     * subtitle comes from the container fragment's pageSubtext, and each voucher is mapped on its
     * own.
     */
    suspend fun getActiveRewards(): ActiveVouchers {
        return apolloClient.query(GetActiveVouchers())
            .callApi().getActiveVouchers.let {activeVouchers ->
                ActiveVouchers(
                    subtitle = activeVouchers.apiActiveVoucherContainer.pageSubtext,
                    vouchers = activeVouchers.vouchers.map { it.apiActiveVoucher.fromApi() }
                )
            }
    }

    /**
     * The type argument is not sent with the query. Both the alcohol and tobacco lists are always
     * fetched, and type is only stamped onto the result.
     */
    suspend fun getAvailableProductPreferences(type: ProductPreferencesType): GroupedProductPreferences {
        return apolloClient.query(GetAllAlcoholTobaccoProductPreferences())
            .callApi().let {
                // The inner lambdas shadow the outer it, so it.productPreference refers to each
                // list item, not to the query data.
                GroupedProductPreferences(
                    type = type,
                    alcohol = it.alcohol.map { it.productPreference.fromApi() },
                    tobacco = it.tobacco.map { it.productPreference.fromApi() },
                )
            }
    }

    /**
     * Sends a one-element offerIds list and returns the first mapped offer, or null when the
     * server returns none.
     */
    suspend fun getRewardOfferById(id: String, location: LatLng? = null): Offer? {
        // presentIfNotNull turns a null location into an absent field, so the location is left out
        // of the request rather than sent as null.
        return apolloClient.query(GetRewardOffers(
            RewardOfferInput(
                offerIds = Optional.presentIfNotNull(listOf(id)),
                location = Optional.presentIfNotNull(location?.toApi())
            )
        ))
            .callApi().fromApi().offers.firstOrNull()
    }

    /**
     * ignoreCache is a non-null Boolean, so presentIfNotNull always makes it present. A false
     * value is sent explicitly, not omitted.
     */
    suspend fun getRewardOffers(ignoreCache: Boolean = false, location: LatLng?): GetOffersData {
        return apolloClient.query(GetRewardOffers(
            RewardOfferInput(
                ignoreCache = Optional.presentIfNotNull(ignoreCache),
                location = Optional.presentIfNotNull(location?.toApi())
            )
        ))
            .callApi()
            .fromApi()
    }

    /**
     * As in getRewardOffers, ignoreCache is always present in the input, including when it is
     * false.
     */
    suspend fun getSweepstakes(ignoreCache: Boolean = false): List<Sweepstake> {
        return apolloClient.query(GetSweepstakes(
            input = SweepstakesInput(
                ignoreCache = Optional.presentIfNotNull(ignoreCache)
            )
        ))
            .callApi()
            .fromApi()
    }

    /**
     * The first productInterests is the result field and the second is the list inside it. Each
     * item is mapped through its productPreference fragment.
     */
    suspend fun getUserProductPreferences(): List<ProductPreference> {
        return apolloClient.query(GetUserProductPreferences())
            .callApi()
            .productInterests.productInterests.map { it.productPreference.fromApi() }
    }

    /**
     * Returns nothing; callers see the outcome only through LocalUserHelper and SurveysHolder
     * after the call finishes.
     */
    suspend fun getUserRewardData() {
        apolloClient.query(GetUserRewardData())
            .callApi()
            .apply {
                // A missing userRewardData is passed on as null rather than skipped.
                localUserHelper.updateCurrentUserRewardData(userRewardData?.apiUserRewardData)
                // Null survey entries are dropped. A missing survey list replaces the holder's
                // contents with an empty list rather than keeping the old surveys.
                SurveysHolder.update(surveys?.surveys?.filterNotNull()?.map { it.apiSurvey.fromApi() } ?: listOf())
            }
    }

    /**
     * The offer's id is sent as the id of the wheel game.
     */
    suspend fun getWheelGameAward(offer: Offer): WheelGameReceivedAwardData {
        // Either a null spinWheelGameExecute or a missing award fragment ends in API_FAIL.
        return apolloClient.mutation(GetWheelGameAward(
            input = SpinWheelGameExecuteInput(
                offerId = offer.id
            )
        ))
            .callApi()
            .spinWheelGameExecute?.apiWheelGameReceivedAward?.fromApi()
            ?: throw FenbenixException.API_FAIL
    }

    /**
     * The server's Boolean is returned unchanged, so a false result does not throw.
     */
    suspend fun linkSafewayCall(loyaltyId: String): Boolean {
        return apolloClient.mutation(
            LinkSafeway(
                LinkSafewayRewardsCardInput(cardNumber = loyaltyId)
            )
        )
            .callApi()
            .linkSafewayRewardsCard
    }

    /**
     * Throws API_FAIL when the payload, its reward data or its voucher is missing.
     */
    suspend fun purchaseFuelRollbackVoucher(): FuelRollbackVoucher {
        return apolloClient.mutation(PurchaseFuelRollbackVoucher())
            .callApi()
            .purchaseFuelRollbackVoucher
            ?.apply {
                // The local reward data is updated before the voucher is read. The update has
                // already happened even if the voucher is then absent and the call throws.
                localUserHelper.updateCurrentUserRewardData(apiUserRewardData)
            }
            ?.apiUserRewardData?.fuelRollbackVoucher?.fromApi()
            ?: throw FenbenixException.API_FAIL
    }

    /**
     * offerId and count are passed through unchanged, with no range check on count.
     */
    suspend fun purchaseOffer(offerId: String, count: Int): PurchaseOfferSuccess {
        return apolloClient.mutation(PurchaseOffer(
            input = PurchaseOfferInput(
                offerId = offerId,
                count = count
            )
        ))
            .callApi()
            .purchaseOffer?.fromApi()
            ?: throw FenbenixException.API_FAIL
    }

    /**
     * The location is the helper's last or current one; when neither is known, the field is
     * omitted.
     */
    suspend fun redeemPromoCode(promoCode: String): RedeemPromoCodeResult {
        return apolloClient.mutation(RedeemPromoCode(
            RedeemPromoCodeInput(
                code = promoCode,
                location = Optional.presentIfNotNull(locationHelper.lastOrCurrentLocationOrNull()?.toApi())
            )
            ))
            .callApi() .redeemPromoCode?.fromApi()
            ?: throw FenbenixException.API_FAIL
    }

    /**
     * Returns the raw Apollo result data; no mapping into an app model is done.
     */
    suspend fun setUserProductPreferences(products: List<ProductPreference>): SetUserProductPreferences.Data {
        return apolloClient.mutation(SetUserProductPreferences(
            input = CustomerProductInterestsInput(
                productCategoryIds = products.map { it.id }
            )))
            .callApi()
    }

    /**
     * Only a Number answer fills sliderValue; every other answer type leaves it null.
     */
    suspend fun submitGeneralSurveyAnswer(survey: Survey, answer: SurveyAnswer): Boolean {
        // Stays null unless the answer is a SelectorOptions, so a Number answer sends neither
        // option field.
        val selectorOptions = (answer as? SurveyAnswer.SelectorOptions)?.let { it.options }
        // True only when the control is a Selector with singleSelectionOnly set. A non-selector
        // control is false here too, which is why the multi-choice branch also checks the control
        // type.
        val singleSelector = (survey.control as? SurveyControl.Selector)?.singleSelectionOnly == true
        // Single-selection selectors send only the first option, multi-selection selectors send all option ids
        return apolloClient.mutation(
            SubmitGeneralSurvey(
                SubmitGeneralSurveyInput(
                    questionId = survey.questionId,
                    sliderValue = Optional.presentIfNotNull((answer as? SurveyAnswer.Number)?.number),
                    singleChoiceOptionId = Optional.presentIfNotNull(
                        if (singleSelector) {
                            // An empty options list yields null, which leaves the field absent.
                            selectorOptions?.firstOrNull()?.id
                        } else {
                            null
                        }
                    ),
                    multipleChoiceOptionIds = Optional.presentIfNotNull(
                        if (survey.control is SurveyControl.Selector && !singleSelector) {
                            // For a multi-selection Selector with options a and b, this sends [a,
                            // b] and leaves singleChoiceOptionId absent.
                            selectorOptions?.map { it.id }
                        } else {
                            null
                        }
                    )
                )
            )
        )
            .callApi()
            .submitGeneralSurvey?.success ?: throw FenbenixException.API_FAIL
    }

    /**
     * The survey type picks the mutation; the answer is passed on unchanged.
     */
    suspend fun submitSurveyAnswer(survey: Survey, answer: SurveyAnswer): Boolean {
        return when(survey.type) {
            SurveyType.General -> {
                submitGeneralSurveyAnswer(survey, answer)
            }
            SurveyType.Wallet -> {
                submitWalletSurveyAnswer(survey, answer)
            }
            // An Unknown survey type throws before any request is made.
            SurveyType.Unknown -> {
                throw FenbenixException.API_FAIL
            }
        }
    }

    /**
     * Only a Number answer is accepted. Any other answer type throws API_FAIL while the input is
     * being built, before the mutation is sent.
     */
    suspend fun submitWalletSurveyAnswer(survey: Survey, answer: SurveyAnswer): Boolean {
        return apolloClient.mutation(
            SubmitWalletSurvey(
                SubmitSurveyInput(
                    questionId = survey.questionId,
                    fieldId = survey.fieldId,
                    answer = (answer as? SurveyAnswer.Number)?.number?.toString() ?: throw FenbenixException.API_FAIL
                )
            )
        )
            .callApi()
            .submitSurvey?.success ?: throw FenbenixException.API_FAIL
    }

    /**
     * Converts each interaction's timeStamp, taken as milliseconds since the epoch, into a Date.
     * It returns only the interactions the server reports as failed, converted back with
     * dateTime.time.
     */
    suspend fun trackAltriaOffersInteractions(interactions: List<AltriaOfferInteraction>): List<AltriaOfferInteraction> {
        return apolloClient.mutation(
            TrackAltriaOffersInteractions(OfferActivitiesInput(interactions.map {
                OfferActivityInput(
                    offerId = it.id,
                    dateTime = Date(it.timeStamp),
                    activityType = it.type
                )
            }))
        )
            .callApi()
            .offerActivities?.onOfferActivitiesPayload?.failedOfferActivities?.map { it.onOfferActivityPayload }
            ?.map {
                AltriaOfferInteraction(
                    id = it.offerId,
                    type = it.activityType,
                    timeStamp = it.dateTime.time
                )
            }?.toList()
            ?: listOf()
    }

    /**
     * As with linkSafewayCall, the Boolean field is returned as is, without an API_FAIL check.
     */
    suspend fun unlinkSafeway(): Boolean {
        return apolloClient.mutation(UnlinkSafeway())
            .callApi()
            .unlinkSafewayRewardsCard
    }
}
