package com.fenbenix.chevron.feature.offers.details.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.common.OfferDetailsRetailerView
import com.fenbenix.chevron.feature.common.OfferListItemImageView
import com.fenbenix.chevron.feature.offers.BybeOfferActivationBottomSheetState
import com.fenbenix.chevron.feature.offers.details.OfferDetailsInteractions
import com.fenbenix.chevron.feature.offers.details.OfferDetailsRedeemBottomSheetState
import com.fenbenix.chevron.feature.offers.details.OfferDetailsState
import com.fenbenix.chevron.model.offer.PurchaseOfferSuccess
import com.fenbenix.chevron.model.offer.uiRetailer
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.ButtonPrimary
import com.fenbenix.chevron.utils.compose.ButtonSecondary
import com.fenbenix.chevron.utils.compose.FullscreenLoadingView
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import kotlinx.coroutines.flow.StateFlow

/**
 * An offer's details: image, texts and progress, with activation for activatable offers and a
 * redeem sheet for purchasable ones. The result of a purchase or of a cash-rebate activation
 * shows in a sheet of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OfferDetailsScreen(
    isLoading: StateFlow<Boolean>,
    state: StateFlow<OfferDetailsState>,
    redeemState: StateFlow<OfferDetailsRedeemBottomSheetState>,
    purchaseSuccess: StateFlow<PurchaseOfferSuccess?>,
    activationSheet: StateFlow<BybeOfferActivationBottomSheetState>,
    interact: (OfferDetailsInteractions) -> Unit,
) {
    val details by state.collectAsStateWithLifecycle()
    val loading by isLoading.collectAsStateWithLifecycle()
    val success by purchaseSuccess.collectAsStateWithLifecycle()
    val activation by activationSheet.collectAsStateWithLifecycle()
    var showRedeemSheet by remember { mutableStateOf(false) }
    // A purchase result is shown once; closing the sheet remembers which result was seen.
    var seenSuccess by remember { mutableStateOf<PurchaseOfferSuccess?>(null) }
    val offer = details.offer ?: return

    Box(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            ButtonBack(onClick = { interact(OfferDetailsInteractions.Back) })
            OfferListItemImageView(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                shimmerInstance = rememberShimmer(ShimmerBounds.Window),
                imageUrl = offer.imageUrl,
                imageUrlType = offer.imageUrlType,
                isLocked = details.isPurchasableOffer && !details.isRedeemAvailable,
                isUnlocked = details.isPurchasableOffer && details.isRedeemAvailable,
            )
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                offer.retailer.uiRetailer?.let {
                    OfferDetailsRetailerView(offerRetailer = it)
                }
                Text(text = offer.title, style = AppTheme.typography.h2, color = AppTheme.palette.primaryText)
                if (details.hasPoints) {
                    Text(
                        text = pluralStringResource(R.plurals.points, offer.points, offer.points),
                        style = AppTheme.typography.body,
                        color = AppTheme.palette.primaryText,
                    )
                }
                listOf(offer.shortText, offer.longText).filter { it.isNotEmpty() }.forEach {
                    Text(text = it, style = AppTheme.typography.body, color = AppTheme.palette.primaryText)
                }
                offer.achievementProgress?.let {
                    OfferDetailsClubsOfferAchievementProgressView(achievementProgress = it)
                }
                if (details.canActivate) {
                    ButtonPrimary(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !details.isActivateButtonInProgress,
                        textRes = R.string.offer_details_activate,
                        onClick = { interact(OfferDetailsInteractions.Activate) },
                    )
                } else if (details.isActivated) {
                    Text(
                        text = stringResource(R.string.offer_details_activated),
                        style = AppTheme.typography.body,
                        color = AppTheme.palette.primaryText,
                    )
                }
                if (details.isPurchasableOffer) {
                    ButtonPrimary(
                        modifier = Modifier.fillMaxWidth(),
                        enabled = details.isRedeemAvailable,
                        textRes = R.string.offer_details_redeem,
                        onClick = { showRedeemSheet = true },
                    )
                }
                offer.surgeonGeneralWarning?.let {
                    Text(text = it, style = AppTheme.typography.caption, color = AppTheme.palette.primaryText)
                }
                if (offer.terms.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.terms_and_conditions),
                        style = AppTheme.typography.body,
                        color = AppTheme.palette.primaryText,
                    )
                    Text(text = offer.terms, style = AppTheme.typography.caption, color = AppTheme.palette.secondaryText)
                }
            }
        }
        if (loading) FullscreenLoadingView()
    }

    if (showRedeemSheet) {
        val redeem by redeemState.collectAsStateWithLifecycle()
        ModalBottomSheet(onDismissRequest = { showRedeemSheet = false }) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(text = offer.title, style = AppTheme.typography.title, color = AppTheme.palette.primaryText)
                if (redeem.isMultiQuantity) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        ButtonSecondary(
                            enabled = redeem.canDecrement,
                            text = "-",
                            onClick = { interact(OfferDetailsInteractions.Minus) },
                        )
                        Text(
                            text = redeem.currentRedeemCount.toString(),
                            style = AppTheme.typography.title,
                            color = AppTheme.palette.primaryText,
                        )
                        ButtonSecondary(
                            enabled = redeem.canIncrement,
                            text = "+",
                            onClick = { interact(OfferDetailsInteractions.Plus) },
                        )
                    }
                }
                if (redeem.hasPoints) {
                    Text(
                        text = pluralStringResource(R.plurals.points, redeem.totalCostInPoints, redeem.totalCostInPoints),
                        style = AppTheme.typography.body,
                        color = AppTheme.palette.primaryText,
                    )
                }
                ButtonPrimary(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = !loading,
                    textRes = R.string.offer_details_redeem,
                    onClick = {
                        showRedeemSheet = false
                        interact(OfferDetailsInteractions.Redeem)
                    },
                )
            }
        }
    }

    success?.takeIf { it != seenSuccess }?.let { result ->
        ModalBottomSheet(onDismissRequest = { seenSuccess = result }) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                listOfNotNull(result.title, result.subtitle, result.text, result.subtext).forEach {
                    Text(text = it, style = AppTheme.typography.body, color = AppTheme.palette.primaryText)
                }
                ButtonPrimary(
                    modifier = Modifier.fillMaxWidth(),
                    textRes = R.string.check_active_rewards,
                    onClick = {
                        seenSuccess = result
                        interact(OfferDetailsInteractions.OpenRewardCenter)
                    },
                )
            }
        }
    }

    activation.offerActivationResult?.let { result ->
        ModalBottomSheet(onDismissRequest = { interact(OfferDetailsInteractions.BybeOfferBottomSheetClosed) }) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(text = result.title, style = AppTheme.typography.title, color = AppTheme.palette.primaryText)
                Text(text = result.text, style = AppTheme.typography.body, color = AppTheme.palette.primaryText)
                ButtonPrimary(
                    modifier = Modifier.fillMaxWidth(),
                    textRes = R.string.close,
                    onClick = { interact(OfferDetailsInteractions.BybeOfferBottomSheetClosed) },
                )
            }
        }
    }
}
