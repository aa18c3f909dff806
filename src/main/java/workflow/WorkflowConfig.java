package workflow;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import workflow.action.Action1;
import workflow.transform.Action;
import workflow.transform.ActionListener;
import workflow.transform.Transformer;
import workflow.transform.FlowStep;

/**
 * A flow of steps (requests, transformers) run one after the other off the main thread, each step
 * getting the previous step's value; its handlers get the last value, or the error that stopped
 * the flow, on the main thread. Build it with create()/newFlow()/begin()/instance()/start(value),
 * add steps, add handlers, then start it with execute()/start()/run()/end().
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class WorkflowConfig<I, O> {

    private interface Step {
        Object apply(Object input) throws Exception;
    }

    private interface Handler {
        void onResult(Object result);

        void onError(Throwable error);
    }

    /** Logs the node workflows' scheduling. */
    public static boolean debug = false;

    private static Requester requester;

    private final List<Step> steps = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<Runnable> finishers = new ArrayList<>();
    private Object initial;
    private Executor subscribeOn;
    private Executor observeOn;
    private Cancelable cancelable;

    protected WorkflowConfig() {
    }

    public static <I, O> WorkflowConfig<I, O> create() {
        return new WorkflowConfig<>();
    }

    public static <I, O> WorkflowConfig<I, O> newFlow() {
        return new WorkflowConfig<>();
    }

    public static <I, O> WorkflowConfig<I, O> begin() {
        return new WorkflowConfig<>();
    }

    public static <I, O> WorkflowConfig<I, O> instance() {
        return new WorkflowConfig<>();
    }

    /** A flow whose first step gets value. */
    public static <I, O> WorkflowConfig<I, O> start(I value) {
        WorkflowConfig<I, O> config = new WorkflowConfig<>();
        config.initial = value;
        return config;
    }

    /** A flow whose first step is action. */
    public static <R> WorkflowConfig<Void, R> post(Action<R> action) {
        WorkflowConfig<Void, R> config = new WorkflowConfig<>();
        config.add(action);
        return config;
    }

    /** Ends the running flow with error; its error handlers get error. */
    public static void fail(Throwable error) {
        throw error instanceof WorkflowException ? (WorkflowException) error : new WorkflowException(error);
    }

    public static void throwError(Throwable error) {
        fail(error);
    }

    public static void setRequester(Requester apiRequester) {
        requester = apiRequester;
    }

    public String getApiHost() {
        return requester == null ? null : requester.getApiHost();
    }

    public String getApiDomain() {
        return requester == null ? null : requester.getApiDomain();
    }

    // ---- steps: an Action, ActionListener, Transformer or FlowStep ----

    public WorkflowConfig<I, O> first(Object step) {
        return add(step);
    }

    public WorkflowConfig<I, O> from(Object step) {
        return add(step);
    }

    public WorkflowConfig<I, O> begin(Object step) {
        return add(step);
    }

    public WorkflowConfig<I, O> then(Object step) {
        return add(step);
    }

    public WorkflowConfig<I, O> next(Object step) {
        return add(step);
    }

    public WorkflowConfig<I, O> action(Object step) {
        return add(step);
    }

    public WorkflowConfig<I, O> process(Object step) {
        return add(step);
    }

    public WorkflowConfig<I, O> map(Transformer transformer) {
        return add(transformer);
    }

    /** A step that sends the API request action with params through the registered Requester. */
    public WorkflowConfig<I, O> request(final Object action, final Object params) {
        steps.add(new Step() {
            @Override
            public Object apply(Object input) throws Exception {
                if (requester == null) {
                    throw new IllegalStateException("no Requester registered");
                }
                return requester.request(action, params);
            }
        });
        return this;
    }

    /** A step that passes the value on after action has seen it (on the main thread). */
    public WorkflowConfig<I, O> doOnNext(final Action1 action) {
        steps.add(new Step() {
            @Override
            public Object apply(final Object input) {
                Schedulers.getMainThreadScheduler().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCanceled()) {
                            action.call(input);
                        }
                    }
                });
                return input;
            }
        });
        return this;
    }

    protected WorkflowConfig<I, O> add(final Object step) {
        if (step instanceof Action) {
            steps.add(new Step() {
                @Override
                public Object apply(Object input) {
                    return ((Action) step).onAction(input);
                }
            });
        } else if (step instanceof ActionListener) {
            steps.add(new Step() {
                @Override
                public Object apply(Object input) {
                    return ((ActionListener) step).onAction(input);
                }
            });
        } else if (step instanceof Transformer) {
            steps.add(new Step() {
                @Override
                public Object apply(Object input) {
                    return ((Transformer) step).call(input);
                }
            });
        } else if (step instanceof FlowStep) {
            final Method end = findEnd(step);
            steps.add(new Step() {
                @Override
                public Object apply(Object input) throws Exception {
                    try {
                        Object output = end.invoke(step, input);
                        return end.getReturnType() == void.class ? input : output;
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        throw cause instanceof Exception ? (Exception) cause : new WorkflowException(cause);
                    }
                }
            });
        } else {
            throw new IllegalArgumentException("not a workflow step: " + step);
        }
        return this;
    }

    private static Method findEnd(Object step) {
        for (Method method : step.getClass().getMethods()) {
            if ("end".equals(method.getName()) && method.getParameterTypes().length == 1 && !method.isBridge()) {
                method.setAccessible(true);
                return method;
            }
        }
        throw new IllegalArgumentException("step has no end(value): " + step);
    }

    // ---- handlers ----

    public WorkflowConfig<I, O> onSuccess(final SuccessListener listener) {
        return handle(new Handler() {
            public void onResult(Object result) {
                listener.onSuccess(result);
            }

            public void onError(Throwable error) {
            }
        });
    }

    public WorkflowConfig<I, O> consume(SuccessListener listener) {
        return onSuccess(listener);
    }

    public WorkflowConfig<I, O> onNext(final Callback callback) {
        return handle(new Handler() {
            public void onResult(Object result) {
                callback.invoke(result);
            }

            public void onError(Throwable error) {
            }
        });
    }

    public WorkflowConfig<I, O> callback(final ResultListener listener) {
        return handle(new Handler() {
            public void onResult(Object result) {
                listener.success(result);
            }

            public void onError(Throwable error) {
                listener.error(error);
            }
        });
    }

    public WorkflowConfig<I, O> subscribe(final IObserver observer) {
        return handle(new Handler() {
            public void onResult(Object result) {
                observer.onCompleted(result);
            }

            public void onError(Throwable error) {
                observer.onError(error instanceof WorkflowException ? (WorkflowException) error
                        : new WorkflowException(error));
            }
        });
    }

    /** action gets the last value, or null after an error. */
    public WorkflowConfig<I, O> subscribe(final Action1 action) {
        return handle(new Handler() {
            public void onResult(Object result) {
                action.call(result);
            }

            public void onError(Throwable error) {
                action.call(null);
            }
        });
    }

    public WorkflowConfig<I, O> onModel(final OnModelListener listener) {
        return handle(new Handler() {
            public void onResult(Object result) {
                listener.onModel(cancelable == null ? null : cancelable.getContext(), result);
            }

            public void onError(Throwable error) {
            }
        });
    }

    public WorkflowConfig<I, O> onError(final ErrorHandler listener) {
        return handle(errorHandler(new ErrorListener() {
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        }));
    }

    /** The callback is called only when the error is of the type it takes. */
    public WorkflowConfig<I, O> onError(final Callback callback) {
        return handle(errorHandler(new ErrorListener() {
            public void onError(Throwable throwable) {
                try {
                    callback.invoke(throwable);
                } catch (ClassCastException notItsType) {
                    // the handler takes another kind of error
                }
            }
        }));
    }

    public WorkflowConfig<I, O> onError(final OnErrorListener listener) {
        return handle(errorHandler(new ErrorListener() {
            public void onError(Throwable throwable) {
                listener.onError(cancelable == null ? null : cancelable.getContext());
            }
        }));
    }

    public WorkflowConfig<I, O> onError(final ActionListener listener) {
        return handle(errorHandler(new ErrorListener() {
            public void onError(Throwable throwable) {
                listener.onAction(throwable);
            }
        }));
    }

    public WorkflowConfig<I, O> onError(ErrorListener listener) {
        return handle(errorHandler(listener));
    }

    public WorkflowConfig<I, O> errorListener(ErrorListener listener) {
        return onError(listener);
    }

    public WorkflowConfig<I, O> handle(ErrorListener listener) {
        return onError(listener);
    }

    /** Runs once the flow has ended, whether it succeeded or failed. */
    public WorkflowConfig<I, O> onFinish(Runnable finisher) {
        finishers.add(finisher);
        return this;
    }

    public WorkflowConfig<I, O> cancelable(Cancelable cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public WorkflowConfig<I, O> observeOn(Executor executor) {
        this.observeOn = executor;
        return this;
    }

    public WorkflowConfig<I, O> subscribeOn(Executor executor) {
        this.subscribeOn = executor;
        return this;
    }

    public WorkflowConfig<I, O> build() {
        return this;
    }

    private static Handler errorHandler(final ErrorListener listener) {
        return new Handler() {
            public void onResult(Object result) {
            }

            public void onError(Throwable error) {
                listener.onError(error);
            }
        };
    }

    private WorkflowConfig<I, O> handle(Handler handler) {
        handlers.add(handler);
        return this;
    }

    // ---- running ----

    public void execute() {
        run();
    }

    public void start() {
        run();
    }

    public void end() {
        run();
    }

    public void run() {
        Executor executor = subscribeOn != null ? subscribeOn : ThreadChecker.getExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Object value = initial;
                Throwable failure = null;
                try {
                    for (Step step : steps) {
                        value = step.apply(value);
                    }
                } catch (Throwable e) {
                    failure = e instanceof WorkflowException && e.getCause() != null ? e.getCause() : e;
                }
                deliver(value, failure);
            }
        });
    }

    private void deliver(final Object value, final Throwable failure) {
        Executor executor = observeOn != null ? observeOn : Schedulers.getMainThreadScheduler();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!isCanceled()) {
                    for (Handler handler : handlers) {
                        if (failure == null) {
                            handler.onResult(value);
                        } else {
                            handler.onError(failure);
                        }
                    }
                }
                for (Runnable finisher : finishers) {
                    finisher.run();
                }
            }
        });
    }

    private boolean isCanceled() {
        return cancelable != null && cancelable.isCanceled();
    }
}
