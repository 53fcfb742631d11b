package com.fenbenix.chevron.data.repository

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 60 seconds, i.e. 60000 ms. It is private to this file.
 */
private val THROTTLE_INTERVAL_MS = 60.toDuration(DurationUnit.SECONDS).inWholeMilliseconds

/**
 * Distance in metres, kept as a Float.
 */
private const val REFRESH_DISTANCE_METERS = 50f
