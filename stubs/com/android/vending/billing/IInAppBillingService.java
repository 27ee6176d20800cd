// Stand-in for the Google Play billing service interface com.android.vending.billing.IInAppBillingService
// (in-app billing version 3), with the calls iab.BillingClient makes. Only a service in this process (a
// Stub, such as BillingService) can be reached: asInterface gives null for any other binder, which the
// client reports as billing unavailable.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {
	/** 0 when the API version and product type ("inapp") are supported. */
	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	/** RESPONSE_CODE and DETAILS_LIST (product details JSON) for the ITEM_ID_LIST in skusBundle. */
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

	/** RESPONSE_CODE and, when 0, BUY_INTENT: a PendingIntent for the purchase screen. */
	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type) throws RemoteException;

	/** RESPONSE_CODE, INAPP_PURCHASE_DATA_LIST and INAPP_DATA_SIGNATURE_LIST of the owned products. */
	Bundle getPurchases(int apiVersion, String packageName, String type) throws RemoteException;

	/** 0 when the purchase with this token was owned and is now consumed. */
	int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

	abstract class Stub extends Binder implements IInAppBillingService {
		private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IInAppBillingService asInterface(IBinder binder) {
			if (binder == null)
				return null;
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			return local instanceof IInAppBillingService ? (IInAppBillingService) local : null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
