package com.fenbenix.chevron.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import java.io.ByteArrayOutputStream

class ImageCompressor(private val context: Context) {

    enum class Format(val extension: String) {
        Jpeg(".jpeg"),
        Webp(".webp")
    }

    companion object {
        // Lowers the quality in steps of 5 until the output fits the size or quality reaches 10
        fun compressToSize(
            bitmap: Bitmap,
            size: Long,
            format: Format
        ): ByteArray {
            val baos = ByteArrayOutputStream()
            var quality = 90

            while (true) {
                // Clears the previous attempt so each pass measures a single encoding.
                baos.reset()
                val compressFormat = when (format) {
                    Format.Jpeg -> Bitmap.CompressFormat.JPEG
                    // API 30 (R) and later use the explicit lossy WebP constant.
                    Format.Webp -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP
                }
                bitmap.compress(compressFormat, quality, baos)
                val bytes = baos.toByteArray()
                // Quality runs 90, 85, … 10, at most 17 attempts; at 10 the bytes are returned
                // even if larger than size.
                if (bytes.size <= size || quality <= 10) {
                    return bytes
                }
                quality -= 5
            }
        }
    }
}
