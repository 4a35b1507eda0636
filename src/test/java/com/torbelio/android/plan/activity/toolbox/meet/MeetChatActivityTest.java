package com.torbelio.android.plan.activity.toolbox.meet;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.torbelio.android.plan.R;
import com.torbelio.android.plan.StandInServer;
import com.torbelio.android.plan.TestQyerApplication;
import com.torbelio.android.plan.activity.toolbox.ToolBoxTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The meet chat: an empty message is not sent; before the chat login a message fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestQyerApplication.class)
public class MeetChatActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @Test
    public void refusesAnEmptyMessageAndFailsBeforeTheChatLogin() {
        MeetChatActivity chat = MeetTravellerListActivityTest.chatWith(MeetTravellerListActivityTest.travellers(), "mika", "暂无");
        MeetTravellerListActivityTest.send(chat, "  ");
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());

        // The messages icon of the travellers was never tapped, so the chat client is not logged in.
        MeetTravellerListActivityTest.send(chat, "hi");
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        assertEquals("hi", ((EditText) chat.findViewById(R.id.etMessage)).getText().toString());
        assertEquals("", ToolBoxTab.texts(ToolBoxTab.laidOut(chat.findViewById(R.id.lvMessage))));
    }
}
