package com.velnetec.ride;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.tencent.mmkv.MMKV;
import com.velnetec.ride.bean.CaptchaBean;
import com.velnetec.ride.bean.LoginActivityBean;
import com.velnetec.ride.presenter.net.RetrofitHelper;

import java.util.HashMap;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import stubserver.Backend;

/** Runs the app as its host does: the backend replacement, the manifest's launcher, the screens it opens. */
public final class AppHost {
    private static Backend backend;
    private static com.android.volley.RequestQueue oldScreensQueue;
    /** The screens created since the last backend(). */
    private static final List<Activity> opened = new ArrayList<>();
    /** The app's requests under way: tasks it gave the io scheduler that have not ended. */
    private static final AtomicInteger requests = new AtomicInteger();

    private AppHost() {
    }

    /**
     * The backend replacement on free ports of this machine, started once, with fresh state; the screens
     * earlier tests left open are destroyed (else their replies, dialogs and toasts land in this test) and get
     * none of this test's events nor their push socket, and ButterKnife's click debounce,
     * whose re-enabling post Robolectric drops between tests, starts enabled.
     */
    public static Backend backend() {
        if (backend == null) {
            backend = Backend.start(0, 0);
            RxJavaPlugins.setIoSchedulerHandler(Counted::new);
        }
        // the replies to the earlier test's screens (the older ones read theirs on their own threads) land
        // while those screens still stand, and none of their calls is cancelled half read
        long end = System.currentTimeMillis() + 3000;
        while (requestsUnderWay(100) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // and a frame lays out what they changed, so no frame of this test draws a destroyed screen
        advance(20);
        for (Activity a : opened) {
            if (!a.isDestroyed()) {
                new Instrumentation().callActivityOnDestroy(a);
            }
        }
        opened.clear();
        // the older screens' Volley queue of an earlier test's application: its replies would land in this test
        if (oldScreensQueue != null && oldScreensQueue != RideApplication.queue) {
            oldScreensQueue.cancelAll(request -> true);
            oldScreensQueue.stop();
        }
        oldScreensQueue = RideApplication.queue;
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Opened());
        backend.reset();
        // the push socket of an earlier test's service, which nothing destroyed
        com.velnetec.ride.tcp.TcpClient.close();
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return backend;
    }

    /**
     * Whether the app has a request under way: an io task, the backend answering (or its last reply less than
     * {@code quietMs} old, while the app reads it), or an older screen's HTTP thread before its delivery.
     */
    private static boolean requestsUnderWay(long quietMs) {
        return requests.get() > 0 || !backend.quiet(quietMs) || oldScreensReading();
    }

