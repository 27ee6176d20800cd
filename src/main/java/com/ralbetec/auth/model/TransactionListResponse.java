package com.ralbetec.auth.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for a titled list of items.
 */
public class TransactionListResponse implements Serializable {
	
	private String title;
	/**
	 * Raw List with no element type. Callers cast each element themselves.
	 */
	private List items;
	
	/**
	 * @return the items
	 */
	public List getItems() {
		return items;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @param items the items to set
	 */
	public void setItems(List items) {
		this.items = items;
	}
	
	

}
