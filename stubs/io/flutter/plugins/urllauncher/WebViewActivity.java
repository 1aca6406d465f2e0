// Stand-in for the UI framework's url launcher WebView activity.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.webkit.WebView;

public class WebViewActivity extends Activity {
    public WebView webview;
}
