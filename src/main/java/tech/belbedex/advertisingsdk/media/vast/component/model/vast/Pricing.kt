/*
 * Keeps nullable pricing content, model and currency; clone returns an equal copy typed as Any, so
 * callers must cast it.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

data class Pricing(
    val content: String?,
    val model: String?,
    val currency: String?
) : Cloneable {
    public override fun clone(): Any {
        return Pricing(content, model, currency)
    }

    companion object
}
