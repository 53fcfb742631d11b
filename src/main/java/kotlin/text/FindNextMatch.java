package kotlin.text;

import kotlin.jvm.functions.Function0;

/**
 * Captures a regex, its input and a start index, so the call on Regex runs only when invoke is
 * called, and again on each call.
 */
public final class FindNextMatch implements Function0 {
    public final Regex regex;
    public final CharSequence input;
    public final int startIndex;

    @Override
    public final Object invoke() {
        CharSequence input = this.input;
        return Regex.findAll$lambda$0(this.regex, input, this.startIndex);
    }

    public FindNextMatch(Regex regex, CharSequence input, int startIndex) {
        this.regex = regex;
        this.input = input;
        this.startIndex = startIndex;
    }
}
