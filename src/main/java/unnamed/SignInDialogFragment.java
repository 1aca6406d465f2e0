/*
 * A dialog owner that shows a supplied dialog when one is set and otherwise a single lazily built
 * empty AlertDialog, forwarding cancellation to an optional listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public class SignInDialogFragment extends DialogOwner {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog fallbackDialog;

    @Override
    public final Dialog onCreateDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog;
        }
        // Without a supplied dialog, mShowsDialog is cleared and the fallback is built once from
        // the host's activity, then reused on later calls.
        this.mShowsDialog = false;
        if (this.fallbackDialog == null) {
            FragmentHost fragmentHost = this.host;
            SignInHubActivity activity = fragmentHost == null ? null : fragmentHost.activity;
            NullChecks.checkNotNull(activity);
            this.fallbackDialog = new AlertDialog.Builder(activity).create();
        }
        return this.fallbackDialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        // With no listener set, cancellation is ignored.
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
