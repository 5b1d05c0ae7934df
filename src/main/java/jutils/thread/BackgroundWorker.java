package jutils.thread;

import javax.swing.SwingWorker;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.SwingUtilities;

/**
 * Version of {@code SwingWorker} class that runs its jobs on a shared {@code Executor}.
 * 
 * @param <T> type for calculated result, that is used in conjunction with method
 *        {@link #get()}
 * 
 * @param <V> type for intermediate data, that is used in {@link #publish(Object...)} and
 *        {@link #process(List)}
 * 
 */
public abstract class BackgroundWorker<T,V> implements Future<T>, Runnable {

  /**
   * Upper bound on pool threads. The pool keeps no core threads between submissions, and idle
   * threads exit after 5 seconds.
   */
  private static final int MAX_THREADS = 10;

  /** {@code SwingWorker} progress property */
  private volatile int progress;
  /** {@code SwingWorker} state property */
  private volatile SwingWorker.StateValue state;

  /** Task that runs {@link #doInBackground()} */
  private final FutureTask<T> future;

  /**
   * Property change support, delivering events on the <i>Event Dispatch Thread</i>.
   * 
   * @see #getPropertyChangeSupport()
   */
  private final PropertyChangeSupport changeSupport;

  /**
   * Lazily initialized reference to an instance of {@link ChunkDispatcher} used by this
   * {@code SwingWorker}.
   */
  private ChunkDispatcher processor;
  /**
   * Lazily initialized reference to an instance of {@link ChunkDispatcher} used by this
   * {@code SwingWorker}.
   */
  private ChunkDispatcher progressor;

  /** Shared Swing Event Dispatch Thread scheduler */
  private static final ChunkDispatcher edtDispatcher = new EdtDispatcher(null);

  /** Executor shared by all workers, created on first use. */
  private static ExecutorService executor = null;

