/*
 * A Runnable with two modes chosen by its constructor. Kind 0 applies a typeface to a TextView,
 * using index as the style. Kind 1 stores one finished input future's value into a shared result
 * list at position index. For kind 1, a CallbackState shared by all inputs holds that list, an
 * atomic count of inputs still pending and the completer, and whichever input brings the count to
 * zero publishes a copy of the list. Input failures reach the completer only when propagateCancel
 * is set, except Errors, which always do.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public final class DispatchRunnable implements Runnable {
   // 0 applies a typeface to a TextView; any other kind stores one input future's result.
   public final int kind;
   
   public final Object target;
   
   public final Object payload;
   
   public final int index;
   
   public DispatchRunnable(TextView target, Typeface payload, int extra) {
      this.kind = 0;
      this.target = target;
      this.payload = payload;
      this.index = extra;
   }
   
   public DispatchRunnable(CallbackState payload, int index, PendingFuture target) {
      this.kind = 1;
      this.payload = payload;
      this.index = index;
      this.target = target;
   }
   
   @Override
   public final void run() {
      int kind = this.kind;
      Object target = this.target;
      int index = this.index;
      Object payload = this.payload;
      switch (kind) {
         case 0:
            ((TextView) target).setTypeface((Typeface) payload, index);
            return;
         default:
            CallbackState state = (CallbackState) payload;
            Future future = (PendingFuture) target;
            boolean propagateCancel = state.propagateCancel;
            AtomicInteger remaining = state.remaining;
            ArrayList values = state.values;
            Future inputFuture = state.outputFuture;
            // Values are stored only while the output is still open and the list has not been
            // cleared; otherwise propagateCancel must be set, as the else branch checks.
            if (!inputFuture.isDone() && values != null) {
               try {
                  CorePreconditions.checkState("Tried to set value from future which is not done", future.isDone());
                  values.set(index, Futures.getDone(future));
               } catch (CancellationException e) {
                  if (propagateCancel) {
                     state.cancel(false);
                  }
               } catch (ExecutionException e) {
                  if (propagateCancel) {
                     state.completer.setException(e.getCause());
                  }
               } catch (RuntimeException e) {
                  if (propagateCancel) {
                     state.completer.setException(e);
                  }
               } catch (Error e) {
                  state.completer.setException(e);
               } finally {
                  // The decrement sits in finally so each input is counted whether it succeeded or
                  // failed; with three inputs, the third decrement returns 0 and publishes.
                  int left = remaining.decrementAndGet();
                  CorePreconditions.checkState("Less than 0 remaining futures", left >= 0);
                  
                  if (left == 0) {
                     ArrayList current = state.values;
                     if (current != null) {
                        state.completer.set(new ArrayList<>(current));
                     } else {
                        // A cleared list at a count of zero is allowed only when the output is
                        // already done.
                        CorePreconditions.checkState(null, inputFuture.isDone());
                     }
                  }
               }
            } else {
               CorePreconditions.checkState("Future was done before all dependencies completed", propagateCancel);
            }
            return;
      }
   }
}
