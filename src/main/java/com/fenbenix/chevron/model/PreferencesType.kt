/*
 * Lists the preference kinds, each with a title string resource; the subtitle and subtitle link
 * default to R.string.empty.
 */
package com.fenbenix.chevron.model

import com.chevron.extramile.R

enum class PreferencesType(val titleResId: Int, val subtitleResId: Int = R.string.empty, val subtitleLinkResId: Int = R.string.empty) {
    PRINT_RECEIPT(R.string.receipts_at_pump),
    EMAIL_RECEIPT(R.string.email_receipts),
    BIOMETRIC_PREFERENCES(R.string.biometric_scan)
}
