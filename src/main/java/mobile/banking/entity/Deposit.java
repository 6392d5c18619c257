/*
 * Holds one bank deposit's details and saves them to a local record store as a comma-separated
 * text line. The fields marked @Expose are the ones Gson handles. getRecStoreData writes the line
 * and setData reads it back by position, so the two must keep the same field order. Fields after
 * the sheba number are optional when reading. The permission checks (closing, card issuing,
 * transfers, destination use) are derived from the kind code, currency, satchel flag and
 * real-deposit flag. Display values such as kind title, colour, currency name and image come from
 * DepositUtil.
 */
package mobile.banking.entity;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import mobile.banking.enums.DepositAmountState;
import mobile.banking.rest.entity.CustomersRelation;
import mobile.banking.util.AndroidAppConfig;
import mobile.banking.util.DepositUtil;
import mobile.banking.util.Util;
import mobile.banking.util.Utils;

public class Deposit extends Entity {

	private static final long serialVersionUID = 6958780709962550931L;

	@Expose
	protected String depositName = "";
	@Expose
	protected String openingDate = "";
	@Expose
	protected String expireDate = "";
	@Expose
	protected String interestDay = "";
	@Expose
	protected String interestRate = "";
	@Expose
	protected String branchName = "";
	@Expose
	protected String branchCode = "";
	@Expose
	protected String depositType = "";
	@Expose
	protected String depositTypeNumber = "";
	@Expose
	protected boolean isRealDeposit;

	@Expose
	private String number;
	@Expose
	private String amount = "";
	@Expose
	private String withdrawableAmount = "";
	@Expose
	private String kind;
	@Expose
	private String shebaNumber;
	@Expose
	private String currency;
	@Expose
	private boolean haveWithdrawAccess;
	@Expose
	private boolean withdrawPossibility;
	@Expose
	private boolean isUpdate;
	@Expose
	private boolean isSatchelActive;
	@Expose
	private int sequence;
	@Expose
	protected String alias = "";
	@Expose
	private String depositOwnerNumber;
	@Expose
	private ArrayList<CustomersRelation> customersRelation;
	@Expose
	private boolean isUnclaimed = false;
	@Expose
	private boolean isIdle = false;
	/**
	 * Both directions are switched off, so Gson skips this field and allAmounts when it handles
	 * only exposed fields; allAmounts is filled by setAllAmounts or from the stored currency list
	 * in setData.
	 */
	@Expose(deserialize = false, serialize = false)
	private DepositAmountState depositAmountState;
	@Expose(deserialize = false, serialize = false)
	private List<AmountInfo> allAmounts;
	/**
	 * A bit mask tested against the configured withdraw tool code in canIssueNewCard; it is not
	 * part of the stored record.
	 */
	@Expose
	private int mainWithdrawTool;

	@Override
	public byte[] getRecStoreData() {
		// Builds the currency list for position 19 by joining the trimmed, non-blank ISO codes of
		// allAmounts with '#', skipping null entries and null codes; e.g. " USD", a null entry and
		// "EUR" give "USD#EUR", and a null allAmounts gives an empty field.
		String temp = "";
		if (allAmounts != null) {
			for (int i = 0; i < allAmounts.size(); i++) {
				if (allAmounts.get(i) != null && allAmounts.get(i).getCurrencyISOCode() != null
						&& allAmounts.get(i).getCurrencyISOCode().trim().length() > 0) {
					if (temp.length() != 0)
						temp = temp + "#";
					temp = temp + allAmounts.get(i).getCurrencyISOCode().trim();
				}
			}
		}

		// The header comes first, and setData reads it as the record id and deleted flag at
		// positions 0 and 1; number through the currency list follow at 2 to 19. The fields
		// amount, withdrawableAmount, isUpdate, branchCode, depositTypeNumber, isUnclaimed,
		// isIdle, customersRelation and mainWithdrawTool are not written. A null string is written
		// as the text "null".
		String data = getHeader() + "," + number + "," + currency + "," + kind + "," + haveWithdrawAccess + ","
				+ withdrawPossibility + "," + shebaNumber + "," + isSatchelActive + "," + depositName + ","
				+ openingDate + "," + expireDate + "," + interestDay + "," + interestRate + "," + branchName + ","
				+ depositType + "," + sequence + "," + alias + "," + depositOwnerNumber + "," + temp + ",";

		// Uses the platform default charset, the same one new String uses in setData.
		return data.getBytes();
	}

