/*
 * Builds a value chosen by caseIndex. Cases 0 to 6 build a WearException from the owner
 * WearHelper's context, each with a fixed code and a title and description string resource. Any
 * other index treats owner as a WebPGifDecoderCompat and decodes its source into a WebP drawable.
 * If owner's type does not match the index, the cast throws.
 */
package com.fenbenix.chevron.utils

import coil.decode.DecodeResult
import com.chevron.extramile.R
import com.github.penfeizhou.animation.webp.WebPDrawable
import com.fenbenix.chevron.wear.WearException
import java.nio.ByteBuffer

class WearResultSupplier(
    val owner: Any,
    val caseIndex: Int
) : () -> Any? {
    /**
     * The exception is returned, not thrown, so the caller decides what to do with it.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> with(owner as WearHelper) {
            WearException(
                -2,
                context.getString(R.string.no_connection),
                context.getString(R.string.no_connection_desc)
            )
        }
        1 -> with(owner as WearHelper) {
            WearException(
                4012,
                context.getString(R.string.payment_declined),
                context.getString(R.string.payment_declined_desc)
            )
        }
        2 -> with(owner as WearHelper) {
            WearException(
                -503,
                context.getString(R.string.mobile_pay_unavailable),
                context.getString(R.string.mobile_pay_unavailable_desc)
            )
        }
        3 -> with(owner as WearHelper) {
            // The description resource takes one format argument, filled here with a fixed app
            // name.
            WearException(
                -502,
                context.getString(R.string.login_required),
                context.getString(R.string.login_required_desc, "PumpPal")
            )
        }
        4 -> with(owner as WearHelper) {
            WearException(
                -505,
                context.getString(R.string.incorrect_pin),
                context.getString(R.string.try_again)
            )
        }
        5 -> with(owner as WearHelper) {
            WearException(
                -512,
                context.getString(R.string.legal_terms_not_accepted),
                context.getString(R.string.legal_terms_not_accepted_desc)
            )
        }
        6 -> with(owner as WearHelper) {
            // The error code is left to its default value here
            WearException(
                title = context.getString(R.string.something_went_wrong_title),
                text = context.getString(R.string.something_went_wrong_msg_wear, "PumpPal")
            )
        }
        else -> {
            val decoder = owner as WebPGifDecoderCompat
            // Reads the whole remaining source into memory before decoding.
            val webpData = decoder.source.source().readByteArray()
            val bbuf = ByteBuffer.allocateDirect(webpData.size).apply {
                put(webpData)
                // Resets the position to zero after put, so the loader reads from the first byte
                // instead of seeing no remaining data.
                rewind()
            }
            // false marks the result as not sampled.
            DecodeResult(WebPDrawable(WebPByteBufferLoader(bbuf)), false)
        }
    }
}
