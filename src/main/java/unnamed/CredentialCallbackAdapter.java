/*
 * Bundles a cancellation signal, an executor and a callback as a one-argument function; when
 * invoked, it casts its argument to Void and passes all four values to a static helper on
 * CredentialProviderPlayServicesImpl, returning that helper's result.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import java.util.concurrent.Executor;

public final class CredentialCallbackAdapter implements Function1 {
    public final CancellationSignal cancellationSignal;
    public final Executor executor;
    public final CredentialCallback callback;

    public CredentialCallbackAdapter(CancellationSignal cancellationSignal, Executor executor, CredentialCallback callback) {
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object result) {
        // The cast accepts null but throws ClassCastException for any other non-Void argument.
        Void resultVoid = (Void) result;
        return CredentialProviderPlayServicesImpl.$r8$lambda$CkXA6uyZF5r3Uy4uE_kF2MrG3TY(cancellationSignal, executor, callback, resultVoid);
    }
}
