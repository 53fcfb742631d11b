package com.fenbenix.chevron.model

/**
 * Brand of a station, and the brand the app runs as; rawValue is its display name, e.g. for the
 * %s in brand-named strings.
 */
enum class Brand {
    CHEVRON,
    TEXACO,
    EXTRAMILE;

    val rawValue: String get() = name.lowercase().replaceFirstChar { it.uppercase() }
}

/**
 * Null and values this build does not know fall back to [Brand.CHEVRON].
 */
fun com.fenbenix.chevron.type.Brand?.fromApi(): Brand = when (this) {
    com.fenbenix.chevron.type.Brand.Texaco -> Brand.TEXACO
    com.fenbenix.chevron.type.Brand.ExtraMile -> Brand.EXTRAMILE
    else -> Brand.CHEVRON
}
