/*
 * Posts and cancels one status-bar notification through Android's NotificationManager, sharing a
 * single lazily built Notification across the process. getInstance records the latest application
 * context and ID on every call but builds the Notification only once, so later icon and message
 * arguments have no effect. Callers fill content with setLatestEventInfo, post with
 * showNotification, re-post under the stored ID with refreshNotification, and remove by ID with
 * cancelNotification.
 */
package jp.co.pelnevio.bata.framework.core.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationUtility {

    private static NotificationUtility mSingltonInstanse = null;
    private static Context mContext = null;
    /**
     * Last ID given to getInstance; only refreshNotification uses it.
     */
    private static int mApplicationID = 0;

    private Notification mNotification = null;
    private NotificationManager mNotificationMng = null;

    //
    // コンストラクタ
    //
    private NotificationUtility(int icon_id, CharSequence msg, Long time) {

        // NotificationManagerの生成
        mNotificationMng = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        mNotification = new Notification(icon_id, msg, time);  

    }

    /**
     * インスタンス生成
     * @param context Activityのコンテキスト
     * @param application_id アプリケーションID
     * @param icon_id 通知バーのアイコン
     * @param msg 通知バーに表示するメッセージ
     * @return シングルトンインスタンス
     */
    public static NotificationUtility getInstance(Context context, int application_id, int icon_id, CharSequence msg) {

        mApplicationID = application_id;
        // アプリケーションコンテキストの取得
        mContext = context.getApplicationContext();

        // 生成
        if (mSingltonInstanse == null) {
            // Runs after mContext is set because the constructor reads it; the timestamp is fixed
            // at this first creation.
            mSingltonInstanse = new NotificationUtility(icon_id, msg, System.currentTimeMillis());
        }

        return mSingltonInstanse;
    }

    public void refreshNotification() {

        // getInstanceで渡されたアプリケーションIDで通知し直す
        mNotificationMng.notify(mApplicationID, mNotification);
    }

    public void setLatestEventInfo(String appName, String comment, PendingIntent p_intent) {

        mNotification.setLatestEventInfo(mContext.getApplicationContext(), appName, comment, p_intent);
    }

    public void showNotification(int aplication_id, int flags) {

        // 常駐通知（FLAG_ONGOING_EVENT）に呼び出し側のフラグを加えて表示
        mNotification.flags = Notification.FLAG_ONGOING_EVENT | flags;

        // 通知バーに通知
        mNotificationMng.notify(aplication_id, mNotification);
    }

    public void cancelNotification(int aplication_id) {

        mNotificationMng.cancel(aplication_id);
    }
}
