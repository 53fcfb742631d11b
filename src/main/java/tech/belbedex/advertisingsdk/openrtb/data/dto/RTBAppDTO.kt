/*
 * Describes the app in an OpenRTB bid request; fields keep the protocol's short lowercase names.
 * Optional fields default to null, cattax defaults to 1, and publisher and content are required.
 */
package tech.belbedex.advertisingsdk.openrtb.data.dto

data class RTBAppDTO(
    val id : String?,
    val name : String?,
    val bundle : String?,
    val domain : String? = null,
    val storeurl : String?,
    val cattax : Int = 1,
    val cat : List<String>? = null,
    val sectioncat : List<String>? = null,
    val pagecat : List<String>? = null,
    val ver : String?,
    val privacypolicy : Int? = null,
    val paid : Int? = null,
    val publisher : RTBPublisherDTO,
    val content : RTBContentDTO,
    val keywords : String? = null,
    val kwarray : List<String>? = null,
    val ext : Any? = null
)
