/*
 * Binds to the Play billing service, then offers purchase, inventory and consume calls over it,
 * each answering with a BillingResult or a BillingException whose negative codes come from this
 * client. startSetup must finish first: the stub is stored when the connection arrives, and
 * setupDone turns true only once billing support is confirmed. A purchase spans two calls:
 * launchPurchaseFlow stores the request code and listener, and handleActivityResult claims and
 * clears them. The async variants set asyncInProgress and run a task on a new thread with a
 * main-looper handler; dispose unbinds and forgets the service.
 */
package com.jallalix.game.iab;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/**
 * Client of the Play billing service (in-app billing version 3) for one-time products. A purchase is
 * accepted only when its signature verifies against the licence key given to the constructor. Results
 * of the background operations come back on the main thread.
 */
public class BillingClient {
    /**
     * Uses the application context, so the binding does not keep the caller's activity and bind
     * and unbind go through the same context.
     */
    private final Context context;
    private final String base64PublicKey;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null before the connection arrives and after a disconnect or dispose; the synchronous calls
     * check it through connectedService.
     */
    private IInAppBillingService service;
    private ServiceConnection connection;
    private boolean setupDone;
    /**
     * Volatile, so a value written on one thread is seen by isAsyncInProgress when read on
     * another.
     */
    private volatile boolean asyncInProgress;
    private boolean debugLogging;
    private String debugTag = "BillingClient";
    /**
     * Only one purchase flow is tracked: a second launch overwrites the request code and listener
     * of the first.
     */
    private int purchaseRequestCode;
    private PurchaseResultListener purchaseListener;

    public BillingClient(Context ctx, String base64PublicKey) {
        context = ctx.getApplicationContext();
        this.base64PublicKey = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable, String tag) {
        debugLogging = enable;
        debugTag = tag;
    }

