/*
 * Pairs nullable resource content with its creative type; clone() returns, as Any, a new instance
 * with the same two values.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast.media

data class StaticResource(
    val content: String?,
    val creativeType: String?
) : Cloneable {

    public override fun clone(): Any {
        return StaticResource(
            content,
            creativeType
        )
    }

    companion object
}
