/*
 * Replacement for the maker's library com.joy.share (not served), written from its callers:
 * the share sheet: a bottom sheet with a grid of ShareItems; a tap goes to the item listener.
 */
package com.joy.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.joy.ui.adapter.ExRvAdapter;
import com.joy.ui.adapter.ExRvViewHolder;
import com.joy.ui.adapter.OnItemClickListener;
import com.joy.ui.view.bottomsheet.JBottomSheetDialog;
import com.joy.utils.DensityUtil;
import com.torbelio.android.plan.R;

import java.util.ArrayList;
import java.util.List;

public class JoyShare {

    private final Activity mActivity;
    private final ShareAdapter mAdapter = new ShareAdapter();
    private JBottomSheetDialog mDialog;

    public JoyShare(Activity activity) {
        mActivity = activity;
        mAdapter.setData(getDefaultItems());
    }

    /** A new list of the built-in channels (WECHAT ... MORE). */
    public List<ShareItem> getDefaultItems() {
        List<ShareItem> items = new ArrayList<>();
        for (ShareItem.DEFAULT d : ShareItem.DEFAULT.values()) {
            items.add(new ShareItem(d));
        }
        return items;
    }

    public void setData(List<ShareItem> items) {
        mAdapter.setData(new ArrayList<>(items));
        mAdapter.notifyDataSetChanged();
    }

    public void addAll(List<ShareItem> items) {
        mAdapter.addAll(items);
        mAdapter.notifyDataSetChanged();
    }

    public void clear() {
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
    }

    public ShareAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener<ShareItem> listener) {
        mAdapter.setOnItemClickListener(listener);
    }

    public void show() {
        if (mDialog == null) {
            mDialog = new JBottomSheetDialog(mActivity);
            mDialog.setContentView(createContentView(mActivity));
        }
        if (!mActivity.isFinishing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private View createContentView(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = DensityUtil.dip2px(context, 16);
        TextView title = new TextView(context);
        title.setText(R.string.joy_share_title);
        title.setPadding(pad, pad, pad, pad / 2);
        root.addView(title);
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new GridLayoutManager(context, 4));
        rv.setAdapter(mAdapter);
        root.addView(rv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView cancel = new TextView(context);
        cancel.setText(R.string.joy_cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** The grid's adapter: an icon over a name per item. */
    public static class ShareAdapter extends ExRvAdapter<ShareAdapter.ItemHolder, ShareItem> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = DensityUtil.dip2px(context, 10);
            item.setPadding(0, pad, 0, pad);
            ImageView icon = new ImageView(context);
            int size = DensityUtil.dip2px(context, 48);
            item.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            item.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ItemHolder holder = new ItemHolder(item, icon, name);
            bindOnClickListener(holder, item);
            return holder;
        }

        static class ItemHolder extends ExRvViewHolder<ShareItem> {
            private final ImageView mIcon;
            private final TextView mName;

            ItemHolder(View itemView, ImageView icon, TextView name) {
                super(itemView);
                mIcon = icon;
                mName = name;
            }

            @Override
            public void invalidateItemView(int position, ShareItem item) {
                if (item == null) {
                    return;
                }
                mIcon.setImageResource(item.mIconResId);
                mName.setText(item.mNameResId);
            }
        }
    }
}
