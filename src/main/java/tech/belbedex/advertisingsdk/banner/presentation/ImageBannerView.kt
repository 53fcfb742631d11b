/*
 * Shows a banner creative whose adSource is loaded as an image by Coil into an ImageView. A
 * private ImageLoader chooses a decoder by API level and sends every result through its
 * EventListener. Success reveals the view, sets contentLoaded and calls the delegate's onError
 * with null; failure hides the view and forwards the throwable. bindCreative resets state and
 * starts the request, or reports an exception at once when adSource is null. scaleToFit is stored
 * as the ImageView's scale type.
 */
package tech.belbedex.advertisingsdk.banner.presentation

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import coil.EventListener
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.chevron.extramile.R
import tech.belbedex.advertisingsdk.creative.domain.model.BaseCreativeBidEntity.BannerCreativeBidEntity

class ImageBannerView(ctx: Context) : BaseBannerView(ctx) {
    // ---------------------------------------------------------------------------------------------
    // Getter

    private lateinit var imageSourceView: ImageView
    private val imageLoader: ImageLoader

    /**
     * There is no backing field, so reading or writing this before imageSourceView is assigned in
     * init throws.
     */
    override var scaleToFit: Boolean
        get() = imageSourceView.scaleType == ImageView.ScaleType.FIT_CENTER
        set(value) {
            // FIT_CENTER keeps the aspect ratio and may leave margins; FIT_XY stretches to fill
            // both sides. Any other scale type reads back as false.
            imageSourceView.scaleType = if(value) {
                ImageView.ScaleType.FIT_CENTER
            } else {
                ImageView.ScaleType.FIT_XY
            }
        }

    // ---------------------------------------------------------------------------------------------
    // Constructors

    init {
        // The listener is attached to the loader, so it handles the outcome of every load done
        // through it, which here is only the banner image.
        imageLoader = ImageLoader.Builder(ctx)
            .components {
                // The ImageDecoder-based decoder needs API 28; older devices get the GIF decoder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .eventListener(object: EventListener {
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    this@ImageBannerView.hide(false)
                    // The delegate receives Coil's throwable for the failed request.
                    delegate?.onError(this@ImageBannerView, result.throwable)
                }

                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    if (this@ImageBannerView.visibility != View.VISIBLE) {
                        this@ImageBannerView.visibility = View.VISIBLE
                    }
                    this@ImageBannerView.invalidate()

                    // Set only here, after the image has actually decoded, not when bindCreative
                    // starts the request.
                    contentLoaded = true
                    delegate?.onError(this@ImageBannerView, null)
                }
            }).build()

        (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_image_banner_view, this)

        closeButtonView = findViewById<CloseButtonView>(R.id.cbv_close_advertisement)!!
        imageSourceView = findViewById<ImageView>(R.id.imageSourceView)!!

        // Unlike HtmlBannerView, taps on the whole view are handled too, and both listeners get 1
        // where the HTML view passes 0.
        setOnClickListener(BannerClickListener(this, 1))
        setOnLongClickListener(BannerLongClickListener(this, 1))

        // Hidden until a bind succeeds.
        visibility = View.GONE
    }

    // ---------------------------------------------------------------------------------------------
    // Functions

    override fun bindCreative(entity: BannerCreativeBidEntity) {
        // Cleared first so a previous creative's loaded state never carries over while the new
        // image is fetched.
        contentLoaded = false
        bidEntity = entity

        // INVISIBLE keeps the layout slot while the image is fetched; onSuccess then makes it
        // VISIBLE.
        val result = entity.adSource?.let { source ->
            visibility = View.INVISIBLE
            // The load is asynchronous; its result arrives through the loader's EventListener, not
            // here.
            imageSourceView.load(source, imageLoader)
            // Success here means only that the request was started.
            Result.success(source)
        } ?: Result.failure<String>(Exception("Advertisement source is invalid"))

        result.onFailure {
            // On this path no request is made, so the EventListener never fires for this bind.
            hide(false)
            delegate?.onError(this, it)
        }
    }
}
