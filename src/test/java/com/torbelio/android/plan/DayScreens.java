package com.torbelio.android.plan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.activity.HttpTaskExecuter;
import com.rentalor.http.task.listener.QyerJsonListener;
import com.torbelio.android.plan.activity.main.OneDayActivity;
import com.torbelio.android.plan.adapter.main.PlanOneDayRecyclerListAdapter2;
import com.torbelio.android.plan.bean.EventInfo;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.httptask.httputils.PlanHttpUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A plan of the logged-in user as the server holds it, and its one-day screen opened as plan detail opens it. */
public final class DayScreens {

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private DayScreens() {
    }

    /** Closes the screens a test opened, the newest first, as the user leaves them. */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** The plan with its days, fetched by the app's own plan request. */
    public static Plan plan(String planId) {
        Plan[] plan = {null};
        new HttpTaskExecuter().executeHttpTask(1, PlanHttpUtil.getPlanDetailById(planId), new QyerJsonListener<Plan>(Plan.class) {
            @Override
            public void onTaskResult(Plan result) {
                plan[0] = result;
            }

            @Override
            public void onTaskFailed(int code, String info) {
                throw new AssertionError("plan " + planId + ": " + code + " " + info);
            }
        });
        MainLooper.runUntil(() -> plan[0] != null);
        return plan[0];
    }

    /** OneDayActivity on the given day, as OneDayActivity.startActivity starts it, once its events have loaded. */
    public static OneDayActivity open(Plan plan, int position) {
        Intent intent = new Intent().putExtra("data01", plan).putExtra("data02", position);
        OneDayActivity day = start(OneDayActivity.class, intent);
        String dayId = ((OneDay) plan.getListOneDay().get(position)).getId();
        MainLooper.runUntil(() -> !shown(day, dayId).isEmpty());
        return day;
    }

    /** The day as it is stored on the server now. */
    public static OneDay day(String planId, int position) {
        return (OneDay) plan(planId).getListOneDay().get(position);
    }

    public static List<String> names(OneDay day) {
        List<String> names = new ArrayList<>();
        for (EventInfo e : day.getEventInfoList()) {
            names.add(e.isNote() ? e.getMessage() : e.getCn_name());
        }
        return names;
    }

    /** The events the one-day screen's list holds for the day with the given id. */
    public static List<String> shown(OneDayActivity screen, String dayId) {
        List<String> names = new ArrayList<>();
        for (RecyclerView list : all(screen.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>())) {
            if (list.getAdapter() instanceof PlanOneDayRecyclerListAdapter2) {
                for (EventInfo e : ((PlanOneDayRecyclerListAdapter2) list.getAdapter()).getEventInfoList()) {
                    if (dayId.equals(e.getOneday_id())) {
                        names.add(e.isNote() ? e.getMessage() : e.getCn_name());
                    }
                }
            }
        }
        return names;
    }

    public static <T extends View> List<T> all(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    public static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity the given one started last, built and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return start(type, intent);
    }

    /** Taps the item view of the list row whose texts contain the given text, on the view with the given id. */
    public static void tapRow(ListView list, String text, int viewId) {
        MainLooper.runUntil(() -> scrollTo(list, text));
        View row = rowOf(list, text);
        if (viewId == 0) {
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.findViewById(viewId).performClick();
        }
    }

    /** Lets the clock pass one frame, so that views laid out anew show their rows. */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
    }

    /** Scrolls the list, row by row, until a row shows the text; false when none does. */
    public static boolean scrollTo(ListView list, String text) {
        frame();
        for (int position = 0; rowOf(list, text) == null; position++) {
            if (list.getAdapter() == null || position >= list.getAdapter().getCount()) {
                return false;
            }
            list.setSelection(position);
            frame();
        }
        return true;
    }

    public static View rowOf(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the view with the given id in the day's row that shows the text, as a finger on the one-day screen does. */
    public static void tapEvent(OneDayActivity screen, String dayId, String text, int viewId) {
        RecyclerView list = null;
        for (RecyclerView rv : all(screen.getWindow().getDecorView(), RecyclerView.class, new ArrayList<>())) {
            if (rv.getAdapter() instanceof PlanOneDayRecyclerListAdapter2) {
                for (EventInfo e : ((PlanOneDayRecyclerListAdapter2) rv.getAdapter()).getEventInfoList()) {
                    if (dayId.equals(e.getOneday_id())) {
                        list = rv;
                    }
                }
            }
        }
        assertNotNull("the list of day " + dayId, list);
        List<String> texts = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            frame();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            texts.clear();
            texts(row.itemView, texts);
            if (texts.toString().contains(text)) {
                row.itemView.findViewById(viewId).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ", the last: " + texts);
    }

    /** Taps the navigation button of the screen's toolbar (back, or save once something was edited). */
    public static void tapNavigation(Activity activity) {
        for (androidx.appcompat.widget.Toolbar bar : all(activity.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class, new ArrayList<>())) {
            for (int i = 0; bar.isShown() && i < bar.getChildCount(); i++) {
                if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
                    bar.getChildAt(i).performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no toolbar button");
    }

    /** Types into the latest edit dialog and taps its button on the right or on the left. */
    public static void answerEditDialog(String text, boolean right) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etContentTxt)).setText(text);
        dialog.findViewById(right ? R.id.tvConfirm : R.id.tvCancel).performClick();
    }

    /** Taps the row at the position of the list the latest dialog shows. */
    public static void pickInDialog(int position) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, position, position);
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
