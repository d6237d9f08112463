/*
 * Drives the hunting diary as a signed-in user and checks each entry through the records the Hosts
 * cloud keeps. diary signs in, grants gallery access and opens InquiryActivity; newEntry,
 * pickSpecies, inRow and addToTheEntry fill the edit screen, and save taps Save and waits for the
 * list to return. Each test signs in with its own account, so onlyEntry can expect exactly one
 * entry. The tests cover adding, listing by month, viewing, editing and deleting, how picture and
 * video keys are stored as files are added over time, and how species rows keep their ids.
 */
package com.zalrania.outdoor.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.Gallery;
import com.zalrania.outdoor.R;
import com.zalrania.outdoor.data.model.bean.ParamsTypeBean;
import com.zalrania.outdoor.ui.activity.InquiryActivity;
import com.zalrania.outdoor.ui.activity.InquiryPreviewActivity;
import com.zalrania.outdoor.ui.adapter.ParamsSettingTypeListAdapter;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import standin.Hosts;
import standin.cloud.CloudApi;

/** The hunting diary behind the login, and the rules its saving rests on. */
@RunWith(AppTestRunner.class)
public class HuntingDiaryTest {

  private static AppDriver diary(String email) {
    AppDriver driver = Flows.toMain();
    Flows.signedIn(driver, email);
    Gallery.allowAccess();
    driver.click("tvAssistant");
    assertTrue(driver.current() instanceof InquiryActivity);
    // The fixed pause gives the list screen time to settle before the first tap.
    driver.waitMs(1000);
    return driver;
  }

  /** A new entry with start and end time picked (now), species in the first row. */
  private static void newEntry(AppDriver driver, String species) {
    // Each time picker is opened and closed with ivFinish unchanged, so start and end are both the
    // current time.
    driver.click("ivOther");
    driver.click("etStartTimeValue");
    driver.click("ivFinish");
    driver.click("etEndTimeValue");
    driver.click("ivFinish");
    pickSpecies(driver, 0, species);
  }

  /** In the list with this id, scrolled as the user scrolls it, the view with that id in a row (from the end when row < 0). */
  private static View inRow(AppDriver driver, int list, int row, int id) {
    RecyclerView recycler = driver.current().findViewById(list);
    // Negative rows count from the end: row -1 in a list of 4 items is position 3.
    int position = row < 0 ? recycler.getAdapter().getItemCount() + row : row;
    // Scrolling first lets the row be laid out; findViewHolderForAdapterPosition returns null for
    // a row that is not, so a missed row shows up as a NullPointerException.
    recycler.scrollToPosition(position);
    driver.waitMs(100);
    return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
  }

  private static void pickSpecies(AppDriver driver, int row, String name) {
    // The species field opens a picker, where tapping the name selects it and tvRightText
    // confirms.
    driver.click(inRow(driver, R.id.recyclerView, row, R.id.etSpeciesValue));
    assertTrue(driver.waitFor(name, 3000));
    driver.click(name);
    driver.click("tvRightText");
  }

  /** Opens the listed entry again and picks this file into it. */
  private static void addToTheEntry(AppDriver driver, String path) {
    driver.click("tvContent");
    // Waiting for a file slot shows the edit screen is open before its last slot, which opens the
    // gallery picker, is tapped.
    assertTrue(driver.waitFor("fiv", 3000));
    driver.waitMs(500);
    driver.click(inRow(driver, R.id.recyclerViewFile, -1, R.id.fiv));
    Gallery.pick(driver, path);
  }

  private static void save(AppDriver driver) {
    driver.click("Save");
    // Up to 10 s for the edit screen to close back to InquiryActivity, then half a second for the
    // list to refresh.
    for (int i = 0; i < 100 && !(driver.current() instanceof InquiryActivity); i++) {
      driver.waitMs(100);
    }
    assertTrue(driver.current() instanceof InquiryActivity);
    driver.waitMs(500);
  }

