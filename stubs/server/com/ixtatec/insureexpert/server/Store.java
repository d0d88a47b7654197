/*
 * Part of the stand-in for the app's backend server (stubs/server): its records, kept in memory.
 * Each kind of record (users, articles, goods, orders...) is a list of JSON-like maps, newest
 * first, seeded at start from seed.json beside this file (its arrays are the kinds, its objects
 * single settings). It also holds the codes sent by SMS, the
 * sign-in tokens and the uploaded files. The server runs one request at a time on this object's
 * lock, so the handlers may change the records they get.
 */
package com.ixtatec.insureexpert.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {

    /**
     * Where the seed file sits: beside this source file, read from the project directory, or
     * else from the class path.
     */
    static final String SEED_PATH = "stubs/server/com/ixtatec/insureexpert/server/seed.json";

    private final Map<String, List<Map<String, Object>>> kinds = new HashMap<>();
    private final Map<String, Map<String, Object>> settings = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /**
     * A file the app uploaded, served back under its path.
     */
    static final class Upload {
        final String contentType;
        final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    @SuppressWarnings("unchecked")
    static Store seeded() {
        Store store = new Store();
        Map<String, Object> seed = (Map<String, Object>) Json.parse(readSeed());
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            if (e.getValue() instanceof Map) {
                store.settings.put(e.getKey(), (Map<String, Object>) e.getValue());
            } else if (e.getValue() instanceof List) {
                List<Map<String, Object>> records = new ArrayList<>();
                for (Object o : (List<Object>) e.getValue()) {
                    records.add((Map<String, Object>) o);
                }
                store.kinds.put(e.getKey(), records);
            }
        }
        return store;
    }

    private static String readSeed() {
        try {
            File file = new File(System.getProperty("user.dir"), SEED_PATH);
            if (file.isFile()) {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
            InputStream in = Store.class.getResourceAsStream("seed.json");
            if (in == null) {
                throw new IllegalStateException("seed.json not found: run from the project directory ("
                        + SEED_PATH + ") or put it on the class path");
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json can't be read", e);
        }
    }

    /**
     * A single object of the seed, such as "network" (the imgHost, appHost and shopHost the start
     * hands to the app); an unknown name starts empty.
     */
    Map<String, Object> setting(String name) {
        Map<String, Object> setting = settings.get(name);
        if (setting == null) {
            setting = new LinkedHashMap<>();
            settings.put(name, setting);
        }
        return setting;
    }

    /**
     * The live list of a kind, newest first; an unknown kind starts empty.
     */
    List<Map<String, Object>> all(String kind) {
        List<Map<String, Object>> records = kinds.get(kind);
        if (records == null) {
            records = new ArrayList<>();
            kinds.put(kind, records);
        }
        return records;
    }

    List<String> kinds() {
        return new ArrayList<>(kinds.keySet());
    }

    /**
     * The records of a kind whose field equals the value (numbers compare by value, anything else
     * by its text).
     */
    List<Map<String, Object>> where(String kind, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : all(kind)) {
            if (same(record.get(field), value)) {
                found.add(record);
            }
        }
        return found;
    }

    Map<String, Object> first(String kind, String field, Object value) {
        for (Map<String, Object> record : all(kind)) {
            if (same(record.get(field), value)) {
                return record;
            }
        }
        return null;
    }

    /**
     * Keeps a new record at the front of its kind, giving it the next number under idKey when it
     * has none.
     */
    Map<String, Object> add(String kind, String idKey, Map<String, Object> record) {
        if (idKey != null && asLong(record.get(idKey)) <= 0) {
            long max = 0;
            for (Map<String, Object> r : all(kind)) {
                max = Math.max(max, asLong(r.get(idKey)));
            }
            record.put(idKey, max + 1);
        }
        all(kind).add(0, record);
        return record;
    }

    boolean remove(String kind, String idKey, Object id) {
        return all(kind).remove(first(kind, idKey, id));
    }

    /**
     * A fresh six-digit code for the number; it replaces any code sent before.
     */
    String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /**
     * True when the code is the one last sent to the number; a matching code is used up.
     */
    boolean useSmsCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || code == null || !sent.equals(code.trim())) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    void putUpload(String path, Upload upload) {
        uploads.put(path, upload);
    }

    Upload upload(String path) {
        return uploads.get(path);
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a.toString().equals(b.toString());
    }

    static long asLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
