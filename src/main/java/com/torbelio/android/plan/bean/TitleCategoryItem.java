package com.torbelio.android.plan.bean;

import java.io.Serializable;

/**
 * An entry of a title spinner or filter column: its name and the value it stands for (a city id,
 * a category id, a distance, a sort order...), with a count shown beside it where the screen has one.
 */
public class TitleCategoryItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private int value;
    private int count;

    public TitleCategoryItem(String name) {
        this.name = name;
    }

    public TitleCategoryItem(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public TitleCategoryItem(String name, int value, int count) {
        this.name = name;
        this.value = value;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
