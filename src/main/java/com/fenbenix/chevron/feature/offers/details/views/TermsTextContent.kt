/*
 * Displays a given string as a single Text in the theme's primary color and bold body style, with
 * 20 dp of space above it, keyed by a variant number set at construction.
 */
package com.fenbenix.chevron.feature.offers.details.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenbenix.chevron.utils.compose.AppTheme

// Shows a block of text below a section; both variants render it the same way.
class TermsTextContent(
    private val text: String,
    private val variant: Int
) {
    /**
     * Palette and typography are read from AppTheme each time this composes instead of being held
     * by the class.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        val colors = AppTheme.palette
        val typography = AppTheme.typography
        when (variant) {
            // The string is shown as given, with no link detection or annotation.
            0 -> Text(
                text = text,
                color = colors.primaryColor,
                style = typography.bodyBold,
                modifier = Modifier
                    .padding(top = 20.dp)
            )
            else -> Text(
                text = text,
                color = colors.primaryColor,
                style = typography.bodyBold,
                modifier = Modifier
                    .padding(top = 20.dp)
            )
        }
    }
}
