/*
 * Holds a saved destination card, with its number, name, sort order, subsystem and changed flag.
 * getRecStoreData and setData convert it to and from a comma-separated UTF-8 record, so both must
 * keep the same field order. The changed flag is an int that the setters keep at 0 or 1, and
 * isChanged tests it for 1.
 */
package mobile.banking.entity;

import java.util.Vector;

import org.bouncycastle.util.Strings;

public class DestCard extends Entity {

	private static final long serialVersionUID = -5614351387580707462L;

	private String cardNumber = "";
	private String cardName = "";
	private int order;
	private int subSystem;
	private int changed;

	@Override
	public byte[] getRecStoreData() {
		// setData reads the header as record id and deleted flag at positions 0 and 1, then card
		// number, name, order, subsystem and changed at 2 to 6.
		String data = getHeader() + "," + cardNumber + "," + cardName + "," + order + "," + subSystem + "," + changed + ",";
		return Strings.toUTF8ByteArray(data);
	}

	@Override
	public void setData(byte[] destCardData) {
		// Card number and name are required, while order, subsystem and changed are read only when
		// present and otherwise stay 0. Each numeric field must be integer text, or parseInt
		// throws.
		Vector<String> s = split(Strings.fromUTF8ByteArray(destCardData));
		recId = Integer.parseInt((s.elementAt(0)).toString());
		isDeleted = (s.elementAt(1)).toString();
		cardNumber = (s.elementAt(2)).toString();
		cardName = (s.elementAt(3)).toString();
		if (s.size() > 4)
			order = Integer.parseInt((s.elementAt(4)).toString());
		if (s.size() > 5)
			subSystem = Integer.parseInt((s.elementAt(5)).toString());
		if (s.size() > 6)
			changed = Integer.parseInt((s.elementAt(6)).toString());
	}

	@Override
	public DestCard clone() {
		DestCard clone = new DestCard();
		clone.setRecId(this.getRecId());
		clone.setIsDeleted(this.getIsDeleted());
		clone.setCardName(this.getCardName());
		clone.setCardNumber(this.getCardNumber());
		clone.setOrder(this.getOrder());
		clone.setSubSystem(this.getSubSystem());
		// Goes through the boolean overload, so a raw value other than 1 read by setData becomes 0
		// in the copy.
		clone.setChanged(this.isChanged());
		return clone;
	}

	//region Getter/Setter
	public String getCardName() {
		return cardName;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public int getChanged() {
		return changed;
	}

	public int getOrder() {
		return order;
	}

	public int getSubSystem() {
		return subSystem;
	}

	public boolean isChanged() {
		return changed == 1;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setChanged(int changed) {
		// Any nonzero value is stored as 1, so isChanged then holds; e.g. 3 becomes 1.
		this.changed = changed == 0 ? 0 : 1;
	}

	public void setChanged(boolean changed) {
		this.changed = changed ? 1 : 0;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setSubSystem(int subSystem) {
		this.subSystem = subSystem;
	}
	//endregion

}
