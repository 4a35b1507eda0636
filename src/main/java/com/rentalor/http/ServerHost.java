package com.rentalor.http;

/**
 * The one place that maps the app's server URLs to the server named by the system property
 * "planner.server" (e.g. http://127.0.0.1:8765): the app's own *.example hosts and every other host
 * the code names (uploads, rates, geocode, map images, SNS token hosts, web pages).
 * Every HTTP client and web view the app builds passes its URLs through resolve().
 */
public final class ServerHost {

    public static final String PROPERTY = "planner.server";

    private ServerHost() {
    }

    /**
     * When planner.server is set, returns an http(s) URL with scheme://host[:port] replaced by the
     * property's value (path and query kept); otherwise, or for another scheme, the URL unchanged.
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
        String scheme = schemeEnd > 0 ? url.substring(0, schemeEnd).toLowerCase() : "";
        if (!scheme.equals("http") && !scheme.equals("https")) {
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
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(authEnd);
    }
}
