package tech.belbedex.advertisingsdk.creative.presentation

/**
 * Told when a creative view could not show a creative.
 */
interface CreativeEventListener {
    fun onCreativeEvent(creativeView: CreativeView)
}
