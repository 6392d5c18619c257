package mobile.banking.message;

import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Base64;

/**
 * Changes the username the bank user logs in with; the password confirms it.
 */
public class ChangeUserMessage extends TransactionMessage {

	private String userID;
	private String password;

	public ChangeUserMessage() {
		setTransactionType(2);
	}

	/**
	 * Produces "#newUser#password", the password Base64-encoded as in ChangePasswordMessage.
	 */
	@Override
	protected String getTransactionString() {
		return "#" + this.userID + "#" + new String(Base64.encode(Strings.toByteArray(this.password)));
	}

	public void setUserID(final String userID) {
		this.userID = userID;
	}

	public void setPassword(final String password) {
		this.password = password;
	}
}
