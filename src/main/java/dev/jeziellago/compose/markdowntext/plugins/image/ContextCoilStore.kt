/*
 * Holds the Context that the image loader uses to build Coil requests.
 */
package dev.jeziellago.compose.markdowntext.plugins.image

import android.content.Context

class ContextCoilStore(val context: Context): ImagesPlugin.CoilStore
