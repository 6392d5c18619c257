package mobile.banking.entity;

import java.util.Vector;

import org.bouncycastle.util.Strings;

/**
 * A card the user saved to pay from (a source card). The amount (the card's balance last read)
 * and whether its view is open are kept for the session only, not in the record store.
 */
public class Card extends Entity {

	private static final long serialVersionUID = 3170224586519745893L;

	private String cardNumber = "";
	private String name = "";
	private String expDate = "";
	private String cvv2 = "";
	private int order;
	private transient String amount = "";
	private transient boolean open;

	@Override
	public byte[] getRecStoreData() {
		// Layout is header, cardNumber, name, expDate, cvv2, order, each followed by a comma.
		String data = getHeader() + "," + cardNumber + "," + name + "," + expDate + "," + cvv2 + "," + order + ",";
		return Strings.toUTF8ByteArray(data);
	}

	@Override
	public void setData(byte[] cardData) {
		Vector<String> s = split(Strings.fromUTF8ByteArray(cardData));
		recId = Integer.parseInt(s.elementAt(0));
		isDeleted = s.elementAt(1);
		cardNumber = s.elementAt(2);
		name = s.elementAt(3);
		expDate = s.elementAt(4);
		cvv2 = s.elementAt(5);
		if (s.size() > 6)
			order = Integer.parseInt(s.elementAt(6));
	}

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

	public String getExpDate() {
		return expDate;
	}

	public void setExpDate(String expDate) {
		this.expDate = expDate;
	}

	public String getCvv2() {
		return cvv2;
	}

	public void setCvv2(String cvv2) {
		this.cvv2 = cvv2;
	}

	/**
	 * Whether the card keeps its CVV2, so the forms need not ask for it.
	 */
	public boolean isCVV2Saved() {
		return cvv2 != null && cvv2.length() > 0;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	private transient mobile.banking.data.card.common.enums.ShaparakActivationState shaparakActivationState;
	private transient String maskedCardNumber;
	private transient boolean forCustomer;

	public mobile.banking.data.card.common.enums.ShaparakActivationState getShaparakActivationState() {
		return shaparakActivationState;
	}

	public void setShaparakActivationState(mobile.banking.data.card.common.enums.ShaparakActivationState shaparakActivationState) {
		this.shaparakActivationState = shaparakActivationState;
	}

	public String getMaskedCardNumber() {
		return maskedCardNumber;
	}

	public void setMaskedCardNumber(String maskedCardNumber) {
		this.maskedCardNumber = maskedCardNumber;
	}

	public boolean isForCustomer() {
		return forCustomer;
	}

	public void setForCustomer(boolean forCustomer) {
		this.forCustomer = forCustomer;
	}
}
