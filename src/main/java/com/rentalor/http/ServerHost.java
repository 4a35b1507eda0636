package com.rentalor.http;

import java.net.URI;

/**
 * The one place that maps the app's server URLs (absolute literals on *.example hosts) to the
 * server named by the system property "planner.server" (e.g. http://127.0.0.1:8765).
 * Every HTTP client the app builds passes its URLs through resolve().
 */
public final class ServerHost {

    public static final String PROPERTY = "planner.server";

    private ServerHost() {
    }

    /**
     * When planner.server is set and the URL's host ends in ".example", returns the URL with
     * scheme://host[:port] replaced by the property's value (path and query kept); otherwise the
     * URL unchanged.
     */
    public static String resolve(String url) {
        if (url == null) {
            return null;
        }
        String server = System.getProperty(PROPERTY);
        if (server == null || server.trim().length() == 0) {
            return url;
        }
        server = server.trim();
        int schemeEnd = url.indexOf("://");
        if (schemeEnd <= 0) {
            return url;
        }
        int authStart = schemeEnd + 3;
        int authEnd = authStart;
        while (authEnd < url.length()) {
            char c = url.charAt(authEnd);
            if (c == '/' || c == '?' || c == '#') {
                break;
            }
            authEnd++;
        }
        String host;
        try {
            host = new URI(url.substring(0, authEnd)).getHost();
        } catch (Exception e) {
            host = null;
        }
        if (host == null) {
            // Plain parse: drop user info and port.
            host = url.substring(authStart, authEnd);
            int at = host.lastIndexOf('@');
            if (at >= 0) {
                host = host.substring(at + 1);
            }
            int colon = host.indexOf(':');
            if (colon >= 0) {
                host = host.substring(0, colon);
            }
        }
        if (!host.toLowerCase().endsWith(".example")) {
            return url;
        }
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(authEnd);
    }
}
