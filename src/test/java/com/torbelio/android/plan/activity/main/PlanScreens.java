package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.adapter.main.PlanOneDayRecyclerListAdapter2;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.view.drag.ItemDragHelperCallback;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Reaches a plan the way a user does: logged in, the main screen's My plans tab, a tap on its row. */
public final class PlanScreens {

    /** The one-day screen day() opened, until closeDay(). */
    private static ActivityController<OneDayActivity> dayScreen;

    private PlanScreens() {
    }

    /** Logs demo in, opens the main screen and taps the row of the named plan: the plan detail intent. */
    public static Intent open(String planName) {
        DemoUser.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                list = firstRecycler(fragment.getView());
            }
        }
        RecyclerView plans = list;
        MainLooper.runUntil(() -> plans.getAdapter() != null && ((RecyclerArrayAdapter<?>) plans.getAdapter()).getCount() > 0);
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) plans.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (planName.equals(((Plan) adapter.getItem(i)).getPlanName())) {
                plans.scrollToPosition(i + adapter.getHeaderCount());
                layOut(plans);
                plans.findViewHolderForAdapterPosition(i + adapter.getHeaderCount()).itemView.performClick();
                Intent intent = shadowOf(main).getNextStartedActivity();
                assertEquals(PlanDetailActivity.class.getName(), intent.getComponent().getClassName());
                return intent;
            }
        }
        throw new AssertionError("no plan " + planName + " in My plans");
    }

    /** The plan's detail screen, opened from My plans, once its days have come from the server. */
    public static PlanDetailActivity detail(String planName, int days) {
        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class, open(planName)).setup().get();
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        // the days, the add row and the ad row
        MainLooper.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == days + 2);
        layOut(list);
        return detail;
    }

    /** Taps a day row of the plan detail: the one-day screen it starts, open until closeDay(). */
    public static OneDayActivity day(PlanDetailActivity detail, int position) {
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.llContext).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(OneDayActivity.class.getName(), intent.getComponent().getClassName());
        dayScreen = Robolectric.buildActivity(OneDayActivity.class, intent).setup();
        return dayScreen.get();
    }

    /** Leaves the one-day screen as its back button does, so it hears no later test's refresh events. */
    public static void closeDay() {
        dayScreen.get().finish();
        dayScreen.pause().stop().destroy();
        dayScreen = null;
    }

    public static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
    }

    /** Drags the row at position one place down through the page's ItemDragHelperCallback and lets it go. */
    public static void dragOneDown(Object page, RecyclerView events, int position) throws Exception {
        Field field = page.getClass().getDeclaredField("dragCallback");
        field.setAccessible(true);
        ItemDragHelperCallback drag = (ItemDragHelperCallback) field.get(page);
        layOut(events);
        RecyclerView.ViewHolder moving = events.findViewHolderForAdapterPosition(position);
        drag.onSelectedChanged(moving, ItemTouchHelper.ACTION_STATE_DRAG);
        drag.onMove(events, moving, events.findViewHolderForAdapterPosition(position + 1));
        layOut(events);
        drag.clearView(events, moving);
    }

    /** The page of the one-day screen for the day at position. */
    public static OneDayFragment2 page(OneDayActivity day, int position) {
        return (OneDayFragment2) day.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OneDayFragment2 && f.getArguments().getInt("position") == position)
                .findFirst().get();
    }

    /** The events that page lists. */
    public static List<EventInfo> events(OneDayActivity day, int position) {
        return ((PlanOneDayRecyclerListAdapter2) page(day, position).mRecyclerView.getAdapter()).getEventInfoList();
    }

    static RecyclerView firstRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
