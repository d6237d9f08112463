package com.zalrania.outdoor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import com.android.jetpackmvvm.network.BaseNetworkApi;
import com.luck.picture.lib.utils.DoubleUtils;
import com.zalrania.outdoor.app.App;
import com.zalrania.outdoor.app.AppKt;
import com.zalrania.outdoor.app.network.NetworkApi;
import com.zalrania.outdoor.ui.socket.BaseTcpSocket;
import com.zalrania.outdoor.ui.socket.UdpUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.function.BooleanSupplier;
import java.util.List;
import java.util.Map;
import okhttp3.OkHttpClient;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the host for the app inside Robolectric: starts the launcher activity as a launcher would,
 * follows the activities the app starts and finishes (a back stack), and acts as the user's
 * finger. Used by the start command (AppShell) and by the tests.
 */
public final class AppDriver {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final StringBuilder log = new StringBuilder();
  /** The driver of the app's last start in this JVM. */
  private static AppDriver last;
  private final List<Intent> sent = new ArrayList<>();

  public AppDriver() {
    // On a phone HTTPS host names are checked by the platform's verifier; the JVM's default one
    // refuses every host, so the app's HttpsURLConnection users (the OSS uploads) get OkHttp's.
    javax.net.ssl.HttpsURLConnection.setDefaultHostnameVerifier(okhttp3.internal.tls.OkHostnameVerifier.INSTANCE);
    // On a phone the public folders (DCIM...) lie in the external storage, which FileProvider's
    // external-path serves; Robolectric keeps the two apart, and gives each test its own, so
    // FileProvider forgets the roots it read in an earlier test (as a new process would).
    ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
    try {
      Field roots = FileProvider.class.getDeclaredField("sCache");
      roots.setAccessible(true);
      ((Map<?, ?>) roots.get(null)).clear();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Starts the launcher activity from the launcher intent, as the home screen does. */
  public Activity start() {
    endLastRun();
    freshProcess();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (launch == null) {
      throw new IllegalStateException("no launcher activity in the manifest");
    }
    last = this;
    open(launch);
    pump();
    return current();
  }

  /**
   * On a phone each start is a new process. The tests of one JVM share Robolectric's class loader,
   * so the app's process-wide state of an earlier test goes here: its sockets (as MainActivity's
   * onDestroy closes them), Glide's image caches, and AppKt's view models, read once, which now are
   * the new App's.
   */
  private static void freshProcess() {
    BaseTcpSocket.getInstance().close();
    UdpUtils.getInstance().stopUdpSocket();
    com.bumptech.glide.Glide.tearDown();
    try {
      for (String name : new String[] {"eventViewModel", "appViewModel"}) {
        Field delegate = AppKt.class.getDeclaredField(name + "$delegate");
        delegate.setAccessible(true);
        Object lazy = delegate.get(null);
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, name.startsWith("event") ? App.eventViewModelInstance : App.appViewModelInstance);
      }
      // The app's HTTP connections end with its process: none is handed to a later run.
      Field field = BaseNetworkApi.class.getDeclaredField("okHttpClient$delegate");
      field.setAccessible(true);
      kotlin.Lazy<?> client = (kotlin.Lazy<?>) field.get(NetworkApi.Companion.getINSTANCE());
      if (client.isInitialized()) {
        ((OkHttpClient) client.getValue()).connectionPool().evictAll();
      }
      // PictureSelector's guard against double taps keeps the time of the last one, by the clock of
      // an earlier run.
      Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
      lastTap.setAccessible(true);
      lastTap.setLong(null, 0);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Ends the app run an earlier test started in this JVM, as the system ends its process: its
   * activities are destroyed (statics outlive a test here, a process does not).
   */
  public static void endLastRun() {
    while (last != null && !last.stack.isEmpty()) {
      last.stack.pop().pause().stop().destroy();
    }
    last = null;
  }

  public Activity current() {
    return stack.isEmpty() ? null : stack.peek().get();
  }

  /** The external intents the app sent (browser, settings, share...), one per line. */
  public String externalIntents() {
    return log.toString();
  }

  /** Those external intents themselves, in order. */
  public List<Intent> sentIntents() {
    return sent;
  }

  /** Runs what is due on the main looper and follows started and finished activities. */
  public void pump() {
    for (int round = 0; round < 50; round++) {
      // A round that crashed changed the screens too (the crash screen).
      boolean[] changed = {true};
      onMainThread(() -> changed[0] = step());
      if (!changed[0]) {
        return;
      }
    }
  }

  /** One round of pump; whether anything changed. */
  private boolean step() {
    shadowOf(Looper.getMainLooper()).idle();
    boolean changed = !stack.isEmpty() && giveSurfaces(current().getWindow().getDecorView());
    Intent next;
    while ((next = shadowOf(app).getNextStartedActivity()) != null) {
      open(next);
      changed = true;
    }
    while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
      ActivityController<? extends Activity> top = stack.pop();
      top.pause().stop().destroy();
      if (!stack.isEmpty()) {
        stack.peek().restart().resume();
      }
      changed = true;
    }
    return changed;
  }

  /** Lets time pass: the main looper's clock and, in real time, the app's background threads. */
  public void waitMs(long ms) {
    long step = 50;
    for (long t = 0; t < ms; t += step) {
      try {
        Thread.sleep(step);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
      onMainThread(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step)));
      pump();
    }
  }

  /** Waits (up to timeoutMs) until the screen shows the given text or id. */
  public boolean waitFor(String idOrText, long timeoutMs) {
    return waitUntil(() -> find(idOrText) != null, timeoutMs);
  }

  /** Waits (up to timeoutMs) until the condition holds (a toast, a screen, the far side's state). */
  public boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
    for (long t = 0; t <= timeoutMs; t += 100) {
      if (condition.getAsBoolean()) {
        return true;
      }
      waitMs(100);
    }
    return false;
  }

