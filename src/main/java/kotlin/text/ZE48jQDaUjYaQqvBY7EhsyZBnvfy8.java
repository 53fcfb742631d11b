package kotlin.text;

import kotlin.jvm.functions.Function0;

/**
 * Captures a regex, its input and a start index, so the call on Regex runs only when invoke is
 * called, and again on each call.
 */
public final class ZE48jQDaUjYaQqvBY7EhsyZBnvfy8 implements Function0 {
    public final Regex u058O9bVCQ9;
    public final CharSequence j3x39JQmCYcwx0X;
    public final int On94dmC7o2vPjqW8k3CM3kh;

    @Override
    public final Object invoke() {
        CharSequence input = this.j3x39JQmCYcwx0X;
        return Regex.vfX77dt6KY9w8(this.u058O9bVCQ9, input, this.On94dmC7o2vPjqW8k3CM3kh);
    }

    public ZE48jQDaUjYaQqvBY7EhsyZBnvfy8(Regex regex, CharSequence input, int startIndex) {
        this.u058O9bVCQ9 = regex;
        this.j3x39JQmCYcwx0X = input;
        this.On94dmC7o2vPjqW8k3CM3kh = startIndex;
    }
}
