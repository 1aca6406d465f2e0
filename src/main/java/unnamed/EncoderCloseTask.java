/*
 * Runs one of several callback, remote-call or failure behaviours, chosen by the integer kind
 * fixed at construction, with blocker holding the object each branch works on. onSuccess completes
 * the TaskCompletionHolder inside a PendingCompletion for every kind except 0. accept either sends
 * a one-way binder transaction and completes its task, or makes a credential-service call that
 * answers through a callback binder. onFailure ignores kind and terminates the EncoderSession in
 * blocker.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.Objects;

/**
 * Multi-purpose callback whose behaviour is selected by {@code kind}.
 */
public final class EncoderCloseTask implements FutureResultCallback,
    ServiceCall, SuccessListener {

  /**
   * Set to 3 by the ApiClient constructor, 5 by the no-argument one, or to any value passed in; it
   * never changes afterwards.
   */
  public final int kind;
  public Object blocker;

  public EncoderCloseTask(ApiClient creator,
                          PendingCompletion blocker) {
    this.kind = 3;
    this.blocker = blocker;
    Objects.requireNonNull(creator);
  }

  @Override
  public void onSuccess(Object arg0) {
    switch (this.kind) {
      case 0:
        // Kind 0 only casts the argument and changes nothing; an argument of another type raises
        // ClassCastException.
        VideoEncoderPipeline input = (VideoEncoderPipeline) arg0;
        break;
      default:
        Void ignored = (Void) arg0;
        // Every other kind needs blocker to be a PendingCompletion whose completion is a
        // TaskCompletionHolder, which is resolved with null.
        PendingCompletion blocker = (PendingCompletion) this.blocker;
        ((TaskCompletionHolder) blocker.completion)
            .setResult(null);
        break;
    }
  }

  @Override
  public void accept(Object target,
      Object ex) {
    try {
      switch (this.kind) {
        case 2:
          com.google.android.gms.common.internal.BaseGmsClient actualTask = (com.google.android.gms.common.internal.BaseGmsClient) target;
          TaskCompletionHolder taskCompletionSource = (TaskCompletionHolder) ex;
          RemoteProxy typedBinder = (ServiceBinderProxy) actualTask
              .getService();

          RemoteRequest req = (RemoteRequest) blocker;
          // The parcel is recycled in finally even if transact throws; with FLAG_ONEWAY, transact
          // does not wait for the remote side, and the task is completed right after it returns.
          Parcel pb = Parcel.obtain();
          pb.writeInterfaceToken(typedBinder.descriptor);
          ParcelHelper.writeParcelable(pb, req);
          try {
            typedBinder.remote.transact(1, pb,
                null, IBinder.FLAG_ONEWAY);
          } finally {
            pb.recycle();
          }
          taskCompletionSource.setResult(null);
          break;
        default:
          IdentityRequest tmpreq = (IdentityRequest) this.blocker;
          com.google.android.gms.common.internal.BaseGmsClient client = (CredentialServiceClient) target;
          // The callback binder wraps the TaskCompletionHolder passed as ex; the service reads the
          // parcel in write order: token, binder, request, params.
          CredentialResultBinder callback = new CredentialResultBinder((TaskCompletionHolder) ex, 0);
          CredentialServiceInterface service = (CredentialServiceInterface) client.getService();
          CredentialCallOptions conf =
              new CredentialCallOptions(-1, -1,
                  0, true);
          CredentialRequestParams params = new CredentialRequestParams(conf,
              false);
          params.enabled = false;

          CredentialServiceProxy typedService = (CredentialServiceProxy) service;
          Parcel data = Parcel.obtain();
          data.writeInterfaceToken(
              "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
          data.writeStrongBinder(callback);
          ParcelHelper.writeParcelable(data, tmpreq);
          ParcelHelper.writeParcelable(data, params);
          typedService.call(data,
              9);
          break;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void onFailure(Throwable arg0) {
    LogUtil.warn("VideoEncoderSession",
        "VideoEncoder configuration failed.", arg0);
    ((EncoderSession) this.blocker).terminateNow();
  }

  public EncoderCloseTask(int kind,
      Object blocker) {
    this.kind = kind;
    this.blocker = blocker;
  }

  public EncoderCloseTask() {
    this.kind = 5;
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(
      Throwable thrown) throws T {
    // The unchecked cast makes the compiler accept any Throwable here, so checked exceptions leave
    // accept unwrapped; the return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
