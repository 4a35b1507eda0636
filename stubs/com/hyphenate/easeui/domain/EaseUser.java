/*
 * Stand-in for the EaseUI kit's com.hyphenate.easeui.domain.EaseUser (the served ease-im-kit 3.9.2
 * moved its classes): a chat contact with user name, nick and avatar, kept in memory.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {

    private final String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** The nick, or the user name when no nick is set. */
    public String getNick() {
        return nick == null ? username : nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EaseUser)) return false;
        String other = ((EaseUser) o).username;
        return username == null ? other == null : username.equals(other);
    }

    @Override
    public int hashCode() {
        return username == null ? 0 : username.hashCode();
    }

    @Override
    public String toString() {
        return nick == null ? username : nick;
    }
}
