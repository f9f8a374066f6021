package com.library.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import backend.BackendServer;
import com.library.net.bean.BaseRequestBean;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.UserInfoBean;
import com.library.net.bean.VisitorBack;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The API client talks to the backend stand-in: tokens, JSON bodies and token expiry. */
@RunWith(RobolectricTestRunner.class)
public class ApiFactoryTest {
  private final BackendServer server = new BackendServer();

  @After public void tearDown() {
    server.stop();
    ApiFactory.apiHeaderToken = "";
  }

  @Test public void visitorAndPhoneLoginTokensAuthenticateAndAWrongTokenIsReported() throws Exception {
    ApiFactory factory = new ApiFactory(RuntimeEnvironment.getApplication(), server.start());
    ApiService api = factory.getApiService();

    VisitorBack visitor = api.getVisitorInfo().blockingFirst().getData();
    ApiFactory.apiHeaderToken = visitor.token;
    UserInfoBean info = api.getUserInfo().blockingFirst().getData();
    assertEquals(visitor.id, info.id);
    assertEquals(0, info.userType);

    HashMap<String, String> phone = new HashMap<>();
    phone.put("phone", "13800000001");
    assertEquals(200, api.getPhoneCode(phone).blockingFirst().getCode());
    BaseRequestBean login = new BaseRequestBean();
    login.phone = "13800000001";
    login.code = "x" + server.smsCode("13800000001");
    assertEquals("验证码错误", api.phoneLogin("", login).blockingFirst().getMsg());
    login.code = server.smsCode("13800000001");
    ApiFactory.apiHeaderToken = api.phoneLogin("", login).blockingFirst().getData();
    info = api.getUserInfo().blockingFirst().getData();
    assertEquals("13800000001", info.phonenumber);
    assertNotEquals(visitor.id, info.id);

    AtomicInteger expired = new AtomicInteger();
    ApiFactory.apiHeaderToken = "wrong";
    BaseResponse<UserInfoBean> denied = factory.getRetrofitInstance(expired::incrementAndGet)
        .create(ApiService.class).getUserInfo().blockingFirst();
    assertEquals(401, denied.getCode());
    assertEquals(1, expired.get());
  }
}
