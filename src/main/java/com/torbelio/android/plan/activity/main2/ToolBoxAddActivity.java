package com.torbelio.android.plan.activity.main2;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.activity.base.BaseTitleActivity;
import com.torbelio.android.plan.bean.ToolList;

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
        // The "toolbox" extra must hold a ToolList. initContentView dereferences it without a null
        // check.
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

        // Only the unbound tools are listed here.
        adapter.setData(toolList.getUnbind());
        adapter.setOnItemViewClickListener(new ToolItemClickListener(this));


        lvContent.setAdapter(adapter);


    }


}
