/*
 * Two-value enum telling an opening transition apart from a closing one.
 */
package com.fenbenix.core.base

enum class TransitionType {
    Open,

    Close,
}
