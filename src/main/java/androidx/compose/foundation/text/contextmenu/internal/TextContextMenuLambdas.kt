package androidx.compose.foundation.text.contextmenu.internal

import android.content.Context
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import kotlin.jvm.internal.Ref

/**
 * Function0 whose body is chosen by selector. The two Any? fields are cast to the
 * types that case expects, so pairing an index with the wrong field types throws
 * ClassCastException only when invoke runs.
 */
public class TextContextMenuLambdas(
    @JvmField public val selector: Int,
    @JvmField public val captured0: Any?,
    @JvmField public val captured1: Any?,
) : Function0<Any?> {
    // The case index selects which of the merged lambda bodies runs.
    override fun invoke(): Any? = when (selector) {
        0 -> TextContextMenuHelperApi28.Focj5l9ANOi(captured0 as Context, captured1 as TextClassification)
        1 -> AndroidTextContextMenuToolbarProvider.i02IFpfWzi4g4f8nQ(captured0 as Ref.ObjectRef<TextContextMenuDataProvider?>, captured1 as Function0<Unit>)
        2 -> n2KLXGtZm3Q9u4GA4p(captured0 as TextContextMenuItem, captured1 as TextContextMenuSession)
        else -> RHA4mtXhF1RhOeZTP2GC6w(captured0 as TextContextMenuDataProvider, captured1 as Function0<String?>)
    }
}
