/*
 * Window parameters for a zero-size system overlay that takes neither focus nor touches, so its
 * only effect is the screen orientation it requests. The public constructor requests landscape,
 * and subclasses pass another orientation through the protected one.
 */
package jp.co.pelnevio.autorotateswitch;

import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.view.WindowManager;

//横画面固定用のオーバーレイViewに渡すパラメータ（0x0、フォーカス・タッチなし）

public class AutoRotateSwitchLayoutParams extends WindowManager.LayoutParams {

	public AutoRotateSwitchLayoutParams(){
		this(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	protected AutoRotateSwitchLayoutParams(int orientation){
		super(0, 0, TYPE_SYSTEM_OVERLAY,
				FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		screenOrientation = orientation;
	}
}
