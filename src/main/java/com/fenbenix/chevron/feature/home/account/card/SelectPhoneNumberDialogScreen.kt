/*
 * Renders a bottom sheet for choosing which phone number receives a pass code. The screen collects
 * the list from the StateFlow and draws a drag handle, a prompt, a scrollable column of
 * PhoneItemView rows and a tappable call-us block. A row tap hands that row's model to
 * onItemClick. The screen keeps no selection of its own, so a changed selection appears only when
 * the flow emits a new list.
 */
package com.fenbenix.chevron.feature.home.account.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.BottomSheetDragView
import com.fenbenix.chevron.utils.compose.ChevronButtonDefaults
import com.fenbenix.chevron.utils.compose.filledContainer
import kotlinx.coroutines.flow.StateFlow

@Composable
fun SelectPhoneNumberDialogScreen(
    phonesListFlow: StateFlow<List<PhoneSelectorItemViewModel>>,
    onCallUsClick: (String) -> Unit,
    onItemClick: (PhoneSelectorItemViewModel) -> Unit
) {

    // Each new list emitted on the flow triggers recomposition, and collection pauses while the
    // lifecycle is below its active state.
    val phoneViewModels by phonesListFlow.collectAsStateWithLifecycle()

    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
        BottomSheetDragView(
            contentPadding = PaddingValues(top = 8.dp)
        )

        Text(
            text = stringResource(R.string.select_a_phone_number_to_send_the_pass_code_to),
            color = AppTheme.color.textPrimary,
            style = AppTheme.text.bodyStyle,
            modifier = Modifier.padding(top = 16.dp)
        )

        // Only this inner column scrolls, so a long list never pushes the call-us block out of the
        // layout.
        Column(modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
        ) {
            // A spacer comes before every row, so the first row also sits 16dp below the prompt.
            // An empty list draws nothing here.
            phoneViewModels.forEach {
                Spacer(modifier = Modifier.height(16.dp))

                PhoneItemView(
                    modifier = Modifier.fillMaxWidth(),
                    model = it,
                    onItemClick = onItemClick
                )
            }
        }

        // The string is read once, so the text passed to onCallUsClick matches the text shown
        // below.
        val callUsText = stringResource(R.string.tap_here_to_call_us)

        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 24.dp, bottom = 16.dp)
            .clip(ChevronButtonDefaults.shape)
            .clickable {
                onCallUsClick(callUsText)
            }
        ) {
            Text(
                text = stringResource(R.string.unable_to_receive_your_code),
                color = AppTheme.color.secondaryText,
                style = AppTheme.text.titleStyle,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )

            Text(
                text = callUsText,
                color = AppTheme.color.accent,
                style = AppTheme.text.captionStyle,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

@Composable
fun PhoneItemView(
    modifier: Modifier,
    model: PhoneSelectorItemViewModel,
    onItemClick: (PhoneSelectorItemViewModel) -> Unit
) {
    // The interaction source is remembered so the same instance survives recomposition. The
    // clickable is applied after filledContainer, so the ripple draws over the filled background.
    val finalModifier =
        modifier.filledContainer(AppTheme.color.surface)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple()
            ) { onItemClick(model) }

    Row(modifier = finalModifier, verticalAlignment = Alignment.CenterVertically) {

        // The selected flag chooses both the drawable and the tint. The null content description
        // keeps the icon silent to accessibility services, leaving the text to describe the row.
        Icon(
            painter = if (model.selected)
                painterResource(id = R.drawable.ic_radio_button_selected) else
                painterResource(id = R.drawable.ic_radio_button_unselected),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
            tint = if (model.selected) AppTheme.color.accent else AppTheme.color.muted
        )

        // With weight(1f) the text takes the leftover width and pushes the phone icon to the row's
        // end.
        Text(
            text = stringResource(id = R.string.phone_number_mask, model.last4),
            color = AppTheme.color.textPrimary,
            style = AppTheme.text.captionStyle,
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f)
        )

        // This icon has no handler of its own, so a tap on it counts as a tap on the whole row.
        Icon(
            painterResource(id = R.drawable.ic_phone),
            contentDescription = null,
            tint = AppTheme.color.textPrimary,
            modifier = Modifier.padding(end = 16.dp)
        )
    }
}
