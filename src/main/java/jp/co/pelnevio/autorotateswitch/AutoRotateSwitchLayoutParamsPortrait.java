/*
 * The same zero-size overlay parameters as the parent, but requesting portrait.
 */
package jp.co.pelnevio.autorotateswitch;

import android.content.pm.ActivityInfo;

//縦画面固定用のオーバーレイViewに渡すパラメータ

public class AutoRotateSwitchLayoutParamsPortrait extends AutoRotateSwitchLayoutParams {

	public AutoRotateSwitchLayoutParamsPortrait(){
		super(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
}
