/*
 * Stores the arguments of one ChatInputButtonView call so that Compose can run that call again
 * later. Each invoke takes a Composer, replays the stored modifier, enabled state, colors, text,
 * style and click handler, and returns Unit.
 */
package app.chat.input;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.fenbenix.chevron.feature.home.account.help.chat.view.ChatInputButtonViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatInputButtonContent implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final long backgroundColor;
    public final String text;
    public final TextStyle textStyle;
    public final long borderColor;
    public final Function0 onClick;
    /**
     * This is the change mask from the first call. invoke rebuilds it before each replay rather
     * than passing it back unchanged.
     */
    public final int changed;

    public ChatInputButtonContent(Modifier modifier, boolean enabled, long backgroundColor, String text, TextStyle textStyle, long borderColor, Function0 onClick, int changed) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.backgroundColor = backgroundColor;
        this.text = text;
        this.textStyle = textStyle;
        this.borderColor = borderColor;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * flags must be an Integer or the cast throws ClassCastException. Its value is otherwise
     * ignored.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // Bit 1 is ORed into the stored mask and the result goes through updateChangedFlags. The
        // replay gets an adjusted copy of the flags, not the raw value.
        ChatInputButtonViewKt.ChatInputButtonView(this.modifier, this.enabled, this.backgroundColor, this.text, this.textStyle, this.borderColor, this.onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
