/*
 * Screen listing the tools not yet bound to a plan so that the user can add one. The caller passes
 * a ToolList under "toolbox". initData keeps that list and creates the adapter, and
 * initContentView fills the adapter with the list's unbound tools and attaches it to the list
 * view. A tap on a row reaches ToolItemClickListener, which checks the network and sends a bind
 * request for that tool. On success it returns the server's updated list under "toolbox" and
 * closes the screen.
 */
package com.torbelio.android.plan.activity.main2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.rentalor.util.DeviceUtil;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.bean.ToolItem;
import com.torbelio.android.plan.bean.ToolList;
import com.torbelio.android.plan.httptask.httputils.ToolHttpUtil;

/**
 * 添加工具箱信息
 */
public class ToolBoxAddActivity extends BaseTitleActivity {


    private ToolBoxUnBindAdapter adapter;
    ToolList toolList;
    @Bind(R.id.lvContent)
    ListView lvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbox_add);

    }

    @Override
    protected void initData() {
        // The caller must supply this extra, because initContentView and the click listener both
        // read toolList.
        toolList = (ToolList) getIntent().getSerializableExtra("toolbox");
        adapter = new ToolBoxUnBindAdapter(ToolBoxAddActivity.this);
    }

    @Override
    protected void initTitleView() {
        setTitle(R.string.add_tool);
        addTitleLeftBackView();

    }

    @Override
    protected void initContentView() {

        // The adapter shows toolList.getUnbind(), and the click listener indexes that same list,
        // so a row's position picks the tool shown in that row.
        adapter.setData(toolList.getUnbind());
        adapter.setOnItemViewClickListener(new ToolItemClickListener(this));


        lvContent.setAdapter(adapter);


    }


    /**
     * A tap on an unbound tool binds it to the plan's toolbox; the caller gets the plan's new tool
     * list under "toolbox" and the screen closes.
     */
    static final class ToolItemClickListener implements OnItemViewClickListener {

        /**
         * The listener keeps the activity so it can read toolList, run the task and set the
         * result.
         */
        private final ToolBoxAddActivity activity;

        ToolItemClickListener(ToolBoxAddActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemViewClick(int position, View view) {
            // When offline, a toast is shown and no request is sent.
            if (DeviceUtil.isNetworkDisable()) {
                activity.showToast(R.string.error_no_network);
                return;
            }
            ToolItem item = activity.toolList.getUnbind().get(position);
            // The request carries the plan id, the tapped tool's id and the current user's token,
            // and the reply is parsed as a ToolList.
            activity.executeHttpTask(0, ToolHttpUtil.bindTool(activity.toolList.getPlan_id(), item.getId(),
                    QyerApplication.getUserManager().getUserToken()), new QyerJsonListener<ToolList>(ToolList.class) {
                @Override
                public void onTaskResult(ToolList result) {
                    activity.showToast(R.string.txt_add_status_success);
                    // The caller gets the list returned by the server, not the one it passed in.
                    activity.setResult(RESULT_OK, new Intent().putExtra("toolbox", result));
                    activity.finish();
                }

                @Override
                public void onTaskFailed(int errorCode, String errorMsg) {
                    // On failure the screen stays open and shows the server's message, so the user
                    // can tap again.
                    activity.showToast(errorMsg);
                }
            });
        }
    }
}
