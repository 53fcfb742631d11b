/*
 * Renders one of 29 fixed preview bodies, chosen by an integer index given at construction, for
 * screens and views of the fueling, pay-inside, payment method, receipt, privacy and registration
 * features. The only public entry is the composable invoke operator: its when block maps indexes 0
 * through 0x1c one-to-one onto private preview functions and shows a full-size rewards logo for
 * any other value. Each preview function passes hard-coded arguments to its target: STUB models,
 * literal values, state flows wrapped around constants, and no-op lambdas. These flows are built
 * inline on every call and never written afterwards, so each preview shows one frozen state.
 */
package com.fenbenix.chevron.feature.pay.fueling.process

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.home.account.paymethods.PayMethodViewItem
import com.fenbenix.chevron.feature.pay.PaymentState
import com.fenbenix.chevron.feature.pay.fueling.process.canceled.FuelingProcessCanceledView
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpScreen
import com.fenbenix.chevron.feature.pay.fueling.pump.FuelingPumpSelectorView
import com.fenbenix.chevron.feature.pay.inside.PayInsideFooterView
import com.fenbenix.chevron.feature.pay.inside.PayInsideHeaderView
import com.fenbenix.chevron.feature.pay.inside.PayInsideScreen
import com.fenbenix.chevron.feature.pay.inside.PayInsideViewModel
import com.fenbenix.chevron.feature.pay.inside.qr.PayQRScreen
import com.fenbenix.chevron.feature.pay.method.PayMethodSelectorScreen
import com.fenbenix.chevron.feature.pay.receipt.ReceiptState
import com.fenbenix.chevron.feature.pay.receipt.views.ReceiptAddressView
import com.fenbenix.chevron.feature.pay.receipt.views.ReceiptLoyaltyView
import com.fenbenix.chevron.feature.pay.receipt.views.ReceiptPaymentView
import com.fenbenix.chevron.feature.pay.receipt.views.ReceiptScreen
import com.fenbenix.chevron.feature.permission.location.background.BackgroundLocationPermissionScreen
import com.fenbenix.chevron.feature.preview.image.ImagePreviewScreen
import com.fenbenix.chevron.feature.privacy.PrivacyCategoryUiData
import com.fenbenix.chevron.feature.privacy.PrivacySettingsUiData
import com.fenbenix.chevron.feature.privacy.settings.PrivacySettingsScreen
import com.fenbenix.chevron.feature.privacy.settings.category.PrivacyCategoryScreen
import com.fenbenix.chevron.feature.register.alldone.AllDoneScreen
import com.fenbenix.chevron.feature.register.profile.CompleteProfileScreen
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneScreen
import com.fenbenix.chevron.feature.register.startwithphone.StartWithPhoneViewModel
import com.fenbenix.chevron.model.Brand
import com.fenbenix.chevron.model.LoyaltyState
import com.fenbenix.chevron.model.PayMethod
import com.fenbenix.chevron.model.PayMethodType
import com.fenbenix.chevron.model.PayOrigin
import com.fenbenix.chevron.model.RewardsAccount
import com.fenbenix.chevron.model.TransactionData
import com.fenbenix.chevron.model.TransactionInfo
import com.fenbenix.chevron.model.receipt.Receipt
import com.fenbenix.chevron.model.store.Store
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.textfield.TextFieldState
import com.fenbenix.utils.StringFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Preview content shown inside the branded preview containers, selected by [previewIndex].
 */
