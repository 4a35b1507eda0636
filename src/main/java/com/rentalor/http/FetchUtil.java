package com.rentalor.http;

import android.util.Pair;

import com.joy.http.qyer.QyerReqFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds one merged request for several endpoints: the shared default parameters, each
 * sub-request's own parameters as alias[key] (keys that are defaults and empty values left out;
 * a sub-request's oauth_token goes to the top level once), and "apis" listing url:alias pairs,
 * slashes written as dashes.
 */
public class FetchUtil {

    private final Map<String, String> mDefaults = QyerReqFactory.getDefaultParams();
    private final Map<String, String> mParams = new LinkedHashMap<String, String>();
    private final StringBuilder mApis = new StringBuilder();

    public FetchUtil put(String url, String alias, Map<String, String> params) {
        if (url == null || url.length() == 0 || alias == null || alias.length() == 0) {
            return this;
        }
        if (mApis.length() > 0) {
            mApis.append(',');
        }
        mApis.append(url).append(':').append(alias);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                add(alias, entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    @SafeVarargs
    public final FetchUtil put(String url, String alias, Pair<String, String>... params) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (params != null) {
            for (Pair<String, String> pair : params) {
                if (pair != null) {
                    map.put(pair.first, pair.second);
                }
            }
        }
        return put(url, alias, map);
    }

    private String mToken;

    private void add(String alias, String key, String value) {
        if ("oauth_token".equals(key)) {
            if (value != null && value.length() > 0) {
                mToken = value;
            }
            return;
        }
        if (key == null || mDefaults.containsKey(key)) {
            return;
        }
        if (value != null && value.length() > 0) {
            mParams.put(alias + "[" + key + "]", value);
        }
    }

    /** A new map: the defaults, the aliased parameters and "apis". */
    public Map<String, String> build() {
        Map<String, String> result = new LinkedHashMap<String, String>(mDefaults);
        result.putAll(mParams);
        if (mToken != null) {
            result.put("oauth_token", mToken);
        }
        result.put("apis", mApis.toString().replaceAll("/", "-"));
        return result;
    }
}
