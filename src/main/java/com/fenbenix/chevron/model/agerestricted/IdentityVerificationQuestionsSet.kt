/*
 * Groups questions under one set id; Immutable lets Compose treat the instance as stable.
 */
package com.fenbenix.chevron.model.agerestricted

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
data class IdentityVerificationQuestionsSet(
	val id: String,
	val questions: List<IdentityVerificationQuestion>
	) : Parcelable
