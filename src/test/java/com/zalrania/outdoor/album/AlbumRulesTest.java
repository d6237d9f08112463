/*
 * Checks the LitePal table that EditorViewModel.setSynchronizeLocalAlbum() builds from the album
 * folder, and the lists LocalAlbumViewModel posts from that table. The media are real files made
 * by Albums.photo and Albums.video, so type and duration come from the files themselves. A
 * view-model query posts its list through LiveData. names() runs those posts and reduces each bean
 * to its file name, and row() reads a single row back by name.
 */
package com.zalrania.outdoor.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.data.model.EditorViewModel;
import com.zalrania.outdoor.data.model.LocalAlbumViewModel;
import com.zalrania.outdoor.data.model.bean.LocalAlbumPlusBean;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;

/** The rules the local albums rest on: the table built from the album folder, and each tab's filter. */
@RunWith(AppTestRunner.class)
public class AlbumRulesTest {

  private static List<String> names(LiveData<List<LocalAlbumPlusBean>> posted) {
    // The view models post through the main looper, so idling it delivers the latest list before
    // getValue() reads it.
    shadowOf(Looper.getMainLooper()).idle();
    List<String> names = new ArrayList<>();
    for (LocalAlbumPlusBean bean : posted.getValue()) {
      names.add(bean.getFileName());
    }
    return names;
  }

  private static LocalAlbumPlusBean row(String name) {
    // findFirst gives one matching row or null, so with duplicate names only one row is returned.
    return LitePal.where("fileName = ?", name).findFirst(LocalAlbumPlusBean.class);
  }

  @Test
  public void syncGivesEachDayARowBeforeItsFilesNewestDayFirstAndDropsEmptyDays() {
    Albums.photo(Albums.day("2026-12-01"), "a.jpg");
    Albums.video(Albums.day("2026-12-01"), "clip.mp4", 2);
    Albums.photo(Albums.day("2026-12-02"), "b.jpg");
    // The folder is left empty on purpose, to show that the sync deletes day folders with no
    // files.
    File empty = Albums.day("2026-11-30");
    new EditorViewModel().setSynchronizeLocalAlbum();

    assertFalse(empty.exists());
    LocalAlbumViewModel album = new LocalAlbumViewModel();
    album.getLocalAllData();
    List<String> all = names(album.getLocalAlbumAllDataObserver());
    // Each day row comes before its files, newest day first: 2026-12-02, then b.jpg, then the
    // 2026-12-01 row. The two files of 2026-12-01 are compared as a set, since their order is not
    // checked.
    assertEquals(List.of("2026-12-02", "b.jpg", "2026-12-01"), all.subList(0, 3));
    assertEquals(Set.of("a.jpg", "clip.mp4"), new HashSet<>(all.subList(3, 5)));
    // Day rows have type 0 and file rows type 1. fileType is 1 for a photo and 2 for a video; the
    // 2-second clip records "2000" and a photo records an empty video time.
    assertEquals(Integer.valueOf(0), row("2026-12-01").getType());
    assertEquals(List.of(1, 2, "2026-12-01", "2000"), List.of(row("clip.mp4").getType(), row("clip.mp4").getFileType(),
        row("clip.mp4").getFileGroup(), row("clip.mp4").getFileVideoTime()));
    assertEquals(List.of(1, 1, ""), List.of(row("a.jpg").getType(), row("a.jpg").getFileType(), row("a.jpg").getFileVideoTime()));
  }

  @Test
  public void syncKeepsARowForEachDaysFileOfTheSameName() {
    Albums.photo(Albums.day("2026-12-01"), "a.jpg");
    Albums.photo(Albums.day("2026-12-02"), "a.jpg");
    new EditorViewModel().setSynchronizeLocalAlbum();

    Set<String> days = new HashSet<>();
    // All rows named a.jpg are read, and their fileGroup values must cover both days, one row for
    // each.
    for (LocalAlbumPlusBean bean : LitePal.where("fileName = ?", "a.jpg").find(LocalAlbumPlusBean.class)) {
      days.add(bean.getFileGroup());
    }
    assertEquals(Set.of("2026-12-01", "2026-12-02"), days);
  }

  @Test
  public void photoAndVideoTabsKeepOnlyDaysHoldingTheirKindAndThePreviewOnlyFiles() {
    Albums.photo(Albums.day("2026-12-01"), "a.jpg");
    Albums.video(Albums.day("2026-12-01"), "clip.mp4", 1);
    Albums.photo(Albums.day("2026-12-02"), "b.jpg");
    Albums.video(Albums.day("2026-12-03"), "v.mp4", 1);
    new EditorViewModel().setSynchronizeLocalAlbum();
    LocalAlbumViewModel album = new LocalAlbumViewModel();

    // The photo tab drops 2026-12-03, which holds only a video, and keeps only a.jpg under
    // 2026-12-01; the video tab mirrors this.
    album.getLocalAllPhotoData();
    assertEquals(List.of("2026-12-02", "b.jpg", "2026-12-01", "a.jpg"), names(album.getLocalAlbumAllPhotoObserver()));
    album.getLocalAllVideoData();
    assertEquals(List.of("2026-12-03", "v.mp4", "2026-12-01", "clip.mp4"), names(album.getLocalAlbumAllVideoObserver()));
    // The preview argument picks 1 photos, 2 videos or 0 all; these lists hold files only, with no
    // day rows.
    album.getLocalPreviewData(1);
    assertEquals(Set.of("a.jpg", "b.jpg"), new HashSet<>(names(album.getLocalAlbumPreviewObserver())));
    album.getLocalPreviewData(2);
    assertEquals(Set.of("clip.mp4", "v.mp4"), new HashSet<>(names(album.getLocalAlbumPreviewObserver())));
    album.getLocalPreviewData(0);
    assertEquals(Set.of("a.jpg", "b.jpg", "clip.mp4", "v.mp4"), new HashSet<>(names(album.getLocalAlbumPreviewObserver())));
  }
}
