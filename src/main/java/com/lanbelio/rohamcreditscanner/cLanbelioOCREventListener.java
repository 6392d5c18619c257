/*
 * Callback contract through which the scanner delivers card number and date.
 */
package com.lanbelio.rohamcreditscanner;

public interface cLanbelioOCREventListener {

	public void onLanbelioOCR(String pCardNumber,String pCardDate);
}
