/*
 * Cancels the held CancellationSignal when invoked, ignoring the throwable passed.
 */
package app.device

import android.os.CancellationSignal

class CancelSignalAction(val signal: CancellationSignal) :
    (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) = signal.cancel()
}
