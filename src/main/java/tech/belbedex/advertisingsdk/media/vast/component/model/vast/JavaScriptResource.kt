/*
 * Holds one JavaScript resource as three nullable strings: its content, API framework and
 * browser-optional value. It compares, hashes and copies itself by those three fields alone.
 */
package tech.belbedex.advertisingsdk.media.vast.component.model.vast

  class JavaScriptResource(
      @JvmField val content: String?,
      @JvmField val apiFramework: String?,
      @JvmField val browserOptional: String?,
  ) : Cloneable {
    /**
     * Returns Any, so callers must cast the result back to JavaScriptResource. Strings are
     * immutable, so a new object holding the same three references is a full copy.
     */
    public override fun clone(): Any = JavaScriptResource(this.content, this.apiFramework, this.browserOptional)

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is JavaScriptResource) return false
      if (content != other.content) return false
      if (apiFramework != other.apiFramework) return false
      if (browserOptional != other.browserOptional) return false
      return true
    }

    /**
     * Each null field adds 0, so a resource with all three fields null hashes to 0.
     */
    override fun hashCode(): Int {
      var result = content?.hashCode() ?: 0
      result = 31 * result + (apiFramework?.hashCode() ?: 0)
      result = 31 * result + (browserOptional?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "JavaScriptResource(content=$content, apiFrameworkval=$apiFramework, browserOptional=$browserOptional)"

    companion object {}
  }
