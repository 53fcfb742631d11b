/*
 * Stores a scroll state, five state flows, a shimmer and two click callbacks, and as a composable
 * content function forwards them to HomeCollapsingContentView. Each invoke first decides from the
 * change bitmask whether to recompose. When it does, it passes the stored values together with a
 * vertically scrolling modifier.
 */
package com.fenbenix.chevron.feature.home.main.content

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.fenbenix.chevron.feature.home.main.content.offers.HomeOfferInteraction
import com.fenbenix.chevron.model.CarouselItem
import com.valentinilk.shimmer.Shimmer
import kotlinx.coroutines.flow.StateFlow

class CollapsingLayoutContent(
    scrollState: ScrollState,
    accountFlow: StateFlow<*>,
    offersFlow: StateFlow<*>,
    carouselFlow: StateFlow<*>,
    loadingFlow: StateFlow<*>,
    shimmer: Shimmer,
    sweepstakesFlow: StateFlow<*>,
    onCarouselItemClick: Function1<CarouselItem, Unit>,
    onOfferClick: Function1<HomeOfferInteraction, Unit>,
) :
    Function4<BoxScope, Modifier, Composer, Int, Unit> {
    val scrollState: ScrollState
    val accountFlow: StateFlow<*>
    val offersFlow: StateFlow<*>
    val carouselFlow: StateFlow<*>
    val loadingFlow: StateFlow<*>
    val shimmer: Shimmer
    val sweepstakesFlow: StateFlow<*>
    val onCarouselItemClick: Function1<CarouselItem, Unit>
    val onOfferClick: Function1<HomeOfferInteraction, Unit>

    override fun invoke(scope: BoxScope, modifier: Modifier, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0x30 describe the modifier; when the caller left them at zero the composer is
        // asked, recording 0x20 if the modifier changed and 0x10 if not.
        if ((dirty and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 0x20 else 0x10)
        }
        // The body is skipped only when the masked bits equal 0x90, which needs 0x10 and 0x80 set
        // and bit 1 clear; with changed of 0, dirty becomes 0x10 or 0x20, the mask gives 0x10 or
        // 0, and the body runs.
        if (composer.shouldExecute((dirty and 0x91) != 0x90, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    821345776,
                    dirty,
                    -1,
                    "com.fenbenix.chevron.feature.home.main.content.HomeContentLoggedInView.<anonymous> (HomeContentLoggedInView.kt:92)"
                )
            }
            // verticalScroll binds the stored scrollState to the caller's modifier, so the scroll
            // position lives in that state object rather than in this call.
            HomeCollapsingContentView(
                modifier.verticalScroll(scrollState),
                accountFlow,
                offersFlow,
                carouselFlow,
                loadingFlow,
                shimmer,
                sweepstakesFlow,
                onCarouselItemClick,
                onOfferClick,
                composer,
                262144
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipping, the composer keeps this group's previous output instead of calling
            // the content again.
            composer.skipToGroupEnd()
        }
    }

    init {
        this.scrollState = scrollState
        this.accountFlow = accountFlow
        this.offersFlow = offersFlow
        this.carouselFlow = carouselFlow
        this.loadingFlow = loadingFlow
        this.shimmer = shimmer
        this.sweepstakesFlow = sweepstakesFlow
        this.onCarouselItemClick = onCarouselItemClick
        this.onOfferClick = onOfferClick
    }
}
