package com.rentalor.adapter;

/**
 * ExViewChildHolder that remembers the group and child it shows in mGroupPos and mChildPos.
 */
public abstract class ExViewChildHolderBase implements ExViewChildHolder {

    protected int mGroupPos;
    protected int mChildPos;

    @Override
    public void invalidateChildView(int groupPosition, int childPosition, boolean isLastChild) {
        mGroupPos = groupPosition;
        mChildPos = childPosition;
        invalidateChildView(isLastChild);
    }

    public abstract void invalidateChildView(boolean isLastChild);
}
