/*
 * Holds one question's id, text and its answers in list order; Parcelize lets it travel inside
 * Android bundles.
 */
package com.fenbenix.chevron.model.agerestricted

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdentityVerificationQuestion(
	val id: String,
	val text: String,
	val answers: List<IdentityVerificationAnswer>
	) : Parcelable
