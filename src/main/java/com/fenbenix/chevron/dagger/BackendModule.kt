package com.fenbenix.chevron.dagger

import com.fenbenix.core.utils.LatLng

@JvmField
val sanFranciscoLatLng = LatLng(37.772266, -122.418714)
