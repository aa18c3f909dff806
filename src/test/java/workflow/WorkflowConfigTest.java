package workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import workflow.transform.Action;
import workflow.transform.Transformer;
import workflow.transform.FlowStep;

@RunWith(RobolectricTestRunner.class)
public class WorkflowConfigTest {

    private static final Executor NOW = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    @Test
    public void stepsRunInOrderAndTheSuccessHandlerGetsTheLastValue() {
        final List<Object> got = new ArrayList<>();
        WorkflowConfig.create().subscribeOn(NOW)
                .from(new Action<Integer>() {
                    @Override
                    public Integer onAction(Object input) {
                        return 20;
                    }
                })
                .next(new Transformer<Integer, String>() {
                    @Override
                    public String call(Integer value) {
                        return "n=" + (value + 1);
                    }
                })
                .onSuccess(new SuccessListener<String>() {
                    @Override
                    public void onSuccess(String value) {
                        got.add(value);
                    }
                })
                .onError(new ErrorHandler() {
                    @Override
                    public void onError(Throwable error) {
                        got.add(error);
                    }
                })
                .start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertEquals("n=21", got.get(0));
    }

    @Test
    public void failInAStepSkipsTheRestAndReachesErrorHandlersWithTheCause() {
        final IllegalStateException cause = new IllegalStateException("refused");
        final List<Object> got = new ArrayList<>();
        WorkflowConfig.start(1L).subscribeOn(NOW)
                .then(new Transformer<Long, Long>() {
                    @Override
                    public Long call(Long value) {
                        WorkflowConfig.fail(cause);
                        return value;
                    }
                })
                .then(new Transformer<Long, Long>() {
                    @Override
                    public Long call(Long value) {
                        got.add("second step ran");
                        return value;
                    }
                })
                .subscribe(new IObserver<Long>() {
                    @Override
                    public void onError(WorkflowException e) {
                        got.add(e.getCause());
                    }

                    @Override
                    public void onCompleted(Long value) {
                        got.add(value);
                    }
                })
                .run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        assertTrue(got.get(0) == cause);
    }

    @Test
    public void shortBuilderPassesValuesThroughVoidEndSteps() {
        final List<Object> got = new ArrayList<>();
        FlowBuilder.a().d(new Action<String>() {
            @Override
            public String onAction(Object input) {
                assertNull(input);
                return "abc";
            }
        }).e(new FlowStep<String, String>() {
            public void end(String value) {
                got.add("seen " + value);
            }
        }).g(new FlowStep<String, Integer>() {
            public Integer end(String value) {
                return value.length();
            }
        }).g(new FlowStep<Integer, Object>() {
            public Object end(Integer value) {
                got.add(value);
                return null;
            }
        }).h();
        // h() runs on the shared background executor
        long until = System.currentTimeMillis() + 5000;
        while (got.size() < 2 && System.currentTimeMillis() < until) {
            Thread.yield();
        }
        assertEquals("seen abc", got.get(0));
        assertEquals(3, got.get(1));
    }

    @Test
    public void canceledFlowCallsNoHandler() {
        final List<Object> got = new ArrayList<>();
        WorkflowConfig.create().subscribeOn(NOW)
                .cancelable(new Cancelable<Object>() {
                    @Override
                    public Object getContext() {
                        return this;
                    }

                    @Override
                    public boolean isCanceled() {
                        return true;
                    }
                })
                .from(new Action<String>() {
                    @Override
                    public String onAction(Object input) {
                        return "x";
                    }
                })
                .onModel(new OnModelListener<Object, String>() {
                    @Override
                    public void onModel(Object context, String model) {
                        got.add(model);
                    }
                })
                .execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got.isEmpty());
    }
}
