package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * The newest release of the app (site/startpage/check_version): its build number, what changed,
 * where to download it, and whether updating is required (force 1).
 */
public class UpdateInfor implements Serializable {

    private static final long serialVersionUID = 1L;

    private int build;
    private String changelog;
    private String link;
    private int force;

    public String getChangelog() {
        return changelog;
    }

    public String getLink() {
        return link;
    }

    public boolean isForce() {
        return force == 1;
    }

    /**
     * Whether this release is newer than the running build.
     */
    public boolean isNeedDownload(int currentBuild) {
        return build > currentBuild;
    }
}
