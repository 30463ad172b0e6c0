/*
 * Provides one shared thread pool for ordinary background work, created lazily and wrapped in a
 * proxy that exposes only execute. The first call to getNormalThreadPoolProxy builds the pool, and
 * every later call returns the same instance.
 */
package com.talvator.smart.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理
 */
public class ThreadManager {

    private static ThreadPoolProxy mNormalThreadPoolProxy;

    /**
     * 普通任务的线程池
     */
    public static synchronized ThreadPoolProxy getNormalThreadPoolProxy() {
        // Because the method is synchronized, this check and the creation happen as one step, so
        // callers arriving together on the first call still get a single pool.
        if (mNormalThreadPoolProxy == null) {
            mNormalThreadPoolProxy = new ThreadPoolProxy(3, 5, 3000);
        }
        return mNormalThreadPoolProxy;
    }

    /**
     * 线程池代理
     */
    public static class ThreadPoolProxy {
        private final ThreadPoolExecutor mExecutor;

        ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            // Tasks run on up to three core threads; with this unbounded queue, extra tasks wait
            // in line instead of starting threads four and five. The keep-alive value is read as
            // milliseconds.
            mExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        }

        public void execute(Runnable task) {
            mExecutor.execute(task);
        }
    }
}
