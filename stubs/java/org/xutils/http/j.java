// Replacement for xUtils' request parameters: a URL and the form fields posted to it.
package org.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class j {
    final String url;
    final Map<String, String> fields = new LinkedHashMap<>();

    public j(String url) {
        this.url = url;
    }

    /** Adds a form field. */
    public void b(String key, String value) {
        fields.put(key, value);
    }

    String body() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return url;
    }
}
