/*
 * Describes a banner impression in OpenRTB terms; format is a required list of size entries, and
 * most other optional fields default to null.
 */
package tech.belbedex.advertisingsdk.openrtb.data.dto

data class RTBBannerDTO(
    val id: String?,
    val format: ArrayList<RTBBannerFormatDTO>,
    val w: Int? = null,
    val h: Int? = null,
    val btype: List<Int>? = null,
    val battr: List<Int>? = null,
    val pos: RTBAdPositionOnScreen?,
    val mimes: List<String>?,
    val topframe: Int? = null,
    val expdir: List<Int>? = null,
    val api: List<Int>? = null,
    val vcm: Int? = null,
    val ext: Any? = null
)
