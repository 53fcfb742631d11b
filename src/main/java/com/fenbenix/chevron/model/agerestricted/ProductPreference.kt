/*
 * A parcelable, Compose-immutable pair of preference id and name.
 */
package com.fenbenix.chevron.model.agerestricted

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
data class ProductPreference(
	val id: String,
	val name: String
) : Parcelable
