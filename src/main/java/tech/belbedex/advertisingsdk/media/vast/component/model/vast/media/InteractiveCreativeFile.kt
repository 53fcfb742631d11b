package tech.belbedex.advertisingsdk.media.vast.component.model.vast.media

class InteractiveCreativeFile(
    val content: String?,
    val variableDuration: Boolean?,
    val type: String?,
    val apiFramework: String?
) : Cloneable {
    /**
     * Returns a copy of this [InteractiveCreativeFile] object.
     */
    public override fun clone(): Any {
        // Every field is a String or Boolean, so a flat copy already shares nothing mutable. The
        // result is typed Any, so callers must cast it.
        return InteractiveCreativeFile(content, variableDuration, type, apiFramework)
    }

    /**
     * If [other] has the same class as this instance and the fields of [other] and this instance are
     * equal contents, returns `true`, otherwise `false`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InteractiveCreativeFile) return false

        if (content != other.content) return false
        if (type != other.type) return false
        if (apiFramework != other.apiFramework) return false
        if (variableDuration != other.variableDuration) return false

        return true
    }

    /**
     * Calculates the hash value based on the object's fields.
     */
    override fun hashCode(): Int {
        // Null fields hash as 0. The fields are combined in the same order that equals checks
        // them.
        var result = content?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (apiFramework?.hashCode() ?: 0)
        result = 31 * result + (variableDuration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InteractiveCreativeFile(" +
            "content=$content, " +
            "type=$type, " +
            "apiFramework=$apiFramework, " +
            "variableDuration=$variableDuration)"
    }

    companion object

}
