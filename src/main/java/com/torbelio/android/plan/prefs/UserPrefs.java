/*
 * Keeps the signed-in user's profile in one named preference file through ExSharedPrefs, with one
 * key per field. setUserInfo writes all ten fields in a single batch call. getUser reads them back
 * into a new User, using defaults for any missing key, and loginOut removes the same ten keys.
 * Login state depends only on whether the stored token is non-empty. The single-field setters and
 * getters for id, name, IM id, token and avatar read and write the same keys that the batch
 * methods use.
 */
package com.torbelio.android.plan.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.rentalor.prefs.ExSharedPrefs;
import com.torbelio.android.plan.Consts;
import com.torbelio.android.plan.bean.User;

import java.util.HashMap;
import java.util.Map;

public class UserPrefs implements Consts {

    /**
     * These strings are the stored key names. Renaming one means values already saved under the
     * old name are no longer found.
     */
    private final String KEY_USER_ID       = "sp_key_qyer_uid";
    private final String KEY_USER_NAME     = "sp_key_qyer_name";
    private final String KEY_USER_EMAIL    = "sp_key_qyer_email";
    private final String KEY_USER_GENDER   = "sp_key_qyer_gender";
    private final String KEY_USER_AVATAR   = "sp_key_qyer_avatar";
    private final String KEY_USER_COVER    = "sp_key_qyer_cover";
    private final String KEY_USER_TOKEN    = "sp_key_qyer_token";
    private final String KEY_USER_IM_ID    = "sp_key_qyer_imid";
    private final String KEY_USER_TITLE    = "sp_key_qyer_title";
    private final String KEY_USER_TOKEN_EXPIRESIN  = "sp_key_qyer_expires_in";

    /**
     * Every read and write in this class goes through this wrapper, which is bound to the file
     * named in the constructor.
     */
    private ExSharedPrefs mExSharedPrefs;

    public UserPrefs(Context context) {
        mExSharedPrefs = new ExSharedPrefs(context, "qyer_plan_android");
    }

    public void setUserId(String userId) {
        mExSharedPrefs.putString(KEY_USER_ID, userId);
    }

    public String getUserId() {
        // Passes an explicit "" default, so callers get an empty string instead of null when no id
        // has been saved.
        return getUserId("");
    }

    public String getUserId(String defValue) {
        return mExSharedPrefs.getString(KEY_USER_ID, defValue);
    }

    public void setUserName(String userName) {
        mExSharedPrefs.putString(KEY_USER_NAME, userName);
    }

    public String getUserName() {
        return getUserName("");
    }

    public void setImUserId(String imId) {
        mExSharedPrefs.putString(KEY_USER_IM_ID, imId);
    }

    public String getImUserId() {
        // Unlike the other getters, this one uses the one-argument getString, so the value for a
        // missing key is whatever ExSharedPrefs returns by default, not an explicit "".
        return mExSharedPrefs.getString(KEY_USER_IM_ID);
    }

    public String getUserName(String defValue) {
        return mExSharedPrefs.getString(KEY_USER_NAME, defValue);
    }

    public void setUserToken(String token) {
        mExSharedPrefs.putString(KEY_USER_TOKEN, token);
    }

    public String getUserToken() {
        return getUserToken("");
    }

    public String getUserToken(String defValue) {
        return mExSharedPrefs.getString(KEY_USER_TOKEN, defValue);
    }

    public boolean isLogin() {
        // Login is judged only by the token. A stored user id with no token still counts as logged
        // out. A missing token reads as "" through getUserToken, so isEmpty returns true.
        return !TextUtils.isEmpty(getUserToken());
    }

    public User getUser() {
        // Each call builds a fresh User from the stored values. Missing string fields become ""
        // and missing gender becomes 0.
        User user = new User();
        user.setUid(mExSharedPrefs.getString(KEY_USER_ID, ""));
        user.setUserName(mExSharedPrefs.getString(KEY_USER_NAME, ""));
        user.setGender(mExSharedPrefs.getInt(KEY_USER_GENDER, 0));
        user.setEmail(mExSharedPrefs.getString(KEY_USER_EMAIL, ""));
        user.setAvatar(mExSharedPrefs.getString(KEY_USER_AVATAR, ""));
        user.setAccessToken(mExSharedPrefs.getString(KEY_USER_TOKEN, ""));
        user.setImUserId(mExSharedPrefs.getString(KEY_USER_IM_ID, ""));
        user.setCover(mExSharedPrefs.getString(KEY_USER_COVER, ""));
        user.setTitle(mExSharedPrefs.getString(KEY_USER_TITLE, ""));
        // expiresIn is read without an explicit default, so its value when absent comes from
        // ExSharedPrefs.
        user.setExpiresIn(mExSharedPrefs.getInt(KEY_USER_TOKEN_EXPIRESIN));
        return user;
    }

    // 更新用户头像设置
    public void saveAvatar(String avatar) {
        // Null is turned into "" so the stored avatar is always a string, which matches the ""
        // default in getAvatar.
        if (avatar == null) {
            avatar = "";
        }
        mExSharedPrefs.putString(KEY_USER_AVATAR, avatar);
    }

    public String getAvatar() {
        return mExSharedPrefs.getString(KEY_USER_AVATAR, "");
    }

    public void setUserInfo(User user) {
        // Values are typed as Object, so putBath decides how each one, including gender and
        // expiresIn, is stored. All ten are handed over in one call instead of key by key.
        Map<String, Object> putMap = new HashMap<String, Object>();
        putMap.put(KEY_USER_ID, user.getUid());
        putMap.put(KEY_USER_NAME, user.getUserName());
        putMap.put(KEY_USER_EMAIL, user.getEmail());
        putMap.put(KEY_USER_GENDER, user.getGender());
        putMap.put(KEY_USER_AVATAR, user.getAvatar());
        putMap.put(KEY_USER_COVER, user.getCover());
        putMap.put(KEY_USER_IM_ID, user.getImUserId());
        putMap.put(KEY_USER_TOKEN, user.getAccessToken());
        putMap.put(KEY_USER_TITLE, user.getTitle());
        putMap.put(KEY_USER_TOKEN_EXPIRESIN, user.getExpiresIn());

        mExSharedPrefs.putBath(putMap);
    }

    /**
     * Removes all ten keys, including the token, so isLogin returns false afterwards; getUser then
     * reads defaults for the removed keys.
     */
    public void loginOut() {
        mExSharedPrefs.removeKeys(KEY_USER_ID, KEY_USER_NAME, KEY_USER_EMAIL, KEY_USER_GENDER,
                KEY_USER_AVATAR, KEY_USER_TOKEN, KEY_USER_COVER, KEY_USER_IM_ID, KEY_USER_TITLE,
                KEY_USER_TOKEN_EXPIRESIN);
    }

}
