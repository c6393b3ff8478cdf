/*
 * Shows four screen-direction choices taken from string resources. A tap maps its list position
 * through SCREENS to a set_screen value, starts the service with set_mode "dialog", and closes.
 * Cancel only closes. An "ad" extra of false hides the ad_2 view.
 */
package jp.co.pelnevio.autorotateswitch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

//画面方向を選ぶダイアログ（Widget、通知のタップから開く）

public class AutoRotateSwitchDialog extends Activity implements OnItemClickListener, OnClickListener{

	//リストの並びに対応するサービスのset_screenの値
	private static final String[] SCREENS = {"auto", "height", "portrait", "landscape"};

	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);

		String[] items = {getString(R.string.dialog_txt1), getString(R.string.dialog_txt2),
				getString(R.string.dialog_txt3), getString(R.string.dialog_txt4)};
		ListView list = (ListView)findViewById(R.id.dialog_list);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.text, items));
		list.setOnItemClickListener(this);
		findViewById(R.id.cancel_btn).setOnClickListener(this);

		//広告の場所（adがfalseのときは隠す）
		if(!getIntent().getBooleanExtra("ad", true)){
			findViewById(R.id.ad_2).setVisibility(View.GONE);
		}
	}

	//選んだ方向をサービスに渡して閉じる
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		Intent i = new Intent(getApplicationContext(), AutoRotateSwitchService.class);
		i.putExtra("set_mode", "dialog");
		// The position indexes SCREENS directly, which works because the list and the array both
		// have four entries.
		i.putExtra("set_screen", SCREENS[position]);
		startService(i);
		finish();
	}

	//キャンセルボタン
	public void onClick(View v){
		finish();
	}
}
