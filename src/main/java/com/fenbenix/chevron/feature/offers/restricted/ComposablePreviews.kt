/*
 * Renders screens, sheets and views from the restricted-offer, sweepstakes, wheel-game and pay
 * features, each with fixed sample inputs. Every state parameter is a new MutableStateFlow holding
 * one constant, and every callback is an empty lambda, so each function shows a single static
 * state and ignores interaction. The BoxScope or ColumnScope receiver means a function can only be
 * called inside a Box or Column content block. Private functions are reachable only from this
 * file, while the public ones can be called from elsewhere. Several functions take their data from
 * shared stub constants on model and state classes, so editing those stubs changes these previews
 * too.
 */
package com.fenbenix.chevron.feature.offers.restricted

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesMode
import com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesScreen
import com.fenbenix.chevron.feature.offers.restricted.preferences.ProductPreferencesSelector
import com.fenbenix.chevron.feature.offers.restricted.verification.age.AgeVerificationScreen
import com.fenbenix.chevron.feature.offers.restricted.verification.age.confirmation.ageVerificationConfirmationScreen
import com.fenbenix.chevron.feature.offers.restricted.verification.identity.IdentityVerificationScreen
import com.fenbenix.chevron.feature.offers.restricted.verification.more.address.GrownUpVerificationAddressSheet
import com.fenbenix.chevron.feature.offers.restricted.verification.more.ssn.GrownUpVerificationSsnSheet
import com.fenbenix.chevron.feature.offers.sweepstakes.SweepstakesState
import com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesGetEntryButtonView
import com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesHeaderView
import com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesPurchasedSheet
import com.fenbenix.chevron.feature.offers.sweepstakes.view.SweepstakesScreen
import com.fenbenix.chevron.feature.offers.wheel.GameOfferTermsView
import com.fenbenix.chevron.feature.offers.wheel.WheelOfferUiState
import com.fenbenix.chevron.feature.offers.wheel.unlock.GameOfferUnlockScreen
import com.fenbenix.chevron.feature.offers.wheel.unlock.GameOfferUnlockState
import com.fenbenix.chevron.feature.offers.wheel.view.GameWheelSectionsView
import com.fenbenix.chevron.feature.offers.wheel.view.GameWheelSelectorView
import com.fenbenix.chevron.feature.offers.wheel.view.GameWheelSpinView
import com.fenbenix.chevron.feature.offers.wheel.view.GameWheelView
import com.fenbenix.chevron.feature.offers.wheel.view.WheelOfferAwardView
import com.fenbenix.chevron.feature.offers.wheel.view.WheelOfferScreen
import com.fenbenix.chevron.feature.offers.wheel.view.rememberWheelState
import com.fenbenix.chevron.feature.offers.wheel.view.wheelSize
import com.fenbenix.chevron.feature.pay.PaymentState
import com.fenbenix.chevron.feature.pay.achterms.AchTermsAndConditionsScreen
import com.fenbenix.chevron.feature.pay.commonviews.AchPayMethodPromptView
import com.fenbenix.chevron.feature.pay.commonviews.GroceryRewardsView
import com.fenbenix.chevron.feature.pay.commonviews.NoRewardsWarningView
import com.fenbenix.chevron.feature.pay.commonviews.PayPaymentMethodView
import com.fenbenix.chevron.model.RewardsAccount
import com.fenbenix.chevron.model.agerestricted.AgeVerificationData
import com.fenbenix.chevron.model.agerestricted.GrownUpVerificationAddress
import com.fenbenix.chevron.model.agerestricted.IdentityVerificationAnswer
import com.fenbenix.chevron.model.agerestricted.IdentityVerificationData
import com.fenbenix.chevron.model.agerestricted.IdentityVerificationQuestion
import com.fenbenix.chevron.model.agerestricted.IdentityVerificationQuestionsSet
import com.fenbenix.chevron.model.agerestricted.ProductPreference
import com.fenbenix.chevron.model.agerestricted.ProductPreferencesType
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameData
import com.fenbenix.chevron.model.offer.wheelGame.WheelGameReceivedAwardData
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.textfield.getTextFieldHandlerPreviewInstance
import com.fenbenix.utils.StringFormatter
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow

// Preview content shown inside the branded preview rows and columns.

@Composable
private fun BoxScope.restrictedOffersEnrollmentScreenPreview() {
    // Both flags start false, so the screen is rendered with visibility and configuration off;
    // what that looks like is decided inside RestrictedOffersEnrollmentScreen.
    RestrictedOffersEnrollmentScreen(
        isVisible = MutableStateFlow(false),
        isConfigured = MutableStateFlow(false),
        onEvent = {}
    )
}

