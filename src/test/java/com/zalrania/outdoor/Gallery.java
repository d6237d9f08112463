/*
 * Puts files into the media store that PictureSelector lists, and drives that picker's grid. add
 * inserts a row and reads back the file path the store assigned. It then writes the bytes there
 * and updates the row with the columns a media scanner would fill in. addPhoto and addVideo supply
 * the name, type, folder and content. pick finds each returned path in the picker's adapter data
 * and ticks its cell. allowAccess grants only the two read-media permissions, so anything else the
 * app asks for stays denied.
 */
package com.zalrania.outdoor;

import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.recyclerview.widget.RecyclerView;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.animators.BaseAnimationAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The phone's gallery (the media store that PictureSelector lists): files put there as a camera
 * app saves them and the media scanner then describes them.
 */
public final class Gallery {
  private Gallery() {
  }

  /** The user lets the app read the photos and videos (and nothing else, such as the location). */
  public static void allowAccess() {
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
  }

  /** A small PNG photo in Pictures/; its path. */
  public static String addPhoto(String name) {
    Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    // One opaque colour. The 64x48 size matches the WIDTH and HEIGHT columns that add writes for
    // every file.
    bitmap.eraseColor(0xFF5A7F3C);
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
    return add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name, "image/png", "Pictures/",
        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, png.toByteArray(), 0);
  }

  /** A three-second MP4 clip (16 KiB; the picker leaves out files under 1 KiB) in Movies/; its path. */
  public static String addVideo(String name) {
    byte[] clip = new byte[16 * 1024];
    // Only the first eight bytes are set, as an MP4 "ftyp" box header. The rest stay zero, and the
    // three seconds come from the DURATION column.
    System.arraycopy(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'}, 0, clip, 0, 8);
    return add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, name, "video/mp4", "Movies/",
        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, clip, 3000);
  }

  /** In the picker the add cell opened: checks these gallery files, then "done". */
  public static void pick(AppDriver driver, String... paths) {
    // If the check buttons do not appear within three seconds, the failure message is the screen
    // dump.
    assertTrue(driver.screen(), driver.waitFor("btnCheck", 3000));
    RecyclerView grid = (RecyclerView) driver.find("recycler");
    // The grid's adapter is an animation wrapper, so the adapter holding the media list is
    // unwrapped first.
    RecyclerView.Adapter<?> wrapped = ((BaseAnimationAdapter) grid.getAdapter()).getWrappedAdapter();
    PictureImageGridAdapter adapter = (PictureImageGridAdapter) wrapped;
    List<String> listed = new ArrayList<>();
    for (LocalMedia media : adapter.getData()) {
      listed.add(media.getRealPath());
    }
    for (String path : paths) {
      assertTrue(listed.toString(), listed.contains(path));
      // When the picker shows a camera cell at position 0, every item shifts by one. A path at
      // index 2 is then at adapter position 3.
      int position = listed.indexOf(path) + (adapter.isDisplayCamera() ? 1 : 0);
      // Scrolling and then letting time pass gets that position bound.
      // findViewHolderForAdapterPosition returns null for a position with no bound holder.
      grid.scrollToPosition(position);
      driver.waitMs(100);
      driver.click(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btnCheck));
    }
    // Confirms the ticked selection.
    driver.click("ps_tv_complete");
  }

  private static String add(Uri collection, String name, String mime, String folder, int mediaType, byte[] data,
      long durationMs) {
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    ContentValues values = new ContentValues();
    values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
    values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
    values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
    // The store decides where the file lives, so its DATA column is read back instead of being
    // built here.
    Uri uri = resolver.insert(collection, values);
    String path;
    try (Cursor cursor = resolver.query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
      cursor.moveToFirst();
      path = cursor.getString(0);
    }
    File file = new File(path);
    // The folder under external storage may not exist yet.
    file.getParentFile().mkdirs();
    try {
      Files.write(file.toPath(), data);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    ContentValues scanned = new ContentValues();
    scanned.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
    scanned.put(MediaStore.MediaColumns.SIZE, data.length);
    scanned.put(MediaStore.MediaColumns.WIDTH, 64);
    scanned.put(MediaStore.MediaColumns.HEIGHT, 48);
    // Photos pass 0.
    scanned.put(MediaStore.MediaColumns.DURATION, durationMs);
    // The bucket id is derived from the folder string, so every file added to the same folder,
    // such as two photos in "Pictures/", lands in one album.
    scanned.put(MediaStore.MediaColumns.BUCKET_ID, folder.hashCode());
    resolver.update(uri, scanned, null, null);
    return path;
  }
}
