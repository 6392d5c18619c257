package mobile.banking.entity;

/**
 * The card shown by the home-screen card widget, with its last one-time PIN.
 */
public class WidgetCard {

	private String cardNumber;
	private String name;
	private String otp;

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}
}
