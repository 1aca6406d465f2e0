// Stand-in for the media player's AudioManager access.
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public class AudioManagerProvider {
    public static AudioManager get(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
