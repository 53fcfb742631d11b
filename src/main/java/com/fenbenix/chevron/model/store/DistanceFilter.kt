package com.fenbenix.chevron.model.store

/**
 * How far from the user the store search reaches, in miles.
 */
enum class DistanceFilter(val miles: Int) {
    DISTANCE_15(15),
}
