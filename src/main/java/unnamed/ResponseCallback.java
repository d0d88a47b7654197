package unnamed;

import com.ixtatec.insureexpert.tools.UserManager;

/**
 * 请求结果回调
 * <p>
 * HttpRequestHelper hands every finished request to initResponse on the main thread, whether it
 * succeeded or not, and initResponse passes it on to onResponse. A success callback is called
 * through onResponse directly, on the io thread.
 */
public abstract class ResponseCallback {
    /**
     * The code the server answers with when the request's user_token is not signed in, or no
     * longer is.
     */
    private static final int CODE_NOT_LOGGED_IN = 401;

    private boolean checkLogin;

    public ResponseCallback() {
        this(true);
    }

    /**
     * @param checkLogin false for the requests the app sends by itself in the background (notices,
     *                   user detail, counts), so that an expired sign-in does not open the login
     *                   screen over whatever the user is doing.
     */
    public ResponseCallback(boolean checkLogin) {
        this.checkLogin = checkLogin;
    }

    /**
     * When the server says the user is not signed in, the stored user is logged out and the login
     * screen opens first; the response still reaches onResponse.
     */
    public void initResponse(ApiResponse response) {
        if (checkLogin && response.getCode() == CODE_NOT_LOGGED_IN) {
            UserManager.logoutAndNavigateLogin();
        }
        onResponse(response);
    }

    public abstract void onResponse(ApiResponse response);
}
