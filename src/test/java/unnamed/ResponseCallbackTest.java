/*
 * Drives ResponseCallback.initResponse with parsed replies whose body holds only a code. It checks
 * both the delivery to onResponse and the sign-out that a 401 triggers. Before each test a
 * signed-in user is saved through CommonRealmUtils, and UserManager.clearUser is called
 * afterwards, so the user read later comes from that save. JUnit builds a new instance for each
 * test, so the delivered count starts at zero every time. Started screens are read from
 * AppRunner.nextStarted, which gives null when none was started.
 */
package unnamed;

import android.content.Intent;

import com.ixtatec.insureexpert.AppRunner;
import com.ixtatec.insureexpert.activity.LoginActivity;
import com.ixtatec.insureexpert.model.CommonRealmUtils;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * A reply of code 401 signs the user out and opens the login screen, except for the requests
 * the app sends by itself in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest {

    private int delivered;

    @Before
    public void signIn() {
        UserBeen user = new UserBeen();
        user.setId(1);
        user.setToken("t1");
        user.setState(0);
        CommonRealmUtils.saveRealm(user);
        UserManager.clearUser();
    }

    private void answer(ResponseCallback callback, int code) throws Exception {
        String url = "http://www.api-server.example/dzj-app/user/detail";
        ApiResponse response = new ApiResponse();
        // The HTTP status is always 200 here, so only the body's code varies between cases.
        response.parse(new Response.Builder().request(new Request.Builder().url(url).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":" + code + "}"))
                .build(), url);
        callback.initResponse(response);
    }

    private ResponseCallback counting(boolean checkLogin) {
        return new ResponseCallback(checkLogin) {
            @Override
            public void onResponse(ApiResponse response) {
                delivered++;
            }
        };
    }

    @Test
    public void notSignedInLogsOutAndOpensLogin() throws Exception {
        // With checkLogin true and code 401, onResponse still runs exactly once. On top of that,
        // the current user is cleared and LoginActivity is the screen started.
        answer(counting(true), 401);
        assertEquals(1, delivered);
        assertNull(UserManager.getCurrentUser());
        Intent next = AppRunner.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backgroundRequestsAndOtherCodesLeaveTheUser() throws Exception {
        // checkLogin false ignores a 401, and checkLogin true ignores any code other than 401.
        // Both replies still reach onResponse, while the user stays signed in and no screen is
        // started.
        answer(counting(false), 401);
        answer(counting(true), 500);
        assertEquals(2, delivered);
        assertNotNull(UserManager.getCurrentUser());
        assertNull(AppRunner.nextStarted());
    }
}
