package com.fenbenix.chevron.utils.compose.textfield

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.chevron.extramile.R
import com.fenbenix.utils.StringFormatter

/**
 * What a text field shows; a null error means the value is valid.
 */
data class TextFieldState(
    val text: String = "",
    val error: StringFormatter? = null,
    val isEnabled: Boolean = true,
    val isVisible: Boolean = true,
    @StringRes val label: Int = R.string.empty,
    @DrawableRes val suffixIcon: Int = R.drawable.ic_error_info,
) {
    // The same fields under the names the field views read.
    val value: String get() = text
    val enabled: Boolean get() = isEnabled
    val isError: Boolean get() = error != null
    val isValid: Boolean get() = error == null
    val supportingText: StringFormatter? get() = error
}
