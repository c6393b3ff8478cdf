/*
 * Android service that switches the device between automatic rotation and fixed screen directions,
 * driven by intents whose "set_mode" extra names a request. onStartCommand picks a target from
 * that extra, the system rotation setting and the "notify_tap" preference, then calls one of the
 * four setScreen_ methods. Each of those removes the view held by the shared ShareClass instance,
 * writes Settings.System.ACCELEROMETER_ROTATION, optionally posts notification 1 (whose tap sends
 * the current mode back here) and broadcasts WIDGET_UPDATE so the widget redraws. Paths that fix
 * landscape or portrait, and the dialog launch from those two modes, return without stopSelf, so
 * the service stays up (in the foreground below API 18) and its screen-off receiver can later undo
 * the fixed direction; the remaining paths stop the service.
 */
package jp.co.pelnevio.autorotateswitch;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;

//画面切り替え制御を行うサービスクラス

public class AutoRotateSwitchService extends Service implements AutoRotateSwitchInterface{

	private ShareClass mShareClass = null;		//情報を大域的に保持するクラスのインスタンス
	private NotificationManager mNM=null;		//Notification マネージャーのインスタンス
	/**
	 * One Notification object is reused by every setScreen_ method, so any field a call leaves
	 * unset keeps the previous call's value; for example, the icon stays unchanged when
	 * select_icon is outside "1" to "6".
	 */
	private Notification notification	= null;	//通知領域に出すアイコンの準備
	private SharedPreferences mSp = null;		//画面切り替え時に起動するダイアログをどうするかの状態を保持する変数
	private BroadcastReceiver mReceiver = null;	//LCDがオフになったとき受け取るBroadcastReceiverの変数
	/**
	 * Set only below API 18 after startForeground, so setScreen_landscape and setScreen_portrait
	 * call startForeground at most once until onDestroy clears it.
	 */
	private boolean mForeground = false;				//Foregroundとして動作しているかを判定する変数

