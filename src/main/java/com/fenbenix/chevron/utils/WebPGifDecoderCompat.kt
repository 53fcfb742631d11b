/*
 * Coil decoder for animated WebP. Its Factory reads the cached file's header with WebPParser and
 * returns a decoder only when the header matches. decode then reads the whole source into memory
 * and wraps it in a WebPDrawable. Any other format gets null, so Coil moves on to its next
 * decoder.
 */
package com.fenbenix.chevron.utils

import androidx.compose.runtime.internal.StabilityInferred
import coil.ImageLoader
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.decode.ImageSource
import coil.fetch.SourceResult
import coil.request.Options
import com.github.penfeizhou.animation.io.StreamReader
import com.github.penfeizhou.animation.webp.WebPDrawable
import com.github.penfeizhou.animation.webp.decode.WebPParser
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import kotlinx.coroutines.runInterruptible

@StabilityInferred(parameters = 0)
class WebPGifDecoderCompat(internal val source: ImageSource) : Decoder {

    /**
     * runInterruptible lets cancelling the coroutine interrupt the blocking read; isSampled is
     * false because the full-size bytes are kept.
     */
    override suspend fun decode(): DecodeResult = runInterruptible {
        val byteBuffer = ByteBuffer.wrap(source.source().readByteArray())
        val drawable = WebPDrawable(WebPByteBufferLoader(byteBuffer))
        DecodeResult(drawable = drawable, isSampled = false)
    }

    @StabilityInferred(parameters = 1)
    class Factory : Decoder.Factory {
        override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder? {
            val fd = result.source.file()
            val path = fd.toString()
            var isWebP = false
            var inputStream: FileInputStream? = null
            try {
                inputStream = FileInputStream(path)
                val reader = StreamReader(inputStream)
                isWebP = WebPParser.isAWebP(reader)

            } catch (e: Exception) {
                // An unreadable file or a failing header check means no decoder, not an error.
                return null
            } finally {
                // The finally block closes the stream on both the normal and early-return paths,
                // and a failing close is only printed.
                if (inputStream != null) {
                    try {
                        inputStream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            return if (isWebP) WebPGifDecoderCompat(result.source) else null
        }
    }
}
