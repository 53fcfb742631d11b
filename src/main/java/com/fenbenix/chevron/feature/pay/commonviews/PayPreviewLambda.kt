/*
 * Renders one sample of the pay and fueling views, picked by an integer index given at
 * construction, as an object that can be called with three arguments. A call to invoke passes its
 * arguments unchanged to the stored content lambda, which ignores its own parameter and runs
 * Preview, and Preview dispatches on the index to one private builder. Each builder calls its view
 * with fixed sample models, MutableStateFlow holders made in place, and empty action callbacks.
 * The index never changes after construction, so showing a different sample takes a new instance.
 */
package com.fenbenix.chevron.feature.pay.commonviews

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fenbenix.chevron.data.api.request.ApiMiscUtils
import com.fenbenix.chevron.feature.pay.PaymentState
import com.fenbenix.chevron.feature.pay.fueling.canceled.TransactionCanceledScreen
import com.fenbenix.chevron.feature.pay.fueling.carwash.CarWashDialogScreen
import com.fenbenix.chevron.feature.pay.fueling.details.FuelingDetailsScreen
import com.fenbenix.chevron.feature.pay.fueling.details.carWashView
import com.fenbenix.chevron.feature.pay.fueling.details.footerView
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessAuthorizingView
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessBeginFuelingView
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessCancelTransactionView
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessDoneView
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessFuelingView
import com.fenbenix.chevron.feature.pay.fueling.process.FuelingProcessPage
import com.fenbenix.chevron.model.CarWash
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.RewardsAccount
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.previewStateOf
import com.fenbenix.utils.StringFormatter

import com.chevron.extramile.R

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Preview content of the pay and fueling views, selected by [previewIndex].
 */
