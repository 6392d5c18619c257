package mobile.banking.entity;

import org.bouncycastle.util.Strings;

import java.util.Vector;

/**
 * The record of one request sent over the message transport. Its note carries what the handler of
 * the answer needs to go on (e.g. "card#purpose" of an activation code request).
 */
public class TransactionReport extends Entity {

    private static final long serialVersionUID = 1L;

    protected String note = "";

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public byte[] getRecStoreData() {
        return Strings.toUTF8ByteArray(getHeader() + "," + note + ",");
    }

    @Override
    public void setData(byte[] data) {
        Vector<String> dataVector = split(Strings.fromUTF8ByteArray(data));
        recId = Integer.parseInt(dataVector.elementAt(0));
        isDeleted = dataVector.elementAt(1);
        note = dataVector.elementAt(2);
    }
}
