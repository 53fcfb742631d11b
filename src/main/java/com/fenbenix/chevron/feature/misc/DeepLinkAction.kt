/*
 * Pairs a deep link type with an optional Bundle that defaults to null; data class equality
 * compares both.
 */
package com.fenbenix.chevron.feature.misc

import android.os.Bundle

data class DeepLinkAction(
    val type: DeepLinkViewModel.DeepLink,
    val bundle: Bundle? = null
)
