package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

/**
 * Composable lambda carrying a color, a text style, content and a changed mask. Index 0 calls
 * ProvideContentColorTextStyleKt, and any other index calls TextFieldImplKt.
 */
public final class ContentColorTextStyleRestartLambdas implements Function2 {
    public final int selector;
    public final long color;
    public final TextStyle textStyle;
    public final Function2 content;
    public final int changed;

    /**
     * The mask is stored as given and passed on unchanged with the Composer and Integer.
     */
    public ContentColorTextStyleRestartLambdas(long color, TextStyle textStyle, Function2 content, int changedFlags, int switchIndex) {
        this.selector = switchIndex;
        this.color = color;
        this.textStyle = textStyle;
        this.content = content;
        this.changed = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch(this.selector){
            case 0:
                return ProvideContentColorTextStyleKt.i02IFpfWzi4g4f8nQ(this.color, this.textStyle, this.content, this.changed, (Composer)object, (Integer)object2);
            default:
                return TextFieldImplKt.RHA4mtXhF1RhOeZTP2GC6w(this.color, this.textStyle, this.content, this.changed, (Composer)object, (Integer)object2);
        }
    }
}
