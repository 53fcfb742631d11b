/*
 * Wraps a progress Float with no range check, and is stored unboxed where possible.
 */
package com.fenbenix.chevron.feature.misc.webcontent

import kotlin.jvm.JvmInline

@JvmInline
value class WebContentProgressState(val progress: Float) {
    companion object
}
