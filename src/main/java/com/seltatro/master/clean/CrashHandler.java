/*
 * Replaces the process-wide uncaught-exception handler and keeps the previous one. On a crash it
 * starts a thread that records the trace through CrashLogTask, then, after a short pause, passes
 * the crash on to the previous handler; if there is none, it kills the process. saveCrashLog reads
 * the static context, so nothing is logged until init has run with a non-null context.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    static  Context context;
    private static Thread.UncaughtExceptionHandler defaultHandler;
    private Map<String, String> extraInfo = new HashMap<>();
    /**
     * Created lazily by getInstance, which is itself synchronized, so each class loader gets one
     * instance.
     */
    private volatile static CrashHandler instance;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * A null context leaves both the stored context and the installed handler unchanged.
     */
    public final synchronized void init(Context context) {
        if (context != null) {
            CrashHandler.context = context;
            //修改默认异常捕获处理
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable ex) {
        if (ex != null) {
            //保存异常信息
            new Thread(new CrashLogTask(this, ex)).start();
        }
        if (defaultHandler != null) {
            //交给默认的异常处理器处理
            try {
                // A 300 ms pause gives the logging thread time to run before control passes on.
                Thread.sleep(300);
            } catch (Exception e) {
                e.printStackTrace();
            }
            defaultHandler.uncaughtException(t, ex);
        } else {
            // With no previous handler, it waits 3 seconds, then kills its own process and exits.
            SystemClock.sleep(3000);
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }

    // Writes the stack trace (with its causes) into a string and hands it to the log report.
    static void saveCrashLog(Throwable ex) {
        StringWriter writer = null;
        if (context != null) {
            PrintWriter printWriter = null;
            try {
                writer = new StringWriter();
                printWriter = new PrintWriter(writer);
                ex.printStackTrace(printWriter);
                for (Throwable cause = ex.getCause(); cause != null; cause = cause.getCause()) {
                    cause.printStackTrace(printWriter);
                }
                String trace = writer.toString();
                // replaceAll treats CRASH_TEXT_FILTER as a regular expression and removes every
                // match from the trace.
                String log = !StringUtils.isEmpty(trace) && trace.contains(IntentKeys.CRASH_TEXT_FILTER)
                        ? trace.replaceAll(IntentKeys.CRASH_TEXT_FILTER, "") : trace;
                EventLogger.with(context).setKey(IntentKeys.CRASH_LOG_KEY).setContent(log).commit();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(printWriter);
                IoUtils.closeQuietly(writer);
            }
        }
    }
}
