package com.fenbenix.chevron.service

import com.salesforce.android.service.common.utilities.control.Async
import com.salesforce.android.service.common.utilities.control.BasicAsync

class AsyncResultForwarder(val chatStarter: ChatStartFunction) : Async.ResultHandler {
    /**
     * Passes the async source and its result straight to the wrapped function.
     */
    override fun fxriMANXs7IXNuU21nmDHlWY(p0: BasicAsync, p1: Any) {
        chatStarter.invoke(p0, p1)
    }
}
