/*
 * Robolectric tests of caching a plan for use without the server. A plan detail screen starts
 * PlanCacheManagerActivity, and the test confirms the screen's mobile-network question. It then
 * checks the cache time saved in prefs and the places saved in the local database. The first test
 * then clears the active network and sets the planner.server property to a local port-9 address,
 * and opens a day from the cached data. The second test starts two caches back to back and waits
 * until PlanCacheManager reports none of its tasks running, so no download or database write is
 * still in flight when the next test starts.
 */
package com.torbelio.android.plan.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.activity.HttpTaskExecuter;
import com.rentalor.database.DataBaseTaskExecuter;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.adapter.main.PlanOneDayRecyclerListAdapter2;
import com.torbelio.android.plan.bean.OneDay;
import com.torbelio.android.plan.bean.Plan;
import com.torbelio.android.plan.manager.cache.PlanCacheManager;
import com.torbelio.android.plan.manager.database.services.EventPlanService;
import com.torbelio.android.plan.manager.database.services.OnedayService;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A plan cached from the plan detail's menu shows its days and places with no server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class PlanCacheManagerActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * One scenario on plan 9002 in three stages: cache, cache again with nothing newer, then go
     * offline. Each stage uses the state the one before it left.
     */
    @Test
    public void cachedPlanShowsADayNeverOpenedWhenTheServerCannotBeReached() {
        Intent planIntent = PlanScreens.open("北京周末");
        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class, planIntent).setup().get();
        RecyclerView days = detail.findViewById(R.id.recyclerview);
        // The menu is tapped only after both the four adapter rows and the plan model's two days
        // have loaded.
        MainLooper.runUntil(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 4);
        MainLooper.runUntil(() -> detail.mPlan.getListOneDay().size() == 2);
        shadowOf(detail).clickMenuItem(R.id.toPlanCache);
        // The cache screen is started after the click returns, so the test waits for it to be
        // queued. Peek leaves it queued for getNextStartedActivity to take.
        MainLooper.runUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent cacheIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlanCacheManagerActivity.class.getName(), cacheIntent.getComponent().getClassName());

        // Robolectric only records started intents, so the cache screen is built here from the
        // captured one.
        PlanCacheManagerActivity cache = Robolectric.buildActivity(PlanCacheManagerActivity.class, cacheIntent).setup().get();
        // on a mobile network it asks first
        MainLooper.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // The screen finishing marks the end of caching; the success toast is checked after it.
        MainLooper.runUntil(cache::isFinishing);
        assertTrue(ShadowToast.showedToast(cache.getString(R.string.toast_plan_cache_success)));
        // The cache time saved in prefs must equal the utime that plan/route/lastutime answers for
        // the plan.
        long utime = ((Number) ((org.json.JSONObject) ServerData.post("plan/route/lastutime", "plan_id", "9002")).opt("utime")).longValue();
        assertEquals(utime, QyerApplication.getCommonPrefs().getPlanLastCacheTime("9002"));
        // A place from the plan's days must now be readable from the local database by its id
        // 3024.
        assertEquals("天坛", new EventPlanService().findPlanPoi("3024").getTitle());

        // caching it again while the server has no newer change: the screen says so and closes
        PlanCacheManagerActivity again = Robolectric.buildActivity(PlanCacheManagerActivity.class, cacheIntent).setup().get();
        // The wait asks for the app's AlertDialog class, because until the new dialog shows, the
        // earlier network question is still the latest dialog.
        MainLooper.runUntil(() -> ShadowDialog.getLatestDialog() instanceof com.torbelio.android.plan.dialog.AlertDialog);
        assertEquals(again.getString(R.string.txt_dialog_content_plan_cache_lastest),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvContent)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // There is no wait here, because the confirm finishes the screen within the click.
        assertTrue(again.isFinishing());

        // no network, and the server out of reach
        System.setProperty("planner.server", "http://127.0.0.1:9");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PlanDetailActivity offline = Robolectric.buildActivity(PlanDetailActivity.class, planIntent).setup().get();
        RecyclerView cachedDays = offline.findViewById(R.id.recyclerview);
        MainLooper.runUntil(() -> cachedDays.getAdapter() != null && cachedDays.getAdapter().getItemCount() == 4);
        PlanScreens.layOut(cachedDays);
        // Day index 1 was never opened in this test, so its two places can only come from the
        // cache.
        OneDayActivity day = PlanScreens.day(offline, 1);
        PlanOneDayRecyclerListAdapter2 events = (PlanOneDayRecyclerListAdapter2) PlanScreens.page(day, 1).mRecyclerView.getAdapter();
        MainLooper.runUntil(() -> events.getEventInfoList().size() == 2);
        assertEquals("慕田峪长城,天坛", OneDayActivityTest.names(events.getEventInfoList()));
        PlanScreens.closeDay();
    }

    @Test
    public void aPlanCachedJustBeforeAnotherKeepsItsDaysUnderItsOwnId() {
        Intent first = cacheScreen("北京周末");
        Intent second = cacheScreen("东京京都5日");
        Robolectric.buildActivity(PlanCacheManagerActivity.class, first).setup();
        Dialog askFirst = askToCache(null);
        Robolectric.buildActivity(PlanCacheManagerActivity.class, second).setup();
        // Passing the first dialog makes the wait skip it, since it stays the latest until the
        // second screen shows its own.
        Dialog askSecond = askToCache(askFirst);
        // the second plan's download starts before the first plan's days are back
        askFirst.findViewById(R.id.tvConfirm).performClick();
        askSecond.findViewById(R.id.tvConfirm).performClick();

        OneDay day = ((Plan) first.getSerializableExtra(PlanCacheManagerActivity.KEY_PLAN_EXTRA)).getListOneDay().get(0);
        // A OneDay holding only the id is the lookup key for findAll under plan 9002. The loop
        // ends once that day has stored events.
        MainLooper.runUntil(() -> {
            OneDay stored = new OneDay();
            stored.setId(day.getId());
            return !new OnedayService().findAll("9002", stored).getEventInfoList().isEmpty();
        });
        // the next case finds no day of these plans still loading or being stored
        MainLooper.runUntil(PlanCacheManagerActivityTest::noDayBusy);
    }

    private static boolean noDayBusy() {
        // Reads the PlanCacheManager singleton's two private task executers by reflection. It
        // reports busy if either one has a task running under any of the checked ids.
        try {
            PlanCacheManager manager = PlanCacheManager.getInstance(null);
            Field http = PlanCacheManager.class.getDeclaredField("mHttpTaskExecuter");
            Field database = PlanCacheManager.class.getDeclaredField("mDataBaseTaskExecuter");
            http.setAccessible(true);
            database.setAccessible(true);
            // The upper bound is exclusive, so the five ids are 20000 to 20004. The database
            // executer's check is also called isHttpTaskRunning.
            for (int what = 20000; what < 20005; what++) {
                if (((HttpTaskExecuter) http.get(manager)).isHttpTaskRunning(what)
                        || ((DataBaseTaskExecuter) database.get(manager)).isHttpTaskRunning(what)) {
                    return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of being read as idle.
            throw new AssertionError(e);
        }
    }

    private static Intent cacheScreen(String planName) {
        // Waits until the plan has at least one day, then starts the cache screen with its static
        // starter. The intent is returned instead of launched, so the caller chooses when each
        // cache screen is built.
        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class, PlanScreens.open(planName)).setup().get();
        MainLooper.runUntil(() -> detail.mPlan != null && detail.mPlan.getListOneDay().size() > 0);
        PlanCacheManagerActivity.StartCacheManagerActivity(detail, detail.mPlan);
        return shadowOf(detail).getNextStartedActivity();
    }

    /** The mobile-network question of the newest cache screen. */
    private static Dialog askToCache(Dialog earlier) {
        // Returns only a new, showing dialog that has a confirm button. All four conditions must
        // hold.
        MainLooper.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != earlier
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        return ShadowDialog.getLatestDialog();
    }
}
