/*
 * Shows two choices in the shared bottom sheet container: set the payment method as default, or
 * use it once. Tapping outside the sheet calls onCancel.
 */
package com.fenbenix.chevron.utils.compose.dialog

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun DefaultPaymentMethodDialog(
    onSetDefault: (Context) -> Unit,
    onUseOnce: (Context) -> Unit,
    onCancel:() -> Unit
) {
    AlertBottomSheetContainerView(
        onCancel = onCancel
    ) {
        // The Context is read inside the sheet's content and passed to whichever button callback
        // runs.
        val context = LocalContext.current
        Column {
            TextButton(onClick = { onSetDefault(context) }) {
                Text("Set as Default")
            }
            TextButton(onClick = { onUseOnce(context) }) {
                Text("Use Once")
            }
        }
    }
}
