// Stand-in for the media player's audio focus manager: the listener that hears focus changes.
package unnamed;

import android.media.AudioManager;

public class AudioFocusTarget {
    public AudioManager.OnAudioFocusChangeListener listener;
}
