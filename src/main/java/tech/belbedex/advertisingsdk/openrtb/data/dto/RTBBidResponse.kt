package tech.belbedex.advertisingsdk.openrtb.data.dto

import com.google.gson.annotations.SerializedName

/**
 * The OpenRTB bid response: the request id and the bids by seat.
 */
data class RTBBidResponse(
    val id: String?,
    @SerializedName("seatbid") val seatBids: List<SeatBid>?,
    val cur: String? = null,
) {
    data class SeatBid(val bid: List<Bid>?, val seat: String? = null)

    /**
     * One bid: the impression it answers, its markup and type (1 banner, 2 video, 3 audio), size
     * and notice URLs.
     */
    data class Bid(
        val id: String?,
        @SerializedName("impid") val impressionId: String?,
        val price: Double?,
        val adm: String?,
        val mtype: Int?,
        val w: Int?,
        val h: Int?,
        val nurl: String? = null,
        val burl: String? = null,
        val exp: Int? = null,
        val ext: Map<String, Any>? = null,
    )
}
