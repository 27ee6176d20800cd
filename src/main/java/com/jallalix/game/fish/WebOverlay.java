/*
 * Full-screen frame holding a padded WebView and a close button, both hidden until
 * PopupWebViewClient shows them. That client and CloseClickListener work on its package-private
 * fields, and reset() returns everything to the hidden, idle state.
 */
package com.jallalix.game.fish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallalix.game.R;

public class WebOverlay extends FrameLayout {
	public static int MODE_POST_TRIGGER=1;
	public static int MODE_PASSTHROUGH=2;
	FrameLayout root = this;
	ImageView closeButton;
	WebView webView;
	/**
	 * Starts at 0, matching neither MODE value, so every link is dropped until it is set to one.
	 */
	int mode;
	boolean loading;
	Lifecycle loadingListener;

	static final FrameLayout.LayoutParams MATCH_PARAMS =
			new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
	public WebOverlay(Context context) {
		super(context);
		root.setLayoutParams(
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		createCloseButton();
		// The button is made first because half its drawable's intrinsic width pads the web
		// layout: a 48-pixel image gives 24 on each side.
		final int padding = closeButton.getDrawable().getIntrinsicWidth() / 2;
		setUpWebView(padding);
		// Added after the web layout, so the FrameLayout draws it above the page.
		root.addView(closeButton, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	private void createCloseButton() {
		closeButton = new ImageView(getContext());

		closeButton.setOnClickListener(new CloseClickListener(this));

		closeButton.setImageDrawable(getContext().getResources().getDrawable(
				R.drawable.close_button));
		closeButton.setVisibility(View.INVISIBLE);
	}

	private void setUpWebView(int padding) {
		LinearLayout webLayout = new LinearLayout(getContext());

		webView = new WebView(getContext());
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(new PopupWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setLayoutParams(MATCH_PARAMS);
		webView.setVisibility(View.INVISIBLE);

		webLayout.setPadding(padding, padding, padding, padding);
		webLayout.addView(webView);

		root.addView(webLayout);
	}

	/**
	 * Nulls loadingListener, which is why CloseClickListener calls stop() before this.
	 */
	public void reset() {
		loading = false;
		loadingListener = null;
		webView.setVisibility(View.INVISIBLE);
		closeButton.setVisibility(View.INVISIBLE);

	}

	public void setIWebViewLoadingListener(Lifecycle listener) {
		loadingListener = listener;
	}
}
