/*
 * Builds the age verification form in Jetpack Compose from state flows and text field handlers
 * supplied by the caller, and reports user actions back through a single interact callback. Name
 * and phone appear as disabled fields, while date of birth, street, city, state and zip code read
 * from and write to their TextFieldHandler and show its error text when that is non-empty. One
 * in-progress State is collected once at the top and passed down. It disables every editable field
 * and overlays a spinner. Picking a state from the dropdown updates the state handler, sends
 * SetAddressState and moves focus to the zip code field unless the zip code is locked.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.age

import android.graphics.Typeface
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBack
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.bringIntoViewOnFocus
import com.fenbenix.chevron.utils.compose.primaryButtonResource
import com.fenbenix.chevron.utils.compose.textFieldColors
import com.fenbenix.chevron.utils.compose.thenIf
import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler
import com.fenbenix.chevron.utils.compose.textfield.transformation.DateOfBirthVisualTransformation
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState
import com.fenbenix.chevron.utils.compose.textfield.transformation.MaskVisualTransformation
import com.fenbenix.utils.extensions.formatPhone
import kotlinx.coroutines.flow.StateFlow

/**
 * The screen only reads the flows it is given, and every edit goes out through a handler's
 * updateValue or through interact, so the caller owns all form state.
 */
@Composable
fun AgeVerificationScreen(
    inProgressFlow: StateFlow<Boolean>,
    firstNameFlow: StateFlow<String>,
    lastNameFlow: StateFlow<String>,
    phoneNumberFlow: StateFlow<CharSequence>,
    isDateOfBirthLockedFlow: StateFlow<Boolean>,
    dateOfBirth: TextFieldHandler,
    street: TextFieldHandler,
    city: TextFieldHandler,
    state: TextFieldHandler,
    isZipCodeLockedFlow: StateFlow<Boolean>,
    zipCode: TextFieldHandler,
    canProceedFlow: StateFlow<Boolean>,
    interact: (AgeVerificationInteraction) -> Unit,
) {
    WhiteStatusBar()

    // imePadding on the outer box shrinks the layout above the keyboard, so the weighted scroll
    // column below gets less height instead of being covered by it.
    Box(modifier = Modifier
        .fillMaxSize()
        .imePadding()) {
        // Kept as a State object rather than a delegated value, so the same State can be handed to
        // each field, which reads .value itself when it composes.
        val inProgress = inProgressFlow.collectAsStateWithLifecycle()
        Column(modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        ) {
            ButtonBack { interact(AgeVerificationInteraction.Back) }
            // weight(1f) gives the scrolling column all height left after the back button, and
            // verticalScroll lets the form scroll when that height is too small for every field.
            Column(modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {
                Text(
                    stringResource(id = R.string.age_verification_title),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.headlineMedium
                )

                Text(
                    stringResource(id = R.string.age_verification_subtitle),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.bodyLarge
                )

                // One composition-scoped coroutine scope, shared by every bringIntoViewOnFocus
                // modifier below; it is remembered, so recomposition does not replace it.
                val scope = rememberCoroutineScope()
                Row(
                    modifier = Modifier.padding(bottom = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    FirstNameView(Modifier.weight(1f), firstNameFlow)
                    LastNameView(Modifier.weight(1f), lastNameFlow)
                }
                PhoneNumberView(Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                    phoneNumberFlow)
                DateOfBirthView(Modifier
                    .fillMaxWidth()
                    .bringIntoViewOnFocus(scope)
                    .padding(bottom = 16.dp),
                    isDateOfBirthLockedFlow,
                    dateOfBirth,
                    inProgress
                )

                StreetView(
                    Modifier
                        .fillMaxWidth()
                        .bringIntoViewOnFocus(scope)
                        .padding(bottom = 16.dp),
                    street,
                    inProgress
                )
                // The same remembered FocusRequester is attached to ZipCodeView through
                // Modifier.focusRequester and called from the dropdown callback; requestFocus only
                // has an effect once that modifier is attached.
                val focusRequester = remember { FocusRequester() }
                // Read as a State object so the dropdown callback checks the lock through .value
                // when the item is clicked, and ZipCodeView gets the plain value for its enabled
                // flag.
                val isZipCodeLocked = isZipCodeLockedFlow.collectAsStateWithLifecycle()
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    CityView(
                        Modifier
                            .weight(1f)
                            .bringIntoViewOnFocus(scope)
                            .padding(bottom = 16.dp),
                        city,
                        inProgress
                    )
                    StateView(
                        Modifier
                            .weight(1f)
                            .bringIntoViewOnFocus(scope)
                            .padding(bottom = 16.dp),
                        state,
                        inProgress
                    ) {
                        // Looks up the picked name among AddressState.allStates by name; if
                        // nothing matches, it builds AddressState(name, "") instead, so every pick
                        // still sends SetAddressState.
                        interact(AgeVerificationInteraction.SetAddressState(AddressState.allStates.firstOrNull { s -> s.name == it } ?: AddressState(it, "")))
                        // Move on to the zip code once a state is picked, unless it can't be edited
                        if (!isZipCodeLocked.value) {
                            focusRequester.requestFocus()
                        }
                    }
                }
                ZipCodeView(
                    Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .bringIntoViewOnFocus(scope)
                        .padding(bottom = 16.dp),
                    zipCode,
                    isZipCodeLocked.value,
                    inProgress
                )
                Spacer(Modifier.weight(1f))
                // The submit button's enabled flag depends only on canProceedFlow; tapping it
                // sends Proceed and leaves all checks to whoever handles interact.
                val canProceed by canProceedFlow.collectAsStateWithLifecycle()
                primaryButtonResource(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp),
                    enabled = canProceed,
                    textRes = R.string.submit
                ) {
                    interact(AgeVerificationInteraction.Proceed)
                }
            }
        }
        // Drawn after the column inside the Box, so the spinner sits on top of the form, at the
        // Box's top start since no alignment is given.
        if (inProgress.value) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Shows the first name in a disabled field; the empty onValueChange is remembered so each
 * recomposition passes the same lambda instance.
 */
@Composable
fun FirstNameView(modifier: Modifier, flow: StateFlow<String>) {
    val state by flow.collectAsStateWithLifecycle()
    OutlinedTextField(
        value = state,
        onValueChange = remember { { } },
        modifier = modifier,
        enabled = false,
        textStyle = AppTheme.typography.bodyLarge,
        label = { Text(stringResource(R.string.age_verification_first_name)) },
        shape = RoundedCornerShape(8.dp),
        colors = textFieldColors()
    )
}

/**
 * Same as FirstNameView, with the last name flow and label.
 */
@Composable
fun LastNameView(modifier: Modifier, flow: StateFlow<String>) {
    val state by flow.collectAsStateWithLifecycle()
    OutlinedTextField(
        value = state,
        onValueChange = remember { { } },
        modifier = modifier,
        enabled = false,
        textStyle = AppTheme.typography.bodyLarge,
        label = { Text(stringResource(R.string.age_verification_last_name)) },
        shape = RoundedCornerShape(8.dp),
        colors = textFieldColors()
    )
}

/**
 * Runs formatPhone on the collected value at each recomposition; the field is disabled, so the
 * edit icon is drawn but the text cannot be typed into.
 */
@Composable
fun PhoneNumberView(modifier: Modifier, flow: StateFlow<CharSequence>) {
    val state by flow.collectAsStateWithLifecycle()
    OutlinedTextField(
        value = state.formatPhone(),
        onValueChange = remember { { } },
        modifier = modifier,
        enabled = false,
        textStyle = AppTheme.typography.bodyLarge,
        label = { Text(stringResource(R.string.age_verification_phone_number)) },
        trailingIcon = { Icon(painterResource(R.drawable.ic_edit), contentDescription = null) },
        shape = RoundedCornerShape(8.dp),
        colors = textFieldColors()
    )
}

/**
 * Stacks a Text that shows the date mask beneath an OutlinedTextField that uses the same
 * MaskVisualTransformation, so the unfilled part of the mask appears behind the typed digits. The
 * field is disabled when the date of birth is locked or the screen is in progress, and the overlay
 * is hidden when the date is locked.
 */
@Composable
fun DateOfBirthView(
    modifier: Modifier,
    isDateOfBirthLockedFlow: StateFlow<Boolean>,
    dateOfBirth: TextFieldHandler,
    inProgressState: State<Boolean>,
) {

    val dateLocked by isDateOfBirthLockedFlow.collectAsStateWithLifecycle()
    val state by dateOfBirth.value.collectAsStateWithLifecycle()
    val error by dateOfBirth.error.collectAsStateWithLifecycle()

    Box(modifier = modifier) {
        // A monospace font gives every character the same width, so the overlay Text and the
        // field's transformed text line up character by character.
        val textStyle = MaterialTheme.typography.bodyLarge.copy(fontFamily = FontFamily(Typeface.MONOSPACE))
        val colors = textFieldColors()
        // Built once and reused across recompositions; the placeholder color is read from the
        // colors available on first composition.
        val visualTransformation = remember {
            val placeholderColor = colors.focusedPlaceholderColor
            MaskVisualTransformation("##/##/####") { SpanStyle(color = placeholderColor) }
        }
        var focused by remember { mutableStateOf(false) }
        // Shows the remaining date mask behind the entered digits
        if (!dateLocked && (focused || state.toString().isNotEmpty())) {
            Text(
                text = DateOfBirthVisualTransformation.transform(visualTransformation, state.toString()),
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 16.dp, top = 24.dp),
                color = colors.focusedPlaceholderColor,
                style = textStyle
            )
        }

        OutlinedTextField(
            value = state.toString(),
            onValueChange = { dateOfBirth.updateValue(it) },
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize()
                .onFocusChanged {
                    // Tracks focus so the mask overlay also appears on an empty field, but only
                    // while that field is focused.
                    focused = it.isFocused
                },
            enabled = !dateLocked && !inProgressState.value,
            textStyle = textStyle,
            label = { Text(stringResource(R.string.age_verification_date_of_birth)) },
            trailingIcon = { Icon(painterResource(R.drawable.ic_edit), contentDescription = null) },
            shape = RoundedCornerShape(8.dp),
            colors = textFieldColors(),
            isError = !error.isEmpty,
            supportingText = if (!error.isEmpty) {
                {
                    Text(
                        error.toString()
                    )
                }
            } else null,
            visualTransformation = visualTransformation,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number, imeAction = ImeAction.Next
            )
        )
    }
}