@Composable
private fun BoxScope.productPreferencesScreenPreview() {
    // Editing mode for the Alcohol type is shown with four saved preferences, each with an empty
    // first argument, and an empty available list, so only the saved section has entries. Both
    // selectors are built with the same argument. Loading and overlay are off, and the info bar
    // intent and height are null.
    ProductPreferencesScreen(
        isVisible = MutableStateFlow(false),
        mode = ProductPreferencesMode.Editing,
        type = ProductPreferencesType.Alcohol,
        savedPreferences = MutableStateFlow(
            listOf(
                ProductPreference("", "Test1"),
                ProductPreference("", "Test2"),
                ProductPreference("", "Test3"),
                ProductPreference("", "Test4")
            )
        ),
        availablePreferences = MutableStateFlow(emptyList()),
        savedSelector = MutableStateFlow(ProductPreferencesSelector(2)),
        availableSelector = MutableStateFlow(ProductPreferencesSelector(2)),
        isLoading = MutableStateFlow(false),
        infoBarIntent = MutableStateFlow(null),
        infoBarHeight = MutableStateFlow(null),
        showOverlay = MutableStateFlow(false),
        onEvent = {}
    )
}

@Composable
private fun BoxScope.ageVerificationScreenPreview() {
    // Each text field gets its own handler from a separate getTextFieldHandlerPreviewInstance
    // call, so the fields do not share state. The name and phone flows start empty and error is
    // false, so the form appears blank with no error and the extra verification sheet not
    // requested.
    AgeVerificationScreen(
        isVisible = MutableStateFlow(false),
        firstName = MutableStateFlow(""),
        lastName = MutableStateFlow(""),
        phone = MutableStateFlow(""),
        error = MutableStateFlow(false),
        firstNameTextFieldHandler = getTextFieldHandlerPreviewInstance(),
        lastNameTextFieldHandler = getTextFieldHandlerPreviewInstance(),
        phoneTextFieldHandler = getTextFieldHandlerPreviewInstance(),
        dateTextFieldHandler = getTextFieldHandlerPreviewInstance(),
        isMoreVerificationSheetVisible = MutableStateFlow(false),
        addressTextFieldHandler = getTextFieldHandlerPreviewInstance(),
        isAddressComplete = MutableStateFlow(false),
        onEvent = {}
    )
}

@Composable
private fun BoxScope.ageVerificationConfirmationScreenPreview() {
    // The AgeVerificationData is built positionally and takes Date() at composition time, so the
    // date it holds differs each time the preview renders. Both completion flags are passed as
    // null rather than a Boolean value.
    ageVerificationConfirmationScreen(
        isVisible = MutableStateFlow(false),
        ageVerificationData = AgeVerificationData(
            "First Name",
            "Last Name",
            "2345555555",
            Date(),
            GrownUpVerificationAddress("Test St.", "Kyiv", "UA", "12345")
        ),
        isDataVisible = MutableStateFlow(false),
        isGrownUpAddressComplete = MutableStateFlow(null),
        isGrownUpSsnComplete = MutableStateFlow(null),
        onEvent = {}
    )
}

@Composable
private fun BoxScope.identityVerificationScreenPreview() {
    // One question set holds a single question with four answers, and the last answer has very
    // long text to show how the answer layout handles it. The selections map pairs key "1" with
    // value "1", which matches both the question id and the first answer id.
    IdentityVerificationScreen(
        isVisible = MutableStateFlow(false),
        data = MutableStateFlow(
            IdentityVerificationData(
                "1",
                IdentityVerificationQuestionsSet(
                    "1",
                    listOf(
                        IdentityVerificationQuestion(
                            "1",
                            "What should you do at night?",
                            listOf(
                                IdentityVerificationAnswer("1", "Party"),
                                IdentityVerificationAnswer("2", "Sleep"),
                                IdentityVerificationAnswer("3", "Play video-games"),
                                IdentityVerificationAnswer("4", "Eat eat eat eat eat eat eat eat eat eat eat eat eat eat eat eat")
                            )
                        )
                    )
                )
            )
        ),
        selections = MutableStateFlow(mapOf("1" to "1")),
        onEvent = {}
    )
}

