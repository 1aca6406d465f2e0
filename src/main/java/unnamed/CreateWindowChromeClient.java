/*
 * Answers a page's request to open a new window by creating a fresh WebView with its own client
 * and handing it back through the request message.
 */
package unnamed;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import io.flutter.plugins.urllauncher.WebViewActivity;

public final class CreateWindowChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public CreateWindowChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCreateWindow(
            WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        NewWindowWebViewClient client = new NewWindowWebViewClient(this);
        WebView newView = new WebView(activity.webview.getContext());
        newView.setWebViewClient(client);
        WebView.WebViewTransport transport =
                (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newView);
        resultMsg.sendToTarget();
        return true;
    }
}
