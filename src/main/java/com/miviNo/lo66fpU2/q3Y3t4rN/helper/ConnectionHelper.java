/*
 * Builds a GET request from a base url, query parameters and headers, reads the whole body into
 * memory and returns it as UTF-8 text; any failure or non-200 status becomes null, so callers only
 * need a null check.
 */
package com.miviNo.lo66fpU2.q3Y3t4rN.helper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HTTP requests over HttpURLConnection.
 */
public class ConnectionHelper {

    /**
     * Milliseconds, applied separately to connecting and to reading.
     */
    private static final int TIMEOUT = 5000;

    /**
     * HTTP GET. params (may be null) are appended to the query string, headers (may be null) are
     * sent as request headers. Returns the body as UTF-8, or null on any failure or a status other
     * than 200.
     */
    public static String httpGet(String url, Map<String, String> params, Map<String, String> headers) {
        HttpURLConnection conn = null;
        try {
            StringBuilder sb = new StringBuilder(url);
            if (params != null) {
                char sep = url.contains("?") ? '&' : '?';
                for (Map.Entry<String, String> e : params.entrySet()) {
                    sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                    sep = '&';
                }
            }
            conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            // Other success codes such as 204 also return null, without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            // Decoding after the loop keeps multi-byte characters intact when they straddle two
            // 4096-byte reads.
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, the early returns included.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
