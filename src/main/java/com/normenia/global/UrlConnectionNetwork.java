package com.normenia.global;

import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Volley's network on HttpURLConnection. Volley's own stacks (HurlStack, BasicNetwork) keep a
 * bridge to the Apache HTTP classes, which this platform does not have.
 */
class UrlConnectionNetwork implements Network {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        long start = SystemClock.elapsedRealtime();
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            c.setConnectTimeout(request.getTimeoutMs());
            c.setReadTimeout(request.getTimeoutMs());
            c.setUseCaches(false);
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                c.setRequestProperty(h.getKey(), h.getValue());
            }
            byte[] body = request.getBody();
            int method = request.getMethod();
            c.setRequestMethod(method >= 0 ? METHODS[method] : body != null ? "POST" : "GET");
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", request.getBodyContentType());
                OutputStream out = c.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = c.getResponseCode();
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    data.write(buf, 0, n);
                }
                in.close();
            }
            List<Header> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> h : c.getHeaderFields().entrySet()) {
                if (h.getKey() != null) {
                    for (String value : h.getValue()) {
                        headers.add(new Header(h.getKey(), value));
                    }
                }
            }
            NetworkResponse response = new NetworkResponse(status, data.toByteArray(), false,
                    SystemClock.elapsedRealtime() - start, headers);
            if (status < 200 || status > 299) {
                if (status == 401 || status == 403) throw new AuthFailureError(response);
                throw status >= 500 ? new ServerError(response) : new ClientError(response);
            }
            return response;
        } catch (SocketTimeoutException e) {
            throw new TimeoutError();
        } catch (IOException e) {
            throw new NoConnectionError(e);
        } finally {
            if (c != null) c.disconnect();
        }
    }
}
