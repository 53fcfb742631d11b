package com.fenbenix.chevron.feature.tutorial

/**
 * Which tutorial HowItWorksActivity shows; callers pass it under HowItWorksActivity.TYPE_KEY.
 */
enum class HowItWorksType {
    FUEL_UP,
}
