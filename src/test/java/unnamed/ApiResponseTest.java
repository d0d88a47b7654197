/*
 * Feeds ApiResponse.parse a hand-built OkHttp Response and reads back what it exposes. Through the
 * parse helper, each test supplies an HTTP status, a JSON body and the request URL. The cases are:
 * a success with an object payload; an encrypted payload that is decrypted unless the URL is the
 * province-data one; a failing server code that keeps its message and raw data but yields no
 * parsed object; an HTTP error that leaves the defaults; and a body that is not JSON, which throws
 * JSONException.
 */
package unnamed;

import android.app.Application;

import com.ixtatec.insureexpert.tools.AesCrypto;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How every reply of the server is read: code 200 is success, is_encrypt 1 means the data is
 * AesCrypto's text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiResponseTest {

    private static final String URL = "http://www.api-server.example/dzj-app/user/detail";

    private static ApiResponse parse(int status, String body, String url) throws Exception {
        Response response = new Response.Builder()
                .request(new Request.Builder().url(url).build())
                .protocol(Protocol.HTTP_1_1).code(status).message("status " + status)
                .body(ResponseBody.create(MediaType.parse("application/json"), body))
                .build();
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parse(response, url);
        return apiResponse;
    }

    @Test
    public void code200IsSuccessWithItsData() throws Exception {
        ApiResponse r = parse(200, "{\"code\":200,\"msg\":\"ok\",\"is_encrypt\":0,"
                + "\"data\":{\"total\":1,\"dataList\":[{\"id\":7}]}}", URL);
        assertTrue(r.isSuccess());
        assertEquals("ok", r.getMessage());
        assertEquals(1, r.getJsonObject().optInt("total"));
        // getDataList gives the dataList array as raw JSON text, not as parsed items.
        assertEquals("[{\"id\":7}]", r.getDataList());
    }

    @Test
    public void encryptedDataIsDecryptedExceptForProvinceData() throws Exception {
        // Line breaks are removed from AesCrypto's output so the sealed text can sit in a JSON
        // string literal without escapes.
        String sealed = AesCrypto.getInstance().encrypt("[1,2]").replace("\n", "");
        String body = "{\"code\":200,\"is_encrypt\":1,\"data\":\"" + sealed + "\"}";
        ApiResponse r = parse(200, body, URL);
        // Decrypted, the data is the array [1,2], so getJsonArray has two entries.
        assertEquals(2, r.getJsonArray().length());

        String provinces = "http://www.api-server.example/dzj-app/card/provinceData";
        // The same body sent to the province-data URL is left sealed, so getData returns the
        // encrypted text itself.
        assertEquals(sealed, parse(200, body, provinces).getData());
    }

    @Test
    public void otherCodeIsFailureButKeepsDataAndMessage() throws Exception {
        // The HTTP status is 200 but the body's code is 500, so success follows the body's code,
        // not the HTTP status.
        ApiResponse r = parse(200, "{\"code\":500,\"msg\":\"余额不足\",\"is_encrypt\":1,\"data\":\"x\"}", URL);
        assertFalse(r.isSuccess());
        assertEquals(500, r.getCode());
        assertEquals("余额不足", r.getMessage());
        assertEquals("x", r.getData());
        // For a failure no JSON object is built, and getDataList falls back to an empty string.
        assertNull(r.getJsonObject());
        assertEquals("", r.getDataList());
    }

    @Test
    public void httpFailureKeepsTheDefaults() throws Exception {
        // HTTP 502 with a body that claims code 200. The body's message and data are not taken:
        // the generic network-failure message stays and data stays null.
        ApiResponse r = parse(502, "{\"code\":200,\"msg\":\"ok\",\"data\":\"x\"}", URL);
        assertFalse(r.isSuccess());
        assertEquals("操作失败，请检查网络或联系系统管理员", r.getMessage());
        assertNull(r.getData());
    }

    @Test(expected = JSONException.class)
    public void aReplyThatIsNoJsonThrows() throws Exception {
        parse(200, "<html>error</html>", URL);
    }
}
