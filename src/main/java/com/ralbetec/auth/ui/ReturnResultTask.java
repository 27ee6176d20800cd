/*
 * Runnable that ends the login by having the fetch task's web view client return the token.
 */
package com.ralbetec.auth.ui;

class ReturnResultTask implements Runnable {

	final TokenFetchTask fetchTask;
	
	ReturnResultTask(TokenFetchTask fetchTask) {
		this.fetchTask = fetchTask;
	}
	
	@Override
	public void run() {
		this.fetchTask.client.returnTokenToCaller();
	}
}
