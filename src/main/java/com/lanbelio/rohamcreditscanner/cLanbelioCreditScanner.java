/*
 * Checks the host app's package name against a fixed list, loads two TensorFlow models from assets
 * and hands camera preview frames to AsycOCR. Call INIT first, then ChangeActivity to set the
 * camera, the screen-to-preview scale and the listener, and then feed frames to onPreviewFrame.
 * Results come back through onLanbelioOCR, because BeginOCR is given this scanner. onLanbelioOCR
 * merges card number and date across frames and forwards one combined result to the activity.
 * After that, the scanner ignores input until it is reset.
 */
package com.lanbelio.rohamcreditscanner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;

import java.io.IOException;
import java.util.List;

public class cLanbelioCreditScanner implements cLanbelioOCREventListener {

	/**
	 * Set to the activity in ChangeActivity; it receives the final merged number and date.
	 */
	cLanbelioOCREventListener gLanbelioOCREventListener;
	/**
	 * Ratio of screen width to camera preview width, passed to BeginOCR; e.g. a 1080-pixel screen
	 * over a 1920-pixel preview gives 0.5625.
	 */
	private double gNesbatH;
	private Activity gActivity;
	private Camera gCamera;
	public boolean gIsBusyProcess=false;
	private Lanbelio_Size gCameraSize;
	private Lanbelio_Size gScreenSize;
	private String gPACKAGE_NAME="";
	boolean gINITED=false;
	private Runnable imageConverter;
	/**
	 * Once true, onPreviewFrame and onLanbelioOCR drop all input; INIT, INITDetectorANDOCR and
	 * ChangeActivity clear it.
	 */
	boolean gStropALL=false;

	private Classifier detector;
	private TensorflowNumberOCR numberOcr;
	private Bitmap croppedBitmap =null;

	/**
	 * Counts every preview frame and is passed to BeginOCR; reset to 0 when a result is delivered.
	 */
	private int Ready_Counter=0;
	/**
	 * Counts results that arrived with no date while no date is known; at 5 the scan finishes
	 * without a date.
	 */
	private int Try_OCRDate_Counter=0;
	private String gCardNumber="";
	private String gCardDate="";
	private boolean detectorBusy=false;
	private boolean recognitionBusy=false;
	private boolean gDetectionReconitionBusy=false;
	private List<Classifier.Recognition> result_detection;
	private boolean flag=false;
	private static final float	MINIMUM_CONFIDENCE_TF_OD_API = 0.6f;
	private static final String TF_OD_API_MODEL_FILE 		 = "file:///android_asset/A0D3F1B5D7.rhm";
	private static final String TF_OD_OCR_MODEL_FILE 		 = "file:///android_asset/B6D2A9F7C3.rhm";
	private boolean gReturnSmallYearInDate;

	/**
	 * Returns -2 when the package name is not in the list, otherwise 1, whatever
	 * INITDetectorANDOCR reports.
	 */
	public int INIT(Activity pActivity,boolean pReturnSmallYearInDate)
	{
		gCardNumber = "";
		gCardDate = "";
		gStropALL = false;
		gIsBusyProcess = false;
		detectorBusy = false;
		recognitionBusy = false;
		gDetectionReconitionBusy = false;
		Try_OCRDate_Counter = 0;
		gReturnSmallYearInDate = pReturnSmallYearInDate;
		gActivity = pActivity;
		gPACKAGE_NAME = cTools.GetPackageName(gActivity);
		// GetPackageName uppercases the name, so each constant is uppercased before the
		// comparison. gINITED is never set back to false here, so it stays true once set.
		if (gPACKAGE_NAME.equals("COM.LANBELIO.CEREDITREADER".toUpperCase()) || gPACKAGE_NAME.equals("mob.banking.android.pasargad".toUpperCase()) || gPACKAGE_NAME.equals("COM.BPM.SEKEH".toUpperCase()) || gPACKAGE_NAME.equals("creditocr.lanbelio.com.creditocr".toUpperCase()) || gPACKAGE_NAME.equals("mob.banking.android.pasar".toUpperCase()) || gPACKAGE_NAME.equals("np.pna.co.ir.novinpay".toUpperCase()) || gPACKAGE_NAME.equals("creditocr.hibrainy.com.creditocr".toUpperCase()) || gPACKAGE_NAME.equals("mob.banking.android.sepah".toUpperCase())) {
			gINITED = true;
		}
		if (!gINITED)
		{
			return -2;
		}
		// Blank 100x100 bitmap used only for the first inference run in INITDetectorANDOCR.
		croppedBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		INITDetectorANDOCR();
		return 1;
	}

	/**
	 * Loads the models only while detector is null; if they already exist, it returns false
	 * without reloading. An IOException also gives false.
	 */
	private boolean INITDetectorANDOCR() {
		if (!gINITED)
		{
			return false;
		}
		gCardNumber = "";
		gCardDate = "";
		gStropALL = false;
		gIsBusyProcess = false;
		detectorBusy = false;
		recognitionBusy = false;
		gDetectionReconitionBusy = false;
		Try_OCRDate_Counter = 0;
		if (detector==null) {
			try {
				detector = TensorFlowObjectDetectionAPIModel.create(
						gActivity.getAssets(),
						TF_OD_API_MODEL_FILE
				);

				numberOcr = TensorflowNumberOCR.create(
						gActivity.getAssets(),
						TF_OD_OCR_MODEL_FILE

				);

				// Runs one inference on each model with the blank bitmap before any camera frame
				// arrives.
				detector.new_recognizeImage(croppedBitmap,croppedBitmap.getWidth() ,croppedBitmap.getHeight());
				numberOcr.recognizeImage(croppedBitmap,false,false);
			} catch (final IOException e) {
				cTools.ShowMessage(gActivity, "Classifier could not be initialized");
				return false;
			}
		}
		else
		{
			return false;
		}

		return true;
	}

