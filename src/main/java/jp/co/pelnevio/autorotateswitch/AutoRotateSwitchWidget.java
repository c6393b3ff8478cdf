/*
 * App widget that shows the current rotation mode as a single image and opens
 * AutoRotateSwitchDialog when tapped. onUpdate derives the image from the system rotation setting
 * and the ShareClass forced status. onReceive handles the WIDGET_UPDATE broadcast the service
 * sends after each mode change and redraws every instance from its "set_mode" extra.
 */
package jp.co.pelnevio.autorotateswitch;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.RemoteViews;

//Widget制御を行うクラス

public class AutoRotateSwitchWidget extends AppWidgetProvider implements AutoRotateSwitchInterface{

	//プロセス間共有処理を行うクラスのインスタンス
	ShareClass SC = null;
	
	// Widgetが追加された時に呼び出されるメソッド
	public void onEnabled(Context context){
		super.onEnabled(context);
	}

	//Widgetが更新される時に呼び出されるメソッド
	public void onUpdate(Context context,AppWidgetManager appWidgetManager,int[] appWidgetIds){
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		//WidgetViewのResourceIDを取得する
		RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

		//現在の画面方向設定状態を取得する（縦．横・自動）
		String rotation = Settings.System.getString(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
		// Example: a setting of "1" shows widget_auto. "0" with forced status "landscape" shows
		// widget_width, and "0" with any other status shows widget_height. Any other value sets no
		// image.
		if(rotation.equals("1")){
			mRemoteViews.setImageViewResource(R.id.widget_img, R.drawable.widget_auto);
		}
		else if(rotation.equals("0")){
			SC = ShareClass.getInstance(context);
			if(SC.getForce_Status().equals("landscape")){
				mRemoteViews.setImageViewResource(R.id.widget_img, R.drawable.widget_width);
			}
			else{
				mRemoteViews.setImageViewResource(R.id.widget_img, R.drawable.widget_height);
			} 
		}
		
		//ボタンクリック時に呼び出すActivityをダイアログに指定する
		Intent intent = new Intent(context,AutoRotateSwitchDialog.class);

		// Request code 1 with flags 0 gives the same PendingIntent on every rebuild, here and in
		// onReceive.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		//ペンディングIntentの作成
		PendingIntent pendingIntent = PendingIntent.getActivity(context,1, intent, 0);

		//クリックをImageViewに設定する
		mRemoteViews.setOnClickPendingIntent(R.id.widget_img, pendingIntent);
		//Widgetを更新する
		appWidgetManager.updateAppWidget(appWidgetIds, mRemoteViews);
	}

	//Widgetが削除された時の呼び出されるメソッド
	public void onDeleted(Context context, int[] appWidgetIds){
		super.onDeleted(context, appWidgetIds);
	}

	//Widgetが削除された時に呼び出される。最後に作成されたWidgetが削除された時だけ呼び出される。
	public void onDisabled(Context context){
		super.onDisabled(context);
	}

	//BroadcastReceiverのメッセージを受け取る処理
	public void onReceive(Context context,Intent intent){
		// super.onReceive dispatches the standard widget broadcasts to onUpdate and the other
		// callbacks; the custom action is handled below.
		super.onReceive(context, intent);

		if(intent != null && intent.getAction().equals("jp.co.pelnevio.autorotateswitch.WIDGET_UPDATE")){

			// A fresh RemoteViews replaces the widget's whole state, so the click intent has to be
			// set again here or taps would stop opening the dialog.
			RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

			//ボタンクリック時に呼び出すActivityをダイアログに指定する
			Intent i = new Intent(context,AutoRotateSwitchDialog.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			//ペンディングIntentの作成
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 1,i, 0);
			//クリックをImageViewに設定する
			mRemoteViews.setOnClickPendingIntent(R.id.widget_img, pendingIntent);

			//Broadcastメッセージを取得し、判定する
			String mode_flg = intent.getStringExtra("set_mode");
			// "portrait" and "height" share widget_height; an unknown mode leaves the layout's
			// default image.
			if(mode_flg.equals("auto")){
				mRemoteViews.setImageViewResource(R.id.widget_img, R.drawable.widget_auto);
			}
			else if(mode_flg.equals("height")){
				mRemoteViews.setImageViewResource(R.id.widget_img, R.drawable.widget_height);
			}
			else if(mode_flg.equals("portrait")){
				mRemoteViews.setImageViewResource(R.id.widget_img, R.drawable.widget_height);
			}
			else if(mode_flg.equals("landscape")){
				mRemoteViews.setImageViewResource(R.id.widget_img, R.drawable.widget_width);
			}

			//Standby画面のWidgetを更新する
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			ComponentName thisWidget = new ComponentName(context,AutoRotateSwitchWidget.class);
			// The broadcast carries no widget IDs, so every placed instance is looked up and
			// updated.
			int[] ids = appWidgetManager.getAppWidgetIds(thisWidget);
			appWidgetManager.updateAppWidget(ids, mRemoteViews);
		}
	}
}
