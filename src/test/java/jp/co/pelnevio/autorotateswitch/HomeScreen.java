/*
 * Has no assertions. It starts the app from its launcher intent under Robolectric and prints the
 * title, the preference tree with current values, and the extras of the service intent the launch
 * started.
 */
package jp.co.pelnevio.autorotateswitch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.provider.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

//テストではなく、ホーム画面の代わりにランチャーを起動して画面を表示する（README参照）
@RunWith(RobolectricTestRunner.class)
public class HomeScreen {

	@Test
	public void start(){
		Application app = RuntimeEnvironment.getApplication();
		// Auto-rotate is set on, as in the other tests.
		Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		// The same intent a launcher would use, taken from the package manager.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		AutoRotateSwitchActivity activity = Robolectric.buildActivity(AutoRotateSwitchActivity.class, launch).setup().get();
		System.out.println("== " + activity.getTitle());
		print(activity.getPreferenceScreen(), "");
		Intent service = shadowOf(app).getNextStartedService();
		System.out.println("service: " + service.getComponent().getShortClassName() + " " + service.getExtras());
	}

	/**
	 * Categories are PreferenceGroups, so their children print two spaces further in. A checkbox
	 * shows its checked state and a list shows the entry for its current value.
	 */
	private void print(PreferenceGroup group, String indent){
		for(int i = 0; i < group.getPreferenceCount(); i++){
			Preference p = group.getPreference(i);
			String value = p instanceof CheckBoxPreference ? " [" + ((CheckBoxPreference) p).isChecked() + "]"
					: p instanceof ListPreference ? " [" + ((ListPreference) p).getEntry() + "]" : "";
			System.out.println(indent + p.getTitle() + (p.getSummary() != null ? " - " + p.getSummary() : "") + value);
			if(p instanceof PreferenceGroup){
				print((PreferenceGroup) p, indent + "  ");
			}
		}
	}
}
