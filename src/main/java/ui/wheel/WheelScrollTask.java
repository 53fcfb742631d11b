/*
 * Defers one WheelView scroll step to run later, holding the start offset, end offset and speed
 * captured at construction. Kind 0 calls the static animateScroll with these values, and every
 * other kind calls finishScroll with the same arguments.
 */
package ui.wheel;

import com.fenbenix.chevron.utils.custom.wheel.WheelView;

public final class WheelScrollTask implements Runnable {
    /**
     * Read only in run, where any nonzero value, including a negative one, selects the finish
     * path.
     */
    public final int kind;
    public final float endOffset;
    public final float speed;
    public final float startOffset;
    public final WheelView view;

    public WheelScrollTask(WheelView wheelView, float startOffset, float endOffset, float speed, int kind) {
        this.kind = kind;
        this.view = wheelView;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.speed = speed;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                float endOffset = this.endOffset;
                float speed = this.speed;
                WheelView.animateScroll(this.view, this.startOffset, endOffset, speed);
                return;
            }
            default: {
                float endOffset = this.endOffset;
                float speed = this.speed;
                WheelView.finishScroll(this.view, this.startOffset, endOffset, speed);
                return;
            }
        }
    }
}
