/*
 * Packs two composable bodies into one class: switchId picks either the home scrollable content or
 * a two-page PIN create and verify pager. The four captured slots hold that branch's objects as
 * Any. The public constructors fix switchId and the slot order, and invoke casts each slot back to
 * the type that constructor accepted, so a wrong pairing fails only at composition, with a
 * ClassCastException. The callback goes straight to the content view, or is wrapped once per page
 * for the PIN pages.
 */
package com.fenbenix.chevron.feature.home.main.content

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.chevron.extramile.R
import com.fenbenix.chevron.feature.offers.details.views.InteractionDispatcher
import com.fenbenix.chevron.feature.security.pin.create.PinInputPage
import com.fenbenix.chevron.utils.compose.VerticalColumnChildrenVisibilityState
import com.valentinilk.shimmer.Shimmer
import kotlinx.coroutines.flow.StateFlow

/**
 * Private so that switchId can only be paired with matching slot types through the two
 * constructors below.
 */
class HomeContentComposableLambda private constructor(
    val switchId: Int,
    val flow: StateFlow<*>,
    val capturedFirst: Any,
    val capturedSecond: Any,
    val capturedThird: Any,
    val capturedFourth: Any,
    val callback: Function1<Any?, Unit>,
) {
    /**
     * Home content variant, switchId 0: the slots hold, in order, the shimmer, the carousel list
     * state, the scroll state and the column visibility state.
     */
    constructor(
        flow: StateFlow<*>,
        shimmerInstance: Shimmer,
        carouselListState: LazyListState,
        scrollState: ScrollState,
        verticalColumnChildrenVisibilityState: VerticalColumnChildrenVisibilityState,
        callback: Function1<Any?, Unit>,
    ) : this(0, flow, shimmerInstance, carouselListState, scrollState, verticalColumnChildrenVisibilityState, callback)

    /**
     * PIN pager variant, switchId 1: the argument order differs from the slot order, since
     * callback comes fourth. The slots become the mode flow, the create page's focus requester,
     * the verify flow and the verify focus requester.
     */
    constructor(
        flow: StateFlow<*>,
        capturedFirst: StateFlow<*>,
        capturedSecond: FocusRequester,
        callback: Function1<Any?, Unit>,
        capturedThird: StateFlow<*>,
        capturedFourth: FocusRequester,
    ) : this(1, flow, capturedFirst, capturedSecond, capturedThird, capturedFourth, callback)

    // p1 is the receiver scope (BoxScope or PagerScope), p2 the content modifier or the pager page.
    // StateFlow is covariant, so the untyped flows are handed on as StateFlow<Nothing>.
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        // Every switchId except 0 takes the PIN branch. The two constructors only ever set 0 or 1.
        when (switchId) {
            0 -> {
                val modifier = p2 as Modifier
                HomeScrollableContentView(
                    modifier = modifier,
                    flow = flow as StateFlow<Nothing>,
                    shimmerInstance = capturedFirst as Shimmer,
                    carouselListState = capturedSecond as LazyListState,
                    scrollState = capturedThird as ScrollState,
                    verticalColumnChildrenVisibilityState = capturedFourth as VerticalColumnChildrenVisibilityState,
                    callback = callback
                )
            }
            else -> {
                val page = p2 as Int
                val modeFlow = capturedFirst as StateFlow<Nothing>
                val verifyFlow = capturedThird as StateFlow<Nothing>
                val verifyFocusRequester = capturedFourth as FocusRequester
                // Pages other than 0 and 1 match no branch and render nothing.
                when (page) {
                    // The InteractionDispatcher is remembered with callback as its key, so it is
                    // rebuilt only when a different callback instance arrives. This page passes 25
                    // and the verify page passes 26.
                    0 -> PinInputPage(
                        modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 12.dp),
                        header = stringResource(id = R.string.create_pin),
                        title = stringResource(id = R.string.pin_subtitle),
                        hint = stringResource(id = R.string.pin_hint),
                        flow = flow as StateFlow<Nothing>,
                        flowMode = modeFlow,
                        focusRequester = capturedSecond as FocusRequester,
                        callback = remember(callback) { InteractionDispatcher(callback, 25) }
                    )
                    // The verify page reads its own flow and focus requester but shares the mode
                    // flow with the create page, and its hint is empty.
                    1 -> PinInputPage(modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 12.dp),
                        header = stringResource(id = R.string.verify_your_pin),
                        title = stringResource(id = R.string.pin_subtitle),
                        hint = "",
                        flow = verifyFlow,
                        flowMode = modeFlow,
                        focusRequester = verifyFocusRequester,
                        callback = remember(callback) { InteractionDispatcher(callback, 26) }
                    )
                }
            }
        }
    }
}
