/*
 * Turns the shared carousel stream into screen state: each emission from the holder replaces the
 * whole state and adds the remotely configured rotation interval. Collection starts at
 * construction in the supplied scope, so updates stop when that scope is cancelled.
 */
package com.fenbenix.chevron.feature.home.main.content.carousel

import com.fenbenix.chevron.data.CarouselHolder
import com.fenbenix.chevron.data.RemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeCarouselViewModel(
    viewModelScope: CoroutineScope,
    private val remoteConfig: RemoteConfig,
    private val carouselHolder: CarouselHolder
) {

    private val mutableState = MutableStateFlow(HomeCarouselState())
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            carouselHolder.carousel.collect { carousel ->
                mutableState.update {
                    // The interval is read again on every emission and converted from seconds to
                    // milliseconds, so 5 becomes 5000.
                    HomeCarouselState(
                        autorotationIntervalInMillis = remoteConfig.homeCarouselAutorotationIntervalInSeconds * 1000L,
                        // Empty placeholder slots are shown until the carousel has loaded
                        items = if (carousel.isLoaded) carousel.items else List(3) { null },
                        isLoaded = carousel.isLoaded
                    )
                }
            }
        }
    }
}
