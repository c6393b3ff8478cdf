/*
 * Shows a caller-supplied WebView inside an alert dialog with two buttons: the positive one closes
 * the dialog, sends the activity's task to the back and finishes the activity, while the negative
 * one only closes the dialog. The web view sits in a vertical layout of fixed height, and
 * dismissal empties that layout.
 */
package jp.co.pelnevio.autorotateswitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.Locale;

public class SelfAdDialog extends AlertDialog implements DialogInterface.OnClickListener{

	private Activity mActivity;
	private int mHeight;
	private String btn_title01;
	private String btn_title02;
	
	public SelfAdDialog(Activity activity , WebView wv ){
		super(activity);
		mActivity = activity;
		final float density = activity.getResources().getDisplayMetrics().density;
		// Converts 350 dp to pixels, so a screen density of 2.0 gives a 700 px tall web view.
		mHeight = (int)(350* density);
		
        // Only an exact ja_JP default locale gets Japanese labels; a bare "ja" locale without a
        // country falls through to English.
        if(Locale.JAPAN.equals(Locale.getDefault())){
        	btn_title01 = "アプリ終了";
        	btn_title02 = "キャンセル";
        }else{
        	btn_title01 = "Exit";
        	btn_title02 = "Cancel";        	
        }
        
        
        final LinearLayout layout = new LinearLayout(activity.getApplicationContext());

        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView( wv , new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, mHeight ));
        
		setView(layout, 10, 10, 10, 10);
		setCanceledOnTouchOutside(false);
        setButton(BUTTON_POSITIVE, btn_title01, this);
        setButton(BUTTON_NEGATIVE, btn_title02, this);
        setOnDismissListener( new OnDismissListener() {
			
			public void onDismiss(DialogInterface dialog) {
				
				// detach the web view so it can be shown again elsewhere
				layout.removeAllViews();
				
			}
		});
        
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {

		// Both buttons dismiss first, so the dismiss listener detaches the web view before the
		// activity is finished.
		dialog.dismiss();
	
		// the positive button exits the app
		if( which == BUTTON_POSITIVE )
		{
			mActivity.moveTaskToBack( true );
			mActivity.finish();
			
		}
	
		
	}


}
