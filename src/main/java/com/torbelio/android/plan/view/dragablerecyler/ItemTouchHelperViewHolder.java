package com.torbelio.android.plan.view.dragablerecyler;

/**
 * @description 选中和清除的监听
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Called when a drag starts on this holder.
     */
    void onItemSelected();//选中的时候

    /**
     * Called when the drag ends and the view is cleared.
     */
    void onItemClear();//释放的时候
}
