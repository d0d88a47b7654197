package unnamed;

import com.ixtatec.insureexpert.model.CommonRealmUtils;
import com.ixtatec.insureexpert.model.been.UserBeen;
import com.ixtatec.insureexpert.tools.Json;
import com.ixtatec.insureexpert.tools.UserManager;

/**
 * 用户信息解析
 * <p>
 * Success callback of login, registration and the user detail request. It runs on the io thread,
 * before the caller's callback, and stores the user the server returns as the signed-in user
 * (state 0), so the caller's callback already finds it through UserManager.
 */
public class ResponseParser extends ResponseCallback {
    /**
     * true when the reply opens a new session (login, registration), false when it refreshes the
     * user who is signed in already.
     */
    private boolean newSession;

    public ResponseParser() {
        this(true);
    }

    public ResponseParser(boolean newSession) {
        this.newSession = newSession;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (!response.isSuccess()) {
            return;
        }
        UserBeen user = Json.parseObject(response.getData(), UserBeen.class);
        if (user == null) {
            return;
        }
        if (!newSession) {
            // A refresh keeps the session of the signed-in user: the token the request was sent
            // with stays, and a user who logged out meanwhile is not signed in again.
            UserBeen current = UserManager.getCurrentUser();
            if (current == null) {
                return;
            }
            user.setToken(current.getToken());
        }
        user.setState(0);
        CommonRealmUtils.saveRealm(user);
        // The cached copy is dropped so the next read sees the stored user.
        UserManager.clearUser();
    }
}
