/*
 * Holds the guests of a hotel search and passes them between screens as a Parcelable. Children are
 * stored only as a list of ages, so the child count is the size of that list. getChildrenDetail
 * and the three-argument constructor turn that list into a comma-joined string and back. The
 * parcel holds the adult count, then the number of ages, then each age.
 */
package com.torbelio.android.hotel.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Guests of a hotel search: adults, and the age of each child.
 */
public class PeopleSelectModel implements Parcelable {

    /**
     * Two adults unless a constructor or setter says otherwise.
     */
    private int adultCount = 2;
    private ArrayList<Integer> childrenAges = new ArrayList<>();

    public PeopleSelectModel() {
    }

    public PeopleSelectModel(int adultCount) {
        this.adultCount = adultCount;
    }

    public PeopleSelectModel(int adultCount, List<Integer> childrenAges) {
        this.adultCount = adultCount;
        // The ages are copied into this model's own list, so later changes to the caller's list do
        // not reach it.
        if (childrenAges != null) {
            this.childrenAges.addAll(childrenAges);
        }
    }

    /**
     * @param childrenDetail the children's ages joined by commas, as getChildrenDetail gives them;
     *                       childrenCount ages are read from it (a missing age counts as 0)
     */
    public PeopleSelectModel(int adultCount, int childrenCount, String childrenDetail) {
        this.adultCount = adultCount;
        // Example: childrenCount 3 with detail "4, x" gives [4, 0, 0]. "4" parses after trimming,
        // "x" fails and becomes 0, and the missing third age becomes 0. Ages beyond childrenCount
        // are ignored. A null or empty detail gives childrenCount zeros.
        String[] ages = childrenDetail == null || childrenDetail.length() == 0 ? new String[0] : childrenDetail.split(",");
        for (int i = 0; i < childrenCount; i++) {
            int age = 0;
            if (i < ages.length) {
                try {
                    age = Integer.parseInt(ages[i].trim());
                } catch (NumberFormatException e) {
                    age = 0;
                }
            }
            childrenAges.add(age);
        }
    }

    protected PeopleSelectModel(Parcel in) {
        adultCount = in.readInt();
        // The size comes before the ages, as writeToParcel writes them, so the loop knows how many
        // ints to read.
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            childrenAges.add(in.readInt());
        }
    }

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public int getChildrenCount() {
        return childrenAges.size();
    }

    /**
     * Returns the stored list itself, so edits to it change getChildrenCount and what gets
     * parcelled.
     */
    public List<Integer> getChildrenAges() {
        return childrenAges;
    }

    public void setChildrenAges(List<Integer> ages) {
        childrenAges.clear();
        if (ages != null) {
            childrenAges.addAll(ages);
        }
    }

    /**
     * Children's ages joined by commas, e.g. "4,9"; empty without children.
     */
    public String getChildrenDetail() {
        StringBuilder sb = new StringBuilder();
        // A comma goes before every age except the first. For example, [4, 9] becomes "4,9" and
        // one child aged 7 becomes "7".
        for (int i = 0; i < childrenAges.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(childrenAges.get(i));
        }
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(adultCount);
        // The count is written first so the reader can rebuild the list.
        dest.writeInt(childrenAges.size());
        for (Integer age : childrenAges) {
            dest.writeInt(age);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PeopleSelectModel> CREATOR = new Creator<PeopleSelectModel>() {
        @Override
        public PeopleSelectModel createFromParcel(Parcel in) {
            return new PeopleSelectModel(in);
        }

        @Override
        public PeopleSelectModel[] newArray(int size) {
            return new PeopleSelectModel[size];
        }
    };
}
