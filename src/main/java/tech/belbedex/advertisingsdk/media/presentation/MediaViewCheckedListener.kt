/*
 * Forwards a MediaView's compound-button changes back to that view, one listener per button with
 * its type fixed at construction; for the playback toggle, checked means playing and unchecked
 * means paused.
 */
package tech.belbedex.advertisingsdk.media.presentation

import android.widget.CompoundButton

// Type 0 handles the mute toggle, any other type the play/pause toggle.
class MediaViewCheckedListener(view: MediaView, type: Int) :
    CompoundButton.OnCheckedChangeListener {
    private val view: MediaView = view
    private val type: Int = type

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> MediaView.handleMuteChanged(this.view, button, isChecked)
            else -> if (isChecked) this.view.resume() else this.view.pausePlayback()
        }
    }
}
