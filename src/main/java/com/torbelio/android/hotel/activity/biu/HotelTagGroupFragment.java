/*
 * Builds a two-column staggered list in onCreateView and starts one request for the first page of
 * the tag's posts. The tag id and ad flag come from the arguments set by newInstance, and the
 * result replaces the adapter's data. The subscription lives from load to onDestroyView, where it
 * is cancelled; each new view starts a fresh request.
 */
package com.torbelio.android.hotel.activity.biu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.joy.http.JoyError;
import com.joy.http.JoyErrorAction;
import com.joy.http.JoyHttp;
import com.joy.http.qyer.QyerReqFactory;
import com.joy.http.qyer.QyerRequest;
import com.joy.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.adapter.base.PostItemDecoration;
import com.torbelio.android.hotel.adapter.channel.MainBookHotelRvAdapter;
import com.torbelio.android.hotel.bean.IMainHotelItem;
import com.torbelio.android.hotel.bean.channel.HotelChannelPostList;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The posts of one hotel tag, two columns; a post opens its page.
 */
public class HotelTagGroupFragment extends Fragment {

    /**
     * Posts per request; only page 1 is ever asked for.
     */
    private static final int PAGE_COUNT = 20;

    private MainBookHotelRvAdapter mAdapter;

    private Subscription mSubscription;

    /**
     * Values kept in the arguments survive the fragment being recreated, so load reads them from
     * there, not from fields.
     */
    public static HotelTagGroupFragment newInstance(String tagId, boolean showAd) {
        HotelTagGroupFragment fragment = new HotelTagGroupFragment();
        Bundle args = new Bundle();
        args.putString("tag_id", tagId);
        args.putBoolean("show_ad", showAd);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new PostItemDecoration(8));
        mAdapter = new MainBookHotelRvAdapter(getActivity());
        mAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<IMainHotelItem>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, IMainHotelItem item) {
                // Only posts with a share address open; other item types, and posts without an
                // address, ignore the tap.
                if (item instanceof HotelChannelPostList.HotelChannelPost
                        && !TextUtils.isEmpty(((HotelChannelPostList.HotelChannelPost) item).getShare_url())) {
                    QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), ((HotelChannelPostList.HotelChannelPost) item).getShare_url());
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Runs every time the view is created, e.g. when the fragment comes back from the back
        // stack.
        load();
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps a late answer from being delivered after the view is gone; the next
        // onCreateView loads again.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroyView();
    }

    private void load() {
        // Missing arguments act as an empty bundle, giving a null tag id and show_ad false.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // Page 1 with PAGE_COUNT posts; the other fixed arguments are passed through unchanged.
        QyerRequest<HotelChannelPostList> request = QyerReqFactory.newGet(HotelApi.URL_GET_TAG_DETAIL, HotelChannelPostList.class,
                HotelHtpUtil.getTagDetailParams(1, PAGE_COUNT, args.getString("tag_id"), 1, false, args.getBoolean("show_ad")));
        mSubscription = JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<HotelChannelPostList>() {
            @Override
            public void call(HotelChannelPostList postList) {
                // A null answer leaves the list as it is.
                if (postList == null || mAdapter == null) {
                    return;
                }
                // Copied into a list of the adapter's item type; setData replaces whatever was
                // shown.
                List<IMainHotelItem> items = new ArrayList<IMainHotelItem>(postList.getList());
                mAdapter.setData(items);
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError error) {
                // Errors go only to the base action; the list keeps its current contents.
                super.call(error);
            }
        });
    }
}
