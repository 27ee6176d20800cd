/*
 * Runs in-app purchases for the game through a static singleton that init creates and release
 * clears. Purchases start in launchPurchase, and the BillingClient answers through onPurchased,
 * onRefreshed, onConsumed and onAllConsumed, each with this object as listener. Every SKU except
 * removeads is consumed, and a successful consumption grants coins or hooks, saves SettingStore
 * and sends a broadcast. Results are also stored as purchase flags and passed to the observers in
 * listeners. setSetupListener must start setup before launchPurchase can do anything.
 */
package com.jallalix.game.billing;

import android.content.Intent;
import android.os.Handler;

import com.jallalix.game.iab.AllConsumeListener;
import com.jallalix.game.iab.BillingClient;
import com.jallalix.game.iab.BillingResult;
import com.jallalix.game.iab.Inventory;
import com.jallalix.game.iab.PurchaseResultListener;
import com.jallalix.game.iab.Purchase;
import com.jallalix.game.iab.RefreshListener;
import com.jallalix.game.iab.ResultListener;
import com.jallalix.game.iab.SingleConsumeListener;
import com.jallalix.game.common.RootGameActivity;
import com.jallalix.game.gamescene.HookCounter;
import com.jallalix.game.level.SettingStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BillingManager extends IntentSenderLauncher implements
		SingleConsumeListener, AllConsumeListener, PurchaseResultListener,
		RefreshListener {
	private BillingClient billingHelper;
	private ArrayList<PurchaseObserver> listeners;
	private static BillingManager sInstance = null;
	
	private BillingManager(RootGameActivity context, Handler handler) {
		super(context, handler);
		// The license key is decoded once, at construction, and handed to the client.
		billingHelper = new BillingClient(context, loadLicenseKey());
		billingHelper.enableDebugLogging(false, "BillingHelper");
		listeners = new ArrayList<PurchaseObserver>();
	}
	
	public static void init(RootGameActivity context, Handler handler) {
		// A second init is ignored; getInstance returns null before init and after release.
		if (sInstance == null)
			sInstance = new BillingManager(context, handler);
	}
	
	private void storeFlag(String sku, Boolean value) {
		boolean hadPackage = SettingStore.hasAnyPackage();
		SettingStore.addPurchase(sku, value);
		// The activity is told only when hasAnyPackage flips, for example from false to true on
		// the first recorded purchase.
		if (hadPackage != SettingStore.hasAnyPackage().booleanValue())
			RootGameActivity.instance.onPurchasesChanged();
	}
	
	private void handleRemoveAds(boolean success, String sku) {
		// Only a successful removeads result sends the ads-removed broadcast.
		if ((success) && (sku.equals("removeads")))
			sendBroadcast("com.pttsolutin.game.inapp.BROADCAST_ADS_REMOVED");
	}
	
	public static void release() {
		// Must follow init, since sInstance is dereferenced without a check.
		sInstance.dispose();
		sInstance = null;
	}
	
	/**
	 * A failed consumption grants nothing. An unknown SKU matches no branch, and each grant is
	 * saved right away so it survives a restart.
	 */
	private void handleConsumable(boolean success, String sku) {
		if (!success)
			return;
		if (sku.equals("package_coin_1_new")) {
			SettingStore.addCoins(10000);
			SettingStore.save(getActivity());
			sendBroadcast("com.pttsolutin.game.inapp.BROADCAST_COINS_CHANGED");
		}
		if (sku.equals("package_coin_2_new")) {
			SettingStore.addCoins(30000);
			SettingStore.save(getActivity());
			sendBroadcast("com.pttsolutin.game.inapp.BROADCAST_COINS_CHANGED");
		}
		if (sku.equals("package_coin_3_new")) {
			SettingStore.addCoins(70000);
			SettingStore.save(getActivity());
			sendBroadcast("com.pttsolutin.game.inapp.BROADCAST_COINS_CHANGED");
		}
		if (sku.equals("package_coin_4_new")) {
			SettingStore.addCoins(200000);
			SettingStore.save(getActivity());
			sendBroadcast("com.pttsolutin.game.inapp.BROADCAST_COINS_CHANGED");
		}
		if (sku.equals("package_coin_5_new")) {
			SettingStore.addCoins(450000);
			SettingStore.save(getActivity());
			sendBroadcast("com.pttsolutin.game.inapp.BROADCAST_COINS_CHANGED");
		}
		
		if (sku.equals("package_hook_1")) {
			HookCounter.getInstance().addHooks(18);
			SettingStore.save(getActivity());
			sendBroadcast("com.pttsolutin.game.inapp.BROADCAST_HOOKS_CHANGED");
		}
		if (sku.equals("package_hook_2")) {
			HookCounter.getInstance().addHooks(50);
			SettingStore.save(getActivity());
			sendBroadcast("com.pttsolutin.game.inapp.BROADCAST_HOOKS_CHANGED");
		}
		if (sku.equals("package_hook_3")) {
			HookCounter.getInstance().addHooks(110);
			SettingStore.save(getActivity());
			sendBroadcast("com.pttsolutin.game.inapp.BROADCAST_HOOKS_CHANGED");
		}
		if (sku.equals("package_hook_4")) {
			HookCounter.getInstance().addHooks(320);
			SettingStore.save(getActivity());
			sendBroadcast("com.pttsolutin.game.inapp.BROADCAST_HOOKS_CHANGED");
		}
		if (sku.equals("package_hook_5")) {
			HookCounter.getInstance().addHooks(750);
			SettingStore.save(getActivity());
			sendBroadcast("com.pttsolutin.game.inapp.BROADCAST_HOOKS_CHANGED");
		}
	}

	public static BillingManager getInstance() {
		return sInstance;
	}

	/**
	 * Prepends the fixed prefix and reverses the whole string, so for source "xy" the result
	 * starts with "yx" and is followed by the prefix reversed.
	 */
	private String reverseWithPrefix(String source) {
		String BASE_64_PREFIX =  "nW05Iacs1B76kVilcIVl";
		String input = BASE_64_PREFIX + source;
		StringBuffer buffer = new StringBuffer(input);
		return buffer.reverse().toString();
	}
	
	/**
	 * The key is XOR-decoded against the reversed, prefixed string and is rebuilt on every call.
	 */
	private String loadLicenseKey() {
		return XorDecoder
				.decode("IQU+dSY8ciJxHwcnIQgFLm8cBnUDYDYlIAh6cxY/VA06fiYUcAt4Oy0HDCIHEAUjb1wpHgs6VB1xAxtYIQ81ZgMgXlRcM0MnAAUOJgAMB1g1XjVXOQBeSTILFgYwXw0uQT1lAQsDMBYkIRIdbH0Gex0hUHt/Ym5bJS0uWCE6QQNHDTQ4IiU8WzU5YVI0ZwpbWBlRYDYAPXQcAAFmSQ4KEgJ9ASJDEBg/AFAGXh4OFBBsBBwFXXg6ZDkkYlhnSFodfzAuBWEiWVovYQsxVhxAem4KOj8lXkRnQC5YSBswBlQkPB0CZ0ARQCY5LzECexkUFXg2VloMSRliSz4SLiUHLDAyUUATGkUTKQsMexYUByEEYlcESx1DDgYvJAIrCBgKUl0BBEMNUT1iSjQnGT5YBA4aCzVZVz4iGhALAx0zfn44fyQAExBiVC4EBQ5Bc0AQWAgGCR4sDiEiIyA+dwIgVzsIA3BtBw4ILQchBSUsfw5QShQHEDQAPw8xA1UOaEQgVxh8dBY/LQ4=", 
				
				reverseWithPrefix("x3l3Vo7wLl"));
	}
	
	public int launchPurchase(String packageName) {
		int retCode = 0; //0 :ok, 1:Request Pending,2:error
		if (billingHelper.isSetupDone()) {
			if (!billingHelper.isAsyncInProgress()) {
				// 2358 is the request code for the flow; its activity result comes back through
				// handleActivityResult.
				billingHelper.launchPurchaseFlow(RootGameActivity.instance, packageName, 2358, this);
			}
			else {
				// Only one async operation may run at a time, so a second request returns 1 and
				// starts nothing.
				retCode = 1;
			}
		} else {
			// Setup is not done; a toast is posted to the activity's handler to ask for a Play
			// Store update.
			retCode = 2;
			((RootGameActivity) this.getActivity()).getHandler().post(
					new ToastNotifier(this));
		}
		
		return retCode;
	}

	public void dispose() {
		billingHelper.dispose();
	}

	public void setSetupListener(ResultListener listener) {
		// Starts client setup; isSetupDone gates launchPurchase.
		billingHelper.startSetup(listener);
	}

	@Override
	public void onRefreshed(BillingResult result, Inventory inv) {
		if (result.isFailure())
			return;
		// removeads is reapplied and not consumed, so it stays owned; every other owned SKU is
		// gathered so they can all be consumed in one batch.
		List listPending = inv.getPurchaseIds();
		List purchasesToConsume = new ArrayList();
		Iterator iterator = listPending.iterator();
		while (iterator.hasNext()) {
			String sku = (String) iterator.next();
			if (sku.equals("removeads")) {
				// This path rebroadcasts and notifies observers but stores no flag.
				handleRemoveAds(true, "removeads");
				for (PurchaseObserver observer : listeners)
				{
					observer.onPurchaseStateChanged(true, "removeads");
					
				}
					
			}
			else {
				purchasesToConsume.add(inv.getPurchase(sku));
			}
		}

		if (purchasesToConsume.size() > 0) {
			billingHelper.consumeAsync(purchasesToConsume, this);
		}
	}

	@Override
	public void onPurchased(BillingResult result, Purchase purchase) {
		// A null result or purchase is dropped with no observer callback.
		if ((result == null) || (purchase == null))
			return;

		if (result.isSuccess()) {
			storeFlag(purchase.getSku(), true);
			if (!purchase.getSku().equals("removeads")) {
				billingHelper.consumeAsync(purchase, this);
			}
			
		}
		else if (result.getResponse() == 7){ //already purchase
			if (!purchase.getSku().equals("removeads")) {
				billingHelper.consumeAsync(purchase, this);
			}
		}
		// Runs for every non-null result, so observers also see failures, including response 7,
		// with success false.
		handleRemoveAds(result.isSuccess(), purchase.getSku());
		for (PurchaseObserver observer : listeners)
			observer.onPurchaseStateChanged(result.isSuccess(), purchase.getSku());
	}

	@Override
	public void onConsumed(Purchase purchase, BillingResult result) {
		if ((result == null) || (purchase == null))
			return;

		// The flag is stored before handleConsumable grants the item.
		if (result.isSuccess())
			storeFlag(purchase.getSku(), true);
		handleConsumable(result.isSuccess(), purchase.getSku());

		for (PurchaseObserver observer : listeners)
			observer.onPurchaseConsumed(result.isSuccess(), purchase.getSku());
	}

	@Override
	public void onAllConsumed(List purchaseList, List resultList) {
		// Purchases and results are paired by index, so resultList needs at least as many entries
		// as purchaseList.
		for (int i = 0; i < purchaseList.size(); i++) {
			onConsumed((Purchase) purchaseList.get(i),
					(BillingResult) resultList.get(i));
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		return billingHelper.handleActivityResult(requestCode, resultCode, data);
	}

	public Boolean getSetting(String sku) {
		return SettingStore.getPurchased(sku);
	}

	public void sendBroadcast(String action) {
		Intent intent = new Intent(action);
		android.support.v4.a.c.a(this.getActivity()).a(intent);
	}

	public void queryPurchases() {
		// The answer arrives in onRefreshed.
		billingHelper.queryInventoryAsync(this);
	}
}
