/*
 * Shared Json instance that skips unknown keys instead of failing decoding.
 */
@file:JvmName("SerializationKt")

package com.fenbenix.core.utils

import kotlinx.serialization.json.Json

val json = Json {
    ignoreUnknownKeys = true
}
