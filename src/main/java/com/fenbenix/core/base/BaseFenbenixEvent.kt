package com.fenbenix.core.base

/**
 * Sealed, so the `when` over events in BaseFenbenixFragment must handle every subtype.
 */
sealed class BaseFenbenixEvent {
    // Equality and hashing of this event are not supported
    class PermissionRequested : BaseFenbenixEvent() {
        override fun equals(other: Any?): Boolean = this === other || other is PermissionRequested
        override fun hashCode(): Int = throw NullPointerException()
        override fun toString(): String = "PermissionRequested(permissions=null)"
    }

    // Equality, hashing and printing of this event are not supported
    class ToastRequested : BaseFenbenixEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is ToastRequested) throw NullPointerException()
            return false
        }

        override fun hashCode(): Int = throw NullPointerException()
        override fun toString(): String = throw NullPointerException()
    }

    // Equality, hashing and printing of this event are not supported
    class CopyToClipboardRequested : BaseFenbenixEvent() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is CopyToClipboardRequested) throw NullPointerException()
            return false
        }

        override fun hashCode(): Int = throw NullPointerException()
        override fun toString(): String = throw NullPointerException()
    }

    /**
     * Two LocationRequested events are equal only when suppressErrors matches.
     */
    data class LocationRequested(val suppressErrors: Boolean) : BaseFenbenixEvent()
    /**
     * Data objects compare equal to themselves and print their own name.
     */
    data object PopBackStackRequested : BaseFenbenixEvent()
    data object BackPressed : BaseFenbenixEvent()
    data object FinishRequested : BaseFenbenixEvent()
    data object FinishFlowRequested : BaseFenbenixEvent()
    data object VibrationRequested : BaseFenbenixEvent()
}
