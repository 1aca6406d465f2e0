// Stand-in for androidx.fragment's DialogFragment: the dialog it shows, its host and its dialog callbacks.
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogOwner {
    public Dialog dialog;
    public boolean mShowsDialog = true;
    public FragmentHost host;

    public Dialog onCreateDialog() {
        return new Dialog(host.activity);
    }

    public void onCancel(DialogInterface dialog) {
    }

    /** The dialog is gone: it is no longer shown. */
    public void onDismiss(Dialog dialog) {
        this.dialog = null;
    }
}