  private static CloudApi.DiaryEntry onlyEntry(String email) {
    List<CloudApi.DiaryEntry> entries = Hosts.cloud().getDiaryEntries(email);
    // Exactly one entry is expected because no other test uses this account.
    assertEquals(1, entries.size());
    return entries.get(0);
  }

  @Test
  public void anEntryIsAddedListedByMonthViewedEditedAndDeleted() {
    AppDriver driver = diary("diary1@example.com");
    String photo = Gallery.addPhoto("boar.png");
    newEntry(driver, "Roe deer");
    driver.click("etLocationValue");
    assertTrue(driver.waitFor("Austria", 3000));
    driver.click("Austria");
    driver.click("tvRightText");
    driver.click(inRow(driver, R.id.recyclerViewFile, -1, R.id.fiv));
    Gallery.pick(driver, photo);
    driver.type("etDescription", "Two roe deer at the edge of the wood");
    save(driver);

    CloudApi.DiaryEntry entry = onlyEntry("diary1@example.com");
    String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    assertEquals(today, entry.nowDate);
    // Picked times carry zero seconds, so the start time is today's date, hours, minutes and
    // ":00".
    assertTrue(entry.startTime, entry.startTime.matches(today + " \\d\\d:\\d\\d:00"));
    assertEquals("Austria", entry.address);
    assertEquals("Roe deer", entry.huntingMessageList.get(0).name);
    assertNotNull(Hosts.cloud().getFile(entry.pictureUrl));
    assertTrue(driver.waitFor("Two roe deer at the edge of the wood", 2000));

    // Another month lists nothing; the list opened again shows this month's entry.
    driver.click("tvDate");
    driver.click("ivFinish");
    assertTrue(driver.waitFor("llEmpty", 3000));
    driver.back();
    driver.click("tvAssistant");
    assertTrue(driver.waitFor("Two roe deer at the edge of the wood", 3000));

    driver.click("oneLlImageview");
    assertTrue(driver.current() instanceof InquiryPreviewActivity);
    assertEquals("Two roe deer at the edge of the wood", ((TextView) driver.find("tvMsg")).getText().toString());
    driver.click("ivBack");
    assertTrue(driver.screen(), driver.waitFor("tvContent", 3000));

    driver.click("tvContent");
    assertTrue(driver.waitFor("Two roe deer at the edge of the wood", 3000));
    driver.type("etDescription", "Three roe deer");
    save(driver);
    assertEquals("Three roe deer", onlyEntry("diary1@example.com").content);
    assertTrue(driver.waitFor("Three roe deer", 3000));

    driver.click("tvContent");
    assertTrue(driver.waitFor("Three roe deer", 3000));
    driver.click("ivOther");
    // The confirm dialog deletes the entry, both on the cloud and from the list.
    driver.click("tvConfirm");
    driver.waitMs(1000);
    assertTrue(driver.current() instanceof InquiryActivity);
    assertTrue(Hosts.cloud().getDiaryEntries("diary1@example.com").isEmpty());
    assertTrue(driver.find("Three roe deer") == null);
  }

