/*
 * Checks the notification inbox against the server's inbox state. Notifications are queued on the
 * server for the signed-in user before the screen opens. openInbox reaches the inbox the way a
 * user does, by the bell on the main screen, and waits until the stored unread count has been
 * filled. The tests then read the list, the unread state on the server and in preferences, and the
 * detail screen that a row opens.
 */
package com.lanraren.apps.ui.activity_notification;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanraren.apps.SignedInTestBase;
import com.lanraren.apps.ViewIds;
import com.lanraren.apps.config.AppPreferences;
import com.lanraren.apps.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.HomeRoutes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The notification inbox, opened from the bell on the main screen, and a notification's detail. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends SignedInTestBase {

    /**
     * Clicks the bell, asserts it targets NotificationActivity, builds that screen from the
     * recorded intent, and returns it once AppPreferences holds a response count; callers read
     * that count right after.
     */
    private NotificationActivity openInbox() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(ViewIds.notificationButton).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        NotificationActivity inbox = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        await(() -> AppPreferences.getResponseCount() != null);
        return inbox;
    }

    @Test
    public void theInboxListsNotificationsMarksThemReadAndOpensADetail() throws Exception {
        HomeRoutes.Inbox inbox = server.state(HomeRoutes.Inbox.class);
        // Two notifications of different types, so the list must show both regardless of type.
        inbox.send(user.hashedId, "event", "Promo Emas", "Diskon biaya beli emas", "");
        inbox.send(user.hashedId, "sell_gold", "Jual Emas", "Penjualan berhasil", "");
        NotificationActivity screen = openInbox();

        RecyclerView list = screen.findViewById(ViewIds.rvNotification);
        assertEquals(2, list.getAdapter().getItemCount());
        // Opening the inbox marks every notification read, both on the server, which now has 0
        // unread, and in the stored count.
        assertEquals(0, inbox.unread(user.hashedId));
        assertEquals(0, AppPreferences.getResponseCount().getCount());

        // The rows exist only after a measure and layout pass; without it the view holder lookup
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Position 0 holds the second notification sent, as the detail's "Jual Emas" title below
        // shows, so the list puts the latest first.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.layoutNotificationItem).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        DetailNotificationActivity detailScreen = Robolectric.buildActivity(DetailNotificationActivity.class, detail).setup().get();
        assertEquals("Jual Emas", ((TextView) detailScreen.findViewById(ViewIds.tvNotificationTitle)).getText().toString());
        assertEquals("Penjualan berhasil", ((TextView) detailScreen.findViewById(ViewIds.tvNotificationContent)).getText().toString());
    }

    @Test
    public void anArticleWithNoLinkOpensItsDetail() throws Exception {
        // An article notification with a null link must still open the in-app detail rather than
        // anything link-based.
        server.state(HomeRoutes.Inbox.class).send(user.hashedId, "article", "Artikel Emas", "Tips menabung emas", null);
        NotificationActivity screen = openInbox();
        RecyclerView list = screen.findViewById(ViewIds.rvNotification);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.layoutNotificationItem).performClick();
        assertEquals(DetailNotificationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyInboxShowsTheEmptyState() throws Exception {
        // No notification is sent here, so the list is empty and the empty-state layout must be
        // visible.
        NotificationActivity screen = openInbox();
        assertEquals(View.VISIBLE, screen.findViewById(ViewIds.layoutEmptyNotification).getVisibility());
    }
}
