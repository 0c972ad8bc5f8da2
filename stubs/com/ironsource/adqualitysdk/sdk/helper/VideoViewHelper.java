// Stand-in for a part of the ad quality SDK that the committed helper files call (see README).
package com.ironsource.adqualitysdk.sdk.helper;

import android.media.MediaPlayer;
import android.widget.VideoView;

import java.lang.reflect.Field;

/** Reads the player that a VideoView keeps privately; null where it has none or hides it. */
final class VideoViewHelper {
    private VideoViewHelper() {
    }

    static MediaPlayer getMediaPlayer(VideoView view) {
        try {
            Field field = VideoView.class.getDeclaredField("mMediaPlayer");
            field.setAccessible(true);
            return (MediaPlayer) field.get(view);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
