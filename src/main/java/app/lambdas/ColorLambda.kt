/*
 * Bundles several color-dependent bodies behind one Function1. The constructor fixes the color and
 * the selector, and each invoke casts its single argument to the type that selector expects, so
 * one instance always runs the same body. Selector 0 returns styled text. Selectors 1 and 2 return
 * what Focj5l9ANOi and V9NTIGhHpHfIy give for the color and argument. Selectors 3 and 4 draw into
 * a DrawScope and return Unit, and any other selector ignores the argument and returns the color's
 * packed value as a Long.
 */
package app.lambdas

import androidx.compose.foundation.text.Focj5l9ANOi
import androidx.compose.foundation.text.V9NTIGhHpHfIy
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.withStyle
import com.fenbenix.chevron.feature.surveys.smallSpacing

/** Several single-argument lambdas capturing a [color]; [selector] picks which body runs. */
class ColorLambda(val color: Color, val selector: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? = when (selector) {
        0 -> {
            // Joins the path segments back together, drawing each "/" separator in the color.
            val parts = (o as String).split("/")
            val builder = AnnotatedString.Builder()
            parts.forEachIndexed { index, part ->
                builder.append(part)
                // Only gaps between parts get a separator, so "a/b" splits into two parts and
                // yields one colored slash; a trailing "/" leaves an empty last part, so the slash
                // is still drawn.
                if (index < parts.size - 1) {
                    builder.withStyle(SpanStyle(color = color)) {
                        append("/")
                    }
                }
            }
            builder.toAnnotatedString()
        }
        1 -> Focj5l9ANOi(color, o as CacheDrawScope)
        2 -> V9NTIGhHpHfIy(color, o as SemanticsPropertyReceiver)
        3 -> {
            // Downward-pointing triangle spanning the whole canvas.
            val scope = o as DrawScope
            val path = Path()
            path.moveTo(scope.size.width / 2, scope.size.height)
            path.lineTo(0.0f, 0.0f)
            path.lineTo(scope.size.width, 0.0f)
            path.close()
            scope.drawPath(path, color)
            Unit
        }
        4 -> {
            val scope = o as DrawScope
            with(scope) {
                // The radius converts the smallSpacing Dp to pixels with the scope's density, and
                // with no center given the circle sits at the canvas center.
                drawCircle(color, smallSpacing.toPx())
            }
            Unit
        }
        else -> color.value.toLong()
    }
}
