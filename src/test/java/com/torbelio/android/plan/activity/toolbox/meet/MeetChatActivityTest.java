package com.torbelio.android.plan.activity.toolbox.meet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.torbelio.android.plan.AppSession;
import com.torbelio.android.plan.MainLooper;
import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.toolbox.ToolBoxTab;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The meet chat: an empty message is not sent; before the chat login a message fails; after it, the
 * message the chat client reports sent (on its own thread) shows and the box empties.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class MeetChatActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    /** The chat client keeps its login between the cases; each case starts logged out. */
    @After
    public void logOutOfTheChat() {
        AppSession.getInstance().logout(null);
    }

    @Test
    public void refusesAnEmptyMessageAndFailsBeforeTheChatLogin() {
        MeetChatActivity chat = MeetTravellerListActivityTest.chatWith(MeetTravellerListActivityTest.travellers(), "mika", "暂无");
        MeetTravellerListActivityTest.send(chat, "  ");
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());

        // The messages icon of the travellers was never tapped, so the chat client is not logged in.
        MeetTravellerListActivityTest.send(chat, "hi");
        MainLooper.runUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        assertEquals("hi", ((EditText) chat.findViewById(R.id.etMessage)).getText().toString());
        assertEquals("", ToolBoxTab.texts(ToolBoxTab.laidOut(chat.findViewById(R.id.lvMessage))));
    }

    @Test
    public void showsASentMessageAndEmptiesTheBox() {
        MeetTravellerListActivity list = MeetTravellerListActivityTest.travellers();
        // The messages icon logs in to the chat client and opens the conversations.
        shadowOf(list).clickMenuItem(R.id.message);
        MainLooper.runUntil(() -> shadowOf(list).getNextStartedActivity() != null);
        MeetChatActivity chat = MeetTravellerListActivityTest.chatWith(list, "mika", "暂无");
        MeetTravellerListActivityTest.send(chat, "hi");
        MainLooper.runUntil(() -> ToolBoxTab.texts(ToolBoxTab.laidOut(chat.findViewById(R.id.lvMessage))).equals("lina|hi|"));
        assertEquals("", ((EditText) chat.findViewById(R.id.etMessage)).getText().toString());
    }
}