  /**
   * Clicks the view with that id name, or showing that text, or its nearest clickable parent; as
   * on a phone, a tap on a disabled view does nothing.
   */
  public void click(String idOrText) {
    View view = find(idOrText);
    if (view == null) {
      throw new IllegalArgumentException("nothing on screen is " + idOrText);
    }
    click(view);
  }

  /** Clicks this view, or its nearest clickable parent. */
  public void click(View view) {
    View target = view;
    while (target != null && !target.isClickable() && target.getParent() instanceof View) {
      target = (View) target.getParent();
    }
    View clicked = target != null && target.isClickable() ? target : view;
    if (clicked.isEnabled()) {
      onMainThread(clicked::performClick);
    }
    pump();
  }

  public void type(String id, String text) {
    View view = find(id);
    if (!(view instanceof EditText)) {
      throw new IllegalArgumentException(id + " is not a text field");
    }
    ((EditText) view).setText(text);
    pump();
  }

  /**
   * Drags the thumb of the slider with that id to a fraction of its length: left to right, or
   * bottom to top when it stands upright.
   */
  public void slide(String id, float fraction) {
    View view = find(id);
    boolean upright = view.getHeight() > view.getWidth();
    float x = upright ? view.getWidth() / 2f : fraction * view.getWidth();
    float y = upright ? (1 - fraction) * view.getHeight() : view.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
      view.dispatchTouchEvent(event);
      event.recycle();
    }
    pump();
  }

  public void back() {
    Dialog dialog = latestDialog();
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    } else {
      // As the system does without android:enableOnBackInvokedCallback: the activity's own
      // onBackPressed, which it may override (ComponentActivity's goes on to its dispatcher).
      current().onBackPressed();
    }
    pump();
  }

  /** Rebuilds the current activity from its saved state, as a configuration change does. */
  public void recreate() {
    onMainThread(() -> stack.peek().recreate());
    pump();
  }

  /** The visible windows (activity, then any showing dialog or popup) as view trees. */
  public String screen() {
    StringBuilder out = new StringBuilder();
    Activity activity = current();
    out.append("== ").append(activity == null ? "(no activity)" : activity.getClass().getSimpleName()).append('\n');
    if (activity != null) {
      dump(activity.getWindow().getDecorView().findViewById(android.R.id.content), 0, out);
    }
    Dialog dialog = latestDialog();
    if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
      out.append("== dialog\n");
      dump(dialog.getWindow().getDecorView(), 0, out);
    }
    PopupWindow popup = shadowOf(app).getLatestPopupWindow();
    if (popup != null && popup.isShowing() && popup.getContentView() != null) {
      out.append("== popup\n");
      dump(popup.getContentView(), 0, out);
    }
    CharSequence toast = toast();
    if (toast != null) {
      out.append("== toast \"").append(toast).append("\"\n");
    }
    return out.toString();
  }

  /** The text of the latest toast, whether made with a text or in a layout with a message view. */
  public CharSequence toast() {
    android.widget.Toast toast = ShadowToast.getLatestToast();
    TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
    return message != null ? message.getText() : ShadowToast.getTextOfLatestToast();
  }

  public void shot(File file) throws IOException {
    View root = current().getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  /**
   * The latest dialog, unless it belongs to another activity than the current one (a dialog stays
   * with its activity, behind the ones started over it).
   */
  private Dialog latestDialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    Activity owner = dialog == null ? null : dialog.getOwnerActivity();
    return owner == null || owner == current() ? dialog : null;
  }

  /** The first shown view whose id name or text is the given string: dialogs and popups first. */
  public View find(String idOrText) {
    Dialog dialog = latestDialog();
    if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
      View v = find(dialog.getWindow().getDecorView(), idOrText);
      if (v != null) {
        return v;
      }
    }
    PopupWindow popup = shadowOf(app).getLatestPopupWindow();
    if (popup != null && popup.isShowing() && popup.getContentView() != null) {
      View v = find(popup.getContentView(), idOrText);
      if (v != null) {
        return v;
      }
    }
    Activity activity = current();
    return activity == null ? null : find(activity.getWindow().getDecorView(), idOrText);
  }

  /** The first shown view of that class on the current activity (a WebView, a pager...), or null. */
  public <T extends View> T find(Class<T> type) {
    Deque<View> views = new ArrayDeque<>();
    views.add(current().getWindow().getDecorView());
    while (!views.isEmpty()) {
      View view = views.poll();
      if (type.isInstance(view) && view.isShown()) {
        return type.cast(view);
      }
      for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
        views.add(((ViewGroup) view).getChildAt(i));
      }
    }
    return null;
  }

  private static View find(View view, String idOrText) {
    if (!view.isShown()) {
      return null;
    }
    if (idOrText.equals(idName(view))
        || (view instanceof TextView && idOrText.contentEquals(((TextView) view).getText()))) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = find(group.getChildAt(i), idOrText);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private void open(Intent intent) {
    if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
      answerPermissionRequests();
      return;
    }
    ComponentName component = intent.getComponent() != null ? intent.getComponent() : intent.resolveActivity(app.getPackageManager());
    Class<? extends Activity> cls = null;
    if (component != null && component.getPackageName().equals(app.getPackageName())) {
      try {
        cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
      } catch (ClassNotFoundException e) {
        cls = null;
      }
    }
    if (cls == null) {
      log.append(intent).append('\n');
      sent.add(intent);
      return;
    }
    if (!stack.isEmpty()) {
      stack.peek().pause().stop();
    }
    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
      // The task is cleared first: every activity in it ends.
      while (!stack.isEmpty()) {
        stack.pop().destroy();
      }
    }
    stack.push(Robolectric.buildActivity(cls, intent).setup());
  }

  /**
   * The compositor's part, which Robolectric leaves out: a TextureView on screen whose listener
   * waits gets its SurfaceTexture and hears of it. Returns whether one did.
   */
  private static boolean giveSurfaces(View view) {
    boolean given = false;
    if (view instanceof TextureView) {
      TextureView texture = (TextureView) view;
      TextureView.SurfaceTextureListener listener = texture.getSurfaceTextureListener();
      if (listener != null && !texture.isAvailable() && texture.isAttachedToWindow()) {
        SurfaceTexture surface = new SurfaceTexture(false);
        texture.setSurfaceTexture(surface);
        listener.onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
        given = true;
      }
    } else if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        given |= giveSurfaces(group.getChildAt(i));
      }
    }
    return given;
  }

  /**
   * Runs app code on the main thread as the platform does: an exception the app leaves uncaught
   * goes to the thread's uncaught-exception handler (the app's crash screen, App.crashConfig); only
   * without a handler does it reach the caller.
   */
  private static void onMainThread(Runnable work) {
    try {
      work.run();
    } catch (RuntimeException | Error e) {
      Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
      if (handler == null) {
        throw e;
      }
      e.printStackTrace();
      handler.uncaughtException(Thread.currentThread(), e);
    }
  }

  /**
   * The system's permission dialog: answers each pending request with the permissions' current
   * state (tests grant or deny them with ShadowApplication beforehand).
   */
  private void answerPermissionRequests() {
    for (ActivityController<? extends Activity> controller : stack) {
      ShadowActivity shadow = shadowOf(controller.get());
      ShadowActivity.IntentForResult request;
      while ((request = shadow.getNextStartedActivityForResult()) != null) {
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent());
      }
    }
  }

  private static String idName(View view) {
    if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) {
      return null;
    }
    try {
      return view.getResources().getResourceEntryName(view.getId());
    } catch (RuntimeException e) {
      return null;
    }
  }

  private static void dump(View view, int depth, StringBuilder out) {
    if (view == null) {
      return;
    }
    out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
    String id = idName(view);
    if (id != null) {
      out.append(" #").append(id);
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.append(" \"").append(((TextView) view).getText()).append('"');
    }
    if (view.getVisibility() != View.VISIBLE) {
      out.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
      out.append('\n');
      return;
    }
    out.append('\n');
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        dump(group.getChildAt(i), depth + 1, out);
      }
    }
  }
}
