package com.ralbetec.auth.model;

import java.io.Serializable;

public class TransactionInfo implements Serializable {
	private String transactionId;
	private String name;
	private double amount;
	private int tymAmount;
	private String currency;
	/**
	 * @return the transactionId
	 */
	public String getTransactionId() {
		return transactionId;
	}
	
	/**
	 * @param amount the amount to set
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}
	/**
	 * @param transactionId the transactionId to set
	 */
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Drops the fractional part toward zero, so 12.75 gives 12.0 and -3.5 gives -3.0. Values
	 * beyond the int range clamp to its limits.
	 */
	public double getWholeAmount() {
		return (int)this.amount;
	}
	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	
	@Override
	public String toString() {
		// Prints tymAmount, which no setter shown here assigns, so it reads 0 unless set
		// otherwise.
		return this.name + ":     Amount: " + this.amount + " " + this.currency + " --> " + this.tymAmount + " TYM ";
	}
	
}
