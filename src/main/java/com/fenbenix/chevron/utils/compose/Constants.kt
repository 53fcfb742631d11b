/*
 * Holds a shared default height of 85 dp for Compose layouts.
 */
package com.fenbenix.chevron.utils.compose

import androidx.compose.ui.unit.Dp

val defaultHeight: Dp = Dp(85f)
