/*
 * Shows a dialog-styled agreement screen, or finishes at once if an acceptance value stored in
 * private preferences meets getRequiredVersion. Two text views are built from format strings with
 * EULA and privacy-policy links inserted as HTML anchors, then re-spanned so the links are not
 * underlined. Once the scroll view comes within about 10 dp of its end, accept and close are shown
 * and the more button and placeholder hidden. This is checked after the first layout and on each
 * scroll. Accepting stores the app's version code and finishes when isSkipAllowed permits.
 */
package com.lorvonix.tools.welcome;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.tools.DeviceInfo;
import com.lorvonix.tools.LayoutListenerUtils;
import com.lorvonix.tools.R;
import com.lorvonix.tools.app.AppInfo;
import com.lorvonix.tools.themes.DefaultThemedActivity;
import com.lorvonix.tools.ui.widgets.ScrollViewEx;

public class WelcomeActivity extends DefaultThemedActivity implements ScrollViewEx.ScrollListener {

	private ScrollViewEx scrollView;
	/**
	 * Set on the first reveal and never cleared, so the buttons switch only once.
	 */
	private boolean scrolledToEnd = false;
	private Button more;
	private View placeholder;
	private Button accept;
	private Button close;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setDialogStyle(true);

		// When already accepted, no content view is set; if isSkipAllowed returns false, the
		// activity stays open without content.
		if (isAccepted()) {
			finishIfSkipAllowed();
		} else {
			setContentView(R.layout.activity_welcome);
			final TextView textViewDataMessage2 = (TextView) findViewById(R.id.textViewDataMessage2);
			TextView textViewAgree = (TextView) findViewById(R.id.textViewAgree);

			final AppInfo appInfo = new AppInfo(this);
			// welcome_data_message2 needs one %s for the privacy-policy link. welcome_agree needs
			// two: the EULA first, then the privacy policy.
			textViewDataMessage2.setText(Html.fromHtml(String.format(getResources().getString(R.string.welcome_data_message2),
					"<a href=\"" + appInfo.getPrivacyPolicyUrl() + "\">" + getResources().getString(R.string.privacy_policy) + "</a>")));
			textViewDataMessage2.setMovementMethod(LinkMovementMethod.getInstance());

			textViewAgree.setText(Html.fromHtml(String.format(getResources().getString(R.string.welcome_agree),
					"<a href=\"" + appInfo.getEulaUrl() + "\">" + getResources().getString(R.string.eula) + "</a>",
					"<a href=\"" + appInfo.getPrivacyPolicyUrl() + "\">" + getResources().getString(R.string.privacy_policy) + "</a>")));
			textViewAgree.setMovementMethod(LinkMovementMethod.getInstance());

			makeLinksNoUnderline(textViewDataMessage2);
			makeLinksNoUnderline(textViewAgree);

			accept = (Button) findViewById(R.id.btnAccept);
			accept.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					accept(view);
				}
			});

			close = (Button) findViewById(R.id.btnClose);
			more = (Button) findViewById(R.id.btnMore);
			placeholder = findViewById(R.id.viewPlaceHolder);

			scrollView = (ScrollViewEx) findViewById(R.id.scrollContent);
			scrollView.setScrollViewListener(this);

			final RelativeLayout panelWindow = (RelativeLayout) findViewById(R.id.panelWindow);
			// Runs once after the first layout, when heights are known. Content shorter than the
			// window then reveals the buttons without any scrolling. The listener removes itself
			// so it does not run again.
			panelWindow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					LayoutListenerUtils.removeLayoutListener(panelWindow.getViewTreeObserver(), this);
					checkScrolledToEnd(scrollView);
				}
			});
		}

	}

	/**
	 * Override in child class to indicate that this Activity can and should be skipped.
	 * 
	 * @return true to indicate skip behavior.
	 */
	protected boolean isSkipAllowed() {
		return true;
	}

	/**
	 * Lowest stored acceptance version that counts as already accepted.
	 */
	protected int getRequiredVersion() {
		// With the stored default of -1, a required version of 0 means any saved version code
		// counts, while a missing key does not.
		return 0;
	}

	private void finishIfSkipAllowed() {
		if (isSkipAllowed()) {
			finish();
		}
	}

	public void accept(View view) {
		saveAcceptance();
		finishIfSkipAllowed();
	}

	public void close(View view) {
		finish();
	}

	public void more(View view) {
		// Scrolls by 95% of the visible height, so a little of the previous view stays on screen.
		scrollView.smoothScrollBy(0, (int) (0.95 * scrollView.getHeight()));
	}

	private boolean isAccepted() {
		SharedPreferences sp = getSharedPreferences("spWelcomeScreen", MODE_PRIVATE);

		if (sp.getInt("accepted", -1) >= getRequiredVersion()) {
			return true;
		} else {
			return false;
		}
	}

	private void saveAcceptance() {
		SharedPreferences sp = getSharedPreferences("spWelcomeScreen", MODE_PRIVATE);

		SharedPreferences.Editor edit = sp.edit();
		// commit writes synchronously, so the value is stored before finish runs.
		edit.putInt("accepted", new AppInfo(this).getVersionCode());
		edit.commit();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		close(null);
	}

	/**
	 * Copies the text into a SpannableString and replaces each URLSpan with a NoUnderlineUrlSpan
	 * over the same range and URL. It must run after the HTML text has been set.
	 */
	private void makeLinksNoUnderline(TextView textView) {
		SpannableString spanString = new SpannableString(textView.getText());
		URLSpan[] spans = spanString.getSpans(0, spanString.length(), URLSpan.class);
		for (URLSpan span : spans) {
			int start = spanString.getSpanStart(span);
			int end = spanString.getSpanEnd(span);
			spanString.removeSpan(span);
			spanString.setSpan(new NoUnderlineUrlSpan(span.getURL()), start, end, 0);
		}
		textView.setText(spanString);
	}

	private class NoUnderlineUrlSpan extends URLSpan {
		public NoUnderlineUrlSpan(String url) {
			super(url);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// Keeps the link styling applied by super but turns the underline off.
			ds.setUnderlineText(false);
		}
	}

	@Override
	public void onScrollChanged(ScrollViewEx v, int l, int t, int oldl, int oldt) {
		checkScrolledToEnd(v);
	}

	private void checkScrolledToEnd(ScrollViewEx v) {
		// The gap is the last child's bottom minus the bottom of the visible area. For example, a
		// child bottom of 1500, height 800 and scrollY 690 give 10, which is under the 20 px
		// threshold at density 2, so the buttons appear.
		int diff = (v.getChildAt(v.getChildCount() - 1).getBottom() - (v.getHeight() + v.getScrollY()));

		if (diff <= 10.0f * DeviceInfo.getDisplayMetrics(this).density) {
			if (!scrolledToEnd) {
				setButtonsVisible(true);
			}
		}
	}

	private void setButtonsVisible(boolean visible) {
		accept.setVisibility(visible ? View.VISIBLE : View.GONE);
		close.setVisibility(visible ? View.VISIBLE : View.GONE);
		more.setVisibility(visible ? View.GONE : View.VISIBLE);
		placeholder.setVisibility(visible ? View.GONE : View.VISIBLE);
		scrolledToEnd = true;
	}
}
