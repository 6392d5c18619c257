/*
 * Static helpers that read the screen and camera preview sizes, return the uppercased package name
 * and pass messages to logging.
 */
package com.lanbelio.rohamcreditscanner;

import android.app.Activity;
import android.hardware.Camera;
import android.util.DisplayMetrics;

class cTools {
	
	private static final Logger gLOGGER = new Logger();
	public static Lanbelio_Size GetScreenSize(Activity pActivity) {
	    DisplayMetrics dm = new DisplayMetrics();
	    pActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
	    return new Lanbelio_Size(dm.heightPixels, dm.widthPixels);
	}

	public static Lanbelio_Size GetCameraSize(Camera pGCamera) {
			Camera.Parameters parameters = pGCamera.getParameters();
			Camera.Size cs = parameters.getPreviewSize();
			return new Lanbelio_Size(cs.width,cs.height);
	}

	public static String GetPackageName(Activity pActivity)
	{
		// Uppercased so INIT can compare it against its uppercased constant list.
		return pActivity.getApplicationContext().getPackageName().toUpperCase();
	}

	public static void WriteLog(String pStr)
	{
	}


	public static void ShowMessage(Activity pActivity,String pStr)
	{
	}

	public static void WriteLogException(Exception ex,String pStr)
	{
		gLOGGER.e(ex,pStr);
	}
}