	@Override
	public void setData(byte[] aDepositData) {
		// Positions 0 to 7 are read without a size check, so a record must hold at least eight
		// fields. From position 8 on, each field is read only when present, and a shorter record
		// leaves the remaining fields at their initializers or defaults.
		Vector<String> s = split(new String(aDepositData));
		// The record id must be an integer text, or parseInt throws NumberFormatException.
		this.recId = Integer.parseInt((s.elementAt(0)).toString());
		this.isDeleted = (s.elementAt(1)).toString();
		this.number = (s.elementAt(2)).toString();
		this.currency = (s.elementAt(3)).toString();
		this.kind = (s.elementAt(4)).toString();
		this.haveWithdrawAccess = Util.parsBoolean((s.elementAt(5)).toString());
		this.withdrawPossibility = Util.parsBoolean((s.elementAt(6)).toString());
		this.shebaNumber = (s.elementAt(7)).toString();
		if (s.size() > 8) {
			this.isSatchelActive = Util.parsBoolean((s.elementAt(8)).toString());
		}

		if (s.size() > 9) {
			this.depositName = (s.elementAt(9)).toString();
		}

		if (s.size() > 10) {
			this.openingDate = (s.elementAt(10)).toString();
		}

		if (s.size() > 11) {
			this.expireDate = (s.elementAt(11)).toString();
		}

		if (s.size() > 12) {
			this.interestDay = (s.elementAt(12)).toString();
		}

		if (s.size() > 13) {
			this.interestRate = (s.elementAt(13)).toString();
		}

		if (s.size() > 14) {
			this.branchName = (s.elementAt(14)).toString();
		}

		if (s.size() > 15) {
			this.depositType = (s.elementAt(15)).toString();
		}

		if (s.size() > 16) {
			this.sequence = Integer.parseInt((s.elementAt(16)).toString());
		}

		if (s.size() > 17) {
			this.alias = (s.elementAt(17)).toString();
		}

		if (s.size() > 18) {
			this.depositOwnerNumber = (s.elementAt(18)).toString();
		}
		if (s.size() > 19) {
			String temp = (s.elementAt(19)).toString();
			if (temp != null) {
				// Turns the '#'-joined codes back into one AmountInfo per code, passing two empty
				// strings before the code; "USD#EUR" gives two entries. An empty field still gives
				// one entry with an empty code, because "".split("#") returns a one-element array.
				String[] separatedurrencys = temp.split("#");
				if (separatedurrencys.length > 0)
					allAmounts = new ArrayList<>();
				for (int i = 0; i < separatedurrencys.length; i++) {
					allAmounts.add(i, new AmountInfo("", "", separatedurrencys[i]));
				}
			}
		}
	}

	public String getAmount() {
		// Returns the stored amount after Utils.INSTANCE.getCurrencyValue, not the raw text given
		// to setAmount.
		return Utils.INSTANCE.getCurrencyValue(amount);
	}

	public String getDepositKind() {
		return DepositUtil.getDepositKindTitle(kind);
	}

	public int getCurrencyImage() {
		return DepositUtil.GetCurrencyImage(currency);
	}

	public String getCurrencyName() {
		return DepositUtil.getCurrencyName(currency);
	}

	public boolean isCurrencyRial() {
		return DepositUtil.IsCurrencyRial(currency);
	}

	public int getDepositKindColor() {
		return DepositUtil.getDepositKindColor(kind);
	}

	public boolean canUseAsDestination() {
		// Kind codes are compared as exact strings here and in the checks below, so kind must be
		// non-null before any of them is called.
		return !kind.equals("2");
	}

	public boolean canTurnOver() {
		return !kind.equals("2") && !kind.equals("3");
	}

	public boolean isClosable() {
		// A deposit is closable only if its kind is 1, 4 or 5, its satchel is inactive, it is a
		// real deposit and its currency is Rial.
		return (kind.equals("1") || kind.equals("4") || kind.equals("5")) && !isSatchelActive && isRealDeposit()
				&& isCurrencyRial();
	}

	public boolean isPersonalJariWithoutSatchel() {
		return kind.equals("5") && isCurrencyRial() && !isSatchelActive && isRealDeposit();
	}

	public boolean canInsertToDeposit() {
		return !kind.equals("2") && isCurrencyRial();
	}

	public boolean hasDepositInvoice() {
		return !kind.equals("2") && !kind.equals("3");
	}

