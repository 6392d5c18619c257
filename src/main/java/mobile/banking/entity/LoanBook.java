/*
 * Keeps one saved loan as a UTF-8 record line: header, loan number, name, order and changed flag,
 * each followed by a comma. setData reads the fixed fields through split but cuts the name out
 * between known commas, so the name may contain commas.
 */
package mobile.banking.entity;

import java.util.Vector;

import org.bouncycastle.util.Strings;

/**
 * A loan the user saved in the loan book: its number, the name given to it, its place in the list
 * and whether it changed since the last sync.
 */
public class LoanBook extends Entity {

	private static final long serialVersionUID = 1L;

	private String loanNumber;
	private String name;
	private int order;
	private int changed;

	@Override
	public byte[] getRecStoreData() {
		return Strings.toUTF8ByteArray(getHeader() + "," + loanNumber + "," + name + "," + order + "," + changed + ",");
	}

	@Override
	public void setData(byte[] loanData) {
		String data = Strings.fromUTF8ByteArray(loanData);
		Vector<String> s = split(data);
		// The name ends at the third comma from the end and starts after the third comma from the
		// start. For "5,0,77,Car, new,2,1," this gives name "Car, new", order 2 and changed 1; the
		// loan number itself must not contain a comma.
		int changedEnd = data.lastIndexOf(',');
		int orderEnd = data.lastIndexOf(',', changedEnd - 1);
		int nameEnd = data.lastIndexOf(',', orderEnd - 1);
		int nameStart = data.indexOf(',', data.indexOf(',', data.indexOf(',') + 1) + 1) + 1;
		this.recId = Integer.parseInt(s.elementAt(0));
		this.isDeleted = s.elementAt(1);
		this.loanNumber = s.elementAt(2);
		this.name = data.substring(nameStart, nameEnd);
		this.order = Integer.parseInt(data.substring(nameEnd + 1, orderEnd));
		this.changed = Integer.parseInt(data.substring(orderEnd + 1, changedEnd));
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setChanged(int changed) {
		this.changed = changed;
	}
}
