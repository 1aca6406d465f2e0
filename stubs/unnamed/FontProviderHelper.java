// Stand-in for the emoji library's lookup of a downloadable-font provider for the emoji font.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.provider.FontRequest;

import java.util.List;

public class FontProviderHelper {
    public static final String ACTION_LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";

    /** Null when no installed provider serves the emoji font. */
    public static FontProviderResult create(Context context) {
        List<ResolveInfo> providers = context.getPackageManager().queryIntentContentProviders(new Intent(ACTION_LOAD_EMOJI_FONT), 0);
        for (ResolveInfo info : providers) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.authority != null) {
                FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font");
                return new FontProviderResult(new EmojiFontLoader(context, request));
            }
        }
        return null;
    }
}