  @Test
  public void newUploadsAndKeptFilesAreBothSavedAsRelativePaths() {
    AppDriver driver = diary("diary2@example.com");
    String first = Gallery.addPhoto("first.png");
    String clip = Gallery.addVideo("stalk.mp4");
    newEntry(driver, "Wild boar");
    driver.click(inRow(driver, R.id.recyclerViewFile, -1, R.id.fiv));
    Gallery.pick(driver, first, clip);
    save(driver);
    CloudApi.DiaryEntry entry = onlyEntry("diary2@example.com");
    String firstKey = entry.pictureUrl;
    String clipKey = entry.videoUrl;
    // A key is relative, under outdoorAndroid/, a number, the file's base name and its extension;
    // [^,]* keeps the match within one comma-separated item.
    assertTrue(firstKey, firstKey.matches("outdoorAndroid/\\d+_first[^,]*\\.png"));
    assertTrue(clipKey, clipKey.matches("outdoorAndroid/\\d+_stalk[^,]*\\.mp4"));

    String second = Gallery.addPhoto("second.png");
    addToTheEntry(driver, second);
    save(driver);
    entry = onlyEntry("diary2@example.com");
    // Several pictures share one comma-separated string: the kept file first, unchanged, then the
    // new upload.
    String[] pictures = entry.pictureUrl.split(",");
    assertEquals(2, pictures.length);
    assertEquals(firstKey, pictures[0]);
    assertTrue(pictures[1], pictures[1].matches("outdoorAndroid/\\d+_second[^,]*\\.png"));
    assertNotNull(Hosts.cloud().getFile(pictures[1]));
    assertEquals(clipKey, entry.videoUrl);

    // A photo that can't be uploaded ends the wait with a message and saves nothing.
    String gone = Gallery.addPhoto("gone.png");
    addToTheEntry(driver, gone);
    // Deleting the file after it was picked makes its upload fail at save time.
    new File(gone).delete();
    driver.click("Save");
    // The failure is seen only through the toast text; the stored entry keeps its two pictures, so
    // nothing was saved.
    assertTrue(driver.waitUntil(() -> "Failed".equals(String.valueOf(driver.toast())), 5000));
    assertEquals(2, onlyEntry("diary2@example.com").pictureUrl.split(",").length);
  }

  @Test
  public void speciesComeFromTheCloudWithoutHiddenOnesAndTravelAsJsonThatKeepsTheirIds() {
    AppDriver driver = diary("diary3@example.com");
    driver.click("ivOther");
    driver.click(inRow(driver, R.id.recyclerView, 0, R.id.etSpeciesValue));
    assertTrue(driver.waitFor("Red deer", 3000));
    RecyclerView list = (RecyclerView) driver.find("recyclerView");
    List<String> offered = new ArrayList<>();
    for (ParamsTypeBean species : ((ParamsSettingTypeListAdapter) list.getAdapter()).getData()) {
      offered.add(species.getName());
    }
    // Seven species in the cloud's order, with the hidden ones already left out.
    assertEquals(List.of("Red deer", "Roe deer", "Wild boar", "Red fox", "Brown hare", "Pheasant", "Mallard"), offered);
    driver.back();
    driver.back();

    newEntry(driver, "Roe deer");
    // ivAdd raises the first row's kill count to 2, as the first kill's expected count shows.
    driver.click(inRow(driver, R.id.recyclerView, 0, R.id.ivAdd));
    ((TextView) inRow(driver, R.id.recyclerView, 0, R.id.etWeightValue)).setText("18.5");
    // A second row is added and given Wild boar; its untouched count and weight go out as 1 and
    // "1".
    driver.click("tvAddSpecies");
    pickSpecies(driver, 1, "Wild boar");
    save(driver);
    List<CloudApi.Kill> kills = onlyEntry("diary3@example.com").huntingMessageList;
    assertEquals(2, kills.size());
    // Each kill carries its species id as a string, its name, its count as a number and its weight
    // as text.
    assertEquals(List.of("2", "Roe deer", 2, "18.5"),
        List.of(kills.get(0).speciesId, kills.get(0).name, kills.get(0).killNum, kills.get(0).weight));
    assertEquals(List.of("3", "Wild boar", 1, "1"),
        List.of(kills.get(1).speciesId, kills.get(1).name, kills.get(1).killNum, kills.get(1).weight));

    driver.click("tvContent");
    assertTrue(driver.waitFor("Roe deer", 3000));
    // Saving again without changes must send back the ids the cloud gave the kills on the first
    // save, and they must not be empty.
    save(driver);
    List<CloudApi.Kill> kept = onlyEntry("diary3@example.com").huntingMessageList;
    assertEquals(List.of(kills.get(0).id, kills.get(1).id), List.of(kept.get(0).id, kept.get(1).id));
    assertFalse(kept.get(0).id.isEmpty());
  }
}
