package com.fenbenix.utils.extensions

import kotlin.coroutines.CoroutineContext

/**
 * Null when no CoroutineCallOrigin was added to this context.
 */
val CoroutineContext.callOrigin: CoroutineCallOrigin? get() = get(CoroutineCallOrigin)
