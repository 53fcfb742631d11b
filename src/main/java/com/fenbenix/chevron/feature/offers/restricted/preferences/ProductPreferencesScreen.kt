/*
 * Renders a product-preferences screen that holds no data of its own: every value arrives as a
 * StateFlow from the caller, and every user action goes back through the single interact callback
 * as a ProductPreferencesInteraction. The title and subtitle text are chosen from mode and type.
 * The selectable chips come from PreferenceContentLambda, fed by the two selector flows and the
 * available and selected product lists. The proceed button is gated by canProceedFlow. A progress
 * overlay and three bottom sheets (more data, address, SSN) sit above the content, each shown from
 * its own flow and reporting its dismissal as an interaction. ProductSelectorView draws one chip
 * with an optional leading icon, a label and a check or plus trailing icon.
 */
package com.fenbenix.chevron.feature.offers.restricted.preferences

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.model.agerestricted.ProductPreferencesType
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.feature.offers.restricted.verification.more.GrownUpVerificationDataRequiredSheet
import com.fenbenix.chevron.feature.offers.restricted.verification.more.address.GrownUpVerificationAddressViewModel
import com.fenbenix.chevron.feature.offers.restricted.verification.more.ssn.GrownUpVerificationSsnViewModel
import com.fenbenix.chevron.model.agerestricted.ProductPreference
import com.fenbenix.chevron.utils.compose.EmbeddedModalBottomSheet
import com.fenbenix.chevron.utils.compose.ProgressOverlay
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.utils.compose.primaryButtonResource
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import kotlinx.coroutines.flow.StateFlow

/**
 * Each flow is read with collectAsStateWithLifecycle, so the screen only picks up new values while
 * its lifecycle is at least STARTED.
 */
@Composable
fun ProductPreferencesScreen(
    inProgressFlow: StateFlow<Boolean>,
    mode: ProductPreferencesMode,
    type: ProductPreferencesType,
    productsFlow: StateFlow<List<ProductPreference>>,
    selectedFlow: StateFlow<List<ProductPreference>>,

    alcoholSelectorFlow: StateFlow<ProductPreferencesSelector>,
    tobaccoSelectorFlow: StateFlow<ProductPreferencesSelector>,

    moreDataDialogFlow: StateFlow<Boolean>,
    addressDialogFlow: StateFlow<GrownUpVerificationAddressViewModel?>,
    ssnDialogFlow: StateFlow<GrownUpVerificationSsnViewModel?>,
    canProceedFlow: StateFlow<Boolean>,

    interact: (ProductPreferencesInteraction) -> Unit,
) {
    WhiteStatusBar()

    // The Box is the root so that the overlay and sheets declared after the Column are drawn on
    // top of it. imePadding lifts the whole screen, proceed button included, above the soft
    // keyboard.
    Box(
        Modifier
            .fillMaxSize()
            .imePadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Collected here but only read at the end of the Box, where it decides whether the
        // progress overlay is drawn.
        val inProgress by inProgressFlow.collectAsStateWithLifecycle()

        Column(
            Modifier
                .fillMaxSize()
                .systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ButtonBack(onClick = { interact(ProductPreferencesInteraction.Back) })

            // weight(1f) gives this scrolling column all the height left under the back button,
            // and the 24dp horizontal padding applies to everything inside it.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    stringResource(
                        when (mode) {
                            // Enrollment always uses the generic title, whatever the type.
                            ProductPreferencesMode.RestrictedOffersEnrollment -> R.string.product_preferences_title
                            // When editing, the title names the single category being edited. For
                            // example, Editing with Tobacco gives
                            // edit_product_preferences_title_tobacco.
                            ProductPreferencesMode.Editing -> {
                                when (type) {
                                    ProductPreferencesType.Alcohol -> R.string.edit_product_preferences_title_alcohol
                                    ProductPreferencesType.Tobacco -> R.string.edit_product_preferences_title_tobacco
                                    // The combined type has no dedicated edit title and falls back
                                    // to the generic one.
                                    ProductPreferencesType.AlcoholTobacco -> R.string.product_preferences_title
                                }
                            }
                        }
                    ),
                    Modifier.padding(bottom = 16.dp),
                    color = AppTheme.palette.primaryContent,
                    style = AppTheme.typography.headlineStyle,
                )

                Text(
                    stringResource(
                        when (type) {
                            // Unlike the title, the subtitle depends only on type, so both modes
                            // show the same subtitle for the same type.
                            ProductPreferencesType.AlcoholTobacco -> R.string.product_preferences_subtitle_alcohol_tobacco
                            ProductPreferencesType.Alcohol -> R.string.product_preferences_subtitle_alcohol
                            ProductPreferencesType.Tobacco -> R.string.product_preferences_subtitle_tobacco
                        }
                    ),
                    Modifier.padding(bottom = 32.dp),
                    color = AppTheme.palette.secondaryContent,
                    style = AppTheme.typography.subtitleStyle,
                )

                // These State holders are passed on without being unwrapped, and the selector
                // flows are passed uncollected, so PreferenceContentLambda does its own reading.
                val productsList = productsFlow.collectAsStateWithLifecycle()
                val selectedValue = selectedFlow.collectAsStateWithLifecycle()

                FlowRow(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    horizontalArrangement = spacedBy(10.dp),
                    verticalArrangement = spacedBy(24.dp),
                ) {
                    // PreferenceContentLambda returns a function that is called at once with ().
                    // Whatever it emits is laid out by the FlowRow with 10dp between items and
                    // 24dp between wrapped rows.
                    PreferenceContentLambda(
                        alcoholPreferences = alcoholSelectorFlow,
                        tobaccoPreferences = tobaccoSelectorFlow,
                        availableProductPreferences = productsList,
                        selectedPreferences = selectedValue,
                        onInteraction = interact,
                    )()
                }

                Spacer(Modifier.weight(1f))

                // -------- actions

                val canProceed by canProceedFlow.collectAsStateWithLifecycle()
                // The button's enabled state comes only from canProceedFlow. Its label is Proceed
                // or Save depending on mode, but a click always sends
                // ProductPreferencesInteraction.Proceed, so the receiver must tell the modes apart
                // itself.
                primaryButtonResource(
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp),
                    enabled = canProceed,
                    textRes = when (mode) {
                        ProductPreferencesMode.RestrictedOffersEnrollment -> R.string.product_preferences_proceed
                        ProductPreferencesMode.Editing -> R.string.save
                    },
                    onClick = { interact(ProductPreferencesInteraction.Proceed) },
                )
            }
        }

        // Drawn after the content so it covers it while a request runs. The sheets below are
        // declared later still, so they draw above the overlay.
        if (inProgress)
            ProgressOverlay()

        // -------- dialog items

        EmbeddedModalBottomSheet(
            visibilityFlow = moreDataDialogFlow,
            globalOnDismiss = { interact(ProductPreferencesInteraction.DismissMoreDataDialog) },
        ) {
            // This sheet only forwards the user's choice as AskSsn or AskAddress. Opening the
            // matching address or SSN sheet relies on the receiver of interact updating the flows
            // used below.
            GrownUpVerificationDataRequiredSheet(
                onAskSsn = { interact(ProductPreferencesInteraction.AskSsn) },
                onAskAddress = { interact(ProductPreferencesInteraction.AskAddress) },
            )
        }

        // This sheet is driven by a nullable view-model flow rather than a Boolean flow. Its
        // content is built by VerificationSheetsContent with 0 as the second argument, while the
        // SSN sheet passes 1.
        EmbeddedModalBottomSheet(
            viewModelFlow = addressDialogFlow,
            globalOnDismiss = { interact(ProductPreferencesInteraction.DismissAddressDialog) },
        ) { details ->
            VerificationSheetsContent(interact, 0)(details)
        }

        EmbeddedModalBottomSheet(
            viewModelFlow = ssnDialogFlow,
            globalOnDismiss = { interact(ProductPreferencesInteraction.DismissSsnDialog) },
        ) { details ->
            VerificationSheetsContent(interact, 1)(details)
        }
    }
}

