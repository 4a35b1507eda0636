/*
 * Shows each string code in a list as one of three packaged drawable images in a SimpleDraweeView.
 * The constructor passes the list to ArrayAdapter and also keeps its own reference, which getItem
 * and getCount read directly.
 */
package com.torbelio.android.plan.adapter.main;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torbelio.android.plan.R;

import java.util.ArrayList;

public class AdMineHeadAdapter extends ArrayAdapter<String> {
    private final LayoutInflater layoutInflater;
    private final ArrayList<String> cards;

    // 初始化中，使用适配器要显示的广告数组
    public AdMineHeadAdapter(Context context, ArrayList<String> cards) {
        // The resource id is -1 because getView is overridden and inflates its own layout, so
        // ArrayAdapter never builds a view from a resource itself.
        super(context, -1, cards);
        this.cards = cards;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is ignored, so no earlier row view
        // is reused.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_teach_mine, parent, false);

        //赋值变量，更加明了
        String ad = getItem(position);
        SimpleDraweeView ivAd = (SimpleDraweeView) v.findViewById(R.id.ad1);

        Uri uri = null;
        // A switch on a String calls its hashCode, so every entry must be non-null or this throws
        // NullPointerException; for example, "2" selects the second image and "7" lands in
        // default.
        switch (ad) {
            case "1":
                // The URI has the local resource scheme and the drawable's integer id as its path,
                // which is the form Fresco uses to load a packaged resource.
                uri = (new Uri.Builder())
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                        .path(String.valueOf(R.drawable.bg_feed_list_teaching_1))
                        .build();
                break;
            case "2":
                uri = (new Uri.Builder())
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                        .path(String.valueOf(R.drawable.bg_feed_list_teaching_2))
                        .build();
                break;
            case "3":
            default:
                // 未知的值也显示第三张图
                uri = (new Uri.Builder())
                        .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                        .path(String.valueOf(R.drawable.bg_feed_list_teaching_3))
                        .build();
                break;
        }

        ivAd.setImageURI(uri);
        return v;
    }

    @Override
    public String getItem(int position) {
        return cards.get(position);
    }

    @Override
    public int getCount() {
        return cards.size();
    }
}
