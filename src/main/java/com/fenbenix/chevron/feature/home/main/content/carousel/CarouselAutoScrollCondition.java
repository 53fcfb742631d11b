/*
 * Gives a no-argument check that reads the carousel state, the loading and auto-scroll flags and
 * the list's scroll state each time it is invoked, so every call reflects the values at that
 * moment rather than at construction. The result is returned boxed as a Boolean.
 */
package com.fenbenix.chevron.feature.home.main.content.carousel;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

// Auto-scroll when: at least 2 items AND not loading AND (auto flag on OR user not holding scroll)
    public final class CarouselAutoScrollCondition implements Function0 {
        public final State carouselState;
        public final MutableState isLoading;
        public final MutableState isAutoScrollEnabled;
        public final LazyListState listState;

        public CarouselAutoScrollCondition(State carouselState, MutableState isLoading, MutableState isAutoScrollEnabled, LazyListState listState) {
            this.carouselState = carouselState;
            this.isLoading = isLoading;
            this.isAutoScrollEnabled = isAutoScrollEnabled;
            this.listState = listState;
        }

        @Override
        public final Object invoke() {
            // The item count is tested first and short-circuits, so with zero or one item the
            // flags and scroll state are not read; with 3 items, loading false, auto flag false
            // and a scroll in progress, the result is false.
            return (((HomeCarouselState) carouselState.getValue()).getItems().size() >= 2) && 
                   !((Boolean) isLoading.getValue()).booleanValue() && 
                   (((Boolean) isAutoScrollEnabled.getValue()).booleanValue() || !listState.isScrollInProgress());
        }
    }
