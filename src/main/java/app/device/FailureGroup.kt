/*
 * Immutable value holding an error category, its cause text and related broker records.
 */
package app.device

@Suppress("RedundantVisibilityModifier")
internal data class FailureGroup(val category: ErrorCategory, val cause: String, val attributes: List<BootBrokerInfo>)
