// Stand-in for the url launcher's new-window WebViewClient: a page opened for a new window loads in the activity's WebView.
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class NewWindowWebViewClient extends WebViewClient {
    public final CreateWindowChromeClient owner;

    public NewWindowWebViewClient(CreateWindowChromeClient owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        owner.activity.webview.loadUrl(request.getUrl().toString());
        return true;
    }
}
