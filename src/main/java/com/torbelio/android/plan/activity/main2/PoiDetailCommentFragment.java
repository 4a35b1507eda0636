/*
 * Shows a point's comments and the user's own score in a recycler view through an adapter that
 * setupAdapter rebuilds from planPoi's detail each time. initData reads the token, fromType and
 * planPoi; initContentView builds the first adapter. createRequest asks for the detail's score as
 * a Comment, and handleScore stores the result and rebuilds the adapter. updateComments lets the
 * host push fresh comments. onActivityResult handles request 0, a written comment, and request 1,
 * after which it refreshes the token and reloads.
 */
package com.torbelio.android.plan.activity.main2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseCommentListFragment;
import com.torbelio.android.plan.adapter.commom.PoiDetailCommentRecyclerViewAdapter;
import com.torbelio.android.plan.bean.Comment;
import com.torbelio.android.plan.bean.PlanPoi;
import com.torbelio.android.plan.httptask.api.PlanRequests;

import java.util.List;

/**
 * poi详情评论
 */
public class PoiDetailCommentFragment extends
        BaseCommentListFragment {
    public PlanPoi planPoi;
    public int fromType;

    /**
     * A null score is still stored and the adapter is still rebuilt; the return value only reports
     * whether a score came back.
     */
    @Override protected final boolean handleScore(Object res) {
        Comment score = (Comment) res;
        planPoi.getPoiDetail().setScore(score);
        setupAdapter();

        return score != null;
    }

    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(R.layout.fragment_poi_detail_recycleview);
    }

    /**
     * Chooses how onActivityResult shows a new comment: edit the adapter's lists directly, or call
     * updateComment.
     */
    boolean inPlanMode;

    private String token;

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Request 0 returns the user's comment; null means the score is cleared.
                    final Comment comment = (Comment) data.getSerializableExtra("comment");
                    if (comment != null) {
                        planPoi.getPoiDetail().setScore(comment);
                        //评论模块
                        adapter.setScore(comment);

                        //详情需要刷新
                        if (inPlanMode) {
                            // The comment is appended only while fewer than 3 show, and items is
                            // rebuilt as header, comments, then a trailing Object. With 2 comments
                            // the result is 3 comments and 5 items. commentCount grows by one
                            // either way.
                            PoiDetailCommentRecyclerViewAdapter commentAdapter = adapter;
                            if (commentAdapter.comments.size() < 3) {
                                Comment newComment = new Comment();
                                newComment.setUser(QyerApplication.getUserManager().getUser());
                                newComment.setId(comment.getId());
                                newComment.setComment(comment.getContent());
                                newComment.setDatetime(comment.getDatetime());
                                commentAdapter.comments.add(newComment);
                                commentAdapter.items.clear();
                                commentAdapter.items.add(commentAdapter.header);
                                if (CollectionUtil.isNotEmpty(commentAdapter.comments)) {
                                    for (int i = 0; i < commentAdapter.comments.size(); i++) {
                                        commentAdapter.items.add(commentAdapter.comments.get(i));
                                    }
                                    commentAdapter.items.add(new Object());
                                }
                            }
                            commentAdapter.commentCount++;
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            // Outside plan mode the adapter updates its own state for this
                            // comment.
                            adapter.updateComment(comment);
                        }

                    } else {
                        planPoi.getPoiDetail().setScore(null);
                        adapter.setScore(null);
                    }
                }
                break;
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // createRequest reads the token, so it is refreshed after login before the
                    // reload.
                    token = QyerApplication.getUserManager().getToken();
                    super.loadData(false);
                }
                break;
        }
    }

    private PoiDetailCommentRecyclerViewAdapter adapter;
    private final int commentType = 0;
    private final int headerType = 1;

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        token = QyerApplication.getUserManager().getToken();
        fromType = bundle.getInt("FROM_FROM_TYPE");
        planPoi = (PlanPoi) bundle.getSerializable("PLAN_POI");


    }

    @Override
    protected void initContentView() {
        setupAdapter();
    }

    /**
     * A new adapter, layout manager and listener set replace the old ones on every call, so the
     * list always reflects planPoi's current detail.
     */
    private void setupAdapter() {
        adapter = null;
        List<Comment> list = planPoi.getPoiDetail().getComments();
        int count = planPoi.getPoiDetail().getCommentcounts();
        boolean isLogin = QyerApplication.getUserManager().isLogin();
        boolean isCustomPoi = planPoi.isCustomPoi();
        Comment score = planPoi.getPoiDetail().getScore();
        adapter = new PoiDetailCommentRecyclerViewAdapter(list, count, isLogin, isCustomPoi,score);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(adapter);

        adapter.onLoginClickListener = new CommentLoginClickListener(this);
        adapter.onItemClickListener = new CommentItemClickListener(this);
        adapter.onHeaderClickListener = new CommentHeaderClickListener(this);
    }

    /**
     * Ignored once the activity is gone or finishing. For a non-zero fromType the score is also
     * reloaded, and a null score keeps the stored one.
     */
    public final void updateComments(List<Comment> comments, int commentCount,
                                     Comment score) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (fromType != 0) {
            super.loadData(false);
        }
        planPoi.getPoiDetail().setComments(comments);
        if (score != null) {
            planPoi.getPoiDetail().setScore(score);
        }

        planPoi.getPoiDetail().setCommentcounts(commentCount);
        setupAdapter();
    }

    /**
     * Redraws on return so that login state or data changes made elsewhere show up.
     */
    @Override public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Hides the loading and status views, shows the content and redraws the existing adapter
     * without rebuilding it.
     */
    @Override
    protected final void refreshData() {
        hideLoadingView();
        ViewUtil.hideView(statusView);
        ViewUtil.hideView(statusView);
        showContentView();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected final HttpRequest createRequest() {
        // The score is requested for the current token and the detail id, and the reply is parsed
        // as a Comment.
        return new HttpRequest(PlanRequests.getPoiScoreUrl(token, planPoi.getPoiDetail().getId()), Comment.class);
    }

    /**
     * Stores the arguments read back by initData; Fragment.instantiate creates the instance by
     * class name.
     */
    public static PoiDetailCommentFragment newInstance(
            FragmentActivity activity, PlanPoi planPoi, int fromType) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("FROM_FROM_TYPE", fromType);
        bundle.putSerializable("PLAN_POI", planPoi);
        return (PoiDetailCommentFragment) Fragment.instantiate(activity,
                PoiDetailCommentFragment.class.getName(), bundle);
    }


}
