/*
 * Checks NotificationUtility: showNotification posts under the given id with FLAG_ONGOING_EVENT
 * plus the caller's flags, refreshNotification posts again under the id passed to getInstance, and
 * cancelNotification removes each id.
 */
package jp.co.pelnevio.bata.framework.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import jp.co.pelnevio.autorotateswitch.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilityTest {

	@Test
	public void postsRefreshesAndCancels(){
		Application app = RuntimeEnvironment.getApplication();
		ShadowNotificationManager nm = shadowOf(app.getSystemService(NotificationManager.class));
		// 7 is the id refreshNotification posts under, and 3 is the separate id passed to
		// showNotification.
		NotificationUtility util = NotificationUtility.getInstance(app, 7, R.drawable.rotate_auto, "ticker");
		util.setLatestEventInfo("Auto-Rotate Switch", "comment", null);

		util.showNotification(3, 0);
		Notification n = nm.getNotification(3);
		// With extra flags of 0, only the ongoing flag is set.
		assertEquals(Notification.FLAG_ONGOING_EVENT, n.flags);
		assertEquals("comment", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		//呼び出し側のフラグも付く
		util.showNotification(3, Notification.FLAG_AUTO_CANCEL);
		assertEquals(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL, nm.getNotification(3).flags);

		//アプリケーションIDで通知し直す
		util.refreshNotification();
		// Notification does not override equals, so this passes only if id 7 holds the same
		// instance that was posted as n.
		assertEquals(n, nm.getNotification(7));

		util.cancelNotification(3);
		util.cancelNotification(7);
		assertNull(nm.getNotification(3));
		assertNull(nm.getNotification(7));
	}
}
