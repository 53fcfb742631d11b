/*
 * Draws a drawable resource as a decorative icon with no content description, tinted with the
 * theme's icon colour.
 */
package com.fenbenix.chevron.utils.compose.textfield

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fenbenix.chevron.utils.compose.AppTheme

@Composable
fun SuffixIconView(@DrawableRes iconRes: Int) {
    Icon(
        painterResource(iconRes),
        null,
        tint = AppTheme.palette.iconTint,
    )
}
