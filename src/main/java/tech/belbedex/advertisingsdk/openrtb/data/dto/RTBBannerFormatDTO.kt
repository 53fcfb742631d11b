/*
 * One banner size entry; w and h stay mutable after construction, unlike the rest.
 */
package tech.belbedex.advertisingsdk.openrtb.data.dto

data class RTBBannerFormatDTO(
    var w: Int? = null,
    var h: Int? = null,
    val wratio: Int? = null,
    val hratio: Int? = null,
    val wmin: Int? = null,
    val ext: Any? = null
)
