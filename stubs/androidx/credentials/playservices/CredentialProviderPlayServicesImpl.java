// Stand-in for androidx.credentials' Play services provider: its result lambda hands the result to the callback on the executor unless cancelled.
package androidx.credentials.playservices;

import android.os.CancellationSignal;

import java.util.concurrent.Executor;

import unnamed.CredentialCallback;
import unnamed.UnitValue;

public final class CredentialProviderPlayServicesImpl {
    private CredentialProviderPlayServicesImpl() {
    }

    public static Object $r8$lambda$CkXA6uyZF5r3Uy4uE_kF2MrG3TY(CancellationSignal signal, Executor executor, CredentialCallback callback, Void result) {
        if (signal == null || !signal.isCanceled()) {
            executor.execute(() -> callback.onResult(result));
        }
        return UnitValue.INSTANCE;
    }
}
