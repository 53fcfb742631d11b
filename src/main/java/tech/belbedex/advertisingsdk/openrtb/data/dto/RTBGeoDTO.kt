package tech.belbedex.advertisingsdk.openrtb.data.dto

/**
 * The OpenRTB geo object.
 */
data class RTBGeoDTO(val lat: Double?, val lon: Double?)
