/*
 * Holds a saved destination deposit, with its number, name, sort order, subsystem and changed
 * flag. getRecStoreData and setData convert it to and from a comma-separated UTF-8 record, so both
 * must keep the same field order. The changed flag is an int that the setters keep at 0 or 1, and
 * isChanged tests it for 1.
 */
package mobile.banking.entity;

import java.util.Vector;

import org.bouncycastle.util.Strings;

public class DestDeposit extends Entity {

	private static final long serialVersionUID = 7744012566381495933L;

	private String depositNumber;
	private String depositName;
	private int order;
	private int subSystem;
	private int changed;

	@Override
	public byte[] getRecStoreData() {
		// setData reads the header as record id and deleted flag at positions 0 and 1, then
		// deposit number, name, order, subsystem and changed at 2 to 6. A null number or name is
		// written as the text "null".
		String data = getHeader() + "," + depositNumber + "," + depositName + "," + order + "," + subSystem + "," + changed + ",";
		return Strings.toUTF8ByteArray(data);
	}

	@Override
	public void setData(byte[] destDepositData) {
		// Deposit number and name are required, while the three int fields are read only when
		// present and otherwise stay 0. Each must be integer text, or parseInt throws.
		Vector<String> s = split(Strings.fromUTF8ByteArray(destDepositData));
		this.recId = Integer.parseInt((s.elementAt(0)).toString());
		this.isDeleted = (s.elementAt(1)).toString();
		this.depositNumber = (s.elementAt(2)).toString();
		this.depositName = (s.elementAt(3)).toString();
		if (s.size() > 4)
			this.order = Integer.parseInt((s.elementAt(4)).toString());
		if (s.size() > 5)
			this.subSystem = Integer.parseInt((s.elementAt(5)).toString());
		if (s.size() > 6)
			this.changed = Integer.parseInt((s.elementAt(6)).toString());
	}

	@Override
	public DestDeposit clone() {
		DestDeposit clone = new DestDeposit();
		clone.setRecId(this.getRecId());
		clone.setIsDeleted(this.getIsDeleted());
		clone.setDepositName(this.getDepositName());
		clone.setDepositNumber(this.getDepositNumber());
		clone.setOrder(this.getOrder());
		clone.setSubSystem(this.getSubSystem());
		// Goes through the int overload, so a raw nonzero value read by setData, such as 2,
		// becomes 1 in the copy, and isChanged then holds.
		clone.setChanged(this.getChanged());
		return clone;
	}

	//region Getter/Setter
	public int getChanged() {
		return changed;
	}

	public String getDepositName() {
		return depositName;
	}

	public String getDepositNumber() {
		return depositNumber;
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

	public void setChanged(int changed) {
		// Any nonzero value is stored as 1; e.g. -1 becomes 1.
		this.changed = changed == 0 ? 0 : 1;
	}

	public void setChanged(boolean changed) {
		this.changed = changed ? 1 : 0;
	}

	public void setDepositName(String depositName) {
		this.depositName = depositName;
	}

	public void setDepositNumber(String depositNumber) {
		this.depositNumber = depositNumber;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setSubSystem(int subSystem) {
		this.subSystem = subSystem;
	}
	//endregion

}
