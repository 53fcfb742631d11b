/*
 * Lays out the location permission prompt in Compose: a title, four body paragraphs, an
 * illustration between two weighted spacers and a full-width Continue button. The button does
 * nothing itself; it only reports a ContinueSelected interaction through the interact callback,
 * leaving the response to the caller. Apart from the scroll position, the only state the screen
 * reads is inProgressFlow, which adds a loading indicator while it holds true.
 */
package com.fenbenix.chevron.feature.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.LoadingIndicator
import com.fenbenix.chevron.utils.compose.LocalBrand
import com.fenbenix.chevron.utils.compose.PrimaryButton
import com.fenbenix.chevron.utils.compose.SetupScreen
import com.fenbenix.utils.ui.compose.annotatedStringResource
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun PermissionsPromptScreen(
    inProgressFlow: MutableStateFlow<Boolean>,
    interact: (PermissionsPromptInteraction) -> Unit
) {
    SetupScreen()
    // verticalScroll comes last in the chain, so the outer padding and the system bar insets stay
    // outside the scrolling content rather than scrolling with it.
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 32.dp)
            .systemBarsPadding()
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The brand's raw value fills the format argument of the title string, so the title
        // follows whatever LocalBrand provides.
        Text(
            text = stringResource(
                R.string.get_the_most_out_of_the_app,
                LocalBrand.current.rawValue
            ),
            modifier = Modifier.padding(top = 16.dp),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title
        )
        Text(
            text = stringResource(id = R.string.location_permission_body_1),
            modifier = Modifier.padding(top = 16.dp),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )
        // Paragraphs two to four pass an annotated string to Text, while the first paragraph uses
        // plain stringResource.
        Text(
            text = annotatedStringResource(R.string.location_permission_body_2),
            modifier = Modifier.padding(top = 8.dp),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )
        Text(
            text = annotatedStringResource(
                R.string.location_permission_body_3,
                LocalBrand.current.rawValue
            ),
            modifier = Modifier.padding(top = 8.dp),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )
        Text(
            text = annotatedStringResource(R.string.location_permission_body_4),
            modifier = Modifier.padding(top = 8.dp),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )

        // This spacer and the one below the image carry equal weight, so any space the column
        // gives to weighted children is split evenly around the image.
        Spacer(Modifier.weight(1f))

        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.img_location_screen),
            contentDescription = null,
            modifier = Modifier
                .padding(vertical = 24.dp)
                .align(Alignment.CenterHorizontally)
        )

        Spacer(Modifier.weight(1f))

        // The label is read here in composable scope because onClick is not composable. The same
        // text is then both shown and sent with ContinueSelected.
        val continueBtn = stringResource(R.string.continue_btn)
        PrimaryButton(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth(),
            text = continueBtn,
            onClick = { interact(PermissionsPromptInteraction.ContinueSelected(continueBtn)) }
        )
    }

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and
    // recomposes whenever the flag changes.
    val isLoading by inProgressFlow.collectAsStateWithLifecycle()
    // The indicator is emitted after the Column and leaves it in composition, so the button
    // remains composed while loading.
    if (isLoading) {
        LoadingIndicator(null)
    }
}
