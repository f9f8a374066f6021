/*
 * Starts a local BackendServer and builds the API client on the URL that start() returns. It sets
 * a header token the server refuses and makes one getUserInfo call. The test checks that the call
 * answers with code 401 and that the expiry callback runs exactly once. tearDown stops the server
 * and clears the static apiHeaderToken, which the whole JVM shares.
 */
package com.library.net.http;

import static org.junit.Assert.assertEquals;

import backend.BackendServer;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.UserInfoBean;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The API client reports a token the backend refuses (401) to its expiry listener. */
@RunWith(RobolectricTestRunner.class)
public class ApiFactoryTest {
  /**
   * Each test instance gets its own server, so no port or state is shared with other test classes.
   */
  private final BackendServer server = new BackendServer();

  @After public void tearDown() {
    server.stop();
    // apiHeaderToken is static, so without this reset the "wrong" token would carry into later
    // tests in the same JVM.
    ApiFactory.apiHeaderToken = "";
  }

  @Test public void aWrongTokenIsReported() throws Exception {
    ApiFactory factory = new ApiFactory(RuntimeEnvironment.getApplication(), server.start());
    AtomicInteger expired = new AtomicInteger();
    ApiFactory.apiHeaderToken = "wrong";
    // blockingFirst waits for the first emission, so the assertions see the server's answer. The
    // listener is a method reference that counts its calls.
    BaseResponse<UserInfoBean> denied = factory.getRetrofitInstance(expired::incrementAndGet)
        .create(ApiService.class).getUserInfo().blockingFirst();
    assertEquals(401, denied.getCode());
    // One count for the one refused request shows the listener heard the 401.
    assertEquals(1, expired.get());
  }
}