@Composable
private fun BoxScope.grownUpVerificationAddressSheetPreview() {
    // Unlike the screens above, isVisible is true, so the sheet is asked to show. Each of the four
    // address fields gets its own handler, and onStateSelected does nothing, so choosing a state
    // leaves the preview unchanged.
    GrownUpVerificationAddressSheet(
        streetTextFieldHandler = getTextFieldHandlerPreviewInstance(),
        cityTextFieldHandler = getTextFieldHandlerPreviewInstance(),
        onStateSelected = {},
        stateTextFieldHandler = getTextFieldHandlerPreviewInstance(),
        zipCodeTextFieldHandler = getTextFieldHandlerPreviewInstance(),
        isVisible = MutableStateFlow(true),
        onEvent = {}
    )
}

@Composable
private fun BoxScope.grownUpVerificationSsnSheetPreview() {
    // As with the address sheet, visibility is true, and one handler backs the single input field.
    GrownUpVerificationSsnSheet(
        textFieldHandler = getTextFieldHandlerPreviewInstance(),
        isVisible = MutableStateFlow(true),
        onEvent = {}
    )
}

@Composable
fun BoxScope.sweepstakesGetEntryButtonViewPreview() {
    // Public, so callers outside this file can use it. The button is enabled and given fixed entry
    // and price values, and the click handler does nothing.
    SweepstakesGetEntryButtonView(enabled = true, totalUserEntries = 10, priceForEntry = 950, onClick = {})
}

@Composable
fun ColumnScope.sweepstakesHeaderViewPreview() {
    // Has a ColumnScope receiver, so it must be placed inside a Column, and it passes positional
    // arguments whose meaning is set by SweepstakesHeaderView.
    SweepstakesHeaderView(null, {}, 5)
}

@Composable
private fun BoxScope.sweepstakesPurchasedSheetPreview() {
    // The count passed first is 3, and the message text also says 3 entries. If one is edited, the
    // other should be edited to match, or the sheet will show conflicting numbers.
    val notification = SweepstakesState.PurchaseNotification(
        3, "Awesome!", "You’ve got 3 entries to win 50,000 points!"
    )
    SweepstakesPurchasedSheet(
        notification = notification, onEvent = {}
    )
}

@Composable
private fun BoxScope.sweepstakesScreenPreview() {
    // The screen state comes entirely from SweepstakesState.stubState, so this preview follows any
    // change made to that stub.
    SweepstakesScreen(
        state = MutableStateFlow(SweepstakesState.stubState), onEvent = {}
    )
}

@Composable
private fun ColumnScope.GameOfferTermsViewPreview() {
    // Unlike the other private previews, this name starts with an uppercase letter. It takes a
    // ColumnScope receiver because it is laid out as a Column child.
    GameOfferTermsView(null, "Test", onEvent = {})
}

@Composable
private fun BoxScope.gameOfferUnlockPreview() {
    // Together with the next preview, this renders the same unlock screen twice. The two differ
    // only in the state constant, here STUB_STATE.
    GameOfferUnlockScreen(
        MutableStateFlow(GameOfferUnlockState.STUB_STATE), onEvent = {}
    )
}

@Composable
private fun BoxScope.gameOfferPointsUnlockPreview() {
    // Here the constant is LOW_POINTS_STATE.
    GameOfferUnlockScreen(MutableStateFlow(GameOfferUnlockState.LOW_POINTS_STATE), onEvent = {})
}

@Composable
private fun BoxScope.wheelSectionsViewPreview() {
    // rememberWheelState keeps the wheel state across recompositions. Sizing with the shared
    // wheelSize constant draws the sections at the same size the wheel uses.
    GameWheelSectionsView(
        modifier = Modifier.size(wheelSize),
        wheelState = rememberWheelState(WheelGameData.STUB)
    )
}

@Composable
private fun BoxScope.wheelSelectorViewPreview() {
    // Uses the same WheelGameData.STUB as the other wheel previews, so the selector lines up with
    // the sections drawn from that data.
    GameWheelSelectorView(
        null,
        wheelState = rememberWheelState(WheelGameData.STUB)
    )
}

@Composable
private fun BoxScope.wheelSpinViewPreview() {
    // Uses a fixed 182.dp size instead of wheelSize. Both labels are loaded from string resources,
    // and showWinnings is false, so winnings are not requested.
    GameWheelSpinView(
        modifier = Modifier.size(182.dp),
        data = WheelGameData.STUB,
        title = stringResource(id = R.string.wheel_offer_spin),
        exclusive = stringResource(id = R.string.wheel_offer_win),
        showWinnings = false,
        onEvent = {}
    )
}

