/*
 * Supplies the animation library's loader with one fixed ByteBuffer and returns it unchanged on
 * every call.
 */
package com.fenbenix.chevron.utils

import com.github.penfeizhou.animation.loader.ByteBufferLoader
import java.nio.ByteBuffer

class WebPByteBufferLoader(private val byteBuffer: ByteBuffer) : ByteBufferLoader() {
    override fun getByteBuffer() = byteBuffer
}
