package com.torbelio.android.plan.view.dragablerecyler;

/**
 * @description 实现拖动和滑动
 */

public interface ItemTouchHelperAdapter {

    //当你在你滑或者拖动时执行的方法
    boolean onItemMove(int fromPosition, int toPosition);

    //在你滑动时移除数据
    void onItemDismiss(int position);
}
