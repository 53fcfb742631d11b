package com.fenbenix.chevron.model

/**
 * Whether an image URL can be loaded as is ([Complete]) or still needs its size filled in
 * ([Template]).
 */
enum class ImageUrlType {
    Unknown,
    Complete,
    Template,
}
