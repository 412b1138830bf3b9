package testsupport;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric's job scheduler records jobs but never runs them. This one also keeps the work that
 * the app enqueues (JobIntentService), so that runPending can hand it to the service the way the
 * system does: each intent to onHandleWork, off the main thread.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class Jobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    private static final List<Object[]> pending = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (pending) {
            pending.add(new Object[]{job, work.getIntent()});
        }
        return super.enqueue(job, work);
    }

    /** Runs the work enqueued so far; returns false when there was none. */
    public static boolean runPending() throws Exception {
        List<Object[]> work;
        synchronized (pending) {
            work = new ArrayList<>(pending);
            pending.clear();
        }
        for (Object[] item : work) {
            JobInfo job = (JobInfo) item[0];
            Intent intent = (Intent) item[1];
            Class<? extends Service> type = Class.forName(job.getService().getClassName()).asSubclass(Service.class);
            Service service = Robolectric.setupService(type);
            Method handle = findOnHandleWork(type);
            Thread thread = new Thread(() -> {
                try {
                    handle.invoke(service, intent);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            });
            thread.start();
            thread.join(10000);
        }
        return !work.isEmpty();
    }

    private static Method findOnHandleWork(Class<?> type) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("onHandleWork", Intent.class);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        throw new NoSuchMethodException("onHandleWork in " + type);
    }
}
