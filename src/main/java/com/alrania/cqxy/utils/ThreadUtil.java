/*
 * Provides a shared thread pool plus helpers that size multi-threaded work from the processor
 * count and task count, and that stagger automated tasks with a random sleep. The static block
 * builds publicPool once at class load. getExpectThreadNum picks a thread count, which
 * getThreadTaskNum then uses to split the tasks.
 */
package com.alrania.cqxy.utils;

import com.alrania.uc.exception.BaseException;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtil {
    private static final int TASK_SIZE_1 = 20;
    private static final int TASK_SIZE_2 = 40;
    private static final int TASK_SIZE_3 = 80;
    private static final int TASK_SIZE_4 = 160;

    private static final int QUEUE_DEFAULT_WAIT_TIME = 30;  // 任务队列默认等待时间

    // 公共线程池
    public static ExecutorService publicPool;

    static {
        // With 4 processors this gives 8 core threads, 16 maximum and a queue of 16, and extra
        // threads are released after 30 idle seconds. Once the queue is full and all 16 threads
        // are busy, CallerRunsPolicy runs the task on the submitting thread.
        int poolSize = ThreadUtil.getCoreNum() * 2;
        int maxPoolSize = poolSize * 2;

        publicPool = new ThreadPoolExecutor(poolSize, maxPoolSize,
                QUEUE_DEFAULT_WAIT_TIME, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(maxPoolSize),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    /**
     * 获得可用的处理器核数
     *
     * @return
     */
    public static int getCoreNum() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * 动态根据任务数量确定进行多线程操作的线程数
     *
     * @return
     */
    public static int getExpectThreadNum(int taskNum) {
        int coreNum = ThreadUtil.getCoreNum();

        // Up to 160 tasks, the count is capped by both a tier limit and the core count. For
        // example, 30 tasks on 8 cores gives min(8, 4) = 4.
        if (taskNum <= 0) {
            throw new BaseException("多线程初始化异常: 任务数量为0");

        } else if (taskNum == 1) {
            return 1;

        } else if (taskNum <= TASK_SIZE_1) {
            return Math.min(coreNum, 2);

        } else if (taskNum <= TASK_SIZE_2) {
            return Math.min(coreNum, 4);

        } else if (taskNum <= TASK_SIZE_3) {
            return Math.min(coreNum, 6);

        } else if (taskNum <= TASK_SIZE_4) {
            return Math.min(coreNum, 8);
        }

        // Above 160 tasks, machines with up to 8 cores use all of them and 9 to 16 cores leave 4
        // free (12 gives 8). More than 16 cores are capped at 16.
        if (coreNum <= 8) {
            return coreNum;
        } else if (coreNum <= 16) {
            return coreNum - 4;
        }

        return 16;
    }

    /**
     * 动态根据线程数和任务数来确定单个线程执行多少任务
     * @param threadNum 线程数
     * @param taskNum 任务数
     * @return
     */
    public static int getThreadTaskNum(int threadNum, int taskNum) {
        if (threadNum > taskNum) {
            throw new BaseException("多线程初始化异常: 线程数>任务数");
        }

        // Integer division drops the remainder. For example, 10 tasks over 4 threads gives 2 each,
        // covering only 8 tasks.
        return taskNum / threadNum;
    }

    /**
     * 多线程执行任务时 随机延迟一段时间
     * @param secondsBound
     */
    public static void sleepBeforeAutoTask(int secondsBound) {
        // A non-positive bound falls back to 1800, and nextInt(bound) + 1 then yields 1 to bound
        // seconds inclusive.
        secondsBound = secondsBound <= 0 ? 1800 : secondsBound;

        Random random = new Random();
        int seconds = random.nextInt(secondsBound) + 1;
        try {
            TimeUnit.SECONDS.sleep(seconds);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Sets the interrupt flag again after sleep has cleared it, so callers can still see
            // the interruption.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * 多线程执行任务时 随机延迟一段时间 默认延迟最大30分钟
     */
    public static void sleepBeforeAutoTask() {
        Random random = new Random();
        int seconds = random.nextInt(1800) + 1;
        try {
            TimeUnit.SECONDS.sleep(seconds);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
}
