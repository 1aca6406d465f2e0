package unnamed;

import android.content.Intent;

/** Typed extras of the consent result handed to the recording service. */
public final class IntentCompat {
    private IntentCompat() {
    }

    /** The consent's result data (API 33+). */
    public static Object getParcelable(Intent intent) {
        return intent.getParcelableExtra("resultData", Intent.class);
    }
}
