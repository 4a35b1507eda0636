package com.torbelio.android.plan.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * Small helpers shared by beans and adapters: list comparison, deep copy, grade and star texts.
 */
public class CommonUtils {

    /** Country id of China in the plan data. */
    private static final String COUNTRY_ID_CHINA = "11";

    public static boolean isChinaCity(String countryId, String cityId) {
        return COUNTRY_ID_CHINA.equals(countryId);
    }

    /**
     * True when both lists hold the same elements, in any order (null counts as empty).
     */
    public static boolean compare(List<String> a, List<String> b) {
        int sizeA = a == null ? 0 : a.size();
        int sizeB = b == null ? 0 : b.size();
        if (sizeA != sizeB) {
            return false;
        }
        if (sizeA == 0) {
            return true;
        }
        return a.containsAll(b) && b.containsAll(a);
    }

    /**
     * Copies a Serializable object through Java serialization; null when it cannot be copied.
     */
    public static Object deepCopy(Serializable src) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(src);
            oos.close();
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Word for a hotel grade on the 10-point scale.
     */
    public static String getStringByGrade(double grade) {
        if (grade >= 9) {
            return "超棒";
        } else if (grade >= 8) {
            return "很好";
        } else if (grade >= 7) {
            return "好";
        } else if (grade >= 6) {
            return "不错";
        } else if (grade > 0) {
            return "一般";
        }
        return "";
    }

    /**
     * Word for a review's star rating (1 to 5).
     */
    public static String getSartString(int star) {
        switch (star) {
            case 1:
                return "很差";
            case 2:
                return "较差";
            case 3:
                return "一般";
            case 4:
                return "推荐";
            case 5:
                return "力荐";
            default:
                return "";
        }
    }

    public static String getReversString(String str) {
        if (str == null) {
            return "";
        }
        return new StringBuilder(str).reverse().toString();
    }
}
