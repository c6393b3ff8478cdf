/*
 * Drives AutoRotateSwitchService with start intents and checks its effects through Robolectric
 * shadows: the system accelerometer-rotation setting, the overlay views held by the window
 * manager, and notification id 1. Each test first writes "fine", "select_icon" and "notify_tap" to
 * the default preferences and then runs one or more intents. The ShareClass instance outlives a
 * test, so tearDown removes any overlay it still holds.
 */
package jp.co.pelnevio.autorotateswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.WindowManager;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class AutoRotateSwitchServiceTest {

	private Application app;

	@Before
	public void setUp(){
		app = RuntimeEnvironment.getApplication();
		// Every test starts with device auto-rotate on (1).
		Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
	}

	@After
	public void tearDown(){
		//ShareClassは次のテストまで残るので、固定を外しておく
		ShareClass.getInstance(app).RemoveView();
	}

	/**
	 * Static so the widget test can build the same service intents.
	 */
	static Intent mode(String mode, String screen){
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AutoRotateSwitchService.class);
		return i.putExtra("set_mode", mode).putExtra("set_screen", screen);
	}

	static void run(Intent intent){
		// Each call builds a new service object, then calls onCreate and onStartCommand with flags
		// 0 and startId 1.
		Robolectric.buildService(AutoRotateSwitchService.class, intent).create().startCommand(0, 1);
	}

	private void prefs(boolean fine, String icon, String tap){
		PreferenceManager.getDefaultSharedPreferences(app).edit()
				.putBoolean("fine", fine).putString("select_icon", icon).putString("notify_tap", tap).commit();
	}

	private int rotation(){
		// The default of -1 tells a missing setting apart from 0 and 1.
		return Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1);
	}

	private List<android.view.View> overlays(){
		ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(WindowManager.class));
		return wm.getViews();
	}

	private Notification notification(){
		// Returns null when no notification with id 1 is posted.
		return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
	}

	@Test
	public void createFollowsDeviceSetting(){
		// With "fine" on and icon set "1", a create while auto-rotate is 1 shows rotate_auto and
		// uses the ticker extra.
		prefs(true, "1", "1");
		run(mode("create", null).putExtra("ticker", "start"));
		assertEquals(R.drawable.rotate_auto, notification().icon);
		assertEquals("start", notification().tickerText);

		// With the setting at 0, create shows rotate_height and leaves the setting at 0, so create
		// reports the device state rather than changing it.
		Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
		run(mode("create", null));
		assertEquals(R.drawable.rotate_height, notification().icon);
		assertEquals(0, rotation());
	}

	@Test
	public void forcedDirectionsAddOverlayAndAutoRemovesIt(){
		// With "fine" off, forcing landscape turns auto-rotate off and adds one system overlay
		// requesting landscape.
		prefs(false, "1", "1");
		run(mode("dialog", "landscape"));
		assertEquals(0, rotation());
		assertEquals(1, overlays().size());
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) overlays().get(0).getLayoutParams();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, lp.screenOrientation);
		assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, lp.type);

		// A second forced direction replaces the overlay, so there is still only one view. No
		// notification appears because "fine" is off.
		run(mode("dialog", "portrait"));
		assertEquals(1, overlays().size());
		lp = (WindowManager.LayoutParams) overlays().get(0).getLayoutParams();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, lp.screenOrientation);
		assertNull(notification());

		// "auto" sets the rotation back to 1 and removes the overlay.
		run(mode("dialog", "auto"));
		assertEquals(1, rotation());
		assertTrue(overlays().isEmpty());
	}

	@Test
	public void notificationShowsIconSetAndTapStepsByNotifyTap(){
		// Icon set "3" gives the mono_*_blue icons, and notify_tap "2" makes a tap switch between
		// auto and landscape.
		prefs(true, "3", "2");
		run(mode("dialog", "auto"));
		Notification n = notification();
		assertEquals(R.drawable.mono_auto_blue, n.icon);
		assertEquals(app.getString(R.string.message_auto), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		//通知をタップ：自動 → 横画面固定（notify_tap 2）
		run(shadowOf(n.contentIntent).getSavedIntent());
		assertEquals(R.drawable.mono_width_blue, notification().icon);
		assertEquals(app.getString(R.string.message_landscape), notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(1, overlays().size());

		//もう一度タップ：横画面固定 → 自動
		run(shadowOf(notification().contentIntent).getSavedIntent());
		assertEquals(1, rotation());
		assertTrue(overlays().isEmpty());

		// "destory" removes notification 1.
		run(mode("destory", null));
		assertNull(notification());
	}

	@Test
	public void tapWithDialogSettingOpensDialogWithoutAd(){
		// notify_tap "4" makes a tap open the dialog instead of changing the direction. Icon set
		// "2" with landscape shows mono_width.
		prefs(true, "2", "4");
		run(mode("dialog", "landscape"));
		assertEquals(R.drawable.mono_width, notification().icon);
		run(shadowOf(notification().contentIntent).getSavedIntent());
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(AutoRotateSwitchDialog.class.getName(), started.getComponent().getClassName());
		assertEquals(false, started.getBooleanExtra("ad", true));
	}

	@Test
	public void screenOffReturnsForcedDirectionByNotifyTap(){
		prefs(false, "1", "2");
		run(mode("dialog", "portrait"));
		// The looper runs so the screen-off broadcast is delivered. With notify_tap "2", a forced
		// portrait returns to auto: rotation is 1 and no overlay is left.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, rotation());
		assertTrue(overlays().isEmpty());
	}
}
