/*
 * Keeps one process-wide holder that pins the screen orientation by adding a blank view to the
 * window manager with orientation-fixing layout params. Force_Status records the active
 * orientation, or "none" when no view is attached. A new view can be added only while the status
 * is "none", so RemoveView must run before switching orientation.
 */
package jp.co.pelnevio.autorotateswitch;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class ShareClass implements AutoRotateSwitchInterface {
	private static ShareClass SC = null;
	private static Context mContext = null;
	private WindowManager wm = null;
	private View view = null;
	private String Force_Status = "none";

	
	/**
	 * Only the context from the first call is stored; contexts passed later are ignored.
	 */
	public static ShareClass getInstance( Context context ){
			
			if( SC == null ){
				
				SC = new ShareClass();
				mContext = context;
			}
		return SC;	
			
		}
	
	public String  getForce_Status(){
		return Force_Status;
	}
	
	// forces the orientation by adding an overlay view with fixed orientation params
	public void setForceScreen(String orentation){
		
		// Any value other than "landscape" or "portrait" creates the view but adds nothing,
		// leaving the status "none".
		if( Force_Status.equals("none") ){
			
			view = new View( mContext.getApplicationContext() );
			wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE); 
			
			
		if( orentation.equals("landscape") ) {
					WindowManager.LayoutParams params = new AutoRotateSwitchLayoutParams();
					wm.addView(view , params );
			        wm.updateViewLayout( view , params );
			        
			        Force_Status = orentation;
	
		} else if( orentation.equals("portrait")  ) {
	        WindowManager.LayoutParams params = new AutoRotateSwitchLayoutParamsPortrait();
	        wm.addView(view , params );
	        wm.updateViewLayout( view , params );  
	        
	        Force_Status = orentation;
	   
	        }
			
		}
	}
	
	
	public void RemoveView(){
		
		// The guard keeps removeView from being called for a view that was never added.
		if( !Force_Status.equals("none") ){
			wm.removeView(view);
			Force_Status = "none";
		}		
		
		
	}

	
}
