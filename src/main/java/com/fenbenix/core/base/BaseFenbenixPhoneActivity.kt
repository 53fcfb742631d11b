/*
 * Base activity that turns phone events from its view model into platform actions: the dialer,
 * external links and showing or hiding the soft keyboard. onCreate collects the view model's
 * phoneEventsFlow and routes each unhandled event to dialPhoneNumber, openExternalUrl or the
 * InputMethodManager. openCustomTab is not driven by events here and is a public helper for
 * callers.
 */
package com.fenbenix.core.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.toUri
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.chevron.extramile.R
import com.fenbenix.utils.extensions.toMarketIntent
import kotlinx.coroutines.launch

abstract class BaseFenbenixPhoneActivity<VM : BaseFenbenixPhoneViewModel> : BaseFenbenixActivity<VM>() {
    open fun dialPhoneNumber(phoneNumber: String) {
        if (phoneNumber.isBlank()) return

        startActivity(
            Intent(Intent.ACTION_DIAL).apply {
                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
                // not place the call, and the chooser lets the user pick which dialer.
                data = Uri.parse("tel:$phoneNumber")
            }.let { intent ->
                Intent.createChooser(intent, getString(R.string.open_dialer_title))
            }
        )
    }

    @Suppress("SameParameterValue")
    /**
     * Open a given URL in a Custom Tab
     */
    fun openCustomTab(url: String, openInVirtualDisplay: Boolean) {
        // Any exception from parsing becomes null, and the check below then returns silently for
        // it as well as for a blank URL.
        val uriParse = try {
            url.toUri()
        } catch (e: Exception) {
            null
        }
        if (url.isBlank() || uriParse == null) return

        val builder = CustomTabsIntent.Builder()
        val params = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(getColor(R.color.custom_tab_toolbar))
            .setNavigationBarColor(getColor(R.color.custom_tab_navigation_bar))
            .setNavigationBarDividerColor(getColor(R.color.custom_tab_navigation_bar_divider))
            .build()
        val customTabsIntent = builder
            .setDefaultColorSchemeParams(params)
            .setShareState(CustomTabsIntent.SHARE_STATE_ON)
            .build()
        // setFlags replaces all flags on the intent with NO_HISTORY alone, so the tab leaves no
        // back-stack entry once the user navigates away.
        if (openInVirtualDisplay) {
            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        }
        try {
            customTabsIntent.launchUrl(this, uriParse)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setData(uriParse)
                    .let { intent ->
                        Intent.createChooser(intent, getString(R.string.open_with))
                    }
            )
        }
    }

    fun openExternalUrl(url: String) {
        if (url.startsWith("market://details?id=") || url.contains("://play.google.com/store/apps/details?id=")) {
            try {
                startActivity(url.toMarketIntent())
                return
            } catch (e: ActivityNotFoundException) {
                // No Market app, fall back to ACTION_VIEW
                startActivity(
                    Intent(Intent.ACTION_VIEW)
                        .setData(url.toUri())
                        .let { intent ->
                            Intent.createChooser(intent, getString(R.string.open_with))
                        })
            }
            // Store links stop here whether the store intent or the fallback chooser ran.
            return
        }

        if (url.isBlank()) return

        startActivity(Intent(Intent.ACTION_VIEW)
            .setData(url.toUri())
            .let { intent ->
                Intent.createChooser(intent, getString(R.string.open_with))
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // flowWithLifecycle collects only while the activity is at least STARTED and restarts
        // collection on each return, so the view model's replay cache can deliver recent events
        // again.
        lifecycleScope.launch {
            viewModel.phoneEventsFlow
                .flowWithLifecycle(lifecycle)
                .collect { event ->
                    val unhandledEvent = event?.getContentIfNotHandled() ?: return@collect
                    when (unhandledEvent) {
                        is BaseFenbenixPhoneEvent.ShowKeyboard -> {
                            currentFocus?.let { view ->
                                val imm = view.context.getSystemService(InputMethodManager::class.java) ?: return@let
                                if (view.hasFocus()) {
                                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                                } else {
                                    view.rootView.findFocus()?.let {
                                        imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
                                    }
                                }
                            }
                        }

                        is BaseFenbenixPhoneEvent.HideKeyboard -> {
                            // Hiding uses the decor view's window token, so it works whichever
                            // view holds focus.
                            window?.decorView?.let { view ->
                                val imm = view.context?.getSystemService(InputMethodManager::class.java) ?: return@let
                                imm.hideSoftInputFromWindow(view.windowToken, 0)
                            }
                        }

                        is BaseFenbenixPhoneEvent.DialerRequested -> dialPhoneNumber(getString(unhandledEvent.phoneNumberResId))

                        is BaseFenbenixPhoneEvent.ExternalUrlRequested -> openExternalUrl(unhandledEvent.url)
                    }
                }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
