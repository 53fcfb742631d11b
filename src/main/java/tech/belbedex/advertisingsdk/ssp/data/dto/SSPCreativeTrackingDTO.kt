/*
 * Holds impression, view and click tracking string lists, read by Gson from JSON and passable as a
 * Parcelable.
 */
package tech.belbedex.advertisingsdk.ssp.data.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SSPCreativeTrackingDTO(
	@SerializedName("impression")
	val imp: List<String>?,

	@SerializedName("view")
	val view: List<String>?,

	@SerializedName("click")
	val click: List<String>?,
) : Parcelable
