package mobile.banking.entity;

import java.io.Serializable;
import java.util.Vector;

/**
 * A record of a record store (recId -1 until it is saved). Its data is a comma-joined line that begins with the header: the
 * record id, then the deleted flag.
 */
public abstract class Entity implements Serializable {

    private static final long serialVersionUID = 1L;

    protected int recId = -1;
    protected String isDeleted = "0";

    public abstract byte[] getRecStoreData();

    public abstract void setData(byte[] data);

    public int getRecId() {
        return recId;
    }

    public void setRecId(int recId) {
        this.recId = recId;
    }

    protected String getHeader() {
        return recId + "," + isDeleted;
    }

    /**
     * The fields of a comma-joined line, empty ones included; the comma that ends the line opens
     * no field.
     */
    protected Vector<String> split(String data) {
        Vector<String> fields = new Vector<>();
        int start = 0;
        int comma;
        while ((comma = data.indexOf(',', start)) >= 0) {
            fields.addElement(data.substring(start, comma));
            start = comma + 1;
        }
        if (start < data.length())
            fields.addElement(data.substring(start));
        return fields;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }
}
