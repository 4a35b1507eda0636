package com.torbelio.android.plan.activity.toolbox.meet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torbelio.android.plan.DemoUser;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.toolbox.ToolBoxTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the meet preview, the profile saved opens the plan's travellers; the filter, a
 * traveller's page, the chat with him and the conversations on the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class MeetTravellerListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** Logs lina in and opens the travellers of her plan as the preview's next step does. */
    static MeetTravellerListActivity travellers() {
        DemoUser.logIn("lina", "lina123");
        MeetPreviewActivity preview = Robolectric.buildActivity(MeetPreviewActivity.class,
                new Intent().putExtra("planId", "9003")).setup().get();
        preview.findViewById(R.id.ivNextIcon).performClick();
        MeetUserDetailActivity profile = ToolBoxTab.start(MeetUserDetailActivity.class, shadowOf(preview).getNextStartedActivity());
        MainLooper.runUntil(() -> ToolBoxTab.texts(ToolBoxTab.laidOut(profile.getWindow().getDecorView())).contains("巴黎"));
        shadowOf(profile).clickMenuItem(R.id.save);
        MainLooper.runUntil(profile::isFinishing);
        MeetTravellerListActivity list = ToolBoxTab.start(MeetTravellerListActivity.class, shadowOf(profile).getNextStartedActivity());
        MainLooper.runUntil(() -> shown(list).contains("mika"));
        return list;
    }

    /** Taps a view; the filter's views take the next tap once the main looper has run. */
    private static void click(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String shown(MeetTravellerListActivity list) {
        return ToolBoxTab.texts(ToolBoxTab.laidOut(list.findViewById(R.id.flContent)));
    }

    /**
     * Taps a traveller, waits for his page to show the contact the server keeps for him, then taps
     * the message row and answers the chat it opens.
     */
    static MeetChatActivity chatWith(MeetTravellerListActivity list, String name, String contact) {
        ToolBoxTab.tap(list.findViewById(R.id.flContent), name, false);
        MeetTaDetailActivity page = ToolBoxTab.start(MeetTaDetailActivity.class, shadowOf(list).getNextStartedActivity());
        TextView shownContact = page.findViewById(R.id.tvContact);
        MainLooper.runUntil(() -> contact.equals(shownContact.getText().toString()));
        ToolBoxTab.tap(page.getWindow().getDecorView(), "给Ta发消息", false);
        return ToolBoxTab.start(MeetChatActivity.class, shadowOf(page).getNextStartedActivity());
    }

    static void send(MeetChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.etMessage)).setText(text);
        chat.findViewById(R.id.tvSend).performClick();
    }

    /** Opens the conversations from the message icon (logging in to the chat the first time). */
    private static String conversations(MeetTravellerListActivity list) {
        shadowOf(list).clickMenuItem(R.id.message);
        MainLooper.runUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        MeetConversationListActivity conversations = ToolBoxTab.start(MeetConversationListActivity.class, shadowOf(list).getNextStartedActivity());
        return ToolBoxTab.texts(ToolBoxTab.laidOut(conversations.findViewById(R.id.fragment_container)));
    }

    @Test
    public void filtersTheTravellersAndChatsWithOne() {
        MeetTravellerListActivity list = travellers();
        assertEquals("全部", ((TextView) list.findViewById(R.id.tvUserInfo)).getText().toString());
        assertEquals("下拉刷新|kenji|31岁 ｜ 东京|美食|北京|曼谷|清迈|3|14|2|mika|21岁|0|0|0|", shown(list));

        // Women only; then every gender aged 31 to 35.
        click(list, R.id.fabFilter);
        click(list, R.id.tvNv);
        click(list, R.id.tvSubmit);
        MainLooper.runUntil(() -> !shown(list).contains("kenji"));
        assertEquals("女  /  全部|下拉刷新|mika|21岁|0|0|0|", ((TextView) list.findViewById(R.id.tvUserInfo)).getText() + "|" + shown(list));
        click(list, R.id.tvNv);
        click(list, R.id.tv3135);
        click(list, R.id.tvSubmit);
        MainLooper.runUntil(() -> !shown(list).contains("mika"));
        assertEquals("全部  /  31-35岁 |下拉刷新|kenji|31岁 ｜ 东京|美食|北京|曼谷|清迈|3|14|2|",
                ((TextView) list.findViewById(R.id.tvUserInfo)).getText() + "|" + shown(list));

        // No conversation yet; then a message to kenji from his page.
        assertEquals("下拉刷新|", conversations(list));
        MeetChatActivity chat = chatWith(list, "kenji", "kenji@tripplanner.example");
        assertEquals("kenji", ((TextView) chat.findViewById(R.id.tvTitle)).getText().toString());
        send(chat, "明天一起去筑地吗？");
        MainLooper.runUntil(() -> ToolBoxTab.texts(ToolBoxTab.laidOut(chat.findViewById(R.id.lvMessage))).contains("lina"));
        assertEquals("", ((EditText) chat.findViewById(R.id.etMessage)).getText().toString());
        assertEquals("lina|明天一起去筑地吗？|", ToolBoxTab.texts(ToolBoxTab.laidOut(chat.findViewById(R.id.lvMessage))));
        assertEquals("下拉刷新|kenji|明天一起去筑地吗？|", conversations(list));
    }
}
