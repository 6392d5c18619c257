/*
 * Carries one card from the bank's card list as plain fields that callers fill and read through
 * setters and getters. It is Serializable with a fixed serialVersionUID and holds no logic beyond
 * storing values.
 */
package mobile.banking.entity;

import java.io.Serializable;

import mobile.banking.enums.CardPin2State;
import mobile.banking.enums.CardPinValidationType;
import mobile.banking.enums.CardType;

/**
 * A card of the logged-in customer as the bank's card list reports it.
 */
public class MBSCard implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized cards readable only while the fields stay
	 * compatible; changing it makes those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -2841236618150378473L;

	private String number;
	private String name;
	private String expireDate;
	private String mainDepositNumber;
	/**
	 * The three enum fields start at Unknown, so a card never given these values reports Unknown
	 * rather than null, unless a setter passes null.
	 */
	private CardType cardType = CardType.Unknown;
	private CardPin2State pin2State = CardPin2State.Unknown;
	private CardPinValidationType pin2ValidationType = CardPinValidationType.Unknown;
	/**
	 * Defaults to false, and the string fields default to null until their setters run.
	 */
	private boolean hasThirdPassword;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getMainDepositNumber() {
		return mainDepositNumber;
	}

	public void setMainDepositNumber(String mainDepositNumber) {
		this.mainDepositNumber = mainDepositNumber;
	}

	public CardType getCardType() {
		return cardType;
	}

	public void setCardType(CardType cardType) {
		this.cardType = cardType;
	}

	public CardPin2State getPin2State() {
		return pin2State;
	}

	public void setPin2State(CardPin2State pin2State) {
		this.pin2State = pin2State;
	}

	public CardPinValidationType getPin2ValidationType() {
		return pin2ValidationType;
	}

	public void setPin2ValidationType(CardPinValidationType pin2ValidationType) {
		this.pin2ValidationType = pin2ValidationType;
	}

	/**
	 * hasThirdPassword and thirdPasswordExpireDate are set independently and neither setter
	 * touches the other, so a caller that changes one must keep the other consistent.
	 */
	public boolean isHasThirdPassword() {
		return hasThirdPassword;
	}

	public void setHasThirdPassword(boolean hasThirdPassword) {
		this.hasThirdPassword = hasThirdPassword;
	}

	/**
	 * The date (yyyy/MM/dd) until which the card's third password holds; null when it has none.
	 */
	private String thirdPasswordExpireDate;

	public String getThirdPasswordExpireDate() {
		return thirdPasswordExpireDate;
	}

	public void setThirdPasswordExpireDate(String thirdPasswordExpireDate) {
		this.thirdPasswordExpireDate = thirdPasswordExpireDate;
	}
}
