/*
 * Gson-mapped application object pairing an overriding type string with optional UbaData, both
 * kept under their JSON keys.
 */
package com.belnevio.sse.models.appobjects

import com.google.gson.annotations.SerializedName
import com.belnevio.sse.models.IApplicationObject
import com.belnevio.sse.models.UbaData

data class UbaApplicationObject(
    @SerializedName("type") override var type: String,
    @SerializedName("data") var data: UbaData? = null
):
    IApplicationObject
