package com.torbelio.android.plan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Upload permission for photos: the upload token and one key per photo to upload.
 */
public class QiniuToken implements Serializable {

    private static final long serialVersionUID = 1L;

    private String token;
    private List<String> key;

    public String getToken() {
        return token;
    }

    public List<String> getKey() {
        return key;
    }
}