/**
 * Holds no selection state of its own. Colors and the trailing icon follow the selected argument,
 * and toggling is left to the caller through onClick.
 */
@Composable
fun ProductSelectorView(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int?,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Selected chips use the selected container and content colors; unselected ones use the
    // unselected container with the primary content color.
    val containerColor =
        if (selected)
            AppTheme.palette.selectedContainer
        else
            AppTheme.palette.unselectedContainer

    val contentColor =
        if (selected)
            AppTheme.palette.selectedContent
        else
            AppTheme.palette.primaryContent

    // Remembered so the same interaction source, and with it the ripple's pressed state, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // The caller's modifier comes first, so its size or placement wraps the whole chip. Because
    // clickable comes before both padding calls, the padded area is tappable and the ripple covers
    // it. The chip is at least 32dp tall, with 16dp padding at the start and 12dp at the end.
    Row(
        modifier
            .heightIn(min = 32.dp)
            .filledContainer(containerColor)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = onClick
            )
            .padding(vertical = 6.dp)
            .padding(start = 16.dp, end = 12.dp)
        ,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading icon is shown only when iconRes is non-null, so text-only chips start
        // straight with the label. It has a null content description, so it is decorative.
        iconRes?.let {
            Icon(
                painterResource(iconRes),
                null,
                Modifier.size(20.dp),
                contentColor
            )
        }

        Text(
            text = text,
            style = AppTheme.typography.bodyStyle,
            color = contentColor
        )

        // Shows a check when selected and a plus otherwise, tinted with the same content color as
        // the label, so the icon signals what a tap will do.
        Icon(
            painter =
                painterResource(
                    if (selected)
                        R.drawable.ic_check
                    else
                        R.drawable.ic_plus_small
                ),
            contentDescription = null,
            Modifier.size(16.dp),
            tint = contentColor
        )
    }
}
