/*
 * Adds Coil-backed image loading to Markwon: Image nodes get ImageSpanFactory spans, and each
 * AsyncDrawable in them is loaded by an ImageLoader request whose result becomes the drawable's
 * content. Drawables are unscheduled from the TextView before new text is set and scheduled again
 * after. Pending requests are kept in a shared map keyed by drawable so that cancel can dispose of
 * them. A per-load flag settles whether a result arrived before or after the request was recorded.
 */
package dev.jeziellago.compose.markdowntext.plugins.image

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.widget.TextView
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import coil.target.Target
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableLoader
import io.noties.markwon.image.AsyncDrawableScheduler
import io.noties.markwon.image.DrawableUtils
import io.noties.markwon.image.ImageSpanFactory
import java.util.concurrent.atomic.AtomicBoolean
import org.commonmark.node.Image

/**
 * Basic images support for Markwon
 *
 * @see ImageSpanFactory
 */
class ImagesPlugin(val imageLoader: ImageLoader, coilStore: ContextCoilStore) : AbstractMarkwonPlugin() {
    /**
     * Created once per plugin and installed as the configuration's async drawable loader.
     */
    val asyncDrawableLoader = AnimatedImageDrawableLoader(imageLoader, coilStore)

	override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
		builder.setFactory(Image::class.java, ImageSpanFactory())
	}

	override fun afterSetText(textView: TextView) {
		// Binds the new text's async drawables to the view once the text is set.
		AsyncDrawableScheduler.schedule(textView)
	}

	override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
		builder.asyncDrawableLoader(asyncDrawableLoader)
	}

	override fun beforeSetText(textView: TextView, markdown: SpannableStringBuilder) {
		// Detaches the previous text's drawables before that text is replaced.
		AsyncDrawableScheduler.unschedule(textView)
	}

    /**
     * Has no members; ContextCoilStore implements it and supplies the context.
     */
    interface CoilStore{
    }

    companion object {
        /**
         * A single map in the companion, shared by every plugin and loader instance; an entry is
         * removed by cancel, success or error.
         */
        val pendingRequests = HashMap<AsyncDrawable, Disposable>(
            2
        )

        class AnimatedImageDrawableLoader(val imageLoader: ImageLoader, val coilStore: ContextCoilStore) : AsyncDrawableLoader() {
            override fun cancel(drawable: AsyncDrawable) {
                // Removing the entry first means a later result finds no request and, because
                // loaded is already true, is dropped.
                ImagesPlugin.pendingRequests.remove(drawable)?.dispose()
            }

            override fun load(drawable: AsyncDrawable) {
                val loaded = AtomicBoolean(false)
                val target = AnimatedDrawableTarget(drawable, loaded)

                // The request loads the drawable's destination using the store's context and
                // delivers the result to the target.
                val builder = ImageRequest.Builder(coilStore.context)
                    .data(drawable.destination)
                    .build()
                    .newBuilder()
                    .target(target)

                val request = builder.build()
                val disposable = imageLoader.enqueue(request)
                // Only keep the request if the target has not already received its result
                if (!loaded.get()) {
                    loaded.set(true)
                    ImagesPlugin.pendingRequests.put(drawable, disposable)
                }
            }

            override fun placeholder(drawable: AsyncDrawable): Drawable? {
                // No placeholder drawable is supplied to Markwon.
                return null
            }

            class AnimatedDrawableTarget(
                val drawable: AsyncDrawable,
                val loaded: AtomicBoolean,
            ) : Target {

                override fun onError(error: Drawable?) {
                    // Errors apply while the request is still recorded, or if the error came before
                    // load recorded it, and only when the drawable has a callback.
                    val disposable = ImagesPlugin.pendingRequests.remove(drawable)
                    if (disposable != null || !loaded.get()) {
                        loaded.set(true)
                        if (error != null && drawable.callback != null) {
                            DrawableUtils.applyIntrinsicBounds(error)
                            drawable.result = error
                        }
                    }
                }

                override fun onStart(placeholder: Drawable?) {
                    if (placeholder != null && drawable.callback != null) {
                        DrawableUtils.applyIntrinsicBounds(placeholder)
                        drawable.result = placeholder
                    }
                }

                override fun onSuccess(result: Drawable) {
                    val disposable = ImagesPlugin.pendingRequests.remove(drawable)
                    if (disposable != null || !loaded.get()) {
                        loaded.set(true)
                        if (drawable.callback != null) {
                            DrawableUtils.applyIntrinsicBounds(result)
                            drawable.result = result
                            // Animated results are started once they become the drawable's
                            // content.
                            if (result is Animatable) {
                                result.start()
                            }
                        }
                    }
                }
            }
        }
    }
}
