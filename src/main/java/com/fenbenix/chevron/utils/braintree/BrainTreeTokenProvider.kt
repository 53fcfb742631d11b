package com.fenbenix.chevron.utils.braintree

import com.braintreepayments.api.ClientTokenCallback
import com.braintreepayments.api.ClientTokenProvider
import com.fenbenix.utils.extensions.launchWithJob
import kotlinx.coroutines.CompletableJob

/**
 * Supplies Braintree with client tokens through helper, with each request tied to job.
 */
class BrainTreeTokenProvider(
    val helper: BrainTreeHelper,
    val job: CompletableJob
) : ClientTokenProvider {

    /**
     * Fetches a client token required to authorize Braintree's SDK. The request runs inside [job].
     */
    override fun getClientToken(callback: ClientTokenCallback) {
        // Returns without waiting; helper.init is handed callback to deliver the token.
        launchWithJob(job) { helper.init(callback) }
    }
}
