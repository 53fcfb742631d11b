/*
 * Builds the Compose form for adding a payment card and sends every user action outward as an
 * AddCreditCardInteractions value. AddCreditCardPayContent binds the view model's state, focus and
 * loading flows to AddCreditCardScreen. It sends card recognition to the scan callback and every
 * other interaction to an AddCreditCardCallback tied to the hosting activity. Each field shows
 * only the value held in the collected state, so an edit appears only once that state carries it.
 * Focus follows the view model's focus flow through a collector and through layout callbacks. Two
 * visual transformations format the card number and expiry for display without changing the stored
 * text.
 */
package com.fenbenix.chevron.feature.home.account.card.add

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.chevron.extramile.R
import com.fenbenix.chevron.utils.compose.AppTheme
import com.fenbenix.chevron.utils.compose.ButtonBackPadding24
import com.fenbenix.chevron.utils.compose.WhiteStatusBar
import com.fenbenix.chevron.utils.compose.FullscreenLoadingView
import com.fenbenix.chevron.utils.compose.filledContainer
import com.fenbenix.chevron.model.toPayMethodType
import android.app.PendingIntent
import androidx.compose.ui.platform.LocalContext
import com.fenbenix.chevron.utils.compose.outlinedTextFieldColors
import com.fenbenix.chevron.utils.compose.primaryButtonResource
import kotlinx.coroutines.flow.StateFlow

/** The add-card screen of [AddCreditCardActivity]; the scan icon starts [onScanCardClicked]. */
@Composable
fun AddCreditCardPayContent(
    viewModel: AddCreditCardViewModel,
    pendingCardIntent: PendingIntent?,
    onScanCardClicked: () -> Unit,
) {
    // The cast requires the composition's context to be an AddCreditCardActivity; any other
    // context throws ClassCastException here.
    val activity = LocalContext.current as AddCreditCardActivity
    // Keyed on the activity, so the callback is built once per activity instance and not on every
    // recomposition.
    val callback = remember(activity) { AddCreditCardCallback(activity, 1) }
    AppTheme {
        AddCreditCardScreen(viewModel.state, viewModel.focusedField, viewModel.isLoading) {
            // Only StartCardRecognition is handled here; every other interaction, Back and Proceed
            // included, goes to the callback.
            if (it == AddCreditCardInteractions.StartCardRecognition) onScanCardClicked() else callback(it)
        }
    }
}

/**
 * Renders the form from three state flows and reports every action through interact. The card
 * number field is always shown. Expiration depends only on its isVisible flag, while CID, CVV and
 * ZIP need both their flag and a place in the flow's field list.
 */
