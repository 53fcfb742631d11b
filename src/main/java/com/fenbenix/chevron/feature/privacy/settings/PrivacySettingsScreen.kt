package com.fenbenix.chevron.feature.privacy.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.consent.ConsentManager
import com.fenbenix.chevron.feature.offers.details.views.InteractionDispatcher
import com.fenbenix.chevron.feature.offers.restricted.verification.more.address.AddressCallbackDispatcher
import com.fenbenix.chevron.feature.offers.sweepstakes.view.InteractionClickAction
import com.fenbenix.chevron.feature.pay.commonviews.DeferredAction
import com.fenbenix.chevron.feature.privacy.PrivacyCategoryUiData
import com.fenbenix.chevron.feature.privacy.PrivacySettingsUiData
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.ChevronButtonDefaults
import com.fenbenix.chevron.utils.compose.DividerList
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.alignedButtonText
import com.fenbenix.chevron.utils.compose.labelledButtonText
import com.fenbenix.chevron.utils.compose.primaryButton
import com.fenbenix.chevron.utils.compose.stringFormatter
import com.fenbenix.chevron.utils.compose.switchColors
import kotlinx.coroutines.flow.StateFlow

@Composable
fun PrivacySettingsScreen(
    uiDataFlow: StateFlow<PrivacySettingsUiData>,
    interact: InteractionDispatch,
) {

    // Collection pauses while the lifecycle is below STARTED. The latest value is shown when it
    // resumes.
    val uiData by uiDataFlow.collectAsStateWithLifecycle()

    val typography = AppTheme.getTypography()
    val palette = AppTheme.getPalette()

    WhiteStatusBar()

    // systemBarsPadding keeps content clear of the status and navigation bars.
    Column(
            modifier = Modifier
                .fillMaxSize().systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {

        // Back sends the same code 14 as the confirm button, so the handler must treat leaving and
        // confirming as the same action.
        ButtonBack(onClick = remember(interact) { InteractionClickAction(interact, 14) })

        // weight(1f) gives the scrolling area only the height left over, so the confirm button
        // below stays fixed on screen and never scrolls away.
        Column(
            modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            stringFormatter(stringFormat = uiData.title).let { title ->
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = typography.headline,
                    color = palette.textPrimary
                )
            }

            stringFormatter(stringFormat = uiData.text).let { text ->
            Text(
                text = text,
                style = typography.body,
                color = palette.textSecondary,
                modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp)
            )
            }

            stringFormatter(stringFormat = uiData.linkText).let { linkText ->
            labelledButtonText(
                text = linkText,
                modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp),
                onClick = remember(interact) { InteractionDispatcher(interact, 11) },
                colors = ChevronButtonDefaults.colorsText(palette.textLink)
            )
            }

            // IntrinsicSize.Max together with fillMaxHeight on both buttons makes them equally
            // tall when one label wraps. weight(1f) splits the width evenly after the 10dp gap.
            Row(
                    modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(top = 12.dp)
                            .height(IntrinsicSize.Max),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {

                // Keying remember on interact keeps the same callback between recompositions.
                // Codes 11 to 14 are the only thing that tells these buttons apart to the
                // dispatcher.
                stringFormatter(stringFormat = uiData.allowAll).let { allowAll ->
                    alignedButtonText(
                        text = allowAll,
                        onClick = remember(interact) { InteractionDispatcher(interact, 12) },
                        modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                        alignment = TextAlign.Center
                    )
                }

                stringFormatter(stringFormat = uiData.rejectAll).let { rejectAll ->
                    alignedButtonText(
                        text = rejectAll,
                        onClick = remember(interact) { InteractionDispatcher(interact, 13) },
                        modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                        alignment = TextAlign.Center
                    )
                }
            }

            stringFormatter(stringFormat = uiData.subtitle).let { subtitle ->
                Text(
                    text = subtitle,
                    modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 32.dp, bottom = 8.dp),
                    style = typography.caption,
                    color = palette.textSecondary
                )
            }

            // Rows appear in the iteration order of categories. An empty collection shows no rows.
            // Every row, including the last, is followed by a divider.
            uiData.categories.forEach { (category, data) ->

                CategoryView(
                        category = category,
                        data = data,
                        function = interact
                )

                DividerList()
            }
        }

        // This sits outside the scrolling Column, so it stays visible however many categories
        // there are.
        stringFormatter(stringFormat = uiData.confirmButton).let { confirmButton ->
            primaryButton(
                text = confirmButton,
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                onClick = remember(interact) { InteractionDispatcher(interact, 14) }
            )
        }
    }
}

@Composable
fun CategoryView(
    modifier: Modifier = Modifier,
    category: ConsentManager.Category,
    data: PrivacyCategoryUiData,
    function: InteractionDispatch
) {
    val palette = AppTheme.getPalette()
    val typography = AppTheme.getTypography()

    // Remembered so the ripple's press state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters here. The clickable comes before the paddings, so the touch target
    // and ripple cover the padded area. heightIn applies to the content inside the padding, so a
    // row is at least 48 + 8 + 8 = 64dp tall.
    Row(
            modifier = modifier
                    .fillMaxWidth()
                    .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(),
                            enabled = true,
                        onClick = remember(function, category) { DeferredAction(
                            2,
                            function,
                            category
                        ) },
                    )
                    .padding(vertical = 8.dp)
                    .padding(start = 16.dp, end = 10.dp)
                    .heightIn(min = 48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
                text = stringFormatter(stringFormat = data.title),
                style = typography.body,
                color = palette.textPrimary,
                modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp)
        )

        // Categories that can't be edited show the alwaysActive text instead of a Switch, so they
        // never send code 1. Their rows still send code 2.
        if (data.isEditable) {
            val onCheckedChange =
                remember(function, category) { AddressCallbackDispatcher(1, function, category) }
            // The Switch handles its own taps and sends code 1 with the category. A tap anywhere
            // else on the row sends code 2 for the same category.
            Switch(
                    checked = data.isOn,
                onCheckedChange = onCheckedChange,
                    colors = switchColors()
            )
        } else {
            Text(
                    text = stringFormatter(stringFormat = data.alwaysActive),
                    color = palette.iconTint,
                    style = typography.linkStyle
            )
        }

        // Decorative, so screen readers skip it. The row's text already describes it.
        Icon(
                painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier
                        .padding(start = 4.dp),
                tint = palette.iconTint
        )
    }
}
