/*
 * Builds a view intent for an app's store page, rewriting web and intent-style Play Store links
 * into the market scheme first.
 */
package com.fenbenix.utils.extensions

import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.net.Uri

// Turns Play Store web and intent links into market:// links.
fun String.toMarketIntent(): Intent {
  val rawMarketUri = when {
    contains("intent://play.google.com/store/apps/details?id=") -> replace(
      oldValue = "intent://play.google.com/store/apps/details?id=",
      newValue = "market://details?id="
    ).substringBefore("#")
    contains("https://play.google.com/store/apps/details?id=") -> replace(
      oldValue = "https://play.google.com/store/apps/details?id=",
      newValue = "market://details?id="
    )
    else -> this
  }

  return Intent(ACTION_VIEW, Uri.parse(rawMarketUri))
}