@Composable
internal fun AddCreditCardScreen(
    stateFlow: StateFlow<AddCreditCardViewModel.AddCreditCardState>,
    focusFlow: StateFlow<AddCreditCardField?>,
    inProgressFlow: StateFlow<Boolean>,
    interact: (AddCreditCardInteractions) -> Unit,
) {
    // The State holder is kept alongside the delegated value so that the holder itself, not a
    // snapshot, can be passed to CardIconContent.
    val stateHolder = stateFlow.collectAsStateWithLifecycle()
    val state by stateHolder
    // There is one requester per field, remembered so it survives recomposition. Each is attached
    // to its field's modifier and used both by the focus collector at the end and by the layout
    // callbacks.
    val cardNumberFocusRequester = remember { FocusRequester() }
    val expirationFocusRequester = remember { FocusRequester() }
    val cidFocusRequester = remember { FocusRequester() }
    val cvvFocusRequester = remember { FocusRequester() }
    val zipFocusRequester = remember { FocusRequester() }

    // Reused as the card field's top spacing and as the column's side and bottom padding, so
    // changing it moves all of them.
    val horizontalPadding = 24.dp
    val scrollState = rememberScrollState()
    WhiteStatusBar()
    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .systemBarsPadding()
                .fillMaxSize()
        ) {
            // HEADER
            ButtonBackPadding24(Modifier, onClick = { interact(AddCreditCardInteractions.Back) })

            // imePadding is applied inside the scrolling column, so the bottom inset grows with
            // the keyboard and the lower fields and button can still be scrolled into view.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(horizontal = horizontalPadding)
                    .padding(bottom = horizontalPadding)
                    .imePadding() // This handles keyboard padding
            ) {
                // SUBTITLE/DESCRIPTION
                Text(
                    if (state.isTechron) stringResource(R.string.enter_techron_advantage_card)
                    else stringResource(R.string.enter_your_credit_or_debit_card_number),
                    style = AppTheme.typography.body,
                    color = AppTheme.palette.text,
                )

                // OUTLINED TEXT FIELDS
                OutlinedTextField(
                    value = state.cardNumberField.value,
                    onValueChange = { value ->
                        interact(AddCreditCardInteractions.ValueChanged(AddCreditCardField.CardNumber, value))
                    },
                    modifier = Modifier
                        .padding(top = horizontalPadding)
                        .fillMaxWidth()
                        .semantics { contentType = ContentType.CreditCardNumber }
                        .focusRequester(cardNumberFocusRequester)
                        .onFocusChanged { if (it.isFocused) interact(AddCreditCardInteractions.FocusChanged(AddCreditCardField.CardNumber)) },
                    textStyle = AppTheme.typography.bodyRegular,
                    label = { Text("Card number") },
                    leadingIcon = { CardIconContent(stateHolder, interact)() },
                    trailingIcon = {
                        // Clears the entered card number
                        if (state.cardNumberField.value.isNotEmpty()) {
                            // Clearing sends an empty string through the same ValueChanged path as
                            // typing, so it produces the same kind of state update as any other
                            // edit. The icon disappears once the stored value is empty.
                            Icon(
                                imageVector = Icons.Filled.Clear,
                                contentDescription = null,
                                modifier = Modifier.clickable { interact(AddCreditCardInteractions.ValueChanged(AddCreditCardField.CardNumber, "")) },
                            )
                        }
                    },
                    supportingText = {
                        if (state.cardNumberField.showError) Text("Invalid card number")
                    },
                    isError = state.cardNumberField.showError,
                    visualTransformation = VisualTransformation { text -> cardNumberTransformedText(text) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = outlinedTextFieldColors(),
                )

                // Only the ChevPlcc flow gets the PlccCid help. Every other flow falls back to
                // AmexCid help.
                val cidHelp = if (state.flow == AddCreditCardFlow.ChevPlcc) AddCreditCardFieldHelp.PlccCid else AddCreditCardFieldHelp.AmexCid
                // Both help panels sit above the short-field row and animate on their own showHelp
                // flags, so both can be shown at once.
                AnimatedVisibility(state.cidField.showHelp) {
                    AddCreditCardHelpView(help = cidHelp)
                }
                // CVV help is chosen from the card type mapped to a pay method type, not from the
                // flow itself as the CID help is.
                val cvvHelp = if (state.flow.cardType.toPayMethodType().isPlcc) AddCreditCardFieldHelp.PlccCreditCardCvv else AddCreditCardFieldHelp.Cvv
                AnimatedVisibility(state.cvvField.showHelp) {
                    AddCreditCardHelpView(help = cvvHelp)
                }
                // Each visible field in this row has weight(1f), so two visible fields split the
                // width in half and three split it in thirds, with 16 dp gaps between them.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Unlike CID, CVV and ZIP, this field is not checked against
                    // state.flow.fields.
                    if (state.expirationDateField.isVisible) OutlinedTextField(
                        value = state.expirationDateField.value,
                        onValueChange = { value ->
                            interact(AddCreditCardInteractions.ValueChanged(AddCreditCardField.ExpirationDate, value))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .semantics { contentType = ContentType.CreditCardExpirationDate }
                            .focusRequester(expirationFocusRequester)
                            .onFocusChanged { if (it.isFocused) interact(AddCreditCardInteractions.FocusChanged(AddCreditCardField.ExpirationDate)) }
                            .onGloballyPositioned {
                                // Focus the field once it is laid out if it is the requested one
                                if (focusFlow.value == AddCreditCardField.ExpirationDate) {
                                    // onGloballyPositioned runs on every layout pass. While
                                    // focusFlow still holds ExpirationDate, each relayout requests
                                    // focus again. This also covers a field that is laid out after
                                    // the collector has already seen the value, because a
                                    // StateFlow does not emit an unchanged value twice.
                                    expirationFocusRequester.requestFocus()
                                }
                            },
                        textStyle = AppTheme.typography.bodyRegular,
                        label = { Text("MM/YY") },
                        supportingText = {
                            if (state.expirationDateField.showError) Text("Invalid expiration date")
                        },
                        isError = state.expirationDateField.showError,
                        visualTransformation = VisualTransformation { text -> expirationDateTransformedText(text) },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        singleLine = true,
                        shape = RoundedCornerShape(8.dp),
                        colors = outlinedTextFieldColors(),
                    )
                    // The code is masked with PasswordVisualTransformation, and unlike the CVV
                    // field no autofill content type is set.
                    if (state.flow.fields.contains(AddCreditCardField.Cid) && state.cidField.isVisible) OutlinedTextField(
                        value = state.cidField.value,
                        onValueChange = { value ->
                            interact(AddCreditCardInteractions.ValueChanged(AddCreditCardField.Cid, value))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .focusRequester(cidFocusRequester)
                            .onFocusChanged { if (it.isFocused) interact(AddCreditCardInteractions.FocusChanged(AddCreditCardField.Cid)) }
                            .onGloballyPositioned {
                                // Focus the field once it is laid out if it is the requested one
                                if (focusFlow.value == AddCreditCardField.Cid) {
                                    cidFocusRequester.requestFocus()
                                }
                            },
                        textStyle = AppTheme.typography.bodyRegular,
                        label = { Text("CID") },
                        supportingText = {
                            if (state.cidField.showError) Text("Invalid CID")
                        },
                        isError = state.cidField.showError,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        singleLine = true,
                        shape = RoundedCornerShape(8.dp),
                        colors = outlinedTextFieldColors(),
                    )
                    // Visibility, error text and isError come from cvvField even when the Amex
                    // value is displayed. Edits are always reported as Cvv, so the receiver of the
                    // interaction decides where the text is stored.
                    if (state.flow.fields.contains(AddCreditCardField.Cvv) && state.cvvField.isVisible) OutlinedTextField(
                        // An Amex code typed here is kept in cidField.
                        value = if (state.flow == AddCreditCardFlow.Amex) state.cidField.value else state.cvvField.value,
                        onValueChange = { value ->
                            interact(AddCreditCardInteractions.ValueChanged(AddCreditCardField.Cvv, value))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .semantics { contentType = ContentType.CreditCardSecurityCode }
                            .focusRequester(cvvFocusRequester)
                            .onFocusChanged { if (it.isFocused) interact(AddCreditCardInteractions.FocusChanged(AddCreditCardField.Cvv)) }
                            .onGloballyPositioned {
                                // Focus the field once it is laid out if it is the requested one
                                if (focusFlow.value == AddCreditCardField.Cvv) {
                                    cvvFocusRequester.requestFocus()
                                }
                            },
                        textStyle = AppTheme.typography.bodyRegular,
                        label = { Text("CVV") },
                        supportingText = {
                            if (state.cvvField.showError) Text("Invalid CVV")
                        },
                        isError = state.cvvField.showError,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        singleLine = true,
                        shape = RoundedCornerShape(8.dp),
                        colors = outlinedTextFieldColors(),
                    )
                }
                
                // ZIP sits on its own full-width line below the row, is shown unmasked with no
                // transformation, and has no autofill content type.
                if (state.flow.fields.contains(AddCreditCardField.Zip) && state.zipField.isVisible) OutlinedTextField(
                    value = state.zipField.value,
                    onValueChange = { value ->
                        interact(AddCreditCardInteractions.ValueChanged(AddCreditCardField.Zip, value))
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(zipFocusRequester)
                        .onFocusChanged { if (it.isFocused) interact(AddCreditCardInteractions.FocusChanged(AddCreditCardField.Zip)) }
                        .onGloballyPositioned {
                            // Focus the field once it is laid out if it is the requested one
                            if (focusFlow.value == AddCreditCardField.Zip) {
                                zipFocusRequester.requestFocus()
                            }
                        },
                    textStyle = AppTheme.typography.bodyRegular,
                    label = { Text("ZIP code") },
                    supportingText = {
                        if (state.zipField.showError) Text("Invalid ZIP code")
                    },
                    isError = state.zipField.showError,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = outlinedTextFieldColors(),
                )

                // SECURITY MESSAGE
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(top = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The lock icon has no content description, so accessibility services read
                    // only the message beside it.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_lock),
                        contentDescription = null,
                        tint = AppTheme.palette.secondary
                    )
                    Text(
                        stringResource(R.string.data_is_encrypted_and_secure),
                        color = AppTheme.palette.secondary,
                        style = AppTheme.typography.caption
                    )
                }

                // PRE-AUTH INFO
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .filledContainer(
                            color = AppTheme.palette.surface
                        )
                ) {
                    Text(
                        text = stringResource(R.string.pre_auth_info),
                        color = AppTheme.palette.text,
                        style = AppTheme.typography.footnote,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
                    )
                }

                // Footer custom message
                Spacer(Modifier.weight(1f))
                Text(
                    stringResource(R.string.having_trouble),
                    modifier = Modifier.padding(top = 8.dp),
                    color = AppTheme.palette.secondary,
                    style = AppTheme.typography.bodyRegular
                )
                val msg = stringResource(R.string.contact_customer_service)
                // A dedicated interaction source with null indication makes the link clickable
                // without a ripple. The interaction carries the same localized text that is
                // displayed.
                Text(text = msg,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            interact(AddCreditCardInteractions.ContactCustomerService(msg))
                        }
                    ),
                    color = AppTheme.palette.link,
                    style = AppTheme.typography.link
                )

                // COMMIT BUTTON
                val addCardText = stringResource(R.string.add_card)
                // The button is enabled only by state.canProceed. Proceed carries the add_card
                // string resolved just above, which is the same resource used for the label.
                primaryButtonResource(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                    enabled = state.canProceed,
                    textRes = R.string.add_card,
                    onClick = { interact(AddCreditCardInteractions.Proceed(addCardText)) },
                )
            }
        }
        // The loading view is placed in the Box after the Column, so it draws over the form while
        // inProgress is true, and the form stays composed underneath.
        val inProgress by inProgressFlow.collectAsStateWithLifecycle()
        if (inProgress) {
            FullscreenLoadingView()
        }
        // The collector starts once for this composable's lifetime. A StateFlow delivers its
        // current value first and then each change. A null value reaches the empty branch and
        // leaves focus where it is. The card number field relies only on this path because it has
        // no layout callback.
        LaunchedEffect(Unit) {
            focusFlow.collect { field ->
                when (field) {
                    AddCreditCardField.CardNumber -> cardNumberFocusRequester.requestFocus()
                    AddCreditCardField.Cvv -> cvvFocusRequester.requestFocus()
                    AddCreditCardField.Zip -> zipFocusRequester.requestFocus()
                    AddCreditCardField.ExpirationDate -> expirationFocusRequester.requestFocus()
                    AddCreditCardField.Cid -> cidFocusRequester.requestFocus()
                    else -> {
                    }
                }
            }
        }
    }
}

