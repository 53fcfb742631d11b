package androidx.compose.foundation.text.contextmenu.internal

import android.content.Context
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import kotlin.jvm.internal.Ref

/**
 * Function0 whose body is chosen by is0jgDDOSjdDvn3Quh3HCQXR. The two Any? fields are cast to the
 * types that case expects, so pairing an index with the wrong field types throws
 * ClassCastException only when invoke runs.
 */
public class ZO9NjwOkE4OT9cWpVehyFUMaWmzY(
    @JvmField public val is0jgDDOSjdDvn3Quh3HCQXR: Int,
    @JvmField public val CHT5w0tniro8bBTgo0: Any?,
    @JvmField public val ChxrDXwfV9GpGACFfwzSerroOi: Any?,
) : Function0<Any?> {
    // The case index selects which of the merged lambda bodies runs.
    override fun invoke(): Any? = when (is0jgDDOSjdDvn3Quh3HCQXR) {
        0 -> TextContextMenuHelperApi28.Focj5l9ANOi(CHT5w0tniro8bBTgo0 as Context, ChxrDXwfV9GpGACFfwzSerroOi as TextClassification)
        1 -> AndroidTextContextMenuToolbarProvider.i02IFpfWzi4g4f8nQ(CHT5w0tniro8bBTgo0 as Ref.ObjectRef<TextContextMenuDataProvider?>, ChxrDXwfV9GpGACFfwzSerroOi as Function0<Unit>)
        2 -> n2KLXGtZm3Q9u4GA4p(CHT5w0tniro8bBTgo0 as TextContextMenuItem, ChxrDXwfV9GpGACFfwzSerroOi as TextContextMenuSession)
        else -> RHA4mtXhF1RhOeZTP2GC6w(CHT5w0tniro8bBTgo0 as TextContextMenuDataProvider, ChxrDXwfV9GpGACFfwzSerroOi as Function0<String?>)
    }
}