	/**
	 * Check if deposit is eligible to issue a new card:
	 * 		withdraw tool code in range (up to 63) and containing the configured withdraw tool bits
	 * 		Rial currency
	 * 		RealDeposit
	 * 		No active satchel
	 * 		Deposit kind is not 2
	 * @return true if deposit is eligible
	 */
	public boolean canIssueNewCard() {
		// Worked example with a configured code of 5 (binary 101): 7 passes both range checks, and
		// 7 & 5 = 5, so every bit of the code is set. 6 also passes >= 5, but 6 & 5 = 4, so it
		// fails. Any value above 63 is rejected.
		return mainWithdrawTool >= AndroidAppConfig.INSTANCE.getWithdrawToolCode()
				&& mainWithdrawTool <= 63
				&& (mainWithdrawTool & AndroidAppConfig.INSTANCE.getWithdrawToolCode()) == AndroidAppConfig.INSTANCE.getWithdrawToolCode()
				&& isCurrencyRial()
				&& isRealDeposit
				&& !isSatchelActive
				&& !kind.equals("2");
	}

	/**
	 * A Rial deposit whose kind is neither 2 nor 101 can be paired with a card.
	 */
	public boolean canBeCardSubsidiaryDeposit(){
		return !kind.equals("2") && !kind.equals("101") && isCurrencyRial();

	}

	//region Helpers
	public boolean isCheckingDeposit() {
		// Parses kind numerically after Util.IsNumber, so a null kind gives false here instead of
		// failing, and any kind whose parsed value is 5 matches.
		return kind != null && Util.IsNumber(kind) && (Integer.parseInt(kind) == 5);
	}

	public boolean isLongTimeDeposit() {
		return kind != null && Util.IsNumber(kind) && (Integer.parseInt(kind) == 2);
	}

	public boolean hasMultiCurrency() {
		boolean hasMulti = false;
		try {
			// The catch turns a null allAmounts into false; the result is true only when more than
			// one currency amount is held.
			if (allAmounts.size() > 1) {
				hasMulti = true;
			}
		} catch (Exception e) {
			hasMulti = false;
		}
		return hasMulti;
	}

	public boolean canTransfer() {
		return haveWithdrawAccess && withdrawPossibility;
	}

	@Override
	public Deposit clone() {
		// Built through setters. allAmounts and depositAmountState are shared by reference with
		// this object. amount receives the value returned by getAmount. sequence,
		// depositOwnerNumber, customersRelation, mainWithdrawTool and isRealDeposit are not
		// copied, so they keep their defaults in the copy.
		Deposit dp = new Deposit();
		dp.setRecId(this.getRecId());
		dp.setIsDeleted(this.getIsDeleted());
		dp.setNumber(this.getNumber());
		dp.setAmount(this.getAmount());
		dp.setDepositAmountState(this.getDepositAmountState());
		dp.setWithdrawableAmount(this.getWithdrawableAmount());
		dp.setKind(this.getKind());
		dp.setShebaNumber(this.getShebaNumber());
		dp.setCurrency(this.getCurrency());
		dp.setHaveWithdrawAccess(this.isHaveWithdrawAccess());
		dp.setWithdrawPossibility(this.isWithdrawPossibility());
		dp.setUpdate(this.isUpdate());
		dp.setSatchelActive(this.isSatchelActive());
		dp.setDepositName(this.getDepositName());
		dp.setOpeningDate(this.getOpeningDate());
		dp.setExpireDate(this.getExpireDate());
		dp.setInterestDay(this.getInterestDay());
		dp.setInterestRate(this.getInterestRate());
		dp.setBranchName(this.getBranchName());
		dp.setDepositType(this.getDepositType());
		dp.setAlias(this.getAlias());
		dp.setDepositAmountState(this.getDepositAmountState());
		dp.setAllAmounts(this.geAllAmounts());
		dp.setIdle(this.isIdle());
		dp.setUnclaimed(this.isUnclaimed());
		dp.setBranchCode(this.getBranchCode());
		dp.setDepositTypeNumber(this.getDepositTypeNumber());
		return dp;
	}

