/*
 * Builds the address step of the grown-up verification flow as a scrollable Compose sheet: a
 * title, a street field, city and state side by side, a zip code field and a submit button. Each
 * field reads its value and error from a TextFieldHandler's flows and writes edits back through
 * updateValue, passing handler.validate to validateOnFocusLost. The state field is a dropdown over
 * AddressState.allStates that stores the state's name in its handler but reports the abbreviation
 * through onStateSelected. Two FocusRequesters steer focus: one is requested once when the sheet
 * appears, the other after a state is picked.
 */
package com.fenbenix.chevron.feature.offers.restricted.verification.more.address

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.chevron.extramile.R
import com.fenbenix.chevron.feature.offers.restricted.verification.more.states.AddressState
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.primaryButtonResource
import com.fenbenix.chevron.utils.compose.textFieldColors
import com.fenbenix.chevron.utils.compose.textfield.TextFieldHandler
import com.fenbenix.chevron.utils.compose.validateOnFocusLost

import kotlinx.coroutines.flow.StateFlow

/**
 * Holds no field contents itself; values and errors come from the passed handlers, and the only
 * state remembered here is two FocusRequesters. The button is enabled only while canProceed holds
 * true.
 */
@Composable
fun GrownUpVerificationAddressSheet(
    street: TextFieldHandler,
    state: TextFieldHandler,
    onStateSelected: (String) -> Unit,
    city: TextFieldHandler,
    zipCode: TextFieldHandler,
    canProceed: StateFlow<Boolean>,
    onSubmit: () -> Unit
) {
    // verticalScroll keeps the lower fields and the button reachable when the content is taller
    // than the space left by a small screen or the keyboard, and navigationBarsPadding keeps the
    // button above the system navigation bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding()
            .padding(top = 24.dp, bottom = 16.dp)
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(bottom = 18.dp),
            text = stringResource(R.string.age_verification_more_address_title),
            style = AppTheme.typography.title,
            color = AppTheme.palette.text
        )
        // This requester is attached to the street field, not the zip field, so the LaunchedEffect
        // at the end focuses the street field when the sheet first appears.
        val zipCodeFocusRequester = remember { FocusRequester() }

        StreetView(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 22.dp)
                .focusRequester(zipCodeFocusRequester),
            street
        )
        // This requester is attached to the zip field further down and is requested after a state
        // is picked, so focus moves from the state dropdown to the zip field.
        val cityFocusRequester = remember { FocusRequester() }
        // City and state each have weight 1f, so each gets half of the row width left after the
        // 16.dp gap.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            CityView(
                Modifier
                    .weight(1f)
                    .padding(bottom = 22.dp),
                city
            )
            // The wrapper forwards the abbreviation first and then moves focus; by then the
            // dropdown has already written the state's full name into the state handler.
            StateView(
                Modifier
                    .weight(1f)
                    .padding(bottom = 22.dp),
                state,
                onStateSelected = { selectedState ->
                    onStateSelected(selectedState)
                    cityFocusRequester.requestFocus()
                }
            )
        }
        ZipCodeView(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .focusRequester(cityFocusRequester),
            zipCode
        )
        // Read here during composition because a CompositionLocal cannot be read inside the
        // onClick lambda.
        val focusManager = LocalFocusManager.current
        // canProceed is collected as lifecycle-aware state, so the button's enabled flag follows
        // each emission. Focus is cleared before onSubmit so that no field keeps focus when
        // submission starts.
        primaryButtonResource(
            modifier = Modifier.fillMaxWidth(),
            enabled = canProceed.collectAsStateWithLifecycle().value,
            textRes = R.string.submit,
            onClick = {
                focusManager.clearFocus()
                onSubmit()
            }
        )
        // Effects run after the composition is applied, so the requester is already attached to
        // the street field when this runs. Because the key is Unit, it runs once per entry into
        // composition, not on each recomposition.
        LaunchedEffect(Unit) {
            zipCodeFocusRequester.requestFocus()
        }
    }
}

/**
 * Shows the handler's value, or an empty string while it is null, and shows its error below the
 * field when there is one. Each keystroke goes to handler.updateValue.
 */
