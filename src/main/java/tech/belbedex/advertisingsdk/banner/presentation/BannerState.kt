/*
 * Keeps loaded, viewed and tapped flags for each id, so a banner event can be checked for whether
 * it already fired.
 */
package tech.belbedex.advertisingsdk.banner.presentation

import java.util.concurrent.ConcurrentHashMap

/**
 * Оболочка для состояния баннера
 */
internal class BannerState() {
    val states = ConcurrentHashMap<String, State>()

    fun getState(id: String): State {
        // On the first lookup of an id, stores a new State with every flag false and returns it.
        return states[id] ?: State().also { states[id] = it }
    }

    /**
     * Объект состояния баннера статических полей
     */
    data class State (
        var loaded: Boolean = false,
        var viewed: Boolean = false,
        var tapped: Boolean = false
    ) {
    }
}