/**
 * Street entry bound to its handler: each keystroke goes to updateValue and the shown text comes
 * back through the value flow, so the field displays whatever the handler stores, not the raw
 * keystroke.
 */
@Composable
fun StreetView(
    modifier: Modifier,
    street: TextFieldHandler,
    inProgressState: State<Boolean>,
) {
    val state by street.value.collectAsStateWithLifecycle()
    val error by street.error.collectAsStateWithLifecycle()

    OutlinedTextField(
        value = state.toString(),
        onValueChange = { street.updateValue(it) },
        modifier = modifier
            .animateContentSize(),
        enabled = !inProgressState.value,
        textStyle = AppTheme.typography.bodyLarge,
        label = { Text(stringResource(R.string.age_verification_street)) },
        trailingIcon = { Icon(painterResource(R.drawable.ic_edit), contentDescription = null) },
        shape = RoundedCornerShape(8.dp),
        colors = textFieldColors(),
        isError = !error.isEmpty,
        supportingText = if (!error.isEmpty) {
            {
                Text(
                    error.toString()
                )
            }
        } else null,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text, imeAction = ImeAction.Next
        )
    )
}

/**
 * Same binding as StreetView with the city handler and label; ImeAction.Next gives the keyboard a
 * next action, and no keyboardActions are set here.
 */
