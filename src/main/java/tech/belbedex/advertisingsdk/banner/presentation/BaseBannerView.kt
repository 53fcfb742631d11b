/*
 * Abstract ConstraintLayout base for banner views. Subclasses render the creative in bindCreative,
 * while showEntity first resets the per-id event state and sets the close button mode from the
 * entity's skip time. The delegate is held weakly, so the view does not keep the host alive. A
 * draw listener is added on attach and removed on detach, and hide notifies the delegate only for
 * runtime hides.
 */
package tech.belbedex.advertisingsdk.banner.presentation

import android.content.Context
import android.view.View
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import java.lang.ref.WeakReference
import tech.belbedex.advertisingsdk.creative.domain.model.BaseCreativeBidEntity
import tech.belbedex.advertisingsdk.creative.domain.model.CreativeQuery

/**
 * Базовый класс вьюшки баннера.
 * Содержит некоторые полезные методы и костяк для поведения баннера
 */
abstract class BaseBannerView(
    ctx: Context
) : ConstraintLayout(ctx, null, defaultFlags) {
    abstract var scaleToFit: Boolean

    /**
     * Стейт для ивентов баннера для отслеживания уникальности вызова
     */
    internal val bannerState: BannerState = BannerState()

    /**
     * Баннерная сущность.
     */
    var bidEntity: BaseCreativeBidEntity.BannerCreativeBidEntity? = null

    /**
     * Делегат баннера
     */
    private var delegateRef: WeakReference<BannerViewDelegate>? = null

    /**
     * Стейт контента.
     */
    internal var contentLoaded = false

    /**
     * Query креатива
     */
    var query: CreativeQuery? = null

    /**
     * Слушатель состояния баннера на экране
     */
    private var drawListener: BannerDrawListener? = null

    /**
     * Вью кнопки закрытия
     */
    private lateinit var _closeButtonView: CloseButtonView

    /**
     * Вью кнопки закрытия.
     * Устанавливает слушатель на клик
     */
    internal var closeButtonView: CloseButtonView
        get() = _closeButtonView
        set(v) {
            _closeButtonView = v
            // Each newly assigned button gets its own BannerClickListener, so click handling
            // follows any replacement of the button.
            _closeButtonView.setOnClickListener(BannerClickListener(this, 0))
        }

    /**
     * Тип кнопки закрытия
     */
    private var closeButtonType : CloseButtonType
        get() = closeButtonView.closeButtonType
        set(value) {
            // Reads and writes go through the lateinit closeButtonView, which must be assigned
            // before showEntity runs, or an UninitializedPropertyAccessException is thrown.
            closeButtonView.closeButtonType = value
        }

    /**
     * Делегат баннера
     */
    var delegate: BannerViewDelegate?
        get() = delegateRef?.get()
        set(value) {
            // Assigning null clears the reference; otherwise the delegate may be
            // garbage-collected, after which the getter returns null, so callers use safe calls.
            delegateRef = value?.let {
                WeakReference(value)
            }
        }

    abstract fun bindCreative(bidEntity: BaseCreativeBidEntity.BannerCreativeBidEntity)

    /**
     * Показать баннер. Тут происходит биндинг сущности к вью креатива
     */
    @CallSuper
    suspend fun showEntity(bidEntity: BaseCreativeBidEntity.BannerCreativeBidEntity) {
        // Clearing the map lets the loaded, viewed and tapped flags start over for the new entity.
        bannerState.states.clear()
        closeButtonType = bidEntity.run {
            // For example, a skipTime of 5 gives Countdown(5), while 0 or any negative value gives
            // None.
            if (skipTime > 0) CloseButtonType.Countdown(skipTime)
            else CloseButtonType.None
        }

        // Биндинг сущности
        bindCreative(bidEntity)
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh listener is made on each attach and stored, so onDetachedFromWindow removes the
        // same instance.
        val drawListener = BannerDrawListener(this)
        viewTreeObserver.addOnDrawListener(drawListener)
        this.drawListener = drawListener
    }

    fun hide(atRuntime: Boolean) {
        // The early return keeps onHidden from firing twice; views that are INVISIBLE are skipped
        // as well.
        if (this.visibility != View.VISIBLE) return
        this.visibility = View.GONE
        // With atRuntime false, the view is hidden without notifying the delegate.
        if (atRuntime) delegate?.onHidden(this)
    }

    final override fun onDetachedFromWindow() {
        // Setting the field to null means a later detach without a new attach removes nothing.
        drawListener?.let {
            viewTreeObserver.removeOnDrawListener(it)
            drawListener = null
        }
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * Passed as the defStyleAttr argument of the ConstraintLayout constructor, where 0 means
         * no default style attribute.
         */
        const val defaultFlags: Int = 0
    }
}
