/*
 * Helpers for resuming coroutines and reporting their failures. resumeCancellable resumes plain
 * continuations directly. A DispatchedContinuation is instead handed to its dispatcher, queued on
 * the thread's event loop, or resumed in place inside an event-loop use-count bracket.
 * handleCoroutineException prefers the context's handler and falls back to the global one.
 */
package coroutines;

import com.google.android.gms.internal.measurement.bb;

import continuations.Continuation;
import continuations.CoroutineContext;
import coroutines.CompletedExceptionally;
import coroutines.CompletedWithCancellation;
import coroutines.CoroutineContexts;
import coroutines.CoroutineDispatcher;
import coroutines.CoroutineExceptionHandler;
import coroutines.EventLoop;
import coroutines.GlobalExceptionHandler;
import coroutines.Job;
import coroutines.ThreadLocalEventLoop;
import coroutines.UndispatchedCoroutine;
import errors.Exceptions;
import app.functional.Function1;
import shared.Failures;
import shared.SupplierRegistry;
import shared.ValueSupplier;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.coroutines.internal.g_2;

public final class DispatchUtils implements ValueSupplier {

  public static final DispatchUtils INSTANCE;
  public static final DispatchUtils SECONDARY_INSTANCE;
  public static final Symbol undefinedMarker = new Symbol("UNDEFINED");
  public static final Symbol reusableClaimedMarker = new Symbol("REUSABLE_CLAIMED");

  static {
    INSTANCE = new DispatchUtils();
    SECONDARY_INSTANCE = new DispatchUtils();
  }

  /**
   * Grows a value that is null, a single element or an ArrayList. Null becomes newValue itself, a
   * single element moves with newValue into a new list of capacity 4, and a list is appended in
   * place. Adding a, b, c to null yields a, then [a, b], then [a, b, c], so callers must keep the
   * returned object.
   */
  public static final Object appendToList(Object list, g_2 newValue) {
    if (list == null) {
      list = newValue;
    } else {
      if (list instanceof ArrayList) {
        ((ArrayList<Object>) list).add(newValue);
      } else {
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(list);
        arrayList.add(newValue);
        list = arrayList;
      }
    }
    return list;
  }
  /**
   * With a handler in the context, only it sees the exception. If the handler throws a different
   * throwable, that failure is wrapped with the original added as suppressed and sent to the
   * global handler. A rethrow of the same throwable sends the original unchanged.
   */
  public static final void handleCoroutineException(CoroutineContext coroutineContext, Throwable exception) {
    try {
      CoroutineExceptionHandler handler = coroutineContext.get(CoroutineExceptionHandler.Key.INSTANCE);
      if (handler != null) {
        handler.handleException(coroutineContext, exception);
        return;
      }
    } catch (Throwable exception2) {
      if (exception != exception2) {
        RuntimeException exception3 = new RuntimeException("Exception while trying to handle coroutine exception", exception2);
        Exceptions.addSuppressed(exception3, exception);
        exception = exception3;
      }
      GlobalExceptionHandler.handle(coroutineContext, exception);
      return;
    }
    GlobalExceptionHandler.handle(coroutineContext, exception);
  }

  @Override
  public Object get() {
    List entries = SupplierRegistry.entries;
    return bb.d.zza_3().zzp();
  }

  public static final void resumeCancellable(Continuation continuation, Object obj, Function1 function1) {
    if (continuation instanceof DispatchedContinuation) {
      // Builds the state a dispatched continuation stores. A success with a callback becomes
      // CompletedWithCancellation, a success without one stays the raw value, and a failure
      // becomes CompletedExceptionally.
      Throwable exception = Results.exceptionOrNull(obj);
      Object state;
      if (exception == null) {
        if (function1 != null) {
          state = new CompletedWithCancellation(function1, obj);
        } else {
          state = obj;
        }
      } else {
        state = new CompletedExceptionally(false, exception);
      }
      DispatchedContinuation<?> dispatched = (DispatchedContinuation<?>) continuation;
      Continuation delegate = dispatched.continuation;
      CoroutineContext context = dispatched.getContext();
      CoroutineDispatcher dispatcher = dispatched.dispatcher;
      // State and resume mode are written before dispatch so the dispatched run can read them;
      // nothing executes on this thread.
      if (dispatcher.isDispatchNeeded(context)) {
        dispatched._state = state;
        dispatched.resumeMode = 1;
        dispatcher.dispatch(dispatched.getContext(), dispatched);
        return;
      }
      EventLoop eventLoop = ThreadLocalEventLoop.getEventLoop();
      // an unconfined loop is already active on this thread, so queue instead of nesting
      if (eventLoop.useCount >= 4294967296L) {
        dispatched._state = state;
        dispatched.resumeMode = 1;
        eventLoop.dispatchUnconfined(dispatched);
        return;
      }
      // Marks an unconfined resume as running, so nested resumes on this thread take the queuing
      // branch above; each exit path below decrements it again.
      eventLoop.incrementUseCount(true);
      try {
        boolean cancelled = false;
        Job job = dispatched.getContext().get(Job.Key.INSTANCE);
        // An inactive job overrides the result: the stored state is cancelled and the continuation
        // resumes with the job's cancellation exception instead of obj.
        if (job != null && !job.isActive()) {
          CancellationException cancellation = job.getCancellationException();
          dispatched.cancelCompletedResult(state, cancellation);
          dispatched.resumeWith(Failures.create(cancellation));
          cancelled = true;
        }
        if (!cancelled) {
          Object countOrElement = dispatched.countOrElement;
          CoroutineContext context2 = delegate.getContext();
          // The delegate runs with the continuation's thread-context elements installed. The old
          // values are restored afterwards unless an undispatched completion's clearThreadContext
          // returns false.
          Object oldValue = ThreadContextKt.updateThreadContext(context2, countOrElement);
          UndispatchedCoroutine<?> undispatched = oldValue != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContexts.updateUndispatchedCompletion(delegate, context2, oldValue) : null;
          try {
            delegate.resumeWith(obj);
            DismissListener dismissListener = DismissListener.INSTANCE;
          } finally {
            if (undispatched == null || undispatched.clearThreadContext()) {
              ThreadContextKt.restoreThreadContext(context2, oldValue);
            }
          }
        }
        // Drains resumes that were queued on the loop while this one ran.
        while (eventLoop.processUnconfinedEvent()) {}
      } catch (Throwable th) {
        try {
          dispatched.handleFatalException(th, null);
        } catch (Throwable th2) {
          eventLoop.decrementUseCount();
          throw th2;
        }
      }
      eventLoop.decrementUseCount();
      return;
    } else {
      continuation.resumeWith(obj);
      return;
    }
  }
}
