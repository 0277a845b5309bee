/*
 * Runs submitted work on background threads: execute passes each Runnable to one
 * ThreadPoolExecutor built in the constructor, whose threads come from JobThreadFactory with
 * numbered names.
 */
package ie.welvitec.welvitec_android.rx;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Background thread pool the Rx chains subscribe on
 */
public class JobExecutor implements Executor
{
    private static final int CORE_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_TIME_SECONDS = 10;

    private final ThreadPoolExecutor mThreadPoolExecutor;

    public JobExecutor()
    {
        // The queue is unbounded, so tasks that arrive while the three core threads are busy wait
        // in it in arrival order.
        mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME_SECONDS, TimeUnit.SECONDS,
                                                     new LinkedBlockingQueue<>(), new JobThreadFactory());
    }

    @Override
    public void execute(@NonNull Runnable runnable)
    {
        mThreadPoolExecutor.execute(runnable);
    }

    private static class JobThreadFactory implements ThreadFactory
    {
        private int mCounter = 0;

        @Override
        public Thread newThread(@NonNull Runnable runnable)
        {
            // Names run welvitec_job_0, welvitec_job_1 and so on, one number per thread created.
            Thread thread = new Thread(runnable, "welvitec_job_" + mCounter++);
            // Daemon threads do not keep the process alive on their own.
            thread.setDaemon(true);
            return thread;
        }
    }
}