@Composable
fun CityView(
    modifier: Modifier,
    city: TextFieldHandler,
    inProgressState: State<Boolean>,
) {
    val state by city.value.collectAsStateWithLifecycle()
    val error by city.error.collectAsStateWithLifecycle()

    OutlinedTextField(
        value = state.toString(),
        onValueChange = { city.updateValue(it) },
        modifier = modifier
            .animateContentSize(),
        enabled = !inProgressState.value,
        textStyle = AppTheme.typography.bodyLarge,
        label = { Text(stringResource(R.string.age_verification_city)) },
        trailingIcon = { Icon(painterResource(R.drawable.ic_edit), contentDescription = null) },
        shape = RoundedCornerShape(8.dp),
        colors = textFieldColors(),
        isError = !error.isEmpty,
        supportingText = if (!error.isEmpty) {
            {
                Text(
                    error.toString()
                )
            }
        } else null,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text, imeAction = ImeAction.Next
        )
    )
}

/**
 * Dropdown picker whose text field is read-only and acts as the menu anchor, so its value changes
 * only through a menu click. A click updates the handler, closes the menu and then calls
 * onDropDownChange with the same item string.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StateView(
    modifier: Modifier,
    state: TextFieldHandler,
    inProgressState: State<Boolean>,
    onDropDownChange: (String) -> Unit,
) {
    // Local open or closed flag; set through onExpandedChange when the anchor is tapped, and
    // cleared on dismiss or after a selection.
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = it },
        modifier = modifier
    ) {
        val value by state.value.collectAsStateWithLifecycle()
        OutlinedTextField(
            value = value.toString(),
            onValueChange = { },
            modifier = Modifier.menuAnchor(),
            enabled = !inProgressState.value,
            readOnly = true,
            textStyle = AppTheme.typography.bodyLarge,
            label = { Text(stringResource(R.string.age_verification_state)) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
            shape = RoundedCornerShape(8.dp),
            colors = textFieldColors()
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            // Entries come from a string array resource rather than from AddressState.allStates,
            // so a picked name may have no match there; the callback in AgeVerificationScreen
            // covers that case.
            stringArrayResource(R.array.age_verification_states).forEach { item ->
                DropdownMenuItem(
                    text = { Text(item) },
                    onClick = {
                        state.updateValue(item)
                        expanded = false
                        onDropDownChange(item)
                    }
                )
            }
        }
    }
}

/**
 * Takes the lock as a plain Boolean already read by the caller, unlike the in-progress State;
 * either one disables the field. ImeAction.Done offers the keyboard's done action here, while the
 * other editable text fields offer Next.
 */
@Composable
fun ZipCodeView(
    modifier: Modifier,
    zipCode: TextFieldHandler,
    isZipCodeLocked: Boolean,
    inProgressState: State<Boolean>,
) {
    val state by zipCode.value.collectAsStateWithLifecycle()
    val error by zipCode.error.collectAsStateWithLifecycle()

    OutlinedTextField(
        value = state.toString(),
        onValueChange = { zipCode.updateValue(it) },
        modifier = modifier
            .animateContentSize(),
        enabled = !isZipCodeLocked && !inProgressState.value,
        textStyle = AppTheme.typography.bodyLarge,
        label = { Text(stringResource(R.string.age_verification_zip_code)) },
        trailingIcon = { Icon(painterResource(R.drawable.ic_edit), contentDescription = null) },
        shape = RoundedCornerShape(8.dp),
        colors = textFieldColors(),
        isError = !error.isEmpty,
        supportingText = if (!error.isEmpty) {
            {
                Text(
                    error.toString()
                )
            }
        } else null,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            keyboardType = KeyboardType.Number, imeAction = ImeAction.Done
        )
    )
}
