package com.zalrania.outdoor.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.Gallery;
import com.zalrania.outdoor.ui.activity.FeedbackActivity;
import com.zalrania.outdoor.ui.activity.LoginActivity;
import com.zalrania.outdoor.ui.activity.ServiceActivity;
import com.zalrania.outdoor.ui.activity.WebViewActivity;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import standin.Hosts;
import standin.cloud.CloudApi;

/** Customer service: the FAQ page; feedback, behind the login, with photos. */
@RunWith(AppTestRunner.class)
public class ServiceTest {

  private static void openService(AppDriver driver) {
    driver.click("menu_hunters");
    driver.click("tvService");
    assertTrue(driver.current() instanceof ServiceActivity);
  }

  private static List<CloudApi.Feedback> feedbackFrom(String email) {
    return Hosts.cloud().getFeedback().stream().filter(f -> email.equals(f.email)).collect(Collectors.toList());
  }

  @Test
  public void faqOpensTheSupportPageAndHelpAsksForTheLogin() {
    AppDriver driver = Flows.toMain();
    openService(driver);
    driver.click("tvFAQ");
    assertTrue(driver.current() instanceof WebViewActivity);
    assertEquals("http://support.example/support/faq/", shadowOf(driver.find(WebView.class)).getLastLoadedUrl());
    driver.back();
    driver.click("tvHelp");
    assertTrue(driver.current() instanceof LoginActivity);
  }

  /** Signed in, the feedback screen with a description and a new photo of that name picked; its path. */
  private static String feedbackWithAPhoto(AppDriver driver, String email, String name) {
    Flows.signedIn(driver, email);
    Gallery.allowAccess();
    String photo = Gallery.addPhoto(name);
    openService(driver);
    driver.click("tvHelp");
    assertTrue(driver.current() instanceof FeedbackActivity);
    driver.type("etDescription", "The lens fogs up at dawn");
    driver.click("fiv");
    Gallery.pick(driver, photo);
    return photo;
  }

  @Test
  public void feedbackWithAPhotoIsSentAndTheScreenCloses() throws Exception {
    AppDriver driver = Flows.toMain();
    String photo = feedbackWithAPhoto(driver, "feedback1@example.com", "fogged.png");
    driver.click("tvPresent");
    assertTrue(driver.waitUntil(() -> feedbackFrom("feedback1@example.com").size() == 1, 5000));

    CloudApi.Feedback sent = feedbackFrom("feedback1@example.com").get(0);
    assertEquals("The lens fogs up at dawn", sent.content);
    assertTrue(sent.image, sent.image.matches("outdoorAndroid/\\d+_fogged.*\\.png"));
    assertArrayEquals(Files.readAllBytes(Paths.get(photo)), Hosts.cloud().getFile(sent.image));
    driver.waitMs(2500);
    assertTrue(driver.current() instanceof ServiceActivity);
  }

  @Test
  public void aPhotoThatCannotBeUploadedEndsTheWaitWithAMessage() throws Exception {
    AppDriver driver = Flows.toMain();
    String photo = feedbackWithAPhoto(driver, "feedback3@example.com", "gone.png");
    Files.delete(Paths.get(photo));
    driver.click("tvPresent");
    assertTrue(driver.waitUntil(() -> "Failed".equals(String.valueOf(driver.toast())), 5000));
    assertTrue(driver.current() instanceof FeedbackActivity);
    assertTrue(feedbackFrom("feedback3@example.com").isEmpty());
  }

  @Test
  public void feedbackWithoutADescriptionIsRefusedAndTheScreenStays() {
    AppDriver driver = Flows.toMain();
    Flows.signedIn(driver, "feedback2@example.com");
    openService(driver);
    driver.click("tvHelp");
    driver.click("tvPresent");
    assertTrue(driver.waitUntil(() -> "content is required".equals(String.valueOf(driver.toast())), 3000));
    driver.waitMs(2500);
    assertTrue(driver.current() instanceof FeedbackActivity);
    assertTrue(feedbackFrom("feedback2@example.com").isEmpty());
  }
}
