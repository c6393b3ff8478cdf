/*
 * Robolectric tests for the settings screen. They check the service start on launch and on
 * checkbox toggles, the info row opening InformationDialog, that dialog's two buttons launching
 * view intents, and the confirmation shown on Back.
 */
package jp.co.pelnevio.autorotateswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AutoRotateSwitchActivityTest {

	private AutoRotateSwitchActivity launch(){
		return Robolectric.setupActivity(AutoRotateSwitchActivity.class);
	}

	@Test
	public void startsServiceAndFineSwitchesItsMode(){
		AutoRotateSwitchActivity activity = launch();
		// getNextStartedService hands out queued intents in order, so the first one is the
		// launch's "create" and each later toggle queues one more.
		Intent create = shadowOf(activity).getNextStartedService();
		assertEquals(AutoRotateSwitchService.class.getName(), create.getComponent().getClassName());
		assertEquals("create", create.getStringExtra("set_mode"));
		assertEquals(activity.getString(R.string.app_name), create.getStringExtra("ticker"));

		CheckBoxPreference fine = (CheckBoxPreference) activity.findPreference("fine");
		// setChecked stores the value and so triggers the activity's listener. Checking and then
		// unchecking yields "create" and then "destory".
		fine.setChecked(true);
		assertEquals("create", shadowOf(activity).getNextStartedService().getStringExtra("set_mode"));
		fine.setChecked(false);
		assertEquals("destory", shadowOf(activity).getNextStartedService().getStringExtra("set_mode"));
	}

	@Test
	public void infoEntryOpensInformationDialog(){
		AutoRotateSwitchActivity activity = launch();
		// The looper runs first so the list has its rows before one is clicked by position.
		shadowOf(Looper.getMainLooper()).idle();
		//カテゴリを含めて8行目が情報
		activity.getListView().performItemClick(null, 7, 7);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(InformationDialog.class.getName(), started.getComponent().getClassName());
	}

	/**
	 * Opens a fresh InformationDialog, clicks the given button, checks that the dialog finishes
	 * with an ACTION_VIEW intent, and returns that intent's URI for comparison.
	 */
	private String infoButton(int id){
		InformationDialog dialog = Robolectric.setupActivity(InformationDialog.class);
		dialog.findViewById(id).performClick();
		assertTrue(dialog.isFinishing());
		Intent started = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		return started.getDataString();
	}

	@Test
	public void informationButtonsOpenStoreAndSite(){
		// The default locale is JVM-wide state, so it is restored in finally to keep US and JAPAN
		// from leaking into other tests.
		Locale locale = Locale.getDefault();
		try{
			Locale.setDefault(Locale.US);
			assertEquals("market://details?id=jp.co.pelnevio.autorotateswitchpro", infoButton(R.id.button1));
			// The site URI depends on the default locale: US gives the /en/ path and JAPAN the
			// path without it.
			assertEquals("http://app.example/app/en/index.html", infoButton(R.id.button2));
			Locale.setDefault(Locale.JAPAN);
			assertEquals("http://app.example/app/index.html", infoButton(R.id.button2));
		}
		finally{
			Locale.setDefault(locale);
		}
	}

	@Test
	public void backAsksBeforeLeaving(){
		AutoRotateSwitchActivity activity = launch();
		activity.onBackPressed();
		// The same activity is reused for a second press after the negative button leaves it open.
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The looper runs so that any work posted by the click is done before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ask.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