	//クラス作成時に呼び出されるメソッド（初期化を行う）
	public void onCreate(){
		super.onCreate();

		// The ShareClass forced status is compared in this file against "none", "landscape" and
		// "portrait", and the widget reads the same instance.
		mShareClass = ShareClass.getInstance(getApplicationContext());
		mSp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		mNM	=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification();
		// The ongoing and no-clear flags stop the user from swiping notification 1 away; in this
		// file it is removed only by cancelAll in the "destory" request.
		notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

		//intentfilterで画面消灯だけ受け取るようにする
		IntentFilter i_filter = new IntentFilter();
		i_filter.addAction(Intent.ACTION_SCREEN_OFF);

		//mReceiverで画面消灯のときに受け取る処理を記述する
		mReceiver = new BroadcastReceiver(){
			public void onReceive(Context context, Intent intent){
				// Acts only while a forced direction is recorded. notify_tap "2" and "5" restore
				// auto-rotation, and "3", "4" and "6" switch to the plain height mode. With "1" or
				// any other value nothing changes before the service stops.
				if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()) && !mShareClass.getForce_Status().equals("none")){
					String pref_tap = mSp.getString("notify_tap", "1");

					//自動設定にしておく
					if(pref_tap.equals("2")){
						setScreen_auto(null);
					}
					//縦画面固定にしておく
					else if(pref_tap.equals("3")){
						setScreen_height(null);
					}
					//縦画面固定にしておく
					else if(pref_tap.equals("4")){
						setScreen_height(null);
					}
					//自動設定にしておく
					else if(pref_tap.equals("5")){
						setScreen_auto(null);
					}
					//縦画面固定
					else if(pref_tap.equals("6")){
						setScreen_height(null);
					}

					// Stopping here runs onDestroy, which unregisters this receiver and, while a
					// forced status is still recorded, leaves the foreground and removes the view.
					stopSelf();
				}
			}
		};
		// Screen-off broadcasts reach only receivers registered at runtime, so this receiver lives
		// from onCreate until onDestroy unregisters it.
		registerReceiver(mReceiver,i_filter);
	}

	//サービスが開始されたときに呼び出され、画面切り替えの制御処理を行うメソッド
	public int onStartCommand(Intent intent,int flags,int startId){
		super.onStartCommand(intent,flags,startId);
		// A null intent, or one without "set_mode", skips every branch and reaches stopSelf at the
		// end.
		if(intent != null && intent.getStringExtra("set_mode") != null){
			//自動回転処理
			if(intent.getStringExtra("set_mode").equals("create")){
				// Example: with the setting at "1", auto is re-applied and the service stops. With
				// "0", the direction ShareClass last recorded is restored (landscape or portrait,
				// keeping the service alive); otherwise it falls back to height.
				String rotation = Settings.System.getString(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
				//自動回転設定が入っているなら自動回転する
				if(rotation.equals("1")){
					setScreen_auto(intent.getStringExtra("ticker"));
				}
				//自動回転しなくなっていたら自動回転にかかわるアイコン
				//をNotificationに表示し、横スクリーンあるいは縦スクリーンに
				//したかったら直前にしたほうのスクリーン方向指定の設定をする
				else if(rotation.equals("0")){

					if(mShareClass.getForce_Status().equals("landscape")){
						setScreen_landscape(intent.getStringExtra("ticker"));
						return START_NOT_STICKY;
					}
					else if(mShareClass.getForce_Status().equals("portrait")){
						setScreen_portrait(intent.getStringExtra("ticker"));
						return START_NOT_STICKY;
					}
					else{
						setScreen_height(intent.getStringExtra("ticker"));
					}
				}
			}

			//通知を消して本サービスを終了させる処理
			else if(intent.getStringExtra("set_mode").equals("destory")){
				// Clears notification 1 together with any other notification this app shows; the
				// service then stops through the stopSelf below.
				mNM.cancelAll();
			}

			//Notificationを使って横画面固定
			else if(intent.getStringExtra("set_mode").equals("landscape")){
				// Tap on the landscape notification: "1", "2" and "5" switch to auto, and "3" and
				// "6" switch to height. "4" opens the direction dialog with "ad" set to false and
				// returns early, so the service keeps running. Any other value changes nothing.
				String pref_tap = mSp.getString("notify_tap", "1");

				//自動設定にしておく
				if(pref_tap.equals("1")){
					setScreen_auto(null);
				}

				//自動設定にしておく
				else if(pref_tap.equals("2")){
					setScreen_auto(null);
				}
				//縦画面固定に
				else if(pref_tap.equals("3")){
					setScreen_height(null);
				}
				//Tap時の動作を画面方向ダイアログにする場合
				else if(pref_tap.equals("4")){
					Intent i = new Intent(getApplicationContext(),AutoRotateSwitchDialog.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("ad",false);
					startActivity(i);
					return START_NOT_STICKY;
				}
				//自動設定にしておく
				else if(pref_tap.equals("5")){
					setScreen_auto(null);
				}
				//縦画面固定に
				else if(pref_tap.equals("6")){
					setScreen_height(null);
				}
			}

			//Notificationを使って縦画面固定
			else if(intent.getStringExtra("set_mode").equals("portrait")){
				// Tap on the portrait notification uses the same mapping as landscape, except that
				// the dialog intent carries no "ad" extra.
				String pref_tap = mSp.getString("notify_tap", "1");

				//自動設定にしておく
				if(pref_tap.equals("1")){
					setScreen_auto(null);
				}

				//自動設定にしておく
				else if(pref_tap.equals("2")){
					setScreen_auto(null);
				}
				//縦画面固定に
				else if(pref_tap.equals("3")){
					setScreen_height(null);
				}
				//Tap時の動作を画面方向ダイアログにする場合
				else if(pref_tap.equals("4")){
					Intent i = new Intent(getApplicationContext(),AutoRotateSwitchDialog.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					return START_NOT_STICKY;
				}
				//自動設定にしておく
				else if(pref_tap.equals("5")){
					setScreen_auto(null);
				}
				//縦画面固定に
				else if(pref_tap.equals("6")){
					setScreen_height(null);
				}
			}

			//Notificationを使って自動設定
			else if(intent.getStringExtra("set_mode").equals("auto")){
				// From auto: "1", "3" and "6" go to height, while "2" fixes landscape and "5"
				// fixes portrait, both keeping the service alive. "4" opens the dialog and still
				// reaches stopSelf. With "2", repeated taps alternate auto, landscape, auto.
				String pref_tap = mSp.getString("notify_tap", "1");

				//縦画面固定
				if(pref_tap.equals("1")){
					setScreen_height(null);
				}

				//横画面固定
				else if(pref_tap.equals("2")){
					setScreen_landscape(null);
					return START_NOT_STICKY;
				}
				//縦画面固定に
				else if(pref_tap.equals("3")){
					setScreen_height(null);
				}
				//Tap時の動作を画面方向ダイアログにする場合
				else if(pref_tap.equals("4")){
					Intent i = new Intent(getApplicationContext(),AutoRotateSwitchDialog.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
				//縦画面固定
				else if(pref_tap.equals("5")){
					setScreen_portrait(null);
					return START_NOT_STICKY;
				}
				//縦画面固定に
				else if(pref_tap.equals("6")){
					setScreen_height(null);
				}
			}

			//Notificationを使って縦画面から切り替える場合
			else if(intent.getStringExtra("set_mode").equals("height")){
				// From height: "1", "2" and "5" go to auto, "3" fixes landscape and "6" fixes
				// portrait. "4" opens the dialog and then stops the service.
				String pref_tap = mSp.getString("notify_tap", "1");

				//自動設定にしておく
				if(pref_tap.equals("1")){
					setScreen_auto(null);
				}

				//自動設定にしておく
				else if(pref_tap.equals("2")){
					setScreen_auto(null);
				}
				//横画面固定にしておく
				else if(pref_tap.equals("3")){
					setScreen_landscape(null);
					return START_NOT_STICKY;
				}
				//Tap時の動作を画面方向ダイアログにする場合
				else if(pref_tap.equals("4")){
					Intent i = new Intent(getApplicationContext(),AutoRotateSwitchDialog.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
				}
				//自動設定にしておく
				else if(pref_tap.equals("5")){
					setScreen_auto(null);
				}
				//縦画面固定
				else if(pref_tap.equals("6")){
					setScreen_portrait(null);
					return START_NOT_STICKY;
				}
			}

			//画面方向ダイアログから設定する場合
			else if(intent.getStringExtra("set_mode").equals("dialog")){
				//自動設定にする
				if(intent.getStringExtra("set_screen").equals("auto")){
					// The dialog names its target directly in "set_screen"; as in the other
					// branches, only portrait and landscape return early and keep the service
					// running.
					setScreen_auto(null);
				}
				//縦画面固定
				else if(intent.getStringExtra("set_screen").equals("height")){
					setScreen_height(null);
				}
				//縦画面固定
				else if(intent.getStringExtra("set_screen").equals("portrait")){
					setScreen_portrait(null);
					return START_NOT_STICKY;
				}
				//横画面固定
				else if(intent.getStringExtra("set_screen").equals("landscape")){
					setScreen_landscape(null);
					return START_NOT_STICKY;
				}
			}
		}
		// Reached by every path that did not return: auto or height results, "destory", dialog
		// launches from auto or height, and unknown modes.
		stopSelf();
		return START_NOT_STICKY;
	}

	//サービスが破棄されるときに呼び出されるメソッド
	public void onDestroy(){
		super.onDestroy();
		// Foreground state is entered only by setScreen_landscape and setScreen_portrait, which
		// also record a forced status, so this teardown runs only while that status is not "none".
		if(!mShareClass.getForce_Status().equals("none")){

			//通知領域のアイコンを削除する
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
				// Passing true also removes the ID 9 foreground notification; the user-visible ID
				// 1 notification stays.
				stopForeground(true);
				mForeground = false;
			}
			//表示中のViewを外す
			mShareClass.RemoveView();
		}
		//LCDがOFFになったタイミングを検出するBroadcastReceiverを外す
		if(mReceiver !=null){
			unregisterReceiver(mReceiver);
		}
	}

	/**
	 * The service is only started, never bound, so no binder is returned.
	 */
	public IBinder onBind(Intent intent){
		return null;
	}

	//横画面固定をするメソッド
	public void setScreen_landscape(String ticker_text){

		//API 18未満ではフォアグラウンドとして動作させる
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && !mForeground){
			// Foreground uses ID 9 so it stays apart from notification 1; the mForeground check
			// skips this step when the direction is applied again.
			startForeground(9,new Notification());
			mForeground = true;
		}

		//表示中のViewを外す
		mShareClass.RemoveView();
		//mShareClassを介して固定する方向を通知する
		mShareClass.setForceScreen("landscape");
		// Writing 0 turns system auto-rotation off, while the fixed direction itself is what
		// setForceScreen records in ShareClass.
		Settings.System.putInt(getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 0);


		//fineというキーで登録されている通知領域にアイコンを表示するかどうかの設定を読み込む
		boolean checkboxValue = mSp.getBoolean("fine", false);
		// Without the "fine" preference no notification is posted, but the rotation change and the
		// widget broadcast below still happen.
		if(checkboxValue){
			//通知をタップした時に本サービスへ渡すIntent
			Intent i;
			PendingIntent pi;
			// All four setScreen_ methods build this intent with request code 0, differing only in
			// extras, so they share one PendingIntent. FLAG_UPDATE_CURRENT overwrites its
			// "set_mode" with the latest mode, which a tap then sends to onStartCommand.
			i = new Intent(getApplicationContext(),AutoRotateSwitchService.class);
			//もう一度このサービスを動作させる
			i.putExtra("set_mode", "landscape");
			//ペンディングIntentを作る
			pi = PendingIntent.getService(getApplicationContext(), 0, i,PendingIntent.FLAG_UPDATE_CURRENT);

			//画面切り替えの関係のアイコン(自動、縦画面固定、横画面固定)を表示するための設定
			//通知時に表示する短めのメッセージ
			notification.tickerText = ticker_text;
			//いつ通知したか
			notification.when	= System.currentTimeMillis();
			//アイコンはリソースから取得する

			//選択されているアイコンの種類を取得する
			String icon = mSp.getString("select_icon", "1");

			// select_icon "1" uses the rotate_ drawable and "2" to "6" the mono_ colour variants.
			if(icon.equals("1")){
				notification.icon	= R.drawable.rotate_width;
			}
			else if(icon.equals("2")){
				notification.icon	= R.drawable.mono_width;
			}
			else if(icon.equals("3")){
				notification.icon	= R.drawable.mono_width_blue;
			}
			else if(icon.equals("4")){
				notification.icon	= R.drawable.mono_width_gray;
			}
			else if(icon.equals("5")){
				notification.icon	= R.drawable.mono_width_white;
			}
			else if(icon.equals("6")){
				notification.icon	= R.drawable.mono_width_pink;
			}
			// setLatestEventInfo attaches the title, text and tap PendingIntent; notify with ID 1
			// replaces whichever mode notification was shown before.
			notification.setLatestEventInfo(getApplicationContext(),
					"Auto-Rotate Switch", getString(R.string.message_landscape), pi);
			//ID:1で通知を実行する
			mNM.notify(1,notification);
		}

		//WigetViewを横画面固定に変更する
		Intent mBroadCast_Intent = new Intent("jp.co.pelnevio.autorotateswitch.WIDGET_UPDATE");
		// The widget's onReceive maps this extra to its image.
		mBroadCast_Intent.putExtra("set_mode", "landscape");
		sendBroadcast(mBroadCast_Intent);
	}


	//縦画面固定をするメソッド
	public void setScreen_portrait(String ticker_text){

		//API 18未満ではフォアグラウンドとして動作させる
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && !mForeground){
			startForeground(9,new Notification());
			mForeground = true;
		}

		//表示中のViewを外す
		mShareClass.RemoveView();
		//mShareClassを介して縦回転時に固定する方向を通知する
		mShareClass.setForceScreen("portrait");
		// Portrait differs from height only in recording "portrait" in ShareClass and entering the
		// foreground. That lets the "create" request restore it and the screen-off receiver reset
		// it.
		Settings.System.putInt(getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 0);

		//fineというキーで登録されている通知領域にアイコンを表示するかどうかの設定を読み込む
		boolean checkboxValue = mSp.getBoolean("fine", false);
		if(checkboxValue){
			//通知をタップした時に本サービスへ渡すIntent
			Intent i;
			PendingIntent pi;
			i = new Intent(getApplicationContext(),AutoRotateSwitchService.class);
			//もう一度このサービスを動作させる
			i.putExtra("set_mode", "portrait");
			//ペンディングIntentを作る
			pi = PendingIntent.getService(getApplicationContext(), 0, i,PendingIntent.FLAG_UPDATE_CURRENT);

			//画面切り替えの関係のアイコン(自動、縦画面固定、横画面固定)を表示するための設定
			//通知時に表示する短めのメッセージ
			notification.tickerText = ticker_text;
			//いつ通知したか
			notification.when	= System.currentTimeMillis();
			//アイコンはリソースから取得する

			//選択されているアイコンの種類を取得する
			String icon = mSp.getString("select_icon", "1");

			// Portrait and height use the same height icon set; only the message string differs.
			if(icon.equals("1")){
				notification.icon	= R.drawable.rotate_height;
			}
			else if(icon.equals("2")){
				notification.icon	= R.drawable.mono_height;
			}
			else if(icon.equals("3")){
				notification.icon	= R.drawable.mono_height_blue;
			}
			else if(icon.equals("4")){
				notification.icon	= R.drawable.mono_height_gray;
			}
			else if(icon.equals("5")){
				notification.icon	= R.drawable.mono_height_white;
			}
			else if(icon.equals("6")){
				notification.icon	= R.drawable.mono_height_pink;
			}
			notification.setLatestEventInfo(getApplicationContext(),
					"Auto-Rotate Switch", getString(R.string.message_portrait), pi);
			//ID:1で通知を実行する
			mNM.notify(1,notification);
		}

		//WigetViewを縦画面固定に更新する
		Intent mBroadCast_Intent = new Intent("jp.co.pelnevio.autorotateswitch.WIDGET_UPDATE");
		mBroadCast_Intent.putExtra("set_mode", "portrait");
		sendBroadcast(mBroadCast_Intent);
	}

	//画面切り替えをするメソッド
	public void setScreen_height(String ticker_text){
		//表示中のViewを外す
		mShareClass.RemoveView();
		// Unlike landscape and portrait, height neither enters the foreground nor calls
		// setForceScreen, so the previously recorded forced status is left as it was.
		Settings.System.putInt(getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 0);

		//fineというキーで登録されている通知領域にアイコンを表示するかどうかの設定を読み込む
		boolean checkboxValue = mSp.getBoolean("fine", false);
		if(checkboxValue){
			//通知をタップした時に本サービスへ渡すIntent
			Intent i;
			PendingIntent pi;
			i = new Intent(getApplicationContext(),AutoRotateSwitchService.class);
			//もう一度このサービスを動作させる
			i.putExtra("set_mode", "height");
			//ペンディングIntentを作る
			pi = PendingIntent.getService(getApplicationContext(), 0, i,PendingIntent.FLAG_UPDATE_CURRENT);

			//画面切り替えの関係のアイコン(自動、縦画面固定、横画面固定)を表示するための設定
			//通知時に表示する短めのメッセージ
			notification.tickerText = ticker_text;
			//いつ通知したか
			notification.when	= System.currentTimeMillis();
			//アイコンはリソースから取得する

			//選択されているアイコンの種類を取得する
			String icon = mSp.getString("select_icon", "1");

			if(icon.equals("1")){
				notification.icon	= R.drawable.rotate_height;
			}
			else if(icon.equals("2")){
				notification.icon	= R.drawable.mono_height;
			}
			else if(icon.equals("3")){
				notification.icon	= R.drawable.mono_height_blue;
			}
			else if(icon.equals("4")){
				notification.icon	= R.drawable.mono_height_gray;
			}
			else if(icon.equals("5")){
				notification.icon	= R.drawable.mono_height_white;
			}
			else if(icon.equals("6")){
				notification.icon	= R.drawable.mono_height_pink;
			}
			notification.setLatestEventInfo(getApplicationContext(),
					"Auto-Rotate Switch", getString(R.string.message_height), pi);
			//ID:1で通知を実行する
			mNM.notify(1,notification);
		}

		//WigetViewを縦画面に更新する
		Intent mBroadCast_Intent = new Intent("jp.co.pelnevio.autorotateswitch.WIDGET_UPDATE");
		mBroadCast_Intent.putExtra("set_mode", "height");
		sendBroadcast(mBroadCast_Intent);
	}

	//自動回転をするメソッド
	public void setScreen_auto(String ticker_text){
		//表示中のViewを外す
		mShareClass.RemoveView();
		// Writing 1 turns system auto-rotation back on; as with height, the ShareClass status is
		// not changed here.
		Settings.System.putInt(getContentResolver(),Settings.System.ACCELEROMETER_ROTATION, 1);

		//fineというキーで登録されている通知領域にアイコンを表示するかどうかの設定を読み込む
		boolean checkboxValue = mSp.getBoolean("fine", false);
		if(checkboxValue){
			//通知をタップした時に本サービスへ渡すIntent
			Intent i;
			PendingIntent pi;
			i = new Intent(getApplicationContext(),AutoRotateSwitchService.class);
			//もう一度このサービスを動作させる
			i.putExtra("set_mode", "auto");
			//ペンディングIntentを作る
			pi = PendingIntent.getService(getApplicationContext(), 0, i,PendingIntent.FLAG_UPDATE_CURRENT);

			//画面切り替えの関係のアイコン(自動、縦画面固定、横画面固定)を表示するための設定
			//通知時に表示する短めのメッセージ
			notification.tickerText = ticker_text;
			//いつ通知したか
			notification.when	= System.currentTimeMillis();
			//アイコンはリソースから取得する

			//選択されているアイコンの種類を取得する
			String icon = mSp.getString("select_icon", "1");

			if(icon.equals("1")){
				notification.icon	= R.drawable.rotate_auto;
			}
			else if(icon.equals("2")){
				notification.icon	= R.drawable.mono_auto;
			}
			else if(icon.equals("3")){
				notification.icon	= R.drawable.mono_auto_blue;
			}
			else if(icon.equals("4")){
				notification.icon	= R.drawable.mono_auto_gray;
			}
			else if(icon.equals("5")){
				notification.icon	= R.drawable.mono_auto_white;
			}
			else if(icon.equals("6")){
				notification.icon	= R.drawable.mono_auto_pink;
			}
			notification.setLatestEventInfo(getApplicationContext(),
					"Auto-Rotate Switch", getString(R.string.message_auto), pi);
			//ID:1で通知を実行する
			mNM.notify(1,notification);
		}

		//WigetViewを自動回転に更新する
		Intent mBroadCast_Intent = new Intent("jp.co.pelnevio.autorotateswitch.WIDGET_UPDATE");
		// The widget shows widget_auto for this value.
		mBroadCast_Intent.putExtra("set_mode", "auto");
		sendBroadcast(mBroadCast_Intent);

	}
}
