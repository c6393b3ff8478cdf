/*
 * Checks that AutoRotateSwitchWidget draws the current direction: auto or height from the device
 * setting when a widget is placed, and landscape after a service run forces it. A widget tap
 * starts AutoRotateSwitchDialog. Service runs use AutoRotateSwitchServiceTest's static helpers.
 */
package jp.co.pelnevio.autorotateswitch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class AutoRotateSwitchWidgetTest {

	private Application app;
	private ShadowAppWidgetManager widgets;

	@Before
	public void setUp(){
		app = RuntimeEnvironment.getApplication();
		widgets = shadowOf(AppWidgetManager.getInstance(app));
	}

	@After
	public void tearDown(){
		// A forced landscape stays in the ShareClass instance, so it is cleared for the next test.
		ShareClass.getInstance(app).RemoveView();
	}

	private int image(int widgetId){
		ImageView img = (ImageView) widgets.getViewFor(widgetId).findViewById(R.id.widget_img);
		// getCreatedFromResId names the drawable resource the widget image was set from.
		return shadowOf(img.getDrawable()).getCreatedFromResId();
	}

	private int newWidget(int rotation){
		// The setting is written before createWidget so the widget's first update reads it.
		Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, rotation);
		return widgets.createWidget(AutoRotateSwitchWidget.class, R.layout.widget_layout);
	}

	@Test
	public void showsCurrentSettingAndTapOpensDialog(){
		int id = newWidget(1);
		assertEquals(R.drawable.widget_auto, image(id));
		// Setting 1 gives widget_auto and setting 0 gives widget_height.
		assertEquals(R.drawable.widget_height, image(newWidget(0)));

		widgets.getViewFor(id).findViewById(R.id.widget_img).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(AutoRotateSwitchDialog.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void followsServiceBroadcast(){
		int id = newWidget(1);
		// A forced landscape from the service also redraws a widget that was placed earlier.
		AutoRotateSwitchServiceTest.run(AutoRotateSwitchServiceTest.mode("dialog", "landscape"));
		assertEquals(R.drawable.widget_width, image(id));
		//強制横画面の間に置かれたWidgetも横画面を表示する
		assertEquals(R.drawable.widget_width, image(newWidget(0)));

		// "height" brings an existing widget back to widget_height.
		AutoRotateSwitchServiceTest.run(AutoRotateSwitchServiceTest.mode("dialog", "height"));
		assertEquals(R.drawable.widget_height, image(id));
	}
}
