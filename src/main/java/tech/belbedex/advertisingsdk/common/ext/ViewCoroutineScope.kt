package tech.belbedex.advertisingsdk.common.ext

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.WeakHashMap

private val viewScopes = WeakHashMap<View, CoroutineScope>()

/**
 * The main-thread scope of a view, kept per view: a view that cancels it (CreativeView.destroy)
 * stops its own work only, not that of the screen it lies in.
 */
fun View.viewCoroutineScope(): CoroutineScope =
    synchronized(viewScopes) {
        viewScopes.getOrPut(this) { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
    }
