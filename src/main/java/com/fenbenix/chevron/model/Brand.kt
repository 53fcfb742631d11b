package com.fenbenix.chevron.model

/**
 * Brand of a station.
 */
enum class Brand {
    CHEVRON,
    TEXACO,
    EXTRAMILE,
}

/**
 * Null and values this build does not know fall back to [Brand.CHEVRON].
 */
fun com.fenbenix.chevron.type.Brand?.fromApi(): Brand = when (this) {
    com.fenbenix.chevron.type.Brand.Texaco -> Brand.TEXACO
    com.fenbenix.chevron.type.Brand.ExtraMile -> Brand.EXTRAMILE
    else -> Brand.CHEVRON
}