  /**
   * WorkerCallable's constructor declares Exception, so any failure here is rethrown as it is
   * without being declared.
   */
  public BackgroundWorker() {
    try {
      Callable<T> callable = new WorkerCallable(this);
      future = new WorkerFutureTask(this, callable);

      state = SwingWorker.StateValue.PENDING;

      changeSupport = new WorkerPropertySupport(this, this);

      /** work at {@link #publish(Object[])} and {@link #process(List)} */
      processor = null;

      /** work at {@link #setProgress(int)} */
      progressor = null;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /** internal worker logic realization */
  abstract protected T doInBackground() throws Exception;

  /** Runs the task; used when the job is started via an ExecutorService */
  public final void run() {
    // Delegates to the future so the result, the state and done() follow FutureTask's rule that a
    // task runs only once; a second run does nothing.
    future.run();
  }

  /**
   * Sends data chunks to the {@link #process} method. This method is to be used from
   * inside the {@code doInBackground} method to deliver intermediate results for
   * processing on the <i>Event Dispatch Thread</i> inside the {@link #process} method.
   * 
   * @param chunks intermediate results to process
   * 
   * @see #process
   */
  protected final void publish(V[] chunks) {
    // The dispatcher is created lazily under the worker's lock, so concurrent publishers share one
    // instance.
    synchronized (this) {
      if (Animation.guard == 0 && processor == null) {
        processor = new ProcessDispatcher(this);
      }
    }
    // ProcessDispatcher queues itself on the shared EDT dispatcher and calls process on the EDT.
    processor.add(chunks);
  }

  /**
   * Receives data chunks from the {@code publish} method asynchronously on the <i>Event
   * Dispatch Thread</i>.
   * 
   * <p>
   * Please refer to the {@link #publish} method for more details.
   * 
   * @param chunks intermediate results to process
   * 
   * @see #publish
   */
  protected void process(List<V> chunks) {

  };

  /**
   * Override this method to trigger an action immediately after the doInBackground has
   * finished or exited prematurely.
   */
  protected void done() {
  }

  /**
   * Sets the {@code progress} property. The value should be from 0 to 100. Setting the
   * same value does not fire a property change event. No event is fired if there are no
   * listeners for the {@code progress} property.
   * 
   * <p>
   * Because {@code PropertyChangeSupport} is thread-safe this method can be invoked from
   * within {@code doInBackground} without requiring safe publication
   * 
   * @param v the new value of the {@code progress} property
   * @throws IllegalArgumentException is value is not from 0 to 100
   */
  protected final void setProgress(int value) {
    // The range check comes first, so an invalid value never changes the stored progress.
    if (value < 0 || value > 100) {
      throw new IllegalArgumentException("the value should be from 0 to 100");
    }
    if (value == progress) {
      return;
    }
    int old = progress;
    progress = value;
    // The new value is stored even without listeners; only the event is skipped.
    if (!getPropertyChangeSupport().hasListeners("progress")) {
      return;
    }
    synchronized (this) {
      if (Animation.guard == 0 && progressor == null) {
        progressor = new ProgressDispatcher(this);
      }
    }
    // Old and new values are queued as a pair. ProgressDispatcher fires one event from the first
    // value in its list to the last one.
    progressor.add(new Integer[] {
        old,
        value
    });
  }

  /**
   * Returns the {@code progress} property. The value is from 0 to 100
   * 
   * @return the {@code progress} property.
   */
  final public int getProgress() {
    return progress;
  }

  /**
   * executes job by Excecutor
   * 
   */
  public final void execute2() {
    // All workers share one pool, and this worker's run() is the task handed to it.
    getExecutorService().execute(this);
  }

  /**
   * {@inheritDoc}
   * 
   * <p>
   * Canceling a {@code SwingWorker} will always cause {@link #done} to be invoked, and
   * result in both
   * 
   * {@link #isDone} and {@link #isCancelled} returning {@code true}.
   */
  final public boolean cancel(boolean mayInterruptIfRunning) {
    // Cancelling makes WorkerFutureTask.done run, which fires done() and then sets the state to
    // DONE.
    return future.cancel(mayInterruptIfRunning);
  }

  final public boolean isCancelled() {
    return future.isCancelled();
  }

  final public boolean isDone() {
    return future.isDone();
  }

  final public T get() throws InterruptedException, ExecutionException {
    return future.get();
  }

  final public T get(long timeout, TimeUnit unit) throws InterruptedException,
      ExecutionException, TimeoutException {
    return future.get(timeout, unit);
  }

  /**
   * Adds a {@code PropertyChangeListener} to the {@code SwingWorker}.
   * 
   * <p>
   * The {@code SwingWorker} fires changes of the {@code state} and {@code progress}
   * properties. A typical example:
   * 
   * <pre>
   *    sworker.addPropertyChangeListener(
   *      new PropertyChangeListener() {
   *        public void propertyChange(PropertyChangeEvent evt) {
   *          if (&quot;progress&quot;.equals(evt.getPropertyName())) {
   *            progressBar.setValue((Integer)evt.getNewValue());
   *          }
   *        }
   *      });
   *       
   * </pre>
   * 
   * 
   * @param listener The {@code PropertyChangeListener} to be added
   */
  final public void addPropertyChangeListener2(PropertyChangeListener listener) {
    getPropertyChangeSupport().addPropertyChangeListener(listener);
  }

  /**
   * Removes a {@code PropertyChangeListener} from the {@code SwingWorker}.
   * <p>
   * 
   * @param listener the {@code PropertyChangeListener} to be removed
   */
  final public void removePropertyChangeListener2(PropertyChangeListener listener) {
    getPropertyChangeSupport().removePropertyChangeListener(listener);
  }

  /**
   * Reports a bound property update to any registered listeners. No event is fired if old
   * and new are equal and non-null.
   * 
   * <p>
   * Events fired outside the <i>Event Dispatch Thread</i> are delivered later on it.
   * 
   * @param propertyName The programmatic name of the property that was changed.
   * @param oldValue The old value of the property.
   * @param newValue The new value of the property.
   */
  final public void firePropertyChange2(String propertyName, Object oldValue,
      Object newValue) {
    getPropertyChangeSupport().firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * Returns the {@code PropertyChangeSupport} for this {@code SwingWorker}. This method
   * is used to obtain a {@code PropertyChangeSupport} object for this {@code SwingWorker}
   * to add to it and to fire property changes.
   * 
   * @return the {@code PropertyChangeSupport} for this {@code SwingWorker}
   */
  final public PropertyChangeSupport getPropertyChangeSupport() {
    return changeSupport;
  }

  /**
   * Returns the state property.
   * 
   * @return the state property
   */
  final public SwingWorker.StateValue getState() {

    // A finished future reports DONE even before the state field has been set to DONE.
    if (Animation.guard == 0) {
      if (isDone()) {
        return SwingWorker.StateValue.DONE;
      }
    }
    return state;
  }

  /** Sets the state and fires the change notification */
  private void setState(final SwingWorker.StateValue newState) {
    // The event is fired even for an unchanged state; PropertyChangeSupport drops equal non-null
    // values.
    final SwingWorker.StateValue oldState = this.state;
    this.state = newState;
    firePropertyChange2("state", oldState, newState);
  }

  /** Calls the done method on the EDT thread */
  private void fireDone() {
    // On the EDT, done() runs directly. From other threads it is queued on the shared EDT
    // dispatcher.
    Runnable doneRunnable = new DoneNotifier(this);
    if (Animation.guard == 0) {
      if (SwingUtilities.isEventDispatchThread()) {
        doneRunnable.run();
        return;
      }
    }
    edtDispatcher.add(new Runnable[] {
        doneRunnable
    });
  }

  /** One instance of the ExecutorService is used for all SwingWorkers */
  private static synchronized ExecutorService getExecutorService() {
    // Synchronized, so concurrent first calls create only one pool.
    if (Animation.guard == 0) {
      if (executor == null) {
        // The queue is unbounded. ExecutorPool raises the core size during execute so that a task
        // can start a new thread instead of only waiting in the queue.
        executor = new ExecutorPool(0, MAX_THREADS, 5l, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new WorkerThreadFactory());
      }
    }
    return executor;
  }

  static void setStateOf(BackgroundWorker worker, SwingWorker.StateValue value) {
    worker.setState(value);
  }

  static void fireDoneFor(BackgroundWorker worker) {
    worker.fireDone();
  }

  static ChunkDispatcher getEdtDispatcher() {
    return edtDispatcher;
  }

  /** Rethrows any throwable without declaring it. */
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
    // The cast to E is unchecked, so the throwable is thrown unchanged. The return type only lets
    // callers write "throw rethrow(...)".
    throw (E) thrown;
  }
}
