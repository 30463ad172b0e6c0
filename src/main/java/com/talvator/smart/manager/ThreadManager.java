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
        if (mNormalThreadPoolProxy == null) {
            mNormalThreadPoolProxy = new ThreadPoolProxy(3, 5, 3000);
        }
        return mNormalThreadPoolProxy;
    }

    /**
     * 线程池代理：第一次 execute 时才创建线程池
     */
    public static class ThreadPoolProxy {
        private ThreadPoolExecutor mExecutor;
        private final int mCorePoolSize;
        private final int mMaximumPoolSize;
        private final long mKeepAliveTime;

        ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            mCorePoolSize = corePoolSize;
            mMaximumPoolSize = maximumPoolSize;
            mKeepAliveTime = keepAliveTime;
        }

        private synchronized ThreadPoolExecutor executor() {
            if (mExecutor == null || mExecutor.isShutdown()) {
                mExecutor = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, mKeepAliveTime,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
            }
            return mExecutor;
        }

        public void execute(Runnable task) {
            executor().execute(task);
        }
    }
}