    /**
     * Binds to the billing service. The listener hears the setup result, success (0) included.
     */
    public void startSetup(final ResultListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = IInAppBillingService.Stub.asInterface(binder);
                // The support check runs inside the connection callback, so the setup listener
                // hears nothing until the bind completes.
                listener.onSetupFinished(checkBillingSupported());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the stub is dropped and setupDone stays true, so later queryInventory or
                // consume calls fail in connectedService with response 3.
                service = null;
            }
        };
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            // Cleared so that dispose does not try to unbind a connection that was never bound.
            connection = null;
            listener.onSetupFinished(new BillingResult(3, "Billing service unavailable on device."));
        }
    }

    private BillingResult checkBillingSupported() {
        if (service == null)
            return new BillingResult(3, "Billing service unavailable on device.");
        try {
            // Any nonzero answer is passed back as the result code, and setupDone is left false.
            int response = service.isBillingSupported(3, context.getPackageName(), "inapp");
            if (response != 0)
                return new BillingResult(response, "In-app billing v3 not supported.");
        } catch (RemoteException e) {
            return new BillingResult(-1001, "Remote exception while setting up in-app billing.");
        }
        // Reached only when the service is present, answered 0 and threw nothing.
        setupDone = true;
        return new BillingResult(0, "Setup successful.");
    }

    public boolean isSetupDone() {
        return setupDone;
    }

    public boolean isAsyncInProgress() {
        return asyncInProgress;
    }

    void endAsyncOperation() {
        asyncInProgress = false;
    }

    /**
     * Starts the service's purchase screen for the result; the outcome arrives through
     * handleActivityResult with the same request code.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseResultListener listener) {
        // Set before the service call; every early return and catch below clears it again, while
        // the success path leaves it set until handleActivityResult.
        asyncInProgress = true;
        try {
            Bundle buy = service.getBuyIntent(3, context.getPackageName(), sku, "inapp");
            int response = buy.getInt("RESPONSE_CODE");
            if (response != 0) {
                asyncInProgress = false;
                listener.onPurchased(new BillingResult(response, "Unable to buy item " + sku), null);
                return;
            }
            PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
            purchaseRequestCode = requestCode;
            purchaseListener = listener;
            // The result arrives in the activity's onActivityResult under requestCode, which must
            // be passed on to handleActivityResult.
            act.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            asyncInProgress = false;
            // The flow never opened, so the stored listener is dropped and a later result with the
            // same code is not claimed.
            purchaseListener = null;
            listener.onPurchased(new BillingResult(-1004, "Failed to send the purchase intent."), null);
        } catch (RemoteException e) {
            asyncInProgress = false;
            listener.onPurchased(new BillingResult(-1001, "Remote exception while starting the purchase flow."), null);
        }
    }

    /**
     * Returns true when the result belongs to the purchase flow in progress, and reports it.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning false lets the caller handle other request codes itself.
        if (purchaseListener == null || requestCode != purchaseRequestCode)
            return false;
        PurchaseResultListener listener = purchaseListener;
        // Cleared before any callback, so each flow is reported once and the listener may start
        // another flow.
        purchaseListener = null;
        asyncInProgress = false;
        if (data == null) {
            listener.onPurchased(new BillingResult(-1002, "Null data in the purchase result."), null);
            return true;
        }
        // A missing RESPONSE_CODE counts as 0, so RESULT_OK without it is treated as success.
        int response = data.getIntExtra("RESPONSE_CODE", 0);
        // The cases run in order: RESULT_OK with 0 goes on to the signature and JSON checks, and
        // RESULT_OK with another code reports that code. A cancel gives -1005 and anything else
        // -1006.
        if (resultCode == Activity.RESULT_OK && response == 0) {
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (!verifyPurchase(purchaseData, signature)) {
                logDebug("Purchase signature verification failed.");
                listener.onPurchased(new BillingResult(-1003, "Signature verification failed."), null);
                return true;
            }
            try {
                listener.onPurchased(new BillingResult(0, "Success"), new Purchase(purchaseData));
            } catch (JSONException e) {
                listener.onPurchased(new BillingResult(-1002, "Failed to parse the purchase data."), null);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            listener.onPurchased(new BillingResult(response, "Problem purchasing item."), null);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onPurchased(new BillingResult(-1005, "User canceled."), null);
        } else {
            listener.onPurchased(new BillingResult(-1006, "Unknown purchase response."), null);
        }
        return true;
    }

    public void queryInventoryAsync(RefreshListener listener) {
        asyncInProgress = true;
        // Starts one new thread per call, given the main-looper handler and the listener.
        new Thread(new RefreshInventoryTask(this, true, null, handler, listener)).start();
    }

    /**
     * Owned purchases whose signature verifies and, when asked, the details of those products and of
     * moreSkus.
     */
    public Inventory queryInventory(boolean querySkuDetails, List moreSkus) throws BillingException {
        // Throws response 3 at once when the service is not connected.
        IInAppBillingService billing = connectedService();
        Inventory inv = new Inventory();
        try {
            Bundle owned = billing.getPurchases(3, context.getPackageName(), "inapp");
            int response = owned.getInt("RESPONSE_CODE");
            if (response != 0)
                throw new BillingException(response, "Error refreshing inventory (querying owned items).");
            List<String> purchaseData = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            List<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The two lists are read in step by index; a purchase whose signature fails is left
            // out of the inventory rather than failing the query.
            for (int i = 0; i < purchaseData.size(); i++) {
                if (verifyPurchase(purchaseData.get(i), signatures.get(i)))
                    inv.addPurchase(new Purchase(purchaseData.get(i)));
                else
                    logDebug("Purchase signature verification failed; purchase skipped.");
            }
            if (querySkuDetails) {
                // The detail query covers the verified owned ids, then moreSkus, keeping
                // duplicates: owned a plus moreSkus [b] asks for [a, b].
                ArrayList<String> skus = new ArrayList<String>(inv.getPurchaseIds());
                if (moreSkus != null)
                    skus.addAll(moreSkus);
                // With no ids at all the service is not asked, and the inventory holds no details.
                if (!skus.isEmpty()) {
                    Bundle query = new Bundle();
                    query.putStringArrayList("ITEM_ID_LIST", skus);
                    Bundle details = billing.getSkuDetails(3, context.getPackageName(), "inapp", query);
                    response = details.getInt("RESPONSE_CODE");
                    if (response != 0)
                        throw new BillingException(response, "Error refreshing inventory (querying product details).");
                    for (String json : details.getStringArrayList("DETAILS_LIST"))
                        inv.addSkuDetails(new SkuDetails(json));
                }
            }
        } catch (RemoteException e) {
            // Remote failures map to -1001 and unreadable JSON to -1002; earlier nonzero responses
            // are thrown as they are.
            throw new BillingException(-1001, "Remote exception while refreshing inventory.");
        } catch (JSONException e) {
            throw new BillingException(-1002, "Error parsing JSON response while refreshing inventory.");
        }
        return inv;
    }

    public void consumeAsync(Purchase purchase, SingleConsumeListener listener) {
        // Wrapped in a list so both overloads share ConsumeTask; each passes one of the two
        // listener kinds and null for the other.
        List purchases = new ArrayList();
        purchases.add(purchase);
        asyncInProgress = true;
        new Thread(new ConsumeTask(this, purchases, listener, handler, null)).start();
    }

    public void consumeAsync(List purchases, AllConsumeListener listener) {
        asyncInProgress = true;
        new Thread(new ConsumeTask(this, purchases, null, handler, listener)).start();
    }

    public void consume(Purchase purchase) throws BillingException {
        IInAppBillingService billing = connectedService();
        try {
            // Consumes by the purchase token read from the purchase JSON; any nonzero answer
            // becomes a BillingException with that code.
            int response = billing.consumePurchase(3, context.getPackageName(), purchase.token);
            if (response != 0)
                throw new BillingException(response, "Error consuming sku " + purchase.getSku());
        } catch (RemoteException e) {
            throw new BillingException(-1001, "Remote exception while consuming sku " + purchase.getSku());
        }
    }

    private IInAppBillingService connectedService() throws BillingException {
        // Read once into a local, so a disconnect after the check cannot null the stub this call
        // uses.
        IInAppBillingService billing = service;
        if (billing == null)
            throw new BillingException(3, "Billing service unavailable on device.");
        return billing;
    }

    public void dispose() {
        // With purchaseListener cleared, handleActivityResult no longer claims a late activity
        // result.
        setupDone = false;
        purchaseListener = null;
        // Unbinds only while a binding is held; connection is null before startSetup, after a
        // failed bind or after an earlier dispose.
        if (connection != null)
            context.unbindService(connection);
        connection = null;
        service = null;
    }

    /**
     * SHA1withRSA signature of the purchase JSON, checked with the Base64 X.509 licence key.
     */
    private boolean verifyPurchase(String signedData, String signature) {
        // Rejects empty or null data or signature at once.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature))
            return false;
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT))));
            // The signature covers the purchase JSON text as received, so the check runs over
            // those bytes unchanged.
            verifier.update(signedData.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private void logDebug(String msg) {
        if (debugLogging)
            Log.d(debugTag, msg);
    }
}
