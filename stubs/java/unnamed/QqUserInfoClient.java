// Stand-in for the QQ SDK's user-info client (called QqUserInfoClient in the app). QQ can't be
// reached here, so it answers the profile of the QQ account that the JVM system property qq.openid
// names (its nickname from qq.nickname, default "QQ用户"); with no account set, asking for the
// profile fails through the listener.
package unnamed;

import android.content.Context;

import com.tencent.tauth.b;
import com.tencent.tauth.d;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class QqUserInfoClient {
    private final QqToken token;

    public QqUserInfoClient(Context context, QqToken token) {
        this.token = token;
    }

    public void getUserInfo(b listener) {
        if (System.getProperty("qq.openid", "").isEmpty()) {
            listener.a(new d(-1, "QQ is not available"));
            return;
        }
        Map<String, Object> profile = new HashMap<>();
        profile.put("ret", 0);
        profile.put("nickname", System.getProperty("qq.nickname", "QQ用户"));
        listener.a(new JSONObject(profile));
    }
}