// Shows the card number in groups of four digits separated by spaces
private fun cardNumberTransformedText(text: AnnotatedString): TransformedText {
    // This is the raw stored text, grouped every four characters whatever they contain. For
    // example, "4111111111111111" is shown as "4111 1111 1111 1111", which is 19 characters.
    val digits = text.text
    val formatted = digits.chunked(4).joinToString(" ")
    val offsetMapping = object : OffsetMapping {
        // Each completed group of four before the cursor adds one space, and a cursor right after
        // a group stays before its space. With "12345678": offset 4 gives 4+3/4=4, offset 5 gives
        // 5+1=6, and offset 8 gives 8+7/4=9, the end of "1234 5678".
        override fun originalToTransformed(offset: Int): Int =
            if (offset == 0) 0 else offset + (offset - 1) / 4

        // Every five display characters hold one space, so offset/5 spaces are removed, and the
        // result is clamped to the text length. With "1234 5678": display offset 5 (after the
        // space) gives 4, offset 6 gives 5, and offset 9 gives 8.
        override fun transformedToOriginal(offset: Int): Int =
            (offset - offset / 5).coerceIn(0, digits.length)
    }
    // The result is a new AnnotatedString built from plain text, so any spans on the input are not
    // carried over.
    return TransformedText(AnnotatedString(formatted), offsetMapping)
}

// Shows the expiration date as MM/YY
private fun expirationDateTransformedText(text: AnnotatedString): TransformedText {
    val digits = text.text
    // The slash is added only once a third character exists: "12" stays "12" and "1225" becomes
    // "12/25". Length is not limited here, so "12345" becomes "12/345".
    val formatted = if (digits.length > 2) digits.substring(0, 2) + "/" + digits.substring(2) else digits
    val offsetMapping = object : OffsetMapping {
        // Cursors past the second character shift right by one to skip the slash. With "1225":
        // offset 2 stays 2 (before the slash), offset 3 gives 4, and offset 4 gives 5, the end of
        // "12/25".
        override fun originalToTransformed(offset: Int): Int =
            if (offset > 2 && digits.length > 2) offset + 1 else offset

        // This reverses the shift and clamps to the stored length. With "12/25", display offset 3
        // (just after the slash) maps back to 2 and offset 5 maps to 4. When there is no slash,
        // the mapping is the identity.
        override fun transformedToOriginal(offset: Int): Int =
            (if (offset > 2 && digits.length > 2) offset - 1 else offset).coerceIn(0, digits.length)
    }
    return TransformedText(AnnotatedString(formatted), offsetMapping)
}
