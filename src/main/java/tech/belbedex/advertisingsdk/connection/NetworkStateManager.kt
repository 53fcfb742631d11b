/*
 * Shared connectivity flag, false until a network is reported available.
 */
package tech.belbedex.advertisingsdk.connection

import kotlinx.coroutines.flow.MutableStateFlow

object NetworkStateManager {
    val connectionState = MutableStateFlow(false)
}