class PreviewLambdaDispatcher(val previewIndex: Int) {
    /**
     * The scope argument is accepted but never read, so the output depends only on previewIndex.
     * The hex literals continue the decimal run without gaps: 0xb is 11 and 0x1c is 28.
     */
    @Composable
    operator fun invoke(scope: Any?) {
        // Each index from 0 to 28 has its own branch. For example, previewIndex 0x12 (18) shows
        // the background location permission screen, while 29 or -1 falls through to the logo
        // branch.
        when (previewIndex) {
            0 -> previewImages()
            1 -> redeemingRewardsPreview()
            2 -> redeemingDiscountPreview()
            3 -> canceledPreview()
            4 -> pumpScreenPreview()
            5 -> pumpScreenLoadingPreview()
            6 -> FuelingPumpSelectorPreview()
            7 -> payFooterNoFuelingPreview()
            8 -> payFooterFuelingPreview()
            9 -> payFooterLoyaltyBadgePreview()
            10 -> payInsideHeaderPreview()
            0xb -> payInsideScreenPreview()
            0xc -> payQrPreview()
            0xd -> paymentSelectorPreview()
            0xe -> receiptAddressPreview()
            0xf -> receiptLoyaltyPreview()
            0x10 -> receiptPaymentPreview()
            0x11 -> receiptScreenPreview()
            0x12 -> locationPreview()
            0x13 -> imagePreview()
            0x14 -> privacySettingsPreview()
            0x15 -> privacyCategoryPreview()
            0x16 -> allDonePreview()
            0x17 -> referralCodeAppliedView()
            0x18 -> completeProfilePreview()
            0x19 -> startWithPhoneEmptyPreview()
            0x1a -> startWithPhoneErrorPreview()
            0x1b -> startWithPhoneLoadingPreview()
            0x1c -> startWithPhoneFilledPreview()
            else -> {
                // Fallback for any index outside 0..28, including negatives, with an empty content
                // description.
                Image(
                    painter = painterResource(R.drawable.img_rewards_logo_title),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }

    /**
     * Stacks three pump images for the same pump number 5, 8dp apart, so their states can be
     * compared side by side. They differ only in icon, tint and the processing flag.
     */
    @Composable
    private fun previewImages() {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            FuelingProcessPumpImageView(
                iconRes = R.drawable.ic_fueling_pump_inactive,
                pumpNumber = 5,
                tint = AppTheme.colors.inactiveIcon
            )
            // Active variant: the active icon with the active tint.
            FuelingProcessPumpImageView(
                iconRes = R.drawable.ic_fueling_pump_active,
                pumpNumber = 5,
                tint = AppTheme.colors.activeIcon
            )
            // Inactive icon and tint, with isProcessing set. This is the only one of the three
            // that passes the flag.
            FuelingProcessPumpImageView(
                iconRes = R.drawable.ic_fueling_pump_inactive,
                pumpNumber = 5,
                tint = AppTheme.colors.inactiveIcon,
                isProcessing = true
            )
        }
    }

    /**
     * Passes the constant page state RedeemingRewards(1, true). Every action sent through onAction
     * is discarded.
     */
    @Composable
    private fun redeemingRewardsPreview() {
        FuelingProcessRedeemRewardsView(
            state = FuelingProcessPage.RedeemingRewards(1, true),
            onAction = {}
        )
    }

    @Composable
    private fun redeemingDiscountPreview() {
        FuelingProcessRedeemingDiscountView(state = FuelingProcessPage.RedeemingDiscount(1))
    }

    /**
     * Title, body text and callback are passed by position. The callback does nothing.
     */
    @Composable
    private fun canceledPreview() {
        FuelingProcessCanceledView(
            "Missing points?",
            "If your reward was not redeemed, your points will be automatically returned to your account. Please allow up to 72 hours for the points to reappear.",
            {}
        )
    }

    /**
     * Offers pumps 1 to 3, with the first flow holding 1 and the third flow holding false.
     */
    @Composable
    private fun pumpScreenPreview() {
        FuelingPumpScreen(intArrayOf(1, 2, 3), MutableStateFlow(1), MutableStateFlow(false), {})
    }

    /**
     * Identical to pumpScreenPreview except that the third flow holds true.
     */
    @Composable
    private fun pumpScreenLoadingPreview() {
        FuelingPumpScreen(intArrayOf(1, 2, 3), MutableStateFlow(1), MutableStateFlow(true), {})
    }

    @Composable
    private fun FuelingPumpSelectorPreview() {
        FuelingPumpSelectorView(pumpNumbers = intArrayOf(1, 2, 3), onPumpSelected = {})
    }

    /**
     * Footer with both boolean flows false and no loyalty state. The two footer previews after
     * this one each change exactly one of these inputs.
     */
    @Composable
    private fun payFooterNoFuelingPreview() {
        PayInsideFooterView(Modifier, MutableStateFlow(false), null, MutableStateFlow(false), {})
    }

    /**
     * Differs from the no-fueling footer only in the first flow, which holds true.
     */
    @Composable
    private fun payFooterFuelingPreview() {
        PayInsideFooterView(Modifier, MutableStateFlow(true), null, MutableStateFlow(false), {})
    }

    /**
     * Keeps both flows false but supplies LoyaltyState(100, 0, 20, 1) in place of null.
     */
    @Composable
    private fun payFooterLoyaltyBadgePreview() {
        PayInsideFooterView(
            Modifier,
            MutableStateFlow(false),
            LoyaltyState(100, 0, 20, 1),
            MutableStateFlow(false),
            {}
        )
    }

    @Composable
    private fun payInsideHeaderPreview() {
        PayInsideHeaderView(Modifier, {})
    }

    /**
     * All 13 arguments are positional, so their order must follow the screen's parameter order
     * exactly. The flowOf(emptyList()) argument emits one empty list and then completes, unlike
     * the MutableStateFlow arguments around it.
     */
    @Composable
    private fun payInsideScreenPreview() {
        PayInsideScreen(
            MutableStateFlow(false),
            Store.STUB,
            MutableStateFlow(PaymentState.DEFAULT),
            MutableStateFlow(StringFormatter("ach prompt")),
            MutableStateFlow(true),
            MutableStateFlow(true),
            MutableStateFlow(RewardsAccount.STUB),
            LoyaltyState.STUB,
            true,
            MutableStateFlow(false),
            flowOf(emptyList()),
            MutableStateFlow(false),
            {}
        )
    }

    /**
     * Wraps TransactionData.STUB together with a TransactionInfo built from the literals "id",
     * null and "123456789".
     */
    @Composable
    private fun payQrPreview() {
        PayQRScreen(
            PayInsideViewModel.PayInsideData(
                TransactionData.STUB,
                TransactionInfo("id", null, "123456789")
            ),
            {}
        )
    }

    /**
     * Builds two selectable pay method items, both for the PAY_AT_PUMP origin, so the selector has
     * more than one entry to show.
     */
    @Composable
    private fun paymentSelectorPreview() {
        val origin = PayOrigin.PAY_AT_PUMP
        // The first item is a PLCC copy of PayMethod.STUB ending in "1" with flags (true, false).
        // The second is a VISA copy ending in "2", with isDefault forced to false and the flags
        // reversed to (false, true).
        val payMethods = MutableStateFlow(
            listOf(
                PayMethodViewItem.fromPayMethod(
                    PayMethod.STUB.copy(type = PayMethodType.PLCC, cardLastDigits = "1"),
                    origin,
                    true,
                    false
                ),
                PayMethodViewItem.fromPayMethod(
                    PayMethod.STUB.copy(type = PayMethodType.VISA, cardLastDigits = "2", isDefault = false),
                    origin,
                    false,
                    true
                )
            )
        )
        // Both callbacks are no-ops, so selecting an entry changes nothing.
        PayMethodSelectorScreen(payMethods, {}, {})
    }

    @Composable
    private fun receiptAddressPreview() {
        // Shows three address views built from Receipt.STUB, 8dp apart, that differ only in brand.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Keeps the stub's own brand, whichever brand it holds.
            ReceiptAddressView(receipt = Receipt.STUB)
            ReceiptAddressView(receipt = Receipt.STUB.copy(brand = Brand.TEXACO))
            ReceiptAddressView(receipt = Receipt.STUB.copy(brand = Brand.EXTRAMILE))
        }
    }

    /**
     * Uses the same ReceiptState.PREVIEW constant as the full receipt screen preview, so both show
     * the same data.
     */
    @Composable
    private fun receiptLoyaltyPreview() {
        ReceiptLoyaltyView(state = ReceiptState.PREVIEW)
    }

    @Composable
    private fun receiptPaymentPreview() {
        ReceiptPaymentView(receipt = Receipt.STUB)
    }

    @Composable
    private fun receiptScreenPreview() {
        // The screen reads its state from a flow, so the constant PREVIEW state is wrapped in one
        // here.
        ReceiptScreen(MutableStateFlow(ReceiptState.PREVIEW), {})
    }

    @Composable
    private fun locationPreview() {
        BackgroundLocationPermissionScreen({})
    }

    @Composable
    private fun imagePreview() {
        ImagePreviewScreen("", {})
    }

    @Composable
    private fun privacySettingsPreview() {
        // The privacy settings data uses only its constructor defaults.
        PrivacySettingsScreen(MutableStateFlow(PrivacySettingsUiData()), {})
    }

    @Composable
    private fun privacyCategoryPreview() {
        // Shows one category with a fixed title and a long description, both wrapped in
        // StringFormatter, with isEnabled set to true.
        PrivacyCategoryScreen(
            MutableStateFlow(
                PrivacyCategoryUiData(
                    StringFormatter("Performance cookies"),
                    StringFormatter("These technologies are necessary for our apps to function and cannot be switched off in our systems. They are usually only set in response to actions made by you which amount to a request for services, such as setting your privacy preferences, logging in or filling in forms. You can set your device to block or alert you about these technologies, but some parts of the site will not then work. These tools do not store any personally identifiable information."),
                    isEnabled = true
                )
            ),
            {}
        )
    }

    @Composable
    private fun allDonePreview() {
        AllDoneScreen(MutableStateFlow(false), {})
    }

    @Composable
    private fun referralCodeAppliedView() {
        // Emits a Text and an Icon with no enclosing layout, so how the two are placed relative to
        // each other depends on the container that invokes this preview. Both use the success
        // colour, and the 2dp end padding separates the text from the check icon.
        Text(
            text = stringResource(R.string.referral_code_applied),
            modifier = Modifier.padding(end = 2.dp),
            color = AppTheme.colors.success,
            style = AppTheme.typography.caption
        )
        Icon(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = null,
            tint = AppTheme.colors.success
        )
    }

    @Composable
    private fun completeProfilePreview() {
        // The same EMPTY instance seeds all five text field flows below.
        val emptyField = TextFieldState.EMPTY
        CompleteProfileScreen(
            MutableStateFlow(false),
            MutableStateFlow("<font color=\$param_highlight><b>This is a test message</b></font> \u2014 from <b>Remote Config</b> to test enrollment offer."),
            MutableStateFlow(emptyField),
            MutableStateFlow(emptyField),
            MutableStateFlow(emptyField),
            MutableStateFlow(emptyField),
            MutableStateFlow(emptyField),
            MutableStateFlow(false),
            MutableStateFlow(false),
            {}
        )
    }

    @Composable
    private fun startWithPhoneEmptyPreview() {
        // Uses the default screen state with the second flow false.
        StartWithPhoneScreen(
            MutableStateFlow(StartWithPhoneViewModel.StartWithPhoneScreenState()),
            MutableStateFlow(false),
            {}
        )
    }

    @Composable
    private fun startWithPhoneErrorPreview() {
        // Sets phone "2345678901" with hasError true, leaving the other fields at their defaults.
        StartWithPhoneScreen(
            MutableStateFlow(
                StartWithPhoneViewModel.StartWithPhoneScreenState()
                    .copy(phoneNumber = "2345678901", hasError = true)
            ),
            MutableStateFlow(false),
            {}
        )
    }

    @Composable
    private fun startWithPhoneLoadingPreview() {
        // Same state as the error preview; the only change is that the second flow holds true.
        StartWithPhoneScreen(
            MutableStateFlow(
                StartWithPhoneViewModel.StartWithPhoneScreenState()
                    .copy(phoneNumber = "2345678901", hasError = true)
            ),
            MutableStateFlow(true),
            {}
        )
    }

    @Composable
    private fun startWithPhoneFilledPreview() {
        // Sets phone "1234567890" with isPhoneValid true and hasError false, the only one of the
        // four phone previews that marks the number valid.
        StartWithPhoneScreen(
            MutableStateFlow(
                StartWithPhoneViewModel.StartWithPhoneScreenState()
                    .copy(phoneNumber = "1234567890", isPhoneValid = true, hasError = false)
            ),
            MutableStateFlow(false),
            {}
        )
    }
}
