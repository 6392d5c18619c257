/*
 * Gson-mapped details of one cheque, as nested in an inquiry response, with each field bound to a
 * JSON key by @SerializedName so Java names can change without affecting the wire format. Nearly
 * every value is kept as a string, including the amount and the dates. Several values come in
 * pairs of a code and a ready-made text: blockStatus, chequeMedia, chequeStatus, chequeType,
 * guaranteeStatus and locked, each with a Str partner. Three lists of SayadReceiverModel hold
 * holders, receivers and signers.
 */
package mobile.banking.rest.entity.sayyad;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance also needs the elements of any non-null list to be
 * serializable at runtime.
 */
public class SayadChequeInfoModel implements Serializable {
    /**
     * Kept as text, so no numeric parsing or rounding happens in this class.
     */
    @SerializedName(value = "amount")
    private String amount;
    @SerializedName(value = "bankCode")
    private String bankCode;
    /**
     * This code and blockStatusStr are assigned independently, and the same holds for each other
     * code and text pair below.
     */
    @SerializedName(value = "blockStatus")
    private String blockStatus;
    @SerializedName(value = "blockStatusStr")
    private String blockStatusStr;
    @SerializedName(value = "branchCode")
    private String branchCode;
    @SerializedName(value = "chequeMedia")
    private String chequeMedia;
    @SerializedName(value = "chequeMediaStr")
    private String chequeMediaStr;
    @SerializedName(value = "chequeStatus")
    private String chequeStatus;
    @SerializedName(value = "chequeStatusStr")
    private String chequeStatusStr;
    @SerializedName(value = "chequeType")
    private String chequeType;
    @SerializedName(value = "chequeTypeStr")
    private String chequeTypeStr;
    /**
     * The JSON key is spelled curTransferDescripion, and the annotation value must match the
     * server's key exactly for this field to bind.
     */
    @SerializedName(value = "curTransferDescripion")
    private String curTransferDescripion;
    @SerializedName(value = "curTransferReason")
    private String curTransferReason;
    @SerializedName(value = "currency")
    private String currency;
    @SerializedName(value = "description")
    private String description;
    @SerializedName(value = "dueDate")
    private String dueDate;
    @SerializedName(value = "fromIban")
    private String fromIban;
    /**
     * The only numeric field, so a non-numeric JSON value here makes Gson parsing fail, while
     * every string field accepts any text.
     */
    @SerializedName(value = "giveBack")
    private int giveBack;
    @SerializedName(value = "guaranteeStatus")
    private String guaranteeStatus;
    @SerializedName(value = "guaranteeStatusStr")
    private String guaranteeStatusStr;
    /**
     * Holders, receivers and signers all share the SayadReceiverModel element type.
     */
    @SerializedName(value = "holders")
    private ArrayList<SayadReceiverModel> holders;
    @SerializedName(value = "issueDate")
    private String issueDate;
    @SerializedName(value = "locked")
    private String locked;
    @SerializedName(value = "lockedStr")
    private String lockedStr;
    @SerializedName(value = "reason")
    private String reason;
    @SerializedName(value = "receivers")
    private ArrayList<SayadReceiverModel> receivers;
    /**
     * Trace id carried as a plain string.
     */
    @SerializedName(value = "requestTraceId")
    private String requestTraceId;
    @SerializedName(value = "serialNo")
    private String serialNo;
    @SerializedName(value = "seriesNo")
    private String seriesNo;
    /**
     * Unlike the other fields this one is public, so code can read or replace it without going
     * through getSigners or setSigners.
     */
    @SerializedName(value = "signers")
    public ArrayList<SayadReceiverModel> signers;

    public String getAmount() {
        return amount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBlockStatus() {
        return blockStatus;
    }

    public String getBlockStatusStr() {
        return blockStatusStr;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getChequeMedia() {
        return chequeMedia;
    }

    public String getChequeMediaStr() {
        return chequeMediaStr;
    }

    public String getChequeStatus() {
        return chequeStatus;
    }

    public String getChequeStatusStr() {
        return chequeStatusStr;
    }

    public String getChequeType() {
        return chequeType;
    }

    public String getChequeTypeStr() {
        return chequeTypeStr;
    }

    public String getCurTransferDescripion() {
        return curTransferDescripion;
    }

    public String getCurTransferReason() {
        return curTransferReason;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getFromIban() {
        return fromIban;
    }

    public int getGiveBack() {
        return giveBack;
    }

    public String getGuaranteeStatus() {
        return guaranteeStatus;
    }

    public String getGuaranteeStatusStr() {
        return guaranteeStatusStr;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this object;
     * getReceivers and getSigners behave the same way.
     */
    public ArrayList<SayadReceiverModel> getHolders() {
        return holders;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getLocked() {
        return locked;
    }

    public String getLockedStr() {
        return lockedStr;
    }

    public String getReason() {
        return reason;
    }

    public ArrayList<SayadReceiverModel> getReceivers() {
        return receivers;
    }

    public String getRequestTraceId() {
        return requestTraceId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public ArrayList<SayadReceiverModel> getSigners() {
        return signers;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBlockStatus(String blockStatus) {
        this.blockStatus = blockStatus;
    }

    public void setBlockStatusStr(String blockStatusStr) {
        this.blockStatusStr = blockStatusStr;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setChequeMedia(String chequeMedia) {
        this.chequeMedia = chequeMedia;
    }

    public void setChequeMediaStr(String chequeMediaStr) {
        this.chequeMediaStr = chequeMediaStr;
    }

    public void setChequeStatus(String chequeStatus) {
        this.chequeStatus = chequeStatus;
    }

    public void setChequeStatusStr(String chequeStatusStr) {
        this.chequeStatusStr = chequeStatusStr;
    }

    public void setChequeType(String chequeType) {
        this.chequeType = chequeType;
    }

    public void setChequeTypeStr(String chequeTypeStr) {
        this.chequeTypeStr = chequeTypeStr;
    }

    public void setCurTransferDescripion(String curTransferDescripion) {
        this.curTransferDescripion = curTransferDescripion;
    }

    public void setCurTransferReason(String curTransferReason) {
        this.curTransferReason = curTransferReason;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setFromIban(String fromIban) {
        this.fromIban = fromIban;
    }

    public void setGiveBack(int giveBack) {
        this.giveBack = giveBack;
    }

    public void setGuaranteeStatus(String guaranteeStatus) {
        this.guaranteeStatus = guaranteeStatus;
    }

    public void setGuaranteeStatusStr(String guaranteeStatusStr) {
        this.guaranteeStatusStr = guaranteeStatusStr;
    }

    /**
     * Stores the given reference, so later changes to the caller's list show through here, and the
     * same holds for setReceivers and setSigners.
     */
    public void setHolders(ArrayList<SayadReceiverModel> holders) {
        this.holders = holders;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setLocked(String locked) {
        this.locked = locked;
    }

    public void setLockedStr(String lockedStr) {
        this.lockedStr = lockedStr;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReceivers(ArrayList<SayadReceiverModel> receivers) {
        this.receivers = receivers;
    }

    public void setRequestTraceId(String requestTraceId) {
        this.requestTraceId = requestTraceId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public void setSigners(ArrayList<SayadReceiverModel> signers) {
        this.signers = signers;
    }
}
