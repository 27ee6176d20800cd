// Stand-in for the Google Play billing service (in-app billing version 3). It answers unpaid: it owns
// no purchase, and its purchase screen (PurchaseScreen) always closes without one. Only a test's own
// call to reportPurchase gives it an owned purchase, with the JSON and signature the test chooses, as if
// bought elsewhere; the client still checks that signature against the app's licence key.
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BillingService extends IInAppBillingService.Stub {
	private final Context context;
	private final List<OwnedPurchase> owned = new ArrayList<OwnedPurchase>();

	private static class OwnedPurchase {
		final String json;
		final String signature;
		final String sku;
		final String token;

		OwnedPurchase(String json, String signature) throws JSONException {
			this.json = json;
			this.signature = signature;
			JSONObject o = new JSONObject(json);
			sku = o.optString("productId");
			token = o.optString("purchaseToken");
		}
	}

	/** The context is the one the purchase screen's PendingIntent is made with. */
	public BillingService(Context context) {
		this.context = context;
	}

	/** For tests: the service now owns this purchase (JSON with productId and purchaseToken). */
	public synchronized void reportPurchase(String json, String signature) throws JSONException {
		owned.add(new OwnedPurchase(json, signature));
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		// Only "inapp" gives 0 here; Play also gives 0 for "subs" where subscriptions are
		// supported.
		return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
	}

	/** The stand-in holds no product catalogue, so no details are known. */
	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		Bundle result = new Bundle();
		result.putInt("RESPONSE_CODE", 0);
		result.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
		return result;
	}

	@Override
	public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type) {
		Bundle result = new Bundle();
		for (OwnedPurchase p : owned) {
			if (p.sku.equals(sku)) {
				result.putInt("RESPONSE_CODE", 7);
				return result;
			}
		}
		Intent screen = new Intent(context, PurchaseScreen.class).putExtra("sku", sku);
		result.putInt("RESPONSE_CODE", 0);
		result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		return result;
	}

	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type) {
		ArrayList<String> data = new ArrayList<String>();
		ArrayList<String> signatures = new ArrayList<String>();
		for (OwnedPurchase p : owned) {
			data.add(p.json);
			signatures.add(p.signature);
		}
		Bundle result = new Bundle();
		result.putInt("RESPONSE_CODE", 0);
		result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return result;
	}

	@Override
	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		for (Iterator<OwnedPurchase> it = owned.iterator(); it.hasNext();) {
			if (it.next().token.equals(purchaseToken)) {
				it.remove();
				return 0;
			}
		}
		return 8;
	}

	/** The purchase screen: closes at once, without a purchase, as a user who does not pay. */
	public static class PurchaseScreen extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
			finish();
		}
	}
}