	/**
	 * Must run before frames are fed, since onPreviewFrame uses gNesbatH and gCameraSize set here;
	 * pCamera must not be null.
	 */
	public void ChangeActivity(Activity pActivity,Camera pCamera)
	{
		gCardNumber = "";
		gCardDate = "";
		gActivity = pActivity;
		gCamera = pCamera;
		gStropALL = false;
		gIsBusyProcess = false;
		detectorBusy = false;
		recognitionBusy = false;
		gDetectionReconitionBusy = false;
		Try_OCRDate_Counter = 0;
		INITFocus();
		gScreenSize = cTools.GetScreenSize(pActivity);
		gCameraSize = cTools.GetCameraSize(pCamera);
		gNesbatH = (1.0 * gScreenSize.getWidth()) / (1.0 * gCameraSize.getWidth());
		// Throws ClassCastException if the activity does not implement cLanbelioOCREventListener.
		gLanbelioOCREventListener = (cLanbelioOCREventListener)gActivity;
	}

    /**
     * Frames that arrive while the detector flag is set are dropped. The flag is set before
     * BeginOCR starts, and clearing it is left to whoever calls setR_DetectorBusy(false). Height
     * comes before width in this signature.
     */
    public void onPreviewFrame(byte[] data, Camera camera,int pImageHeight,int pImageWidth,boolean isLandscape) throws IOException {
		Ready_Counter++;
		if(gINITED && !gStropALL) {
			if(!getR_DetectorBusy()) {
				setR_DetectorBusy(true);
				new AsycOCR().BeginOCR(this, data, pImageHeight, pImageWidth,gNesbatH,gCameraSize,detector,numberOcr,Ready_Counter,isLandscape);
			}
		}
	}

	public boolean IsCardNumberValid()
	{
		// Both fields are cleared after each delivery, so these return false once a result has
		// been sent.
		return gCardNumber.length()>0;
	}

	public boolean IsDateValid()
	{
		return gCardDate.length()>0;
	}

	public boolean getDetectionReconitionBusy() {
		return gDetectionReconitionBusy;
	}

	public boolean getR_DetectorBusy() {
		return detectorBusy;
	}

	public boolean getR_RecognitionBusy() {
		return recognitionBusy;
	}

	public boolean getStopALL() { return gStropALL;
	}
	
	public boolean setDetectionReconitionBusy(boolean pDetectionReconitionBusy) {
		gDetectionReconitionBusy = pDetectionReconitionBusy;
		return gDetectionReconitionBusy;
	}

	public boolean setR_DetectorBusy(boolean pDetectorBusy) {
		detectorBusy = pDetectorBusy;
		return detectorBusy;
	}

	public boolean setR_RecognitionBusy(boolean pRecognitionBusy) {
		recognitionBusy = pRecognitionBusy;
		return recognitionBusy;
	}

//auto autofocus
	private void setFocusMode(Camera.Parameters paramters) {
		List<String> focusModes = paramters.getSupportedFocusModes();
		// Takes the first supported mode in this order; if none is supported, the parameters keep
		// their current mode.
		if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
			paramters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
		} else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			paramters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
		} else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_EDOF)) {
			paramters.setFocusMode(Camera.Parameters.FOCUS_MODE_EDOF);
		} else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
			paramters.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
		} else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			paramters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		} else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
			paramters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
		}
	}
	
	
	void setAutoFocus() {
		if (gCamera != null) {
			Camera.Parameters params = gCamera.getParameters();
			setFocusMode(params);
			gCamera.setParameters(params);
		}
	}
	
	private void INITFocus() {
		// A Handler built without a Looper binds to the calling thread, so ChangeActivity must run
		// on a thread that has one (such as the main thread).
		Handler myHandler = new Handler();
		// The focus mode is applied 500 ms after ChangeActivity, not right away.
		myHandler.postDelayed(new Runnable() {  
		     public void run() {  
		    	 setAutoFocus();
		     }
		}, 500);
	}

	@Override
	public void onLanbelioOCR(String pCardNumber, String pCardDate) {
		if(gINITED && !gStropALL) {
			if(gCardDate.length()==0 && pCardDate.length()==0) {
				Try_OCRDate_Counter++;
			}
			else if (pCardDate.length() > 0)
			{
				gCardDate = pCardDate;
			}
			if(gCardNumber.length()==0) {
				gCardNumber = pCardNumber;
			}
			
			if(gCardNumber.length()>0 && (gCardDate.length() > 0||Try_OCRDate_Counter>=5))
			{
				gStropALL = true;
				Ready_Counter=0;
				cTools.WriteLog("onLanbelioOCR    CardNumber:"+pCardNumber+"    Date:"+pCardDate);
				if(gLanbelioOCREventListener!=null) {
					Runtime.getRuntime().gc();
					// A date longer than 5 characters loses its first two characters, e.g. a
					// 7-character date keeps its last 5.
					if (gCardDate.length() > 5 && gReturnSmallYearInDate)
					{
						gCardDate = gCardDate.substring(2,gCardDate.length());
					}
					gLanbelioOCREventListener.onLanbelioOCR(gCardNumber, gCardDate);
				}
				// The fields are cleared, but gStropALL stays true, so later results are ignored
				// until INIT or ChangeActivity.
				Try_OCRDate_Counter=0;
				gCardNumber = "";
				gCardDate = "";
			}

		}

	}
}