@Composable
fun StreetView(modifier: Modifier, handler: TextFieldHandler) {
    // Both flows are collected with the lifecycle, so collection pauses while the screen is below
    // STARTED and the field redraws on each new value or error.
    val value = handler.value.collectAsStateWithLifecycle()
    val error = handler.error.collectAsStateWithLifecycle()
    // animateContentSize smooths the height change when the supporting error text appears or
    // disappears.
    OutlinedTextField(
        modifier = modifier
            .animateContentSize()
            .validateOnFocusLost { handler.validate() },
        label = { Text(text = stringResource(R.string.gift_return_sender_street_label)) },
        textStyle = AppTheme.typography.body,
        trailingIcon = { Icon(imageVector = Icons.Default.Edit, contentDescription = null) },
        shape = RoundedCornerShape(8.dp),
        colors = textFieldColors(),
        value = value.value?.toString().orEmpty(),
        isError = !error.value.isEmpty,
        // The error text is only shown while there is an error
        supportingText = if (!error.value.isEmpty) {
            { Text(text = error.value.toString(LocalContext.current)) }
        } else {
            // null rather than an empty composable, so no space is reserved under the field while
            // there is no error.
            null
        },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        onValueChange = { handler.updateValue(it) }
    )
}

/**
 * Follows the street field's pattern with the city label, using the same word capitalization and
 * Next action.
 */
@Composable
fun CityView(modifier: Modifier, handler: TextFieldHandler) {
    val value = handler.value.collectAsStateWithLifecycle()
    val error = handler.error.collectAsStateWithLifecycle()
    OutlinedTextField(
        modifier = modifier
            .animateContentSize()
            .validateOnFocusLost { handler.validate() },
        label = { Text(text = stringResource(R.string.gift_return_sender_city_label)) },
        textStyle = AppTheme.typography.body,
        trailingIcon = { Icon(imageVector = Icons.Default.Edit, contentDescription = null) },
        shape = RoundedCornerShape(8.dp),
        colors = textFieldColors(),
        value = value.value?.toString().orEmpty(),
        isError = !error.value.isEmpty,
        supportingText = if (!error.value.isEmpty) {
            { Text(text = error.value.toString(LocalContext.current)) }
        } else {
            null
        },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        onValueChange = { handler.updateValue(it) }
    )
}

/**
 * Follows the street field's pattern but opens a numeric keyboard without capitalization and shows
 * Done, since it is the last field before the button. The keyboard type only picks the keyboard,
 * so updateValue can still receive any text.
 */
@Composable
fun ZipCodeView(modifier: Modifier, handler: TextFieldHandler) {
    val value = handler.value.collectAsStateWithLifecycle()
    val error = handler.error.collectAsStateWithLifecycle()
    OutlinedTextField(
        modifier = modifier
            .animateContentSize()
            .validateOnFocusLost { handler.validate() },
        label = { Text(text = stringResource(R.string.gift_return_sender_zip_label)) },
        textStyle = AppTheme.typography.body,
        trailingIcon = { Icon(imageVector = Icons.Default.Edit, contentDescription = null) },
        shape = RoundedCornerShape(8.dp),
        colors = textFieldColors(),
        value = value.value?.toString().orEmpty(),
        isError = !error.value.isEmpty,
        supportingText = if (!error.value.isEmpty) {
            { Text(text = error.value.toString(LocalContext.current)) }
        } else {
            null
        },
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Done
        ),
        onValueChange = { handler.updateValue(it) }
    )
}

/**
 * The opt-in is needed for ExposedDropdownMenuBox. The text field stays editable, so the handler
 * can receive typed text as well as a picked state's name. Unlike the other fields, an error only
 * marks the outline and shows no text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StateView(
    modifier: Modifier,
    handler: TextFieldHandler,
    onStateSelected: (String) -> Unit
) {
    // Remembered locally, so the open or closed state survives recomposition but resets when
    // StateView leaves composition.
    var expanded by remember { mutableStateOf(false) }
    // Tapping the anchor toggles the flag rather than using the value passed to onExpandedChange.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = modifier
    ) {
        val value = handler.value.collectAsStateWithLifecycle()
        val error = handler.error.collectAsStateWithLifecycle()
        OutlinedTextField(
            modifier = Modifier
                .menuAnchor()
                .validateOnFocusLost { handler.validate() },
            value = value.value?.toString().orEmpty(),
            isError = !error.value.isEmpty,
            label = { Text(text = stringResource(R.string.gift_return_sender_state_label)) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            onValueChange = { handler.updateValue(it) }
        )
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // Each entry writes the state's full name into the handler, so the field shows the
            // name, while the callback receives the abbreviation. The menu is closed last.
            AddressState.allStates.forEach { state ->
                DropdownMenuItem(
                    text = { Text(state.name) },
                    onClick = {
                        handler.updateValue(state.name)
                        onStateSelected(state.abbreviation)
                        expanded = false
                    }
                )
            }
        }
    }
}
