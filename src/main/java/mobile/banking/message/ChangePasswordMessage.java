/*
 * Builds the change-password request, transaction type 1, carrying the old and new passwords.
 */
package mobile.banking.message;

import org.bouncycastle.util.Strings;
import org.bouncycastle.util.encoders.Base64;

public class ChangePasswordMessage  extends TransactionMessage{

	private String newPassword;
	private String oldPassword;
	
	public ChangePasswordMessage() {
		setTransactionType(1);
	}

	/**
	 * Example with Base64 on: old "ab" and new "cd" give "#YWI=#Y2Q=".
	 */
	@Override
	protected String getTransactionString() {
		return "#"+(isBase64Password()?new String(Base64.encode(Strings.toByteArray(this.oldPassword))):this.oldPassword) +"#"+ (isBase64Password()?new String(Base64.encode(Strings.toByteArray(this.newPassword))):this.newPassword);
	}
	/**
	 * Subclasses may return false to send both passwords as plain text.
	 */
	protected boolean isBase64Password(){
		return true;
	}
	public void setNewPassword(final String newPassword) {
		this.newPassword = newPassword;
	}

	public void setOldPassword(final String oldPassword) {
		this.oldPassword = oldPassword;
	}

}
