/*
 * Shows a help list of question titles fetched once from the server, and tapping a row opens its
 * URL in the in-app web browser. initContentView turns off pull-to-refresh and load-more, attaches
 * QaAdapter, wires the row-click callback and starts a single HTTP task. That task's listener
 * parses the JSON into QA items. On a non-empty result the activity pins two fixed entries at the
 * top and one at the bottom, keeps the combined list in mListQA and hands it to the adapter, so
 * row positions and mListQA indices line up.
 */
package com.torbelio.android.plan.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.http.task.listener.QyerResponse;
import com.rentalor.util.CollectionUtil;
import com.rentalor.view.Listview.XListView;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.aframe.QyerActionBarActivity;
import com.torbelio.android.plan.activity.common.WebBrowserActivity;
import com.torbelio.android.plan.bean.QA;
import com.torbelio.android.plan.httptask.httputils.MoreHttpUtil;
import com.torbelio.android.plan.jsonutil.MoreJsonUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 帮助列表
 */
public class HelpActivity extends QyerActionBarActivity {

    private XListView mXListView    = null;
    /**
     * Holds the server items plus the three fixed entries and is read by position in the row-click
     * listener; it stays null until a non-empty result arrives, which is also when the first rows
     * appear.
     */
    private List<QA>  mListQA       = null;
    private QaAdapter mQaAdapter    = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_help);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initTitleView() {
        setTitle(R.string.activity_title_help);
        setSupportActionBar(getToolbar());
        addTitleLeftBackView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        mXListView = (XListView) findViewById(R.id.xListView);
        mXListView.setPullLoadEnable(false);
        mXListView.setPullRefreshEnable(false);
        mXListView.setVerticalScrollBarEnabled(false);

        mQaAdapter = new QaAdapter();
        mXListView.setAdapter(mQaAdapter);
        mQaAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int pos, View view) {
                WebBrowserActivity.startWebBrowserActivity(HelpActivity.this, mListQA.get(pos).getUrl());
            }
        });


        // Task id 0 is what onTaskFailed receives as taskId; the loading dialog shown in onTaskPre
        // is dismissed in both the result and the failure callback.
        executeHttpTask(0, MoreHttpUtil.getMoreQAList(), new QyerJsonListener<List<QA>>(List.class) {
            @Override
            public void onTaskPre() {
                super.onTaskPre();
                showLoadingDialog();
            }

            @Override
            public QyerResponse<List<QA>> onTaskResponse(String jsonString) {
                QyerResponse<List<QA>> qyerResponse = new QyerResponse<List<QA>>();
                // A null or empty body is marked as a parse failure without attempting to parse
                // JSON.
                if (TextUtils.isEmpty(jsonString)) {
                    qyerResponse.setParseBrokenStatus();
                    return qyerResponse;
                }
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    // A missing status or info key, or malformed JSON, throws and lands in the
                    // catch below, so the response is marked broken instead of crashing.
                    qyerResponse.setStatus(jsonObject.getInt("status"));
                    qyerResponse.setInfo(jsonObject.getString("info"));
                    // The data array is read only on success; for any other status the data stays
                    // unset and only status and info are carried.
                    if (qyerResponse.isSuccess()) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        qyerResponse.setData(MoreJsonUtil.parseListQA(jsonArray));
                    }
                } catch (Exception e) {
                    qyerResponse.setParseBrokenStatus();
                }
                return qyerResponse;
            }

            @Override
            public void onTaskResult(List<QA> result) {
                dismissLoadingDialog();
                // A null or empty list shows nothing, not even the fixed entries.
                if(CollectionUtil.isNotEmpty(result)){
                    // mListQA refers to the returned list itself, so the inserts below modify that
                    // same list.
                    mListQA=result;

                    //添加手动添加的条目
                    mListQA.add(0, new QA("PC版本使用指南", "https://m.travelforum.example/bbs/thread-2482054-1.html"));
                    // Inserted at index 1 after the first fixed entry, and the next line appends
                    // at the end; for example 5 server items give 8 rows, with fixed entries at
                    // positions 0, 1 and 7.
                    mListQA.add(1, new QA("宝妈们,是如何玩转行程助手App?", "https://mp.weixin.qq.com/s/jJ2hB04uMWBgUL8-oICBnA"));
                    mListQA.add(new QA("已通过《Android 绿色应用公约》认证", "https://green-android.org/"));
                    // Handed over only after the fixed entries are in place, so adapter positions
                    // equal mListQA indices for the click lookup.
                    mQaAdapter.addAll(mListQA);
                    mQaAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onTaskFailed(int taskId, String err) {
                dismissLoadingDialog();
                showToast(R.string.error_failed_try);
            }
        });
    }

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HelpActivity.class));
    }

    /**
     * Each row shows a QA title; a tap on the row's container is forwarded with the row position
     * to the listener set in initContentView.
     */
    class QaAdapter extends ExAdapter<QA> {

        @Override
        protected ExViewHolder getViewHolder(int type) {
            return new PlanQAHolder();
        }

        class PlanQAHolder extends ExViewHolderBase {

            private TextView tvTitle;
            private LinearLayout llPlanQa;

            @Override
            public void initConvertView(View convertView) {
                tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                llPlanQa=(LinearLayout) convertView.findViewById(R.id.llPlanQa);
                llPlanQa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mPosition is read when the click happens rather than when the listener
                        // is created, so it reflects whichever row the holder shows at that
                        // moment.
                        callbackOnItemViewClickListener(mPosition , v);
                    }
                });
            }

            @Override
            public void invalidateConvertView() {
                QA qa = getItem(mPosition);
                tvTitle.setText(qa.getTitle());
            }

            @Override
            public int getConvertViewRid() {
                return R.layout.listview_item_help_plan;
            }
        }
    }

}
