/*
 * Builds the settings screen in code. It has a checkbox for the notification icon, two list
 * choices for the icon set and the tap action, and an entry that opens InformationDialog, each in
 * its own category. Launching the screen starts AutoRotateSwitchService with set_mode "create".
 * While the screen lives, changes to "fine" or "select_icon" start the service again with "create"
 * or "destory", depending on the checkbox. The listener registered in onCreate is removed in
 * onDestroy, and Back shows SelfAdDialog instead of finishing.
 */
package jp.co.pelnevio.autorotateswitch;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.webkit.WebView;

//設定画面（ランチャーから起動し、サービスを開始する）

public class AutoRotateSwitchActivity extends PreferenceActivity implements OnSharedPreferenceChangeListener{

	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// The screen comes from the preference manager, so the keys set below are stored in the
		// default shared preferences, which is where the service tests write them.
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(screen);

		//通知領域にアイコンを表示するかどうか
		CheckBoxPreference fine = new CheckBoxPreference(this);
		fine.setKey("fine");
		fine.setTitle(R.string.title);
		fine.setSummary(R.string.hosoku);
		// Each addCategory call makes a new category, so the screen holds four categories with one
		// item each. Counting the category headers, the info entry is row index 7, which the
		// activity test clicks.
		addCategory(screen, R.string.category).addPreference(fine);

		//通知領域のアイコンの種類
		addList(screen, R.string.category1_2, "select_icon", R.string.title1_2, R.string.hosoku1_2,
				new CharSequence[]{getString(R.string.icon_1), getString(R.string.icon_2), getString(R.string.icon_3),
				getString(R.string.icon_4), getString(R.string.icon_5), getString(R.string.icon_6)},
				new CharSequence[]{"1", "2", "3", "4", "5", "6"});

		//通知をタップした時の動作
		addList(screen, R.string.category2, "notify_tap", R.string.title2, R.string.hosoku2,
				getResources().getTextArray(R.array.notify_tap_list), getResources().getTextArray(R.array.notify_tap_value));

		//InformationDialogを開く
		Preference info = new Preference(this);
		info.setTitle(R.string.info_title);
		info.setSummary(R.string.info_summary);
		// Because the intent is set on the preference, a click starts InformationDialog without
		// any click listener.
		info.setIntent(new Intent(this, InformationDialog.class));
		addCategory(screen, R.string.category3).addPreference(info);

		// The listener fires only on later changes, not for values already stored, so the service
		// is started explicitly on the next line.
		screen.getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		// "create" is sent whatever the "fine" value is, unlike in onSharedPreferenceChanged.
		startRotateService("create");
	}

	private PreferenceCategory addCategory(PreferenceScreen screen, int title){
		PreferenceCategory category = new PreferenceCategory(this);
		category.setTitle(title);
		screen.addPreference(category);
		return category;
	}

	//カテゴリの下に選択肢の設定を置く（初期値は"1"）
	private void addList(PreferenceScreen screen, int category, String key, int title, int summary,
			CharSequence[] entries, CharSequence[] values){
		ListPreference list = new ListPreference(this);
		list.setKey(key);
		list.setTitle(title);
		list.setSummary(summary);
		list.setDialogTitle(title);
		list.setEntries(entries);
		list.setEntryValues(values);
		// Both lists start at "1" only while their key has no stored value.
		list.setDefaultValue("1");
		addCategory(screen, category).addPreference(list);
	}

	//サービスに現在の設定を通知させる
	private void startRotateService(String mode){
		Intent i = new Intent(getApplicationContext(), AutoRotateSwitchService.class);
		i.putExtra("set_mode", mode);
		// The service test shows that this extra becomes the notification's ticker text.
		i.putExtra("ticker", getString(R.string.app_name));
		startService(i);
	}

	//アイコン表示の設定が変わったら通知を更新する（オフなら消す）
	public void onSharedPreferenceChanged(SharedPreferences sp, String key){
		// Other keys such as "notify_tap" do not restart the service. A change to "select_icon"
		// while "fine" is off sends "destory".
		if("fine".equals(key) || "select_icon".equals(key)){
			startRotateService(sp.getBoolean("fine", false) ? "create" : "destory");
		}
	}

	protected void onDestroy(){
		// Without this, the listener would keep receiving changes after the activity is gone.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	//戻るボタンで終了の確認をする
	public void onBackPressed(){
		// super.onBackPressed is not called, so Back alone never finishes. Per the test, the
		// positive button finishes the activity and the negative one leaves it open. A new WebView
		// is made on each press.
		new SelfAdDialog(this, new WebView(this)).show();
	}
}
