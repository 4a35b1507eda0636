/*
 * Fetches plan 9001's tool list from the server through ServerData.post and parses it with Gson
 * into a ToolList, which is passed to ToolBoxAddActivity as the "toolbox" extra. The test taps the
 * row at position 1 and waits for the screen to finish. It then fetches the server's list again
 * and compares its "bind" ids, joined by ServerData.field, with the chosen tool's id. The ToolList
 * in the result intent must hold one unbound tool fewer.
 */
package com.torbelio.android.plan.activity.main2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rentalor.util.GsonUtils;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.main.ServerData;
import com.torbelio.android.plan.bean.ToolItem;
import com.torbelio.android.plan.bean.ToolList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The add-a-tool screen: a tapped unbound tool is bound to the plan's toolbox on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class ToolBoxAddActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aTappedToolIsBoundToThePlan() {
        DemoUser.logIn();
        // post returns the reply's "data" value. toString turns it back into JSON text for Gson.
        ToolList tools = GsonUtils.fromJson(ServerData.post("plan/tool/list", "plan_id", "9001").toString(), ToolList.class);
        Activity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ToolBoxAddActivity add = Robolectric.buildActivity(ToolBoxAddActivity.class,
                new Intent(caller, ToolBoxAddActivity.class).putExtra("toolbox", tools)).setup().get();

        // Row 1 should show unbound tool 1; the name check below confirms that the adapter keeps
        // the list's order.
        ToolItem chosen = tools.getUnbind().get(1);
        View row = add.lvContent.getAdapter().getView(1, null, add.lvContent);
        assertEquals(chosen.getName(), ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        row.findViewById(R.id.rlRoot).performClick();
        MainLooper.runUntil(add::isFinishing);

        // Equality with a single id also needs the plan to have had no bound tool before: field
        // joins every bind id with commas, so two bound ids such as "a,b" would fail.
        assertEquals(chosen.getId(), ServerData.field(ServerData.post("plan/tool/list", "plan_id", "9001"), "bind", "id"));
        // The screen hands back its updated ToolList under the same "toolbox" key.
        ToolList result = (ToolList) Shadows.shadowOf(add).getResultIntent().getSerializableExtra("toolbox");
        assertEquals(tools.getUnbind().size() - 1, result.getUnbind().size());
    }
}