class PayPreviewLambda(
    val previewIndex: Int
): Function3<Any?, Any?, Any?, Any?> {

    // The receiver scope the content is called with is not used by any preview
    private val content: @Composable (Any?) -> Unit = { _ -> Preview() }

    /**
     * [PayPaymentMethodView]
     *
     * - Default state, enabled and expanded
     */
    @Composable
    private fun previewPaymentMethodDefaultState() {
        // Uses a PaymentState built with no arguments, so every field keeps its declared default,
        // unlike the DEFAULT_STATE constant used further down.
        PayPaymentMethodView(
            tempTransaction = MutableStateFlow(PaymentState()),
            isEnabled = MutableStateFlow(true),
            isExpanded = MutableStateFlow(true),
            onAction = {}
        )
    }

    /**
     * [PayPaymentMethodView]
     *
     * - Mastercard, enabled and expanded
     */
    @Composable
    private fun previewPaymentMethodMastercard() {
        PayPaymentMethodView(
            tempTransaction = MutableStateFlow(
                PaymentState(payMethod = createSamplePayMethod(PayMethodType.MASTERCARD))
            ),
            isEnabled = MutableStateFlow(true),
            isExpanded = MutableStateFlow(true),
            onAction = {}
        )
    }

    /**
     * [PayPaymentMethodView]
     *
     * - Mastercard, enabled and expanded
     */
    @Composable
    private fun previewPaymentMethodMastercardAlternate() {
        // Builds exactly the same arguments as the Mastercard builder above, so indexes 1 and 2
        // render the same state.
        PayPaymentMethodView(
            tempTransaction = MutableStateFlow(
                PaymentState(payMethod = createSamplePayMethod(PayMethodType.MASTERCARD))
            ),
            isEnabled = MutableStateFlow(true),
            isExpanded = MutableStateFlow(true),
            onAction = {}
        )
    }

    /**
     * [PayPaymentMethodView]
     *
     * - Mastercard with fuel credits information, enabled and expanded
     */
    @Composable
    private fun previewPaymentMethodMastercardWithInfo() {
        // The StringFormatter is passed as the second positional argument of PaymentState, so it
        // fills whichever parameter PaymentState declares second, right after payMethod.
        PayPaymentMethodView(
            tempTransaction = MutableStateFlow(
                PaymentState(
                    payMethod = createSamplePayMethod(PayMethodType.MASTERCARD),
                    StringFormatter("Fuel credits will be applied as an Instant Fuel Discount and/or a statement credit.")
                )
            ),
            isEnabled = MutableStateFlow(true),
            isExpanded = MutableStateFlow(true),
            onAction = {}
        )
    }

    /**
     * [PayPaymentMethodView]
     *
     * - ACH, enabled and expanded
     */
    @Composable
    private fun previewPaymentMethodAch() {
        // The four ACH builders share one pay method and differ only in the two flags: enabled and
        // expanded here, then collapsed, then disabled, then both disabled and collapsed.
        PayPaymentMethodView(
            tempTransaction = MutableStateFlow(
                PaymentState(payMethod = createSamplePayMethod(PayMethodType.ACH))
            ),
            isEnabled = MutableStateFlow(true),
            isExpanded = MutableStateFlow(true),
            onAction = {}
        )
    }

    /**
     * [PayPaymentMethodView]
     *
     * - ACH, enabled and collapsed
     */
    @Composable
    private fun previewPaymentMethodAchCollapsed() {
        PayPaymentMethodView(
            tempTransaction = MutableStateFlow(
                PaymentState(payMethod = createSamplePayMethod(PayMethodType.ACH))
            ),
            isEnabled = MutableStateFlow(true),
            isExpanded = MutableStateFlow(false),
            onAction = {}
        )
    }

    /**
     * [PayPaymentMethodView]
     *
     * - ACH, disabled and expanded
     */
    @Composable
    private fun previewPaymentMethodAchDisabled() {
        PayPaymentMethodView(
            tempTransaction = MutableStateFlow(
                PaymentState(payMethod = createSamplePayMethod(PayMethodType.ACH))
            ),
            isEnabled = MutableStateFlow(false),
            isExpanded = MutableStateFlow(true),
            onAction = {}
        )
    }

    /**
     * [PayPaymentMethodView]
     *
     * - ACH, disabled and collapsed
     */
    @Composable
    private fun previewPaymentMethodAchDisabledCollapsed() {
        PayPaymentMethodView(
            tempTransaction = MutableStateFlow(
                PaymentState(payMethod = createSamplePayMethod(PayMethodType.ACH))
            ),
            isEnabled = MutableStateFlow(false),
            isExpanded = MutableStateFlow(false),
            onAction = {}
        )
    }

    /**
     * [PayPaymentMethodView]
     *
     * - Visa, disabled and collapsed
     */
    @Composable
    private fun previewPaymentMethodVisaDisabledCollapsed() {
        PayPaymentMethodView(
            tempTransaction = MutableStateFlow(
                PaymentState(payMethod = createSamplePayMethod(PayMethodType.VISA))
            ),
            isEnabled = MutableStateFlow(false),
            isExpanded = MutableStateFlow(false),
            onAction = {}
        )
    }

    /**
     * [PayScreenHeaderView]
     *
     * - Title and subtitle
     */
    @Composable
    private fun previewScreenHeaderView() {
        // Passes previewStateOf() with no arguments for the pump state, with plain strings for the
        // title and subtitle and an empty promo code callback.
        PayScreenHeaderView(
            pumpState = previewStateOf(),
            title = "Title",
            subTitle = "Subtitle",
            promoCode = {}
        )
    }

    /**
     * [PaymentAchInformationView]
     *
     * - Upgrade icon
     */
    @Composable
    private fun previewAchUpgradeIcon() {
        // Shows the upgrade drawable alone instead of a whole view, stretched to fill the space it
        // is given and tinted with the theme's icon tint.
        Icon(
            painterResource(R.drawable.ic_upgrade),
            "",
            Modifier.fillMaxSize(),
            AppTheme.colors.iconTint
        )
    }

    /**
     * [PaymentAchInformationView]
     *
     * - Enabled, ACH prompt displayed
     */
    @Composable
    private fun previewPaymentAchInformationView() {
        PaymentAchInformationView(
            isEnabled = MutableStateFlow(true),
            canDisplayAchPrompt = MutableStateFlow(true)
        )
    }

    /**
     * [PaymentAdditionalInformationView]
     *
     * - Default State
     */
    @Composable
    private fun previewAdditionalInformationViewDefaultState() {
        PaymentAdditionalInformationView(
            info = StringFormatter("payment info")
        )
    }

    /**
     * [PaymentBaseInformationView]
     *
     * - Default
     */
    @Composable
    private fun previewPaymentBaseInformationView() {
        // Starts from the shared DEFAULT_STATE constant, which the next builder copies, so a
        // change to that constant changes both samples.
        PaymentBaseInformationView(
            tempTransaction = MutableStateFlow(PaymentState.DEFAULT_STATE)
        )
    }

    /**
     * [PaymentBaseInformationView]
     *
     * Display Visa Information
     */
    @Composable
    private fun previewDisplayVisaInformation() {
        // Replaces only payMethod, using a copy of PayMethod.STUB set to Visa with the card number
        // "1234"; every other field keeps its DEFAULT_STATE value.
        PaymentBaseInformationView(
            tempTransaction = MutableStateFlow(
                PaymentState.DEFAULT_STATE.copy(
                    payMethod = PayMethod.STUB.copy(
                        type = PayMethodType.VISA,
                        cardNumber = "1234"
                    )
                )
            )
        )
    }

    /**
     * [PaymentPreAuthInformationView]
     *
     * Default
     */
    @Composable
    private fun previewPaymentPreAuthInformationView() {
        PaymentPreAuthInformationView()
    }

    /**
     * [TransactionCanceledScreen]
     *
     * - Default
     */
    @Composable
    private fun previewTransactionCanceledScreen() {
        TransactionCanceledScreen(
            onAction = {}
        )
    }

    /**
     * [CarWashDialogScreen]
     *
     * - Handle and title shown above the car wash list
     */
    @Composable
    private fun previewCarWashDialogHeader() {
        // The Box has no content, so its size comes entirely from the modifier: 8 dp of top
        // padding, then a 36 by 5 dp area, passed to ApiMiscUtils.colorModifier with the value 3
        // and the sheet handle color at 30 percent alpha.
        Box(
            ApiMiscUtils.colorModifier(
                3,
                Modifier
                    .padding(top = 8.dp)
                    .size(36.dp, 5.dp),
                AppTheme.colors.sheetHandle.copy(alpha = 0.3f)
            )
        )
        // The Box and this Text are emitted one after the other straight into whatever layout
        // calls this builder, with no container of their own to arrange them. The title fills the
        // width, with 27 dp of horizontal and 18 dp of vertical padding.
        Text(
            stringResource(R.string.fueling_add_car_wash),
            modifier = Modifier
                .fillMaxWidth()
                .padding(27.dp, 18.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.sheetTitle
        )
    }

    /**
     * [CarWashDialogScreen]
     *
     * - Default View
     */
    @Composable
    private fun previewDefaultCarWashDialogScreen() {
        // Offers two choices, one CarWash built with defaults and one built from the name "Express
        // Car Wash" and the value "12". A defaults-built CarWash is also passed as the current
        // choice.
        CarWashDialogScreen(
            carWashes = arrayOf(
                CarWash(),
                CarWash("Express Car Wash", "12")
            ),
            tempCarWash = CarWash(),
            onAction = {}
        )
    }

    /**
     * [carWashView]
     *
     * - Default View
     */
    @Composable
    private fun previewDefaultCarWashView() {
        carWashView(
            carWash = CarWash(),
            onAction = {}
        )
    }

    /**
     * [carWashView]
     *
     * - Default View With Selected
     */
    @Composable
    private fun previewDefaultCarWashViewWithSelection() {
        // Differs from the builder above only in passing CarWash.STUB instead of a default
        // CarWash.
        carWashView(
            carWash = CarWash.STUB,
            onAction = {}
        )
    }

    /**
     * [footerView]
     *
     * - Button disabled
     */
    @Composable
    private fun previewFooterDisplayBottomLoading() {
        // Passes a disabled button flow and a null loyalty account. The next builder changes only
        // the flag to enabled, and the one after it keeps the button disabled but adds a loyalty
        // state.
        footerView(
            buttonEnabled = MutableStateFlow(false),
            loyaltyAccount = null,
            onAction = {}
        )
    }

    /**
     * [footerView]
     *
     * - Default View
     */
    @Composable
    private fun previewFooterDefaultView() {
        footerView(
            buttonEnabled = MutableStateFlow(true),
            loyaltyAccount = null,
            onAction = {}
        )
    }

    /**
     * [footerView]
     *
     * - With loyalty state
     */
    @Composable
    private fun previewFooterImageHeaderBanner() {
        // Sample loyalty values: 100 points, 0 remaining, 20 completed transactions and 1 total
        // transaction.
        footerView(
            buttonEnabled = MutableStateFlow(false),
            loyaltyAccount = LoyaltyState(
                points = 100,
                remainingPoints = 0,
                completedTransactions = 20,
                totalTransactions = 1
            ),
            onAction = {}
        )
    }

    /**
     * [FuelingDetailsScreen]
     *
     * - Default View
     */
    @Composable
    private fun previewFuelingDetails() {
        // Mixes named arguments with one positional true. Kotlin accepts this only when every
        // named argument sits in its declared place, so true fills the twelfth parameter, the one
        // declared right after loyaltyState. The pump error flow holds the text "ach prompt", and
        // the flags for enabled and loading are both false.
        FuelingDetailsScreen(
            isEnabled = MutableStateFlow(false),
            link = MutableStateFlow(1),
            currentStore = Store.STUB,
            tempTransaction = MutableStateFlow(PaymentState.DEFAULT_STATE),
            pumpError = MutableStateFlow(StringFormatter("ach prompt")),
            canDisplayAchPrompt = MutableStateFlow(true),
            canAutoUpgrade = MutableStateFlow(true),
            tempLoyaltyAccount = MutableStateFlow(RewardsAccount.STUB),
            tempCarWash = MutableStateFlow(CarWash.STUB),
            carWashes = MutableStateFlow(listOf(CarWash.STUB)),
            loyaltyState = LoyaltyState.STUB,
            true,
            isLoading = MutableStateFlow(false),
            onAction = {}
        )
    }

    /**
     * [FuelingProcessAuthorizingView]
     *
     * Authorizing - Default View
     */
    @Composable
    private fun previewAuthorizing() {
        // Gives the page the positional values 1 and true, the same two that the begin-fueling
        // page below is built with.
        FuelingProcessAuthorizingView(
            page = FuelingProcessPage.Authorizing(1, true),
            onAction = {}
        )
    }

    /**
     * [FuelingProcessBeginFuelingView]
     *
     * Begin Fueling - Default View
     */
    @Composable
    private fun previewBeginFueling() {
        // Unlike FuelingDetailsScreen, which gets a Boolean flow, this view's isLoading flow holds
        // the integer 0.
        FuelingProcessBeginFuelingView(
            page = FuelingProcessPage.BeginFueling(1, true),
            isLoading = MutableStateFlow(0),
            onAction = {}
        )
    }

    /**
     * [FuelingProcessCancelTransactionView]
     *
     * Cancel Transaction - Default View
     */
    @Composable
    private fun previewCancelTransaction() {
        FuelingProcessCancelTransactionView(
            onAction = {}
        )
    }

    /**
     * [FuelingProcessDoneView]
     *
     * Done - Default View
     */
    @Composable
    private fun previewDone() {
        // Builds the Done page from the single positional value 1.
        FuelingProcessDoneView(
            page = FuelingProcessPage.Done(1)
        )
    }

    /**
     * [FuelingProcessFuelingView]
     *
     * Fueling - Default View
     */
    @Composable
    private fun previewFueling() {
        // Builds the page with link set to 1. This builder is also the fallback for every index
        // that Preview does not list.
        FuelingProcessFuelingView(
            page = FuelingProcessPage.Fueling(link = 1)
        )
    }

    /**
     * Runs on each composition of the content lambda and calls exactly one builder for the fixed
     * index, so the same instance always shows the same sample.
     */
    @Composable
    private fun Preview() {
        // Indexes 0 to 28 each select one builder in the order the builders are declared. Any
        // other value, for example -1 or 29, falls through to the fueling view rather than
        // failing.
        when (previewIndex) {
            0 -> previewPaymentMethodDefaultState()
            1 -> previewPaymentMethodMastercard()
            2 -> previewPaymentMethodMastercardAlternate()
            3 -> previewPaymentMethodMastercardWithInfo()
            4 -> previewPaymentMethodAch()
            5 -> previewPaymentMethodAchCollapsed()
            6 -> previewPaymentMethodAchDisabled()
            7 -> previewPaymentMethodAchDisabledCollapsed()
            8 -> previewPaymentMethodVisaDisabledCollapsed()
            9 -> previewScreenHeaderView()
            // Index 10 shows only the upgrade icon, not a whole ACH information view.
            10 -> previewAchUpgradeIcon()
            11 -> previewPaymentAchInformationView()
            12 -> previewAdditionalInformationViewDefaultState()
            13 -> previewPaymentBaseInformationView()
            14 -> previewDisplayVisaInformation()
            15 -> previewPaymentPreAuthInformationView()
            16 -> previewTransactionCanceledScreen()
            // Index 17 shows only the handle and title of the car wash sheet, while index 18 shows
            // the whole dialog.
            17 -> previewCarWashDialogHeader()
            18 -> previewDefaultCarWashDialogScreen()
            19 -> previewDefaultCarWashView()
            20 -> previewDefaultCarWashViewWithSelection()
            21 -> previewFooterDisplayBottomLoading()
            22 -> previewFooterDefaultView()
            23 -> previewFooterImageHeaderBanner()
            24 -> previewFuelingDetails()
            25 -> previewAuthorizing()
            26 -> previewBeginFueling()
            27 -> previewCancelTransaction()
            // Index 28 is the last listed value, so the fallback below catches everything above it
            // and every negative index.
            28 -> previewDone()
            else -> previewFueling()
        }
    }

    // A composable lambda is compiled to a function of the receiver, the composer and the change flags
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        (content as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
}
