package com.rentalor.adapter;

/**
 * ExViewGroupHolder that remembers the group it shows in mGroupPos.
 */
public abstract class ExViewGroupHolderBase implements ExViewGroupHolder {

    protected int mGroupPos;

    @Override
    public void invalidateGroupView(int groupPosition, boolean isExpand) {
        mGroupPos = groupPosition;
        invalidateGroupView(isExpand);
    }

    public abstract void invalidateGroupView(boolean isExpand);
}
