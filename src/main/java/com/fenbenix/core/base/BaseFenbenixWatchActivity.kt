/*
 * Base activity that handles keyboard events from its view model. onCreate starts a coroutine that
 * collects the view model's event flow while the lifecycle is at least started. It unwraps each
 * event and, for ToggleKeyboard, shows or hides the soft keyboard with a method chosen by platform
 * version.
 */
package com.fenbenix.core.base

import android.os.Bundle
import android.os.Build
import android.view.inputmethod.InputMethodManager

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

abstract class BaseFenbenixWatchActivity<VM : BaseFenbenixWatchViewModel> : BaseFenbenixActivity<VM>() {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED and starts again when the activity
            // returns, so the view model's replayed latest event reaches this collector again on
            // each restart.
            viewModel.eventFlow.flowWithLifecycle(lifecycle).collect { event ->
                event?.getContentIfNotHandled()?.let {
                    when (it) {
                        is BaseFenbenixWatchEvent.ToggleKeyboard -> {
                            // On API 31 and above the keyboard state comes from the root window
                            // insets. Missing insets count as hidden, so the code then tries to
                            // show the keyboard.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                this@BaseFenbenixWatchActivity.window?.decorView?.let { wv ->
                                    val isKeyboardVisible = ViewCompat.getRootWindowInsets(wv)?.isVisible(
                                        WindowInsetsCompat.Type.ime()
                                    ) ?: false

                                    if (isKeyboardVisible) {
                                        val imm = getSystemService(InputMethodManager::class.java)
                                        imm?.hideSoftInputFromWindow(wv.windowToken, 0)
                                    } else {
                                        // Showing needs a focused view, so with no current focus
                                        // nothing happens.
                                        val focus = this@BaseFenbenixWatchActivity.currentFocus
                                        if (focus != null) {
                                            val imm = getSystemService(InputMethodManager::class.java)
                                            imm?.showSoftInput(focus, 0)
                                        }
                                    }
                                }
                            } else {
                                // Below API 31 the input method manager flips the keyboard itself,
                                // with both flags zero.
                                val imm = getSystemService(InputMethodManager::class.java)
                                imm?.toggleSoftInput(0, 0)
                            }
                        }
                    }
                }
            }
        }
    }
}
