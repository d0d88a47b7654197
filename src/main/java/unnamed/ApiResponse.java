/*
 * Turns an OkHttp Response into a status, a message and a data string: parse reads the JSON fields
 * code, is_encrypt, data and msg, and the getters then serve the data as text or as lazily parsed
 * JSON. Success is true only after a 200 code inside a successful HTTP reply, or after setSuccess;
 * setError forces it false. The JSON getters cache their first result, so calling setData after a
 * getter leaves the cached object, array and dataList unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.ixtatec.insureexpert.tools.AesCrypto;
import com.ixtatec.insureexpert.tools.LogUtils;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse {
    private String requestUrl = "";
    private boolean success = false;
    private int code = 0;
    private int encrypted = 0;
    private String responseText = "";
    /**
     * This default failure text stays when parse never reaches msg, as with a null response or a
     * non-2xx HTTP status.
     */
    private String message = "操作失败，请检查网络或联系系统管理员";
    private String rawData;
    private int index = -1;
    private JSONArray jsonArray;
    private JSONObject jsonObject;
    private String dataList = "";

    private Throwable error = null;
    public void parse(Response response, String requestUrl) throws Exception {
        this.requestUrl = requestUrl;
        if (response != null) {
            if (response.isSuccessful()) {
                try {
                    // An OkHttp body can be consumed only once, so its text is kept in
                    // responseText for the parsing and logging below.
                    responseText = response.body().string();
                    JSONObject jsonObj = new JSONObject(responseText);

                    String data = jsonObj.optString("data");//data数据

                    // optInt yields 0 for a missing key, so a missing code counts as failure and a
                    // missing is_encrypt counts as unencrypted.
                    this.code = jsonObj.optInt("code");
                    this.encrypted = jsonObj.optInt("is_encrypt");//是否加密

                    if (this.code == 200) {
                        this.success = true;

                        // Data from the provinceData endpoint is stored as sent and never passed
                        // to decrypt, whatever is_encrypt says.
                        if (!TextUtils.isEmpty(requestUrl) && requestUrl.contains("dzj-app/card/provinceData")) {

                            rawData = data;

                        } else {

                            if(encrypted == 1){
                                //需要解密的方法
                                rawData = AesCrypto.getInstance().decrypt(data);
                                LogUtils.debug("解密后：" + rawData);

                            }else {
                                rawData = data;
                            }

                        }
                    } else {
                        // On a non-200 code the data is kept as sent and success stays false,
                        // while msg still replaces the message below.
                        this.rawData = data;
                    }

                    this.message = jsonObj.optString("msg");


                    LogUtils.debug(requestUrl + " ==> " + responseText);

                } catch (Exception e) {
                    throw e;
                }
            } else {
                // A non-2xx HTTP reply only logs the body; code, data and message keep their
                // earlier values.
                ResponseBody body = response.body();
                if (body == null) {
                    LogUtils.debug("body is 空的");
                } else {
                    LogUtils.debug("body = " + body.string());
                }
            }
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getResponseText() {
        return responseText;
    }


    public String getMessage() {
        return message;
    }

    public String getData() {
        return rawData;
    }

    public JSONObject getJsonObject() {

        // Returns null when rawData is null or is not a JSON object; a failed parse leaves the
        // cache empty, so the next call parses again.
        if (jsonObject == null && rawData != null) {
            try {
                jsonObject = new JSONObject(rawData);
            } catch (JSONException e) {
                LogUtils.printThrowable(e);
            }
        }
        return jsonObject;
    }

    public JSONArray getJsonArray() {
        if (jsonArray == null) {
            try {
                jsonArray = new JSONArray(rawData);
            } catch (JSONException e) {
                LogUtils.printThrowable(e);
            }
        }
        return jsonArray;
    }

    public void setError(Throwable error) {
        this.success = false;
        this.error = error;
        LogUtils.printThrowable(error);
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(String data) {
        this.rawData = data;
    }

    public String getDataList() {
        // An empty dataList is not treated as cached, so when the key is absent each call looks it
        // up again.
        if (TextUtils.isEmpty(dataList)) {
            JSONObject jsonObject = getJsonObject();
            if (jsonObject != null) {
                dataList = jsonObject.optString("dataList");
            }
        }
        return dataList;
    }
}
