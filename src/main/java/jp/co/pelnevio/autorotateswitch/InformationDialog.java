/*
 * Untitled activity with two buttons. Each opens an external page through ACTION_VIEW and then
 * closes the activity: one a store details page for a separate package, the other a website whose
 * language version follows the device locale.
 */
package jp.co.pelnevio.autorotateswitch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import java.util.Locale;

public class InformationDialog extends Activity implements OnClickListener{

	public void onCreate(Bundle savedInstanceState){
		// The title must be removed before setContentView, as requestWindowFeature requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.information);
		super.onCreate(savedInstanceState);

		//ボタンに適用
		Button btn1 = (Button)findViewById(R.id.button1);
		Button btn2 = (Button)findViewById(R.id.button2);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
	}

	public void onClick(View v){
		switch(v.getId()){
		case R.id.button1:
			//Marketにいって本アプリのProversionを開く
			Uri uri = Uri.parse("market://details?id=jp.co.pelnevio.autorotateswitchpro");
			// NEW_TASK with MULTIPLE_TASK opens the viewer in a task of its own, apart from this
			// activity, which finish then closes.
			startActivity(new Intent(Intent.ACTION_VIEW,uri)
			.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK));
			finish();
			break;
		case R.id.button2:
			String uri_str;
			//ローカライズ
			if(Locale.JAPAN.equals(Locale.getDefault())){
				// Locale.JAPAN is ja_JP, so only that exact default locale picks this page;
				// Japanese with another country or none gets the English one.
				uri_str = "http://app.example/app/index.html";
			}
			else{
				uri_str = "http://app.example/app/en/index.html";
			}
			//WebSiteへいく
			uri = Uri.parse(uri_str);
			startActivity(new Intent(Intent.ACTION_VIEW,uri)
			.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK));
			finish();
			break;
		default:
			break;
		}
	}
}
