/*
 * Returns the same fixed error message text on every call.
 */
package app.device

object VersionErrorMessage : () -> String {
    override fun invoke(): String = "Failed to look up package version code"
}
