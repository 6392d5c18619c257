/*
 * Abstract fingerprint callback with onSuccess and onFailed hooks that can travel in a Parcel.
 * Writing stores no data, and reading back returns whatever object the static
 * iFingerPrintServiceCallback field holds at that moment, so that field must be set before a
 * Bundle carrying the callback is unpacked.
 */
package mobile.banking.interfaces;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class IFingerPrintServiceCallback implements Parcelable {

	public static IFingerPrintServiceCallback iFingerPrintServiceCallback;
	static final long serialVersionUID = 988155410153688375L;

	public IFingerPrintServiceCallback(Parcel parcel) {
	}

	public static final Parcelable.Creator<IFingerPrintServiceCallback> CREATOR = new Parcelable.Creator<IFingerPrintServiceCallback>() {
		public IFingerPrintServiceCallback createFromParcel(Parcel parcel) {
			return getInstance(parcel);
		}

		public IFingerPrintServiceCallback[] newArray(int size) {
			return new IFingerPrintServiceCallback[size];
		}
	};


	public abstract void onSuccess(String encryptedPass);

	public abstract void onFailed(String encryptedPass);

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int i) {
	}

	public IFingerPrintServiceCallback() {

	}

	/**
	 * Ignores the parcel; returns null when the static field was never set.
	 */
	public static IFingerPrintServiceCallback getInstance(Parcel parcel) {
		return iFingerPrintServiceCallback;
	}

}