    /**
     * Whether a thread of the older screens' HTTP clients is between a request and the delivery of its reply: a
     * Volley network thread (each screen keeps its own queue) not back at its queue, or an OkHttp async call.
     */
    private static boolean oldScreensReading() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            List<String> frames = new ArrayList<>();
            for (StackTraceElement frame : thread.getValue()) {
                frames.add(frame.getClassName() + "." + frame.getMethodName());
            }
            if (thread.getKey() instanceof com.android.volley.NetworkDispatcher
                    ? !frames.contains("java.util.concurrent.PriorityBlockingQueue.take")
                    : frames.contains("okhttp3.internal.connection.RealCall$AsyncCall.run")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs in by phone through the app's own service (captcha, then toLogin) and keeps the session as
     * LoginActivity does, for jobs that start behind the login. Returns the reply.
     */
    public static LoginActivityBean login(String mob) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "Login");
        map.put("mob", mob);
        CaptchaBean captcha = RetrofitHelper.getApis().captcha(map).blockingFirst();
        map = new HashMap<>();
        map.put("mob", mob);
        map.put("vinfo", captcha.getVinfo());
        map.put("vcode", captcha.getVcode());
        LoginActivityBean bean = RetrofitHelper.getApis().toLogin(map).blockingFirst();
        MMKV mmkv = MMKV.mmkvWithID("app");
        mmkv.encode("tokenId", bean.getToken());
        mmkv.encode("uid", bean.getUid());
        mmkv.encode("userName", bean.getName());
        mmkv.encode("avatar", bean.getAvatar());
        mmkv.encode("mob", bean.getMob());
        mmkv.encode("nuser", bean.isNuser());
        mmkv.encode("privacy", true);
        return bean;
    }

    /**
     * Logs in to the older screens' API as their LoginActivity does (Member.login, whose SMS code the screen
     * checks itself) and keeps the session, uid, phone and city as it does, for old jobs behind the login.
     * Returns the uid.
     */
    public static String oldLogin(String mob) {
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
                    "http://203.0.113.10/index.php?c=Member&a=login").openConnection();
            http.setDoOutput(true);
            http.getOutputStream().write(("value=" + mob + "&key=userphone&pro=北京市&city=北京市").getBytes("UTF-8"));
            com.google.gson.JsonObject data = new com.google.gson.JsonParser().parse(new java.io.InputStreamReader(
                    http.getInputStream(), "UTF-8")).getAsJsonObject().getAsJsonObject("data");
            com.velnetec.ride.utils.SPUtils sp = new com.velnetec.ride.utils.SPUtils(RuntimeEnvironment.getApplication());
            sp.saveSession_id(data.get("session_id").getAsString());
            sp.saveUid(data.get("uid").getAsString());
            sp.saveMobile(mob);
            sp.saveProvince("北京市");
            sp.saveCity("北京市");
            return data.get("uid").getAsString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER. */
    public static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Class<?> launcher = Class.forName(found.get(0).activityInfo.name);
        return start(launcher.asSubclass(Activity.class), main);
    }

    /** Starts an activity and lets it load (see {@link #idle}). */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that {@code from} asked for last, as the host would. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /**
     * Lets the main looper, the network threads and the clock run until {@code done} holds (10 s at most). The
     * clock stays while the backend answers and for 30 ms after each reply, while the app reads it: replies land
     * before the next frame, as on a fast network (some older screens lay out before their reply sets an adapter).
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            if (backend.quiet(30) && requests.get() == 0) {
                advance(10);
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Lets the main looper run until the app has no request under way (the older screens' ones included) and
     * nothing due on the looper (10 s at most): a screen that loads in steps (MainActivity builds its tabs after
     * up to two location fixes) is then done, as when a user looks at it. The clock does not move.
     */
    public static void idle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        main.idle();
        while (!main.isIdle() || requestsUnderWay(30)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not settle: " + requests.get() + " requests under way");
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            main.idle();
        }
    }

    /** Waits (10 s at most) until the app's requests are answered, their replies queued on the main looper unrun. */
    public static void served() {
        long end = System.currentTimeMillis() + 10000;
        while (requests.get() > 0) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("requests under way: " + requests.get());
            }
            Thread.yield();
        }
    }

    /** Lets the screen's timers run for {@code ms} of clock time. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the visible views under {@code root}, one per line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** What a screen shows: its texts, and those of an open dialog on it. */
    public static String show(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        out.append(texts(activity.getWindow().getDecorView()));
        Dialog dialog = dialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog\n").append(texts(dialog.getWindow().getDecorView()));
        }
        return out.toString();
    }

    /** Keeps the screens this test creates, for the next backend(). */
    private static final class Opened implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity a, Bundle state) {
            opened.add(a);
        }

        public void onActivityStarted(Activity a) {
        }

        public void onActivityResumed(Activity a) {
        }

        public void onActivityPaused(Activity a) {
        }

        public void onActivityStopped(Activity a) {
        }

        public void onActivitySaveInstanceState(Activity a, Bundle state) {
        }

        public void onActivityDestroyed(Activity a) {
        }
    }

    /** The io scheduler, counting in {@link #requests} the tasks given to it until they end or are dropped. */
    private static final class Counted extends Scheduler {
        private final Scheduler io;

        Counted(Scheduler io) {
            this.io = io;
        }

        @Override
        public Worker createWorker() {
            Worker worker = io.createWorker();
            List<AtomicBoolean> pending = new ArrayList<>();
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    AtomicBoolean ended = new AtomicBoolean();
                    requests.incrementAndGet();
                    synchronized (pending) {
                        pending.add(ended);
                    }
                    Disposable task = worker.schedule(() -> {
                        try {
                            run.run();
                        } finally {
                            end(ended);
                        }
                    }, delay, unit);
                    if (task.isDisposed()) {
                        // a worker disposed before this task runs never runs it
                        end(ended);
                    }
                    return new Disposable() {
                        public void dispose() {
                            task.dispose();
                            end(ended);
                        }

                        public boolean isDisposed() {
                            return task.isDisposed();
                        }
                    };
                }

                @Override
                public void dispose() {
                    worker.dispose();
                    synchronized (pending) {
                        pending.forEach(Counted::end);
                    }
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }

        private static void end(AtomicBoolean ended) {
            if (ended.compareAndSet(false, true)) {
                requests.decrementAndGet();
            }
        }
    }

    /** Draws the screen, with an open dialog over it, into target/screens/NAME.png. */
    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            if (window.getWidth() == 0) {
                window.measure(View.MeasureSpec.makeMeasureSpec(w * 4 / 5, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            }
            canvas.drawColor(0x99000000);
            canvas.translate((w - window.getWidth()) / 2f, (h - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream file = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }
}
