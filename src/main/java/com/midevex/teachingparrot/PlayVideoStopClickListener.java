/*
 * Forwards a tap to stop on the PlayVideo instance given at construction.
 */
package com.midevex.teachingparrot;

import android.view.View;

final class PlayVideoStopClickListener implements View.OnClickListener {
    final PlayVideo video;

    PlayVideoStopClickListener(PlayVideo playVideo) {
        this.video = playVideo;
    }

    @Override
    public final void onClick(View v) {
        this.video.stop();
    }
}
