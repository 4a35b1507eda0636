package com.torbelio.android.order.bean;

/**
 * What an empty or error view shows: an icon, a line of text and the action button's text.
 */
public class EmptyBean {

    private int emptyIcon;
    private String textTip1 = "";
    private String textAction = "";

    public int getEmptyIcon() {
        return emptyIcon;
    }

    public void setEmptyIcon(int emptyIcon) {
        this.emptyIcon = emptyIcon;
    }

    public String getTextTip1() {
        return textTip1;
    }

    public void setTextTip1(String textTip1) {
        this.textTip1 = textTip1;
    }

    public String getTextAction() {
        return textAction;
    }

    public void setTextAction(String textAction) {
        this.textAction = textAction;
    }
}
