/*
 * Holds one failed attribute with its error category and message.
 */
package app.device

internal data class AttributeFailure(
    val attribute: String,
    val category: ErrorCategory,
    val message: String
)
