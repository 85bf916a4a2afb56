/*
 * Holds up to twelve billing-history entries as fixed numbered pairs, each a gbHistMM string and a
 * payment string. There are no arrays or collections, so code that fills or reads the history must
 * call each numbered accessor by name rather than loop over an index. Every field starts as an
 * empty string, so an entry that was never set reads back as "" rather than null.
 */
package com.galvilor.model;

public class BillHistoryModel {

	/**
	 * Slot 1 of twelve: the gbHistMM and payment with the same number belong together, and slots 2
	 * to 12 below follow the same pattern.
	 */
	private String gbHistMM1 = "";
	private String payment1 = "";

	private String gbHistMM2 = "";
	private String payment2 = "";

	private String gbHistMM3 = "";
	private String payment3 = "";

	private String gbHistMM4 = "";
	private String payment4 = "";

	private String gbHistMM5 = "";
	private String payment5 = "";

	private String gbHistMM6 = "";
	private String payment6 = "";

	private String gbHistMM7 = "";
	private String payment7 = "";

	private String gbHistMM8 = "";
	private String payment8 = "";

	private String gbHistMM9 = "";
	private String payment9 = "";

	private String gbHistMM10 = "";
	private String payment10 = "";

	private String gbHistMM11 = "";
	private String payment11 = "";

	private String gbHistMM12 = "";
	private String payment12 = "";

	/**
	 * Getters are listed in text order of their names (1, 10, 11, 12, 2, and so on), so slot 2
	 * appears after slot 12 here.
	 */
	public String getGbHistMM1() {
		return gbHistMM1;
	}

	public String getGbHistMM10() {
		return gbHistMM10;
	}

	public String getGbHistMM11() {
		return gbHistMM11;
	}

	public String getGbHistMM12() {
		return gbHistMM12;
	}

	public String getGbHistMM2() {
		return gbHistMM2;
	}

	public String getGbHistMM3() {
		return gbHistMM3;
	}

	public String getGbHistMM4() {
		return gbHistMM4;
	}

	public String getGbHistMM5() {
		return gbHistMM5;
	}

	public String getGbHistMM6() {
		return gbHistMM6;
	}

	public String getGbHistMM7() {
		return gbHistMM7;
	}

	public String getGbHistMM8() {
		return gbHistMM8;
	}

	public String getGbHistMM9() {
		return gbHistMM9;
	}

	public String getPayment1() {
		return payment1;
	}

	public String getPayment10() {
		return payment10;
	}

	public String getPayment11() {
		return payment11;
	}

	public String getPayment12() {
		return payment12;
	}

	public String getPayment2() {
		return payment2;
	}

	public String getPayment3() {
		return payment3;
	}

	public String getPayment4() {
		return payment4;
	}

	public String getPayment5() {
		return payment5;
	}

	public String getPayment6() {
		return payment6;
	}

	public String getPayment7() {
		return payment7;
	}

	public String getPayment8() {
		return payment8;
	}

	public String getPayment9() {
		return payment9;
	}

	/**
	 * Setters store whatever they are given, so passing null replaces the initial "" and the
	 * matching getter then returns null.
	 */
	public void setGbHistMM1(String gbHistMM1) {
		this.gbHistMM1 = gbHistMM1;
	}

	public void setGbHistMM10(String gbHistMM10) {
		this.gbHistMM10 = gbHistMM10;
	}

	public void setGbHistMM11(String gbHistMM11) {
		this.gbHistMM11 = gbHistMM11;
	}

	public void setGbHistMM12(String gbHistMM12) {
		this.gbHistMM12 = gbHistMM12;
	}

	public void setGbHistMM2(String gbHistMM2) {
		this.gbHistMM2 = gbHistMM2;
	}

	public void setGbHistMM3(String gbHistMM3) {
		this.gbHistMM3 = gbHistMM3;
	}

	public void setGbHistMM4(String gbHistMM4) {
		this.gbHistMM4 = gbHistMM4;
	}

	public void setGbHistMM5(String gbHistMM5) {
		this.gbHistMM5 = gbHistMM5;
	}

	public void setGbHistMM6(String gbHistMM6) {
		this.gbHistMM6 = gbHistMM6;
	}

	public void setGbHistMM7(String gbHistMM7) {
		this.gbHistMM7 = gbHistMM7;
	}

	public void setGbHistMM8(String gbHistMM8) {
		this.gbHistMM8 = gbHistMM8;
	}

	public void setGbHistMM9(String gbHistMM9) {
		this.gbHistMM9 = gbHistMM9;
	}

	/**
	 * Payment setters follow the same text ordering as the getters; each touches only its own
	 * numbered field and never the paired gbHistMM.
	 */
	public void setPayment1(String payment1) {
		this.payment1 = payment1;
	}

	public void setPayment10(String payment10) {
		this.payment10 = payment10;
	}

	public void setPayment11(String payment11) {
		this.payment11 = payment11;
	}

	public void setPayment12(String payment12) {
		this.payment12 = payment12;
	}

	public void setPayment2(String payment2) {
		this.payment2 = payment2;
	}

	public void setPayment3(String payment3) {
		this.payment3 = payment3;
	}

	public void setPayment4(String payment4) {
		this.payment4 = payment4;
	}

	public void setPayment5(String payment5) {
		this.payment5 = payment5;
	}

	public void setPayment6(String payment6) {
		this.payment6 = payment6;
	}

	public void setPayment7(String payment7) {
		this.payment7 = payment7;
	}

	public void setPayment8(String payment8) {
		this.payment8 = payment8;
	}

	public void setPayment9(String payment9) {
		this.payment9 = payment9;
	}

}
