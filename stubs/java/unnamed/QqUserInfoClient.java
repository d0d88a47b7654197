// Stand-in for the QQ SDK's user-info client (called QqUserInfoClient in the app). QQ can't be
// reached here, so asking for the user's profile fails through the listener.
package unnamed;

import android.content.Context;

import com.tencent.tauth.b;
import com.tencent.tauth.d;

public class QqUserInfoClient {
    private final QqToken token;

    public QqUserInfoClient(Context context, QqToken token) {
        this.token = token;
    }

    public void getUserInfo(b listener) {
        listener.a(new d(-1, "QQ is not available"));
    }
}
