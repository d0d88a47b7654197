/*
 * Part of the stand-in for the app's backend server (stubs/server): one answer. The app's
 * ApiResponse reads code (200 = success), msg, is_encrypt and data; the stand-in always sends its
 * data plain (is_encrypt 0).
 */
package com.ixtatec.insureexpert.server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Reply {

    /**
     * The code the app's ResponseCallback takes as "not signed in".
     */
    static final int NOT_SIGNED_IN = 401;
    /**
     * The code of a refused request (wrong code, wrong password...); the app shows its msg.
     */
    static final int REFUSED = 1;

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply ok(Object data) {
        return envelope(200, "成功", data);
    }

    static Reply refused(String msg) {
        return envelope(REFUSED, msg, "");
    }

    static Reply error(String msg) {
        return envelope(500, msg, "");
    }

    static Reply notSignedIn() {
        return envelope(NOT_SIGNED_IN, "请先登录", "");
    }

    /**
     * A path the stand-in doesn't serve: HTTP 404, so the app sees a failed request.
     */
    static Reply unknown(String path) {
        return new Reply(404, "application/json;charset=UTF-8",
                Json.write(body(404, "no such endpoint: " + path, "")).getBytes(StandardCharsets.UTF_8));
    }

    static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    private static Reply envelope(int code, String msg, Object data) {
        return new Reply(200, "application/json;charset=UTF-8",
                Json.write(body(code, msg, data)).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> body(int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("is_encrypt", 0);
        body.put("data", data == null ? "" : data);
        return body;
    }
}