	@Override
	public String toString() {
		return "Deposit [number=" + number + ", amountEditText=" + amount + ", withdrawableAmount=" + withdrawableAmount
				+ ", kind=" + kind + ", shebaNumber=" + shebaNumber + ", currency=" + currency
				+ ", haveWithdrawAccess=" + haveWithdrawAccess + ", withdrawPossibility=" + withdrawPossibility
				+ ", isUpdate=" + isUpdate + ", isSatchelActive=" + isSatchelActive + ", depositName=" + depositName
				+ ", openingDate=" + openingDate + ", expireDate=" + expireDate + ", interestDay=" + interestDay
				+ ", interestRate=" + interestRate + ", branchName=" + branchName + ", depositType=" + depositType
				+ ", sequence=" + sequence + ", recId=" + recId + ", isDeleted=" + isDeleted + ", alias=" + alias
				+ ", depositAmountState=" + depositAmountState + ", allAmounts=" + allAmounts + ", branchCode="
				+ branchCode + ", depositTypeNumber=" + depositTypeNumber + "]";
	}

	//endregion

	//region Getter/Setter
	public List<AmountInfo> geAllAmounts() {
		return allAmounts;
	}

	public String getAlias() {
		return alias;
	}

	public String getAliasORNumber() {
		// Returns the deposit number; alias is not consulted.
		return number;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public String getCurrency() {
		return currency;
	}

	public ArrayList<CustomersRelation> getCustomersRelation() {
		return customersRelation;
	}

	public DepositAmountState getDepositAmountState() {
		return depositAmountState;
	}

	public String getDepositName() {
		return depositName;
	}

	public String getDepositOwnerNumber() {
		return depositOwnerNumber;
	}

	public String getDepositType() {
		return depositType;
	}

	public String getDepositTypeNumber() {
		return depositTypeNumber;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public String getInterestDay() {
		return interestDay;
	}

	public String getInterestRate() {
		return interestRate;
	}

	public String getKind() {
		return kind;
	}

	public int getMainWithdrawTool() {
		return mainWithdrawTool;
	}

	public String getNumber() {
		return number;
	}

	public String getOpeningDate() {
		return openingDate;
	}

	public int getSequence() {
		return sequence;
	}

	public String getShebaNumber() {
		return shebaNumber;
	}

	public String getWithdrawableAmount() {
		return withdrawableAmount;
	}

	public boolean isHaveWithdrawAccess() {
		return haveWithdrawAccess;
	}

	public boolean isIdle() {
		return isIdle;
	}

	public boolean isRealDeposit() {
		return isRealDeposit;
	}

	public boolean isSatchelActive() {
		return isSatchelActive;
	}

	public boolean isUnclaimed() {
		return isUnclaimed;
	}

	public boolean isUpdate() {
		return isUpdate;
	}

	public boolean isWithdrawPossibility() {
		return withdrawPossibility;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setAllAmounts(List<AmountInfo> value) {
		this.allAmounts = value;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCustomersRelation(ArrayList<CustomersRelation> customersRelation) {
		this.customersRelation = customersRelation;
	}

	public void setDepositAmountState(DepositAmountState depositAmountState) {
		this.depositAmountState = depositAmountState;
	}

	public void setDepositName(String depositName) {
		this.depositName = depositName;
	}

	public void setDepositOwnerNumber(String depositOwnerNumber) {
		this.depositOwnerNumber = depositOwnerNumber;
	}

	public void setDepositType(String depositType) {
		this.depositType = depositType;
	}

	public void setDepositTypeNumber(String depositTypeNumber) {
		this.depositTypeNumber = depositTypeNumber;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public void setHaveWithdrawAccess(boolean haveWithdrawAccess) {
		this.haveWithdrawAccess = haveWithdrawAccess;
	}

	public void setIdle(boolean idle) {
		isIdle = idle;
	}

	public void setInterestDay(String interestDay) {
		this.interestDay = interestDay;
	}

	public void setInterestRate(String interestRate) {
		this.interestRate = interestRate;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setMainWithdrawTool(int mainWithdrawTool) {
		this.mainWithdrawTool = mainWithdrawTool;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setOpeningDate(String openingDate) {
		this.openingDate = openingDate;
	}

	public void setRealDeposit(boolean realDeposit) {
		isRealDeposit = realDeposit;
	}

	public void setSatchelActive(boolean satchelActive) {
		isSatchelActive = satchelActive;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setShebaNumber(String shebaNumber) {
		this.shebaNumber = shebaNumber;
	}

	public void setUnclaimed(boolean unclaimed) {
		isUnclaimed = unclaimed;
	}

	public void setUpdate(boolean update) {
		isUpdate = update;
	}

	public void setWithdrawPossibility(boolean withdrawPossibility) {
		this.withdrawPossibility = withdrawPossibility;
	}

	public void setWithdrawableAmount(String withdrawableAmount) {
		this.withdrawableAmount = withdrawableAmount;
	}
	//endregion

}
