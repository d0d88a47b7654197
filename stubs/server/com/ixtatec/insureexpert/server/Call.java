/*
 * Part of the stand-in for the app's backend server (stubs/server): one request as the handlers
 * read it. Its parameters come from the query, a multipart or url-encoded form, or a JSON body;
 * the few forms the app sends AES-encrypted as one "data" field (login, registration, payments)
 * are read with the app's key. Files posted in a form are kept as parts. The user is the one whose
 * token the request carries in its user_token header.
 */
package com.ixtatec.insureexpert.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Call {

    /**
     * The key and offset of the app's AesCrypto, which encrypts those forms.
     */
    private static final String AES_KEY = "AES_KEY_16_BYTES";
    private static final String AES_IV = "AES_IV__16_BYTES";

    static final int DEFAULT_PAGE_SIZE = 16;

    /**
     * A file posted in a multipart form.
     */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final Store store;
    final String method;
    final String host;
    /**
     * The path after the host, starting with "/", e.g. "/dzj-app/user/get_detail".
     */
    final String path;
    final Map<String, Object> params = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();
    private final String token;
    /**
     * The app's version header, "ver" and its version name.
     */
    final String appVersion;

    Call(Store store, HttpExchange exchange) throws IOException {
        this.store = store;
        this.method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        String h = uri.getHost();
        if (h == null) {
            h = exchange.getRequestHeaders().getFirst("Host");
            if (h != null && h.indexOf(':') > 0) {
                h = h.substring(0, h.indexOf(':'));
            }
        }
        this.host = h == null ? "" : h;
        this.path = uri.getRawPath() == null ? "/" : decode(uri.getRawPath());
        this.token = exchange.getRequestHeaders().getFirst("user_token");
        this.appVersion = exchange.getRequestHeaders().getFirst("version");
        readQuery(uri.getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            readBody(type == null ? "" : type, body);
        }
        decryptData();
    }

    // ---------------------------------------------------------------- parameters

    boolean has(String key) {
        Object value = params.get(key);
        return value != null && !value.toString().isEmpty();
    }

    String str(String key) {
        Object value = params.get(key);
        return value == null ? null : value.toString();
    }

    String str(String key, String def) {
        return has(key) ? str(key) : def;
    }

    int integer(String key, int def) {
        if (!has(key)) {
            return def;
        }
        try {
            return (int) Double.parseDouble(str(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double number(String key, double def) {
        if (!has(key)) {
            return def;
        }
        try {
            return Double.parseDouble(str(key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * A new record holding every parameter the request sent, for keeping what the app posts.
     */
    Map<String, Object> fields() {
        return new LinkedHashMap<>(params);
    }

    /**
     * The records whose field equals the request's parameter; all of them when the request leaves
     * the parameter out (or sends a negative number). A record that names no companyCode (goods,
     * their categories, articles) is for every company and passes a filter on it.
     */
    List<Map<String, Object>> filter(List<Map<String, Object>> records, String param, String field) {
        if (!has(param) || number(param, 0) < 0) {
            return records;
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : records) {
            if ("companyCode".equals(field) && !record.containsKey(field)
                    || Store.same(record.get(field), params.get(param))
                    || Store.same(record.get(field), number(param, Double.NaN))) {
                found.add(record);
            }
        }
        return found;
    }

    // ---------------------------------------------------------------- user

    /**
     * The signed-in user whose token the request carries, or null.
     */
    Map<String, Object> user() {
        if (token == null || token.trim().isEmpty()) {
            return null;
        }
        return store.first("users", "token", token.trim());
    }

    long userId() {
        Map<String, Object> user = user();
        return user == null ? 0 : Store.asLong(user.get("id"));
    }

    // ---------------------------------------------------------------- paging

    /**
     * One page of the records in the shape the app's page classes read: totalSize, pageNo,
     * pageSize, and the items under both list and dataList. A positive lastId (or lastid) starts
     * after the record with that idKey; else startNum gives the offset; else pageNo (from 1).
     * pageSize defaults to 16.
     */
    Map<String, Object> page(List<Map<String, Object>> records, String idKey) {
        int pageSize = integer("pageSize", DEFAULT_PAGE_SIZE);
        if (pageSize <= 0) {
            pageSize = DEFAULT_PAGE_SIZE;
        }
        int from;
        long lastId = Math.max(integer("lastId", 0), integer("lastid", 0));
        if (lastId > 0) {
            from = records.size();
            for (int i = 0; i < records.size(); i++) {
                if (Store.asLong(records.get(i).get(idKey)) == lastId) {
                    from = i + 1;
                    break;
                }
            }
        } else if (has("startNum")) {
            from = Math.max(0, integer("startNum", 0));
        } else {
            from = (Math.max(1, integer("pageNo", 1)) - 1) * pageSize;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = from; i < records.size() && items.size() < pageSize; i++) {
            items.add(records.get(i));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalSize", records.size());
        page.put("pageNo", from / pageSize + 1);
        page.put("pageSize", pageSize);
        page.put("list", items);
        page.put("dataList", items);
        return page;
    }

    // ---------------------------------------------------------------- reading the request

    private void readQuery(String rawQuery) {
        if (rawQuery == null || rawQuery.isEmpty()) {
            return;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decodeForm(key), decodeForm(value));
        }
    }

    @SuppressWarnings("unchecked")
    private void readBody(String type, byte[] body) {
        String lower = type.toLowerCase();
        if (lower.startsWith("multipart/")) {
            readMultipart(type, body);
        } else if (lower.startsWith("application/x-www-form-urlencoded")) {
            readQuery(new String(body, StandardCharsets.UTF_8));
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                params.putAll((Map<String, Object>) Json.parse(text));
            }
        }
    }

    private void readMultipart(String type, byte[] body) {
        String boundary = null;
        for (String piece : type.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return;
        }
        // ISO-8859-1 maps every byte to one char, so positions in the text are positions in body.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headersStart = text.indexOf("\r\n", start) + 2;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersStart < 2 || headersEnd < 0 || next < 0) {
                break;
            }
            String name = null;
            String fileName = null;
            String partType = null;
            for (String line : text.substring(headersStart, headersEnd).split("\r\n")) {
                String lowerLine = line.toLowerCase();
                if (lowerLine.startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    fileName = headerParam(line, "filename");
                } else if (lowerLine.startsWith("content-type:")) {
                    partType = line.substring("content-type:".length()).trim();
                }
            }
            byte[] bytes = new byte[next - (headersEnd + 4)];
            System.arraycopy(body, headersEnd + 4, bytes, 0, bytes.length);
            if (name != null) {
                if (fileName != null) {
                    files.add(new Part(name, new String(fileName.getBytes(StandardCharsets.ISO_8859_1),
                            StandardCharsets.UTF_8), partType, bytes));
                } else {
                    params.put(new String(name.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                            new String(bytes, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    private static String headerParam(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String value = piece.substring(key.length() + 1);
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    /**
     * A form that is one "data" field holding the app's AES-encrypted JSON gets that JSON's
     * fields as its parameters.
     */
    @SuppressWarnings("unchecked")
    private void decryptData() {
        if (params.size() != 1 || !(params.get("data") instanceof String)) {
            return;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                    new IvParameterSpec(AES_IV.getBytes(StandardCharsets.US_ASCII)));
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode((String) params.get("data")));
            Object json = Json.parse(new String(plain, StandardCharsets.UTF_8));
            if (json instanceof Map) {
                params.clear();
                params.putAll((Map<String, Object>) json);
            }
        } catch (Exception e) {
            // not encrypted by the app: the field stays as it came
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String decode(String rawPath) {
        try {
            return URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return rawPath;
        }
    }
}
