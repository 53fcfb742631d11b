/*
 * Implements a single Function1<Any, Any?> whose behaviour is fixed at construction by an integer,
 * so one class can be passed wherever a one-argument callback is expected. Calling invoke casts
 * the argument to the type the chosen case expects. It then either returns Unit or returns a value
 * read from the argument, such as a pay method guid, a rewards account id, a link-length check
 * result or a map position. Case 14 is the only branch that changes its argument.
 */
package com.fenbenix.chevron.feature.pay.method

import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentType
import com.fenbenix.chevron.feature.home.account.paymethods.PayMethodViewItem
import com.fenbenix.chevron.feature.pay.receipt.ReceiptInteractions
import com.fenbenix.chevron.feature.permission.location.background.BackgroundLocationPermissionInteraction
import com.fenbenix.chevron.feature.preview.image.ImagePreviewInteraction
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsInteraction
import com.fenbenix.chevron.feature.privacy.settings.category.PrivacyCategoryInteraction
import com.fenbenix.chevron.feature.register.alldone.AllDoneInteraction
import com.fenbenix.chevron.feature.register.profile.CompleteProfileInteraction
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneScreenInteractions
import com.fenbenix.chevron.feature.rewards.RewardsListItemViewModel
import com.fenbenix.chevron.feature.rewards.center.RewardsCenterInteractions
import com.fenbenix.chevron.feature.rewards.link.LinkRewardsInteraction
import com.fenbenix.chevron.feature.rewards.link.LinkRewardsViewModel
import com.fenbenix.chevron.feature.security.biometric.BiometricScreenInteractions
import com.fenbenix.chevron.feature.security.pin.create.CreatePinInteraction
import com.fenbenix.chevron.feature.security.pin.edit.EditPinInteraction
import com.fenbenix.chevron.feature.storelocator.filters.StoreLocatorFiltersInteraction
import com.fenbenix.chevron.feature.storelocator.main.content.StoreLocatorScreenInteraction
import com.fenbenix.chevron.feature.storelocator.main.content.map.StoreLocatorMapState
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.RewardsAccount

// Several single-argument lambdas combined into one class; caseIndex selects which one runs.
class ScreenLambda(val caseIndex: Int) : Function1<Any, Any?> {
    /**
     * Fixes caseIndex at 22, the link-length case. The model argument is not kept, and case 22
     * calls the static LinkRewardsViewModel.isValidLinkLength.
     */
    constructor(model: LinkRewardsViewModel) : this(22)

    /**
     * Each branch starts with an as cast, so a value of another type throws ClassCastException
     * before anything else runs. For example, caseIndex 3 given a String fails at the cast.
     */
    override fun invoke(value: Any): Any? = when (caseIndex) {
        0 -> {
            // Branches like this one only cast and return Unit, so their only observable effect is
            // the exception thrown for a wrong argument type.
            val method = value as PayMethod
            Unit
        }
        1 -> {
            val text = value as String
            Unit
        }
        2 -> {
            val item = value as PayMethodViewItem
            // Returns the guid of the wrapped pay method instead of Unit, which gives the caller a
            // value derived from the item.
            item.payMethod.guid
        }
        3 -> {
            val interactions = value as ReceiptInteractions
            Unit
        }
        4 -> {
            val interaction = value as BackgroundLocationPermissionInteraction
            Unit
        }
        5 -> {
            val interaction = value as ImagePreviewInteraction
            Unit
        }
        6 -> {
            val interaction = value as PrivacySettingsInteraction
            Unit
        }
        7 -> {
            val interaction = value as PrivacyCategoryInteraction
            Unit
        }
        8 -> {
            val interaction = value as AllDoneInteraction
            Unit
        }
        9 -> {
            val interaction = value as CompleteProfileInteraction
            Unit
        }
        10 -> {
            // Cases 10 through 13 perform the same cast and return Unit, so they behave
            // identically.
            val interactions = value as StartWithPhoneScreenInteractions
            Unit
        }
        11 -> {
            val interactions = value as StartWithPhoneScreenInteractions
            Unit
        }
        12 -> {
            val interactions = value as StartWithPhoneScreenInteractions
            Unit
        }
        13 -> {
            val interactions = value as StartWithPhoneScreenInteractions
            Unit
        }
        14 -> {
            val receiver = value as SemanticsPropertyReceiver
            // Sets the phone-number autofill content type in this node's semantics, so autofill
            // can offer a stored phone number for the field.
            receiver.contentType = ContentType.PhoneNumber
            Unit
        }
        15 -> {
            val account = value as RewardsAccount
            Unit
        }
        16 -> {
            val account = value as RewardsAccount
            Unit
        }
        17 -> {
            val model = value as RewardsListItemViewModel
            // Returns the id of the item's rewards account.
            model.rewardsAccount.id
        }
        18 -> {
            // Cases 18 through 20 behave identically: same cast, Unit result.
            val interactions = value as RewardsCenterInteractions
            Unit
        }
        19 -> {
            val interactions = value as RewardsCenterInteractions
            Unit
        }
        20 -> {
            val interactions = value as RewardsCenterInteractions
            Unit
        }
        21 -> {
            val interaction = value as LinkRewardsInteraction
            Unit
        }
        22 -> {
            val text = value as String
            // Returns whatever LinkRewardsViewModel.isValidLinkLength reports for the text. This
            // is the case the secondary constructor selects.
            LinkRewardsViewModel.isValidLinkLength(text)
        }
        23 -> {
            val interactions = value as BiometricScreenInteractions
            Unit
        }
        24 -> {
            val interaction = value as CreatePinInteraction
            Unit
        }
        25 -> {
            val interaction = value as EditPinInteraction
            Unit
        }
        26 -> {
            val interaction = value as StoreLocatorFiltersInteraction
            Unit
        }
        27 -> {
            val interaction = value as StoreLocatorFiltersInteraction
            Unit
        }
        28 -> {
            val state = value as StoreLocatorMapState
            // Returns the state's current map position as read at the moment of the call.
            state.currentGoogleLatLng
        }
        else -> {
            // Reached for any caseIndex outside 0 to 28, including negative ones. For example, 29
            // and -1 both cast the value to StoreLocatorScreenInteraction.
            val interaction = value as StoreLocatorScreenInteraction
            Unit
        }
    }
}
