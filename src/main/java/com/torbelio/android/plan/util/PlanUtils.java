package com.torbelio.android.plan.util;

import com.rentalor.util.NumberUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.bean.User;
import com.torbelio.android.plan.data.AccountSaver;

/**
 * Helpers of the older plan screens.
 */
public class PlanUtils {

    /** The currencies a cost can be given in, by the names of the app's currency table. */
    public static final String[] CURRENCIES = {"人民币", "美元", "欧元", "日元", "英镑", "港币", "新台币", "韩元", "泰铢",
            "新加坡元", "澳大利亚元", "瑞士法郎"};

    public static boolean isNumber(String text) {
        return NumberUtil.isNumber(text);
    }

    /** Keeps the logged-in user where the plan screens read the user from. */
    public static void saveUser(User user) {
        new AccountSaver(QyerApplication.getContext()).saveUser(user);
    }
}
