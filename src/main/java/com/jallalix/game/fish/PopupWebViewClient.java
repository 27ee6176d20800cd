/*
 * Client for WebOverlay's WebView: hides the page and close button while loading, shows them on
 * finish, relays start and pause to the loading listener, and filters links by mode.
 */
package com.jallalix.game.fish;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PopupWebViewClient extends WebViewClient {
	final WebOverlay popup;
	public PopupWebViewClient(WebOverlay popup) {
		super();
		this.popup = popup;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		popup.root.setBackgroundColor(Color.TRANSPARENT);
		// reset() clears loading, so a page finishing after the overlay was closed stays hidden.
		if (popup.loading) {
			popup.webView.setVisibility(View.VISIBLE);
			popup.closeButton.setVisibility(View.VISIBLE);
		}
		if (popup.loadingListener != null) popup.loadingListener.pause();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		popup.loading = true;
		popup.webView.setVisibility(View.INVISIBLE);
		popup.closeButton.setVisibility(View.INVISIBLE);
		if (popup.loadingListener != null) popup.loadingListener.start();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	/**
	 * Always returns true, so the WebView never navigates by itself: passthrough loads the URL
	 * here, post-trigger resets on any URL containing "post_id", and any other mode drops the
	 * link.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (popup.mode == WebOverlay.MODE_PASSTHROUGH) {
			view.loadUrl(url);
		}

		if (popup.mode == WebOverlay.MODE_POST_TRIGGER) {
			if (url.indexOf("post_id") >= 0) {
				popup.reset();
			} else {
				view.loadUrl(url);
			}
		}
		return true;
	}
}
