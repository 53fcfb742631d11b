package lib.android.paypal.com.magnessdk;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public abstract class T7LL1UKyvv1NeX0 {
    public static void npI6IayRrcGkGkHci0jUc1w2Oo(SSLSocket socket) {
        // Enables TLS session-ticket resumption on a platform-provided socket.
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
