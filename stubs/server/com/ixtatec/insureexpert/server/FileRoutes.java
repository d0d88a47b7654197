/*
 * Part of the stand-in for the app's backend server (stubs/server): its file server (the imgHost).
 * file-server/uploadYun keeps what the app uploads, one file ("file") or several ("files"), and
 * answers its URL (several as one comma-separated text); those URLs serve the file back. Any other
 * image path answers a small grey placeholder PNG made here.
 */
package com.ixtatec.insureexpert.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class FileRoutes {

    private static final byte[] PLACEHOLDER = png(64, 64, 0xDDDDDD);
    private static final String[] IMAGE_ENDINGS = {".png", ".jpg", ".jpeg", ".gif", ".webp", ".bmp"};

    private FileRoutes() {
    }

    static void register(StubServer server) {
        server.route("file-server/uploadYun", FileRoutes::upload);
    }

    /**
     * bucketName and the file parts; isGenThumbnail and isFullPath change nothing here (the URL
     * is always full).
     */
    static Reply upload(Call call) {
        if (call.files.isEmpty()) {
            return Reply.refused("请选择要上传的文件");
        }
        String bucket = call.str("bucketName", "files").replaceAll("[^A-Za-z0-9_-]", "");
        String imgHost = String.valueOf(call.store.setting("network").get("imgHost"));
        List<String> urls = new ArrayList<>();
        for (Call.Part part : call.files) {
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("bucketName", bucket);
            record.put("fileName", part.fileName);
            record.put("userId", call.userId());
            record.put("size", part.bytes.length);
            call.store.add("uploads", "id", record);
            String name = part.fileName.replaceAll("[^A-Za-z0-9._-]", "");
            String path = "/upload/" + bucket + "/" + record.get("id") + "-" + (name.isEmpty() ? "file" : name);
            call.store.putUpload(path, new Store.Upload(contentType(part), part.bytes));
            record.put("url", imgHost + path);
            urls.add(imgHost + path);
        }
        return Reply.ok(String.join(",", urls));
    }

    /**
     * An uploaded file's path, a path with an image ending, or any path on the imgHost.
     */
    static boolean isImage(Call call) {
        if (call.store.upload(call.path) != null) {
            return true;
        }
        String lower = call.path.toLowerCase();
        for (String ending : IMAGE_ENDINGS) {
            if (lower.endsWith(ending)) {
                return true;
            }
        }
        String imgHost = String.valueOf(call.store.setting("network").get("imgHost"));
        try {
            return call.host.equalsIgnoreCase(URI.create(imgHost).getHost());
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static Reply image(Call call) {
        Store.Upload upload = call.store.upload(call.path);
        if (upload != null) {
            return Reply.bytes(upload.contentType, upload.bytes);
        }
        return Reply.bytes("image/png", PLACEHOLDER);
    }

    private static String contentType(Call.Part part) {
        String lower = part.fileName.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (part.contentType != null && part.contentType.matches("[\\w.+-]+/[\\w.+-]+")) {
            return part.contentType;
        }
        return "application/octet-stream";
    }

    /**
     * A PNG of one colour: 8-bit RGB, every row unfiltered.
     */
    private static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream deflater = new DeflaterOutputStream(raw);
            for (int y = 0; y < height; y++) {
                deflater.write(0);
                for (int x = 0; x < width; x++) {
                    deflater.write(rgb >> 16 & 0xFF);
                    deflater.write(rgb >> 8 & 0xFF);
                    deflater.write(rgb & 0xFF);
                }
            }
            deflater.close();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteBuffer header = ByteBuffer.allocate(13);
            header.putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            chunk(png, "IHDR", header.array());
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