@Composable
private fun BoxScope.wheelViewPreview() {
    // The full wheel takes the parent's whole width and builds its own remembered state from the
    // stub data.
    GameWheelView(
        modifier = Modifier.fillMaxWidth(),
        wheelState = rememberWheelState(WheelGameData.STUB),
        onEvent = {}
    )
}

@Composable
private fun BoxScope.wheelAwardViewPreview() {
    // Shows the default award stub with no custom background.
    WheelOfferAwardView(
        data = WheelGameReceivedAwardData.STUB,
        onEvent = {}
    )
}

@Composable
private fun BoxScope.wheelAwardPointsViewPreview() {
    // The brand-coloured Box fills the whole preview area behind the points award, so that award
    // is drawn on the brand colour instead of the default background.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.palette.contentBrand)
    ) {
        WheelOfferAwardView(
            data = WheelGameReceivedAwardData.STUB_POINTS,
            onEvent = {}
        )
    }
}

@Composable
private fun enlargeIconViewPreview(label: String) {
    // The icon fills all the space its parent gives it and is tinted with the brand colour from
    // AppTheme.
    Icon(
        painter = painterResource(id = R.drawable.ic_upgrade),
        contentDescription = "",
        modifier = Modifier.fillMaxSize(),
        tint = AppTheme.palette.contentBrand
    )
}

@Composable
fun BoxScope.WheelOfferScreenPreview() {
    // Starts with a null error and a default-constructed WheelOfferUiState, so the screen shows
    // whatever those defaults produce.
    WheelOfferScreen(
        error = MutableStateFlow(null),
        state = MutableStateFlow(WheelOfferUiState()),
        onEvent = {}
    )
}

@Composable
fun BoxScope.AchTermsAndConditionsScreenPreview() {
    // Stacks the two variants with 8.dp spacing, fromSettings false first and true second, so both
    // can be compared in one preview.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        AchTermsAndConditionsScreen(
            fromSettings = MutableStateFlow(false), onEvent = {}
        )
        AchTermsAndConditionsScreen(
            fromSettings = MutableStateFlow(true), onEvent = {}
        )
    }
}

@Composable
fun ColumnScope.achPayMethodPromptViewPreview() {
    // The payment method label is wrapped in a StringFormatter instead of passed as a plain
    // String, because that is the type AchPayMethodPromptView accepts.
    AchPayMethodPromptView(
        null, paymentMethodLabel = StringFormatter("ach prompt"), onCtaClick = {}, onEditClick = {}
    )
}

@Composable
fun ColumnScope.noRewardsWarningPreview() {
    // The warning text comes from a string resource, so the preview shows the same localized text
    // the app uses.
    NoRewardsWarningView(
        warning = stringResource(id = R.string.this_station_is_not_participating_in_rewards_pay_inside)
    )
}

@Composable
fun ColumnScope.groceryRewardsEnabledPreview() {
    // This and the next three previews cover all four combinations of groceryRewardsEnabled true
    // or false and rewardsBalance null or RewardsAccount.STUB. Here it is enabled with no balance.
    GroceryRewardsView(null, groceryRewardsEnabled = true, rewardsBalance = null, onClick = { })
}

@Composable
fun ColumnScope.groceryRewardsDisabledPreview() {
    // Disabled, with no balance.
    GroceryRewardsView(null, groceryRewardsEnabled = false, rewardsBalance = null, onClick = { })
}

@Composable
fun ColumnScope.groceryRewardsStubDisabledPreview() {
    // Disabled, with the stub balance, to show how a balance appears while the feature is off.
    GroceryRewardsView(null, groceryRewardsEnabled = false, rewardsBalance = RewardsAccount.STUB, onClick = { })
}

@Composable
fun ColumnScope.groceryRewardsStubEnabledPreview() {
    // Enabled, with the stub balance.
    GroceryRewardsView(null, groceryRewardsEnabled = true, rewardsBalance = RewardsAccount.STUB, onClick = { })
}

@Composable
fun ColumnScope.payPaymentMethodViewPreview() {
    // PaymentState is built with positional arguments, so their meaning depends on the order of
    // its constructor parameters. The two extra true flows are also passed positionally, in the
    // order PayPaymentMethodView declares them.
    PayPaymentMethodView(
        null,
        MutableStateFlow(PaymentState(null, null, null, true, 15)),
        MutableStateFlow(true),
        MutableStateFlow(true),
        onClick = { }
    )
}
