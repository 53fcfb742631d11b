/*
 * Resolves a name through the value unwrap returns for the InMobile.
 */
package app.device

internal class SuspendNameLookup(
    private val inMobile: InMobile,
    private val name: String,
) {
    internal suspend fun runSuspend(): String =
        unwrap(inMobile).resolveName(name)
}
