package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Uploaded files, kept in memory and served back at GET /files/&lt;name&gt;.
 */
class ProfileFiles {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final AtomicInteger next = new AtomicInteger(1);

    /**
     * Keeps the bytes under a new name ending as the original does (".jpg"); answers the name.
     */
    String put(byte[] bytes, String original) {
        int dot = original == null ? -1 : original.lastIndexOf('.');
        String name = next.getAndIncrement() + "_" + System.currentTimeMillis() + (dot < 0 ? "" : original.substring(dot));
        files.put(name, bytes);
        return name;
    }

    void serve(HttpExchange exchange) throws IOException {
        byte[] bytes = files.get(exchange.getRequestURI().getPath().replaceFirst("^/files/", ""));
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The parts of a multipart/form-data body: text parts as UTF-8 text, file parts as ISO-8859-1
     * text (byte for byte) with their file name under "&lt;name&gt;.filename".
     */
    static void parts(byte[] raw, String type, Map<String, String> params) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = NAME.matcher(head);
            if (!name.find()) {
                continue;
            }
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                params.put(name.group(1), content);
                params.put(name.group(1) + ".filename", file.group(1));
            } else {
                params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
