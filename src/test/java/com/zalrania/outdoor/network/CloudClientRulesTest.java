/*
 * Checks rules shared by every cloud call. headersOf sends one request through MyHeadInterceptor
 * and a capturing interceptor that answers it locally, so the added headers can be read without a
 * network. failureOf runs a real API call the way the view models do, waits for its ResultState,
 * feeds it to parseState, asserts that the error branch ran and returns the AppException. A stale
 * token must open sign-in while still reaching the caller; a refused reply must keep the server's
 * code and message and leave the main screen in place.
 */
package com.zalrania.outdoor.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;
import com.android.jetpackmvvm.base.activity.BaseVmActivity;
import com.android.jetpackmvvm.base.viewmodel.BaseViewModel;
import com.android.jetpackmvvm.ext.BaseViewModelExtKt;
import com.android.jetpackmvvm.network.AppException;
import com.android.jetpackmvvm.state.ResultState;
import com.zalrania.outdoor.AppDriver;
import com.zalrania.outdoor.Flows;
import com.zalrania.outdoor.AppTestRunner;
import com.zalrania.outdoor.app.network.MyHeadInterceptor;
import com.zalrania.outdoor.app.network.NetworkApiKtKt;
import com.zalrania.outdoor.app.util.CacheUtil;
import com.zalrania.outdoor.ui.activity.LoginActivity;
import com.zalrania.outdoor.ui.activity.MainActivity;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The rules every cloud call rests on: the common headers, the token-out redirect, refused replies. */
@RunWith(AppTestRunner.class)
public class CloudClientRulesTest {

  @Test
  public void headersCarryTheAppLanguageOrTheSystemsForAutoTheClientAndTheToken() throws IOException {
    CacheUtil.INSTANCE.setToken("token-42");
    CacheUtil.INSTANCE.setAppLanguage("de");
    Request sent = headersOf();
    assertEquals("de", sent.header("language"));
    // The client header is fixed at "1".
    assertEquals("1", sent.header("client"));
    assertEquals("token-42", sent.header("token"));

    // With the app language on auto the header follows the system locale's language, so fr-rFR
    // gives fr.
    RuntimeEnvironment.setQualifiers("fr-rFR");
    CacheUtil.INSTANCE.setAppLanguage("auto");
    assertEquals("fr", headersOf().header("language"));
  }

  @Test
  public void aStaleTokenReplyOpensSignInAndStillReachesTheCaller() {
    AppDriver driver = Flows.toMain();
    CacheUtil.INSTANCE.setToken("no-longer-valid");
    // The call runs with the stale token; the reply must still arrive as an AppException with code
    // 2 and the sign-in message.
    AppException error = failureOf(driver, cont -> NetworkApiKtKt.getApiService().getProfileDetail(cont));
    assertEquals(2, error.getCode());
    assertEquals("Please sign in again", error.getErrorMsg());
    // pump lets the pending navigation run, after which the sign-in screen is on top.
    driver.pump();
    assertTrue(driver.current() instanceof LoginActivity);
  }

  @Test
  public void aRefusedReplyReachesTheErrorBranchOfParseStateWithItsCodeAndMessage() {
    AppDriver driver = Flows.toMain();
    AppException error = failureOf(driver, cont -> NetworkApiKtKt.getApiService().getDeviceList(1, 30, "", cont));
    // The server's refusal code and message pass through unchanged, and with no redirect the main
    // screen stays.
    assertEquals(500, error.getCode());
    assertEquals("classifysId is required", error.getErrorMsg());
    driver.pump();
    assertTrue(driver.current() instanceof MainActivity);
  }

  /** Runs the call as the view models do (request into a ResultState) and hands it to parseState. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static AppException failureOf(AppDriver driver, Function1<Continuation, Object> call) {
    // Raw types let one helper accept any call's result type.
    MutableLiveData state = new MutableLiveData<>();
    BaseViewModelExtKt.request(new BaseViewModel(), call, state, false, "");
    // Polls up to 5 s for the request to post its ResultState.
    for (int i = 0; i < 50 && state.getValue() == null; i++) {
      driver.waitMs(100);
    }
    AtomicReference<AppException> error = new AtomicReference<>();
    BaseViewModelExtKt.parseState((BaseVmActivity<?>) driver.current(), (ResultState) state.getValue(),
        data -> {
          // The success branch throws, so a call that succeeds fails the test and names its data.
          throw new AssertionError("success branch for " + data);
        },
        e -> {
          error.set(e);
          return null;
        });
    // Makes sure the error branch actually ran.
    assertTrue(error.get() != null);
    return error.get();
  }

  private static Request headersOf() throws IOException {
    AtomicReference<Request> seen = new AtomicReference<>();
    // Interceptors run in the order added, so the second sees the request after MyHeadInterceptor
    // has changed it; it answers with a 200 and an empty JSON object without calling proceed, so
    // nothing leaves the process.
    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(new MyHeadInterceptor())
        .addInterceptor(chain -> {
          seen.set(chain.request());
          return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
              .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build();
        }).build();
    // Any URL would do, since the request is answered locally.
    client.newCall(new Request.Builder().url("https://api.example/wu-app/api/v1/banner/bannerList").build()).execute();
    return seen.get();
  }
}
