// Stand-in for Braintree Android v5's shared utilities (com.braintreepayments.api.sharedutils, see
// ../core/UserCanceledException.kt): reads an app signature as an X.509 certificate and gives its
// encoded form, which the app hashes to check the Venmo app's signing certificate.
package com.braintreepayments.api.sharedutils

import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory

object CertificateHelper {
    @JvmStatic
    fun getEncodedCertificate(signature: ByteArray): ByteArray =
        CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(signature)).encoded
}
