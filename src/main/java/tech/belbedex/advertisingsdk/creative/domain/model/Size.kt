package tech.belbedex.advertisingsdk.creative.domain.model

/**
 * A creative or screen size in pixels; written as "WxH".
 */
data class Size(val width: Int, val height: Int) {
    override fun toString(): String = "${width}x$height"
}
