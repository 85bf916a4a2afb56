/*
 * Holds one bill's summary: the bill month, consumer name, two address lines and due date as
 * strings, plus the net bill, current amount due and late-payment surcharge as ints. The strings
 * start as "" and the ints as 0, so an unset amount cannot be told apart from a real zero.
 */
package com.galvilor.model;

public class BillInfoModel {

	private String billMonth = "";
	private String consumerName = "";
	private String consumerAddress1 = "";
	private String consumerAddress2 = "";
	private String billDueDate = "";
	/**
	 * The amounts are whole ints, so any fractional part must be dropped or rounded before a value
	 * is stored.
	 */
	private int netBill;
	private int currAmntDue;
	private int LatePaymentSurcharge;

	public String getBillDueDate() {
		return billDueDate;
	}

	public String getBillMonth() {
		return billMonth;
	}

	public String getConsumerAddress1() {
		return consumerAddress1;
	}

	public String getConsumerAddress2() {
		return consumerAddress2;
	}

	public String getConsumerName() {
		return consumerName;
	}

	public int getCurrAmntDue() {
		return currAmntDue;
	}

	public int getLatePaymentSurcharge() {
		return LatePaymentSurcharge;
	}

	public int getNetBill() {
		return netBill;
	}

	public void setBillDueDate(String billDueDate) {
		this.billDueDate = billDueDate;
	}

	public void setBillMonth(String billMonth) {
		this.billMonth = billMonth;
	}

	public void setConsumerAddress1(String consumerAddress1) {
		this.consumerAddress1 = consumerAddress1;
	}

	public void setConsumerAddress2(String consumerAddress2) {
		this.consumerAddress2 = consumerAddress2;
	}

	public void setConsumerName(String consumerName) {
		this.consumerName = consumerName;
	}

	public void setCurrAmntDue(int currAmntDue) {
		this.currAmntDue = currAmntDue;
	}

	public void setLatePaymentSurcharge(int latePaymentSurcharge) {
		// The parameter differs from the capitalised field only in case, so the bare name on the
		// left refers to the field and no this. is needed.
		LatePaymentSurcharge = latePaymentSurcharge;
	}

	public void setNetBill(int netBill) {
		this.netBill = netBill;
	}

}
