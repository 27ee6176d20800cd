// Stand-in for the support library's LocalBroadcastManager (obfuscated as android.support.v4.a.c):
// broadcasts inside the app. A sent intent goes, on the main Looper as in the real manager, to every
// receiver whose filter matches it and that is still registered at delivery.
package android.support.v4.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class c {
	private static c instance;

	private final Context appContext;
	private final Handler handler;
	private final List<Registration> registrations = new ArrayList<Registration>();

	private static class Registration {
		final BroadcastReceiver receiver;
		final IntentFilter filter;

		Registration(BroadcastReceiver receiver, IntentFilter filter) {
			this.receiver = receiver;
			this.filter = filter;
		}
	}

	private c(Context appContext) {
		this.appContext = appContext;
		handler = new Handler(appContext.getMainLooper());
	}

	/** The manager of the context's application. */
	public static synchronized c a(Context context) {
		Context app = context.getApplicationContext();
		// A new application context gets a new manager, dropping the old registrations; the
		// support library keeps its first manager for the whole process.
		if (instance == null || instance.appContext != app)
			instance = new c(app);
		return instance;
	}

	public void a(BroadcastReceiver receiver, IntentFilter filter) {
		synchronized (registrations) {
			registrations.add(new Registration(receiver, filter));
		}
	}

	public void a(BroadcastReceiver receiver) {
		synchronized (registrations) {
			for (int i = registrations.size() - 1; i >= 0; i--) {
				if (registrations.get(i).receiver == receiver)
					registrations.remove(i);
			}
		}
	}

	/** Returns whether any registered receiver matched the intent. */
	public boolean a(final Intent intent) {
		final List<Registration> matched = new ArrayList<Registration>();
		synchronized (registrations) {
			for (Registration r : registrations) {
				if (r.filter.match(intent.getAction(), intent.resolveTypeIfNeeded(appContext.getContentResolver()),
						intent.getScheme(), intent.getData(), intent.getCategories(), "LocalBroadcastManager") >= 0)
					matched.add(r);
			}
		}
		if (matched.isEmpty())
			return false;
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (Registration r : matched) {
					boolean registered;
					synchronized (registrations) {
						registered = registrations.contains(r);
					}
					if (registered)
						r.receiver.onReceive(appContext, intent);
				}
			}
		});
		return true;
	}
}
