/*
 * Reads the CoroutineCallOrigin element from a coroutine context, giving null when the context
 * holds none; every function here returns that same property.
 */
package com.fenbenix.utils.extensions

import kotlin.coroutines.CoroutineContext

val CoroutineContext.callOrigin: CoroutineCallOrigin? get() = get(CoroutineCallOrigin)

fun coroutineCallOrigin(context: CoroutineContext): CoroutineCallOrigin? = context.callOrigin

fun CoroutineContext.readCallOrigin(): CoroutineCallOrigin? = callOrigin

@JvmName("readCallOriginOf")
fun readCallOrigin(context: CoroutineContext): CoroutineCallOrigin? = context.callOrigin
