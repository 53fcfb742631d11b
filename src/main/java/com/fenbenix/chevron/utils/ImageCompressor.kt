package com.fenbenix.chevron.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import java.io.ByteArrayOutputStream
import java.io.File

class ImageCompressor(val context: Context) {

    enum class Format(val extension: String) {
        Jpeg(".jpeg"),
        Webp(".webp")
    }

    /**
     * Decodes the image, scales it so that its longer edge is at most maxEdge, compresses it to
     * about targetSizeBytes and writes it to a cache file. Null when the image can't be read.
     */
    fun compressToFile(uri: Uri, targetSizeBytes: Long, maxEdge: Int, format: Format): File? {
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
        val scale = maxEdge.toFloat() / maxOf(bitmap.width, bitmap.height)
        val scaled = if (scale < 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        } else bitmap
        val bytes = compressToSize(scaled, targetSizeBytes, format)
        return File.createTempFile("contact", format.extension, context.cacheDir).apply { writeBytes(bytes) }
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
