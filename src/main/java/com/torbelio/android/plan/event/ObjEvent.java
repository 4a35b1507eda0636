/*
 * Carries an int event type code and an optional payload object between parts of the app. The
 * twenty codes run from 0x01 to 0x14 with no gaps or repeats, and the Type annotation lists every
 * one of them so that lint can check int values annotated with it.
 */
package com.torbelio.android.plan.event;

import androidx.annotation.IntDef;

/**
 * 事件类型及消息
 */
public class ObjEvent {

    public static final int LOGIN_IN = 0x01;
    public static final int LOGIN_OUT = 0x02;
    public static final int REFRESH_MINE_PLAN_LIST = 0x03;
    public static final int REFRESH_PUSH_NOTIFICATION = 0x04;
    public static final int CREATE_NEW_PLAN_FINISH_OTHER_ACTIVITY = 0x05;
    public static final int REFRESH_MINE_PLAN_DETAIL = 0x06;
    public static final int REFRESH_NEARBY = 0x07;
    public static final int LOGIN_FAIL_ACTION = 0x08;

    public static final int REFRESH_ONEDAY_DETAIL = 0x09;
    public static final int REFRESH_EDIT_CITY_SUCCESS = 0x0A;
    public static final int REFRESH_EDIT_CITY_SUCCESS_BACK = 0x0B;
    public static final int ON_ADD_POI_SUCCESS = 0x0C;


    public static final int REFRESH_MAIN_MINE_PLAN = 0x0D;
    public static final int MEET_RECEIVE_NEW_MSG = 0x0E;
    public static final int REFRESH_EDIT_PLAN_OPT_SUCCESS = 0x0F;
    public static final int PLAN_DEAL_FILTER_MORE = 0x10;
    public static final int PLAN_DEAL_FILTER_TYPE = 0x11;


    public static final int PLAN_ADD_TOGETHER_SUCCESS = 0x12;

    public static final int CREATE_PLAN_SORT_ADD_CITY = 0x13;
    public static final int CREATE_PLAN_SORT_OPT_ADOPT = 0x14;




    /**
     * Expected to hold one of the codes above.
     */
    public int type;
    /**
     * Payload whose class depends on the type; stays null when the one-argument constructor is
     * used.
     */
    public Object msg;

    public ObjEvent(int type) {
        this.type = type;
    }

    public ObjEvent(int type, Object msg) {
        this.type = type;
        this.msg = msg;
    }


    /**
     * Every constant above must also be listed here, or lint will flag it wherever an int
     * annotated with Type is checked.
     */
    @IntDef({LOGIN_IN, LOGIN_FAIL_ACTION, LOGIN_OUT, REFRESH_MINE_PLAN_LIST, REFRESH_PUSH_NOTIFICATION, REFRESH_MINE_PLAN_DETAIL, REFRESH_MAIN_MINE_PLAN, REFRESH_NEARBY, REFRESH_ONEDAY_DETAIL,
            CREATE_NEW_PLAN_FINISH_OTHER_ACTIVITY, REFRESH_EDIT_CITY_SUCCESS, ON_ADD_POI_SUCCESS, REFRESH_EDIT_CITY_SUCCESS_BACK, MEET_RECEIVE_NEW_MSG, REFRESH_EDIT_PLAN_OPT_SUCCESS, PLAN_DEAL_FILTER_TYPE,
            PLAN_DEAL_FILTER_MORE, PLAN_ADD_TOGETHER_SUCCESS, CREATE_PLAN_SORT_ADD_CITY, CREATE_PLAN_SORT_OPT_ADOPT})
    public @interface Type {
    }

}
