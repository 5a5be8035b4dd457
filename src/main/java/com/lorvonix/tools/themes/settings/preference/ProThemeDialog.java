/*
 * Confirmation dialog for a pro theme. When the host ThemePreferenceActivity has a preview, it
 * replaces the plain message body with a layout that shows a live preview of the offered theme.
 * newInstance packs all inputs into the fragment arguments so they survive recreation.
 * configureDialog reads them back, builds a preview through the activity's createPreviewView,
 * colors it from the theme resource and installs the layout on the builder. In every other case,
 * configuration falls through to ConfirmDialog.
 */
package com.lorvonix.tools.themes.settings.preference;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.tools.R;
import com.lorvonix.tools.dialogs.ConfirmDialog;
import com.lorvonix.tools.themes.settings.preference.view.ThemeColors;

public class ProThemeDialog extends ConfirmDialog
{
	public static ProThemeDialog newInstance(String title, String message, String positiveButtonText, String negativeButtonText, int themeId, int windowBackgroundColorId, boolean highlighted)
	{
		ProThemeDialog dialog = new ProThemeDialog();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putInt("themeId", themeId);
		// The highlighted flag is stored under "swapColors" because the preview consumes it
		// through setSwapColors.
		args.putBoolean("swapColors", highlighted);
		args.putInt("backgroundColorId", windowBackgroundColorId);
		args.putString("message", message);
		args.putString("positiveButtonText", positiveButtonText);
		// When the negative text is null, the key is left out entirely rather than stored as null.
		if (negativeButtonText != null)
			args.putString("negativeButtonText", negativeButtonText);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		return super.onCreateDialog(savedInstanceState);
	}

	@Override
	protected void configureDialog(AlertDialog.Builder builder, Bundle arg)
	{
		// Three conditions must all hold for the custom preview body: the theme id argument is
		// present, the host is a ThemePreferenceActivity, and that activity has a preview.
		if (arg.containsKey("themeId"))
		{
			if (getActivity() instanceof ThemePreferenceActivity)
			{
				ThemePreferenceActivity activity = (ThemePreferenceActivity)getActivity();
				if (activity.hasPreview())
				{
					int themeId = arg.getInt("themeId", 0);
					LayoutInflater inflater = activity.getLayoutInflater();
					View dialogView = inflater.inflate(R.layout.dialog_themes_pro_theme, null);
					View previewView = activity.createPreviewView();
					// This cast cannot fail, because createPreviewView throws unless the view
					// implements ThemeColors.
					final ThemeColors themeColors = (ThemeColors)previewView;

					LinearLayout contentLl = (LinearLayout)dialogView.findViewById(R.id.content);

					// getColor reads by position in this attribute array, so indices 0 to 6 must
					// stay aligned with the calls below. An attribute the theme does not define
					// yields the fallback 0.
					TypedArray a = activity.obtainStyledAttributes(themeId, new int[]{R.attr.colorPrimary, R.attr.colorPrimaryDark, R.attr.colorAccent, R.attr.colorPrimaryLight, R.attr.textColorPrimaryOverPrimary, R.attr.textColorPrimaryOverPrimaryDark, R.attr.textColorPrimaryOverAccent});
					themeColors.setColorPrimary(a.getColor(0, 0));
					themeColors.setColorPrimaryDark(a.getColor(1, 0));
					themeColors.setColorAccent(a.getColor(2, 0));
					themeColors.setColorPrimaryLight(a.getColor(3, 0));
					themeColors.setTextColorPrimaryOverPrimary(a.getColor(4, 0));
					themeColors.setTextColorPrimaryOverPrimaryDark(a.getColor(5, 0));
					themeColors.setTextColorPrimaryOverAccent(a.getColor(6, 0));
					// The swap flag and background id come from the arguments, so the dialog
					// preview matches the current settings of the calling screen.
					themeColors.setSwapColors(arg.getBoolean("swapColors", false));
					themeColors.setBackgroundColorId(arg.getInt("backgroundColorId", 0));

					previewView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.themes_dialog_pro_theme_preview_size)));
					// The preview is inserted at index 0 so that it sits above the message text
					// inside the content layout.
					contentLl.addView(previewView, 0);
					// The TypedArray is recycled only after all seven colors have been read from
					// it.
					a.recycle();

					String message = arg.getString("message");
					if (message != null)
					{
						((TextView)contentLl.findViewById(R.id.textMessage)).setText(message);
					}
					builder.setView(dialogView);
					// Returning here keeps the base configuration from being applied on top of the
					// custom view.
					return;
				}
			}
		}
		super.configureDialog(builder, arg);
	}
}
