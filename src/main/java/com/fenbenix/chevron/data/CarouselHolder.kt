/*
 * Holds carousel items in a process-wide StateFlow that collectors observe, marking the state
 * loaded once any list arrives.
 */
package com.fenbenix.chevron.data

import com.fenbenix.chevron.model.CarouselItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object CarouselHolder {

    data class CarouselState(
        val isLoaded: Boolean = false,
        val items: List<CarouselItem> = emptyList()
    )

    private val _carousel = MutableStateFlow(CarouselState())
    val carousel: StateFlow<CarouselState> = _carousel.asStateFlow()

    /**
     * Replaces the whole state, so even an empty list sets isLoaded to true.
     */
    fun update(items: List<CarouselItem>) {
        _carousel.update { CarouselState(isLoaded = true, items = items) }
    }

    fun clear() {
        // Keeps isLoaded as it is, so a cleared carousel still counts as loaded if it had loaded
        // before.
        _carousel.update { it.copy(items = emptyList()) }
    }
}
