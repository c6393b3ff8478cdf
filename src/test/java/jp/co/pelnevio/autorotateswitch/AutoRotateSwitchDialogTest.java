/*
 * Checks the direction dialog: four list items, an item tap starting the service with the matching
 * set_screen and finishing, the ad hidden by an "ad" extra of false, and Cancel finishing.
 */
package jp.co.pelnevio.autorotateswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoRotateSwitchDialogTest {

	private AutoRotateSwitchDialog open(Intent intent){
		// With null, the activity's intent carries no "ad" extra, so the default of showing the ad
		// applies.
		return Robolectric.buildActivity(AutoRotateSwitchDialog.class, intent).setup().get();
	}

	@Test
	public void listsChoicesAndStartsServiceWithChoice(){
		AutoRotateSwitchDialog dialog = open(null);
		ListView list = (ListView) dialog.findViewById(R.id.dialog_list);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals(dialog.getString(R.string.dialog_txt3), list.getAdapter().getItem(2));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.ad_2).getVisibility());

		// Position 2 checks the SCREENS mapping: the third item sends "portrait".
		list.performItemClick(null, 2, 2);
		Intent service = shadowOf(dialog).getNextStartedService();
		assertEquals(AutoRotateSwitchService.class.getName(), service.getComponent().getClassName());
		assertEquals("dialog", service.getStringExtra("set_mode"));
		assertEquals("portrait", service.getStringExtra("set_screen"));
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void hidesAdWhenAdIsFalseAndCancelFinishes(){
		// An explicit false is the only case that hides ad_2.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoRotateSwitchDialog.class).putExtra("ad", false);
		AutoRotateSwitchDialog dialog = open(intent);
		assertEquals(View.GONE, dialog.findViewById(R.id.ad_2).getVisibility());
		dialog.findViewById(R.id.cancel_btn).performClick();
		assertTrue(dialog.isFinishing());
	}
}
