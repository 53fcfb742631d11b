/*
 * ModuleReadyListener that forwards a ready module, along with the latch and config it holds, to
 * one of two static handlers chosen by an integer. Passing the latch lets a waiting thread
 * continue once the handler counts it down.
 */
package com.salesforce.marketingcloud.sfmcsdk;

import com.salesforce.marketingcloud.sfmcsdk.modules.Config;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleReadyListener;

import java.util.concurrent.CountDownLatch;

public final class ModuleReadyDispatcher implements ModuleReadyListener {
    public final CountDownLatch latch;
    public final Config config;
    public final int selector;

    public ModuleReadyDispatcher(CountDownLatch countDownLatch, Config config2, int i) {
        selector = i;
        latch = countDownLatch;
        config = config2;
    }

    @Override
    public final void ready(ModuleInterface moduleInterface) {
        // 0 selects the first handler. Every other value selects the second.
        switch (selector) {
            case 0:
                SFMCSdk$Companion$configure$1$3$2$3.vfX77dt6KY9w8(latch, config, moduleInterface);
                return;
            default:
                SFMCSdk$Companion$configure$1$3$2$4.vfX77dt6KY9w8(latch, config, moduleInterface);
                return;
        }
    }
}
