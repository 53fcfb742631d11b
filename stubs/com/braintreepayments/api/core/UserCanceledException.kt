// Stand-in for Braintree Android v5 (com.braintreepayments.api:*:5.x, packages .core/.paypal/.venmo),
// which no Maven registry here serves (v4, package com.braintreepayments.api, is served and used
// apart from this). The error a flow ends with when the user backs out.
package com.braintreepayments.api.core

class UserCanceledException(message: String) : Exception(message)

/** Error of a flow that cannot run here: PayPal and Venmo are not on this machine. */
class BraintreeUnavailableException(message: String) : Exception(message)
