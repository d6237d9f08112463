package com.zalrania.outdoor.album;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.app.util.FileUtils;
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean;
import com.zalrania.outdoor.ui.fragment.EditorFragment;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowToast;

/** The album tests' real media, made with ffmpeg at test time, and their way to the views. */
final class Albums {
  private Albums() {
  }

  /** DCIM/Hunting/AllFile, where the app keeps its media by date. */
  static File root() {
    return new File(FileUtils.getAllFilePath());
  }

  /** A folder of the album (made if missing). */
  static File day(String name) {
    File dir = new File(root(), name);
    dir.mkdirs();
    return dir;
  }

  /** A short 320x240 recording with sound, H.264 Baseline with a key frame each second, as a camera writes. */
  static File video(File dir, String name, int seconds) {
    return ffmpeg(new File(dir, name), "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=320x240:rate=10",
        "-f", "lavfi", "-i", "sine=duration=" + seconds, "-c:v", "libx264", "-profile:v", "baseline", "-g", "10",
        "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest");
  }

  /** A 320x240 JPEG photo. */
  static File photo(File dir, String name) {
    return ffmpeg(new File(dir, name), "-f", "lavfi", "-i", "testsrc=size=320x240", "-frames:v", "1");
  }

  private static File ffmpeg(File out, String... args) {
    List<String> command = new ArrayList<>(List.of("ffmpeg", "-v", "error", "-y"));
    command.addAll(List.of(args));
    command.add(out.getPath());
    try {
      if (new ProcessBuilder(command).inheritIO().start().waitFor() != 0) {
        throw new IllegalStateException("ffmpeg could not make " + out);
      }
    } catch (IOException | InterruptedException e) {
      throw new IllegalStateException(e);
    }
    return out;
  }

  /** The editor tab, once its sync of the album folder has listed that many rows on its first page. */
  static AppDriver editorTab(int rows) {
    Flows.allowPermissions();
    AppDriver driver = Flows.toMain();
    driver.click("menu_editor");
    assertTrue(waitUntil(driver, () -> pageData(driver, 0).size() == rows, 5000));
    return driver;
  }

  /** The list of a page of the editor tab (0 all, 1 photos, 2 videos), or null while there is none. */
  static RecyclerView page(AppDriver driver, int page) {
    Fragment editor = ((FragmentActivity) driver.current()).getSupportFragmentManager().findFragmentByTag("f1");
    if (editor == null || editor.getView() == null) {
      return null;
    }
    return ((EditorFragment) editor).getFragments().get(page).getView().findViewById(R.id.recyclerView);
  }

  /** What a page of the editor tab lists: the day's name or the file's. */
  static List<String> pageData(AppDriver driver, int page) {
    RecyclerView list = page(driver, page);
    return list == null ? List.of() : names(list);
  }

  /** What an album list (of days and files) holds: the day's name or the file's. */
  @SuppressWarnings("unchecked")
  static List<String> names(RecyclerView list) {
    RecyclerView.Adapter<?> adapter = list instanceof SwipeRecyclerView ? ((SwipeRecyclerView) list).getOriginAdapter()
        : list.getAdapter();
    List<String> names = new ArrayList<>();
    for (LocalAlbumPlusBean bean : ((BaseQuickAdapter<LocalAlbumPlusBean, ?>) adapter).getData()) {
      names.add(bean.getFileName());
    }
    return names;
  }

  /** The shown view with that id in the list's row of that file. */
  static View cell(RecyclerView list, String name, int id) {
    return list.findViewHolderForAdapterPosition(names(list).indexOf(name)).itemView.findViewById(id);
  }

  /** The text of the latest toast (the app's are laid out with a message view), or null. */
  static CharSequence toast() {
    Toast toast = ShadowToast.getLatestToast();
    TextView message = toast == null || toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
    return message == null ? null : message.getText();
  }

  /** Every shown view below root with that id name, in screen order. */
  static List<View> all(View root, String id) {
    List<View> found = new ArrayList<>();
    if (root.isShown() && root.getId() != View.NO_ID && (root.getId() >>> 24) != 0
        && id.equals(root.getResources().getResourceEntryName(root.getId()))) {
      found.add(root);
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        found.addAll(all(((ViewGroup) root).getChildAt(i), id));
      }
    }
    return found;
  }

  /** The user taps this view. */
  static void tap(AppDriver driver, View view) {
    view.performClick();
    driver.pump();
  }

  /** Lets time pass until the condition holds (up to ms); whether it does. */
  static boolean waitUntil(AppDriver driver, BooleanSupplier condition, long ms) {
    for (long t = 0; t < ms && !condition.getAsBoolean(); t += 100) {
      driver.waitMs(100);
    }
    return condition.getAsBoolean();
  }
}
