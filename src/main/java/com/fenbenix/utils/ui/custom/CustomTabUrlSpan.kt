/*
 * Opens a link span's URL in a Custom Tab coloured from app resources, with sharing turned on. It
 * falls back to URLSpan's own click handling when the URL is blank, cannot be parsed, or no
 * activity can show the tab.
 */
package com.fenbenix.utils.ui.custom

import android.content.ActivityNotFoundException
import android.net.Uri
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.chevron.extramile.R

class CustomTabUrlSpan(
	url: String,
	private val underline: Boolean = false
) : URLSpan(url) {
	override fun onClick(widget: View) {
		val uri = try {
			Uri.parse(this.url)
		} catch (e: Exception) {
			null
		}

		if (!url!!.isBlank() && uri != null) {
			val customTabsIntent = CustomTabsIntent.Builder()
				.setDefaultColorSchemeParams(
					CustomTabColorSchemeParams.Builder()
						.setToolbarColor(
							ContextCompat.getColor(
								widget.context,
								R.color.custom_tab_toolbar
							)
						)
						.setNavigationBarColor(
							ContextCompat.getColor(
								widget.context,
								R.color.custom_tab_navigation_bar
							)
						)
						.setNavigationBarDividerColor(
							ContextCompat.getColor(
								widget.context,
								R.color.custom_tab_navigation_bar_divider
							)
						)
						.build()
				)
				.setShareState(CustomTabsIntent.SHARE_STATE_ON)
				.build()

			try {
				customTabsIntent.launchUrl(widget.context, uri)
			} catch (e: ActivityNotFoundException) {
				// No activity can handle the tab intent, so URLSpan's default click handling is
				// used instead.
				super.onClick(widget)
			}
		} else {
			super.onClick(widget)
		}
	}

	/**
	 * URLSpan's own drawing is not called, so the text takes the link colour and is underlined
	 * only when the underline flag is true.
	 */
	override fun updateDrawState(ds: TextPaint) {
		ds.color = ds.linkColor
		if (underline) ds.isUnderlineText = true
	}
}
