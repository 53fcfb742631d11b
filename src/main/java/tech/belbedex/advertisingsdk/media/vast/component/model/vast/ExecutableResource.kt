/*
 * Holds an executable resource's content, API framework and type; clone() returns an equal new
 * instance typed as Any.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

data class ExecutableResource(
    val content: String?,
    val apiFramework: String?,
    val type: String?
) : Cloneable {

    public override fun clone(): Any {
        return ExecutableResource(content, apiFramework, type)
    }

    companion object
}
