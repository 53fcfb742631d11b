package com.fenbenix.chevron.model

/**
 * The brand the app runs as; rawValue is its display name, e.g. for the %s in brand-named strings.
 */
enum class Brand {
    CHEVRON,
    TEXACO,
    EXTRAMILE;

    val rawValue: String get() = name.lowercase().replaceFirstChar { it.uppercase() }
}
