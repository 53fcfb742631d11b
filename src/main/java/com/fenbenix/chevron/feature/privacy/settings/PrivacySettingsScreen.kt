/*
 * Renders the privacy settings screen from a stream of PrivacySettingsUiData and reports each user
 * action as a PrivacySettingsInteraction through one callback. PrivacySettingsScreen collects the
 * flow, then lays out a back button, a scrollable block (title, text, privacy statement link,
 * allow-all and reject-all buttons, subtitle, one CategoryView per category), and a confirm button
 * pinned below the scroll area. CategoryView draws one category row, sending Open for taps on the
 * row and Toggle for switch changes. No consent state is held here: switches show data.isOn, so
 * they only change when the caller emits new data on the flow.
 */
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

/**
 * The outer Column fills the screen inside the system bar insets, and only the middle Column
 * scrolls, so the back button and confirm button stay fixed at the top and bottom.
 */
@Composable
fun PrivacySettingsScreen(
    uiDataFlow: StateFlow<PrivacySettingsUiData>,
    interact: (PrivacySettingsInteraction) -> Unit,
) {

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new value recomposes the parts that read uiData.
    val uiData by uiDataFlow.collectAsStateWithLifecycle()

    val typography = AppTheme.typography
    val palette = AppTheme.palette

    WhiteStatusBar()

    Column(
            modifier = Modifier
                .fillMaxSize().systemBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {

        // Back goes through the same callback as every other action, so navigation is left
        // entirely to the caller.
        ButtonBack(onClick = remember(interact) { { interact(PrivacySettingsInteraction.Back) } })

        // weight(1f) gives this Column whatever height remains after the back and confirm buttons,
        // so a long category list scrolls here instead of pushing the confirm button off screen.
        Column(
            modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Each text field of uiData is passed through stringFormatter before it is shown.
            stringFormatter(uiData.title).let { title ->
                Text(
                    text = title,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = typography.headline,
                    color = palette.textPrimary
                )
            }

            stringFormatter(uiData.text).let { text ->
            Text(
                text = text,
                style = typography.body,
                color = palette.textSecondary,
                modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp)
            )
            }

            // align(CenterHorizontally) overrides the Column's Start alignment for this link only;
            // tapping it sends PrivacyStatement.
            stringFormatter(uiData.linkText).let { linkText ->
            labelledButtonText(
                text = linkText,
                modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 16.dp)
                        .padding(top = 8.dp),
                onClick = remember(interact) { { interact(PrivacySettingsInteraction.PrivacyStatement) } },
                colors = ChevronButtonDefaults.colorsText(palette.link)
            )
            }

            // height(IntrinsicSize.Max) sizes the Row to its tallest button's natural height, and
            // fillMaxHeight on both buttons then stretches the shorter one, so a label that wraps
            // to two lines still gives two buttons of equal height. weight(1f) on each splits the
            // width left after the 10dp gap evenly.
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
                stringFormatter(uiData.allowAll).let { allowAll ->
                    alignedButtonText(
                        text = allowAll,
                        onClick = remember(interact) { { interact(PrivacySettingsInteraction.AllowAll) } },
                        modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                        alignment = TextAlign.Center
                    )
                }

                // RejectAll, like AllowAll, carries no category; the caller applies it to every
                // category.
                stringFormatter(uiData.rejectAll).let { rejectAll ->
                    alignedButtonText(
                        text = rejectAll,
                        onClick = remember(interact) { { interact(PrivacySettingsInteraction.RejectAll) } },
                        modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight(),
                        alignment = TextAlign.Center
                    )
                }
            }

            stringFormatter(uiData.subtitle).let { subtitle ->
                Text(
                    text = subtitle,
                    modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 32.dp, bottom = 8.dp),
                    style = typography.caption,
                    color = palette.textSecondary
                )
            }

            // Each entry is split into its ConsentManager.Category and its display data, and rows
            // appear in the iteration order of categories. A divider follows every row, the last
            // one included; an empty collection leaves only the subtitle above the confirm button.
            uiData.categories.forEach { (category, data) ->

                CategoryView(
                        category = category,
                        data = data,
                        onInteraction = interact
                )

                DividerList()
            }
        }

        // Confirm carries no values, so the caller must already hold the state built up from
        // earlier Toggle, AllowAll and RejectAll events.
        stringFormatter(uiData.confirmButton).let { confirmButton ->
            primaryButton(
                text = confirmButton,
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                onClick = remember(interact) { { interact(PrivacySettingsInteraction.Confirm) } }
            )
        }
    }
}

/**
 * Draws one tappable category row: title on the left, then either a Switch or the alwaysActive
 * text, then an arrow.
 */
@Composable
fun CategoryView(
    modifier: Modifier = Modifier,
    category: ConsentManager.Category,
    data: PrivacyCategoryUiData,
    onInteraction: (PrivacySettingsInteraction) -> Unit
) {
    val palette = AppTheme.palette
    val typography = AppTheme.typography

    // The interaction source is remembered so the ripple's pressed state survives recomposition of
    // this row.
    val interactionSource = remember { MutableInteractionSource() }
    // clickable comes before the padding modifiers, so the tap target and ripple cover the padding
    // as well. heightIn(min = 48.dp) applies inside the 8dp vertical padding, giving a row at
    // least 64dp tall. The click lambda is keyed on category as well as onInteraction, so a reused
    // row never sends Open for a stale category.
    Row(
            modifier = modifier
                    .fillMaxWidth()
                    .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(),
                            enabled = true,
                        onClick = remember(onInteraction, category) { { onInteraction(PrivacySettingsInteraction.Open(category)) } },
                    )
                    .padding(vertical = 8.dp)
                    .padding(start = 16.dp, end = 10.dp)
                    .heightIn(min = 48.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) lets the title take all width not used by the trailing controls, so a long
        // title wraps instead of pushing the switch and arrow out of the row.
        Text(
                text = stringFormatter(data.title),
                style = typography.body,
                color = palette.textPrimary,
                modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp)
        )

        // Categories that can't be edited show the alwaysActive text instead of a Switch, so they
        // never send Toggle. Their rows still send Open.
        if (data.isEditable) {
            // The new checked value passed by the Switch is discarded; Toggle carries only the
            // category, so the receiver must flip the stored state itself.
            val onCheckedChange =
                remember(onInteraction, category) { { _: Boolean -> onInteraction(PrivacySettingsInteraction.Toggle(category)) } }
            // The Switch handles its own taps and sends Toggle with the category. A tap anywhere
            // else on the row sends Open for the same category.
            Switch(
                    checked = data.isOn,
                onCheckedChange = onCheckedChange,
                    colors = switchColors()
            )
        } else {
            // Non-editable categories show this text in the icon tint color, matching the arrow
            // next to it.
            Text(
                    text = stringFormatter(data.alwaysActive),
                    color = palette.iconTint,
                    style = typography.linkStyle
            )
        }

        // The arrow has a null content description, so accessibility services skip it and announce
        // only the row's text.
        Icon(
                painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier
                        .padding(start = 4.dp),
                tint = palette.iconTint
        )
    }
}
