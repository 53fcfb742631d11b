/*
 * Supplies one fixed default coordinate shared across the module.
 */
package com.fenbenix.chevron.di

import com.fenbenix.core.utils.LatLng

/**
 * JvmField lets Java read it as a static field, without a getter.
 */
@JvmField
val defaultLocation = LatLng(37.772266, -122.418714)
