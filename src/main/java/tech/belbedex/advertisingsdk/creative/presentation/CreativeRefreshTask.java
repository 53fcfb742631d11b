/*
 * Refresh step for a creative. It first updates the retry count stored under the cache key, then
 * passes a Creative$setupRefresh$_setupTimer$timer$1$1 body built from the creative and its view
 * to BuildersKt.kZDwBPcSM1QPWcFcEELASOT in the creative's scope.
 */
package tech.belbedex.advertisingsdk.creative.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class CreativeRefreshTask implements Function0 {
    public final Integer count;
    public final Creative creative;
    public final String cacheKey;
    public final CreativeView creativeView;

    public CreativeRefreshTask(Integer num, Creative creative, String str, CreativeView creativeView) {
        this.count = num;
        this.creative = creative;
        this.cacheKey = str;
        this.creativeView = creativeView;
    }

    @Override
    public final Object invoke() {
        Integer count = this.count;
        Creative creativeView = this.creative;
        // A null count leaves the map untouched. Otherwise the stored value becomes the captured
        // count plus one, so a count of 2 writes 3 whatever the map currently holds.
        if (count != null) {
            creativeView.retryCounts.put(this.cacheKey, Integer.valueOf(count.intValue() + 1));
        }
        BuildersKt.kZDwBPcSM1QPWcFcEELASOT(creativeView.scope, null, null, new Creative$setupRefresh$_setupTimer$timer$1$1(creativeView, this.creativeView, null), 3);
        return Unit.INSTANCE;
    }
}
