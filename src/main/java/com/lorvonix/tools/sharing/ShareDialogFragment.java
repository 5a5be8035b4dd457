/*
 * Dialog that lets the user share the app by email, SMS or Facebook. A fixed array of ShareOption
 * pairs each label with an icon. An ArrayAdapter draws each row with the theme's tint, alpha and
 * spacing. The click listener maps the tapped row index to the matching ShareSender call, passing
 * the app name and download URL from AppInfo.
 */
package com.lorvonix.tools.sharing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvonix.tools.DeviceInfo;
import com.lorvonix.tools.R;
import com.lorvonix.tools.app.AppInfo;
import com.lorvonix.tools.ui.DrawableLoader;

public class ShareDialogFragment extends DialogFragment {
    public static ShareDialogFragment newInstance() {
        return new ShareDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The order here fixes the row indices, and the onClick branches test 0, 1 and 2 against
        // this same order, so reordering or inserting options must update both places.
        final ShareOption[] options = new ShareOption[]{
                new ShareOption(getActivity().getString(R.string.userengagement_share_email), DrawableLoader.loadDrawable(getActivity(), R.drawable.ic_email_white_24dp)),
                new ShareOption(getActivity().getString(R.string.userengagement_share_sms), DrawableLoader.loadDrawable(getActivity(), R.drawable.ic_textsms_white_24dp)),
                new ShareOption(getActivity().getString(R.string.userengagement_share_facebook), DrawableLoader.loadDrawable(getActivity(), R.drawable.ic_facebook_white_24dp)),
        };

        ArrayAdapter<ShareOption> adapter = new ArrayAdapter<ShareOption>(getActivity(),
                android.R.layout.select_dialog_item, android.R.id.text1, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base adapter fills text1 with ShareOption.toString, which is the label; the
                // rest of this method only styles that row.
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                // Padding is given in dp and converted for each device: 24 left and right, 16 top,
                // 20 bottom.
                textView.setPadding(DeviceInfo.dpToPx(getContext(), 24), DeviceInfo.dpToPx(getContext(), 16), DeviceInfo.dpToPx(getContext(), 24), DeviceInfo.dpToPx(getContext(), 20));

                // Both theme attributes are read each time a row is bound; missing ones fall back
                // to black and full opacity.
                final int[] attrs = new int[]{R.attr.iconTintColor, R.attr.iconAlphaActive};
                TypedArray ta = getContext().obtainStyledAttributes(attrs);
                int color = ta.getColor(0, Color.BLACK);
                float alpha = ta.getFloat(1, 1.0f);
                ta.recycle();

                // The theme alpha is a float from 0 to 1, scaled to an int from 0 to 255 and
                // truncated, so 0.54 becomes 137 and the default 1.0 becomes 255. It is applied to
                // the option's own drawable, which is shared across binds of the same row.
                options[position].icon.setAlpha((int) (alpha * 255));

                // The tinted wrapper is what the view shows; on some versions wrap returns a new
                // instance, not the original drawable.
                Drawable icon = android.support.v4.graphics.drawable.DrawableCompat.wrap(options[position].icon);
                android.support.v4.graphics.drawable.DrawableCompat.setTint(icon, color);
                textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // A 32 dp gap between icon and label, converted with the screen density, so a
                // density of 2.0 gives 64 pixels.
                textView.setCompoundDrawablePadding((int) (32 * ShareDialogFragment.this.getResources().getDisplayMetrics().density));
                return view;
            }
        };

        // Created once per dialog and captured by the listener, so every tap reuses the same app
        // name and download URL.
        final AppInfo appInfo = new AppInfo(getActivity());
        return new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle(R.string.userengagement_dialog_share_title)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row position; any value other than 0, 1 or 2 does
                        // nothing.
                        if (which == 0) {
                            // mail
                            new ShareSender(ShareDialogFragment.this.getActivity(), appInfo.getAppName(), appInfo.getDownloadUrl()).shareByEmail();
                        } else if (which == 1) {
                            // sms
                            new ShareSender(ShareDialogFragment.this.getActivity(), appInfo.getAppName(), appInfo.getDownloadUrl()).shareBySms();
                        } else if (which == 2) {
                            // facebook
                            new ShareSender(ShareDialogFragment.this.getActivity(), appInfo.getAppName(), appInfo.getDownloadUrl()).shareOnFacebook();
                        }
                    }
                })
                .create();
    }

    /**
     * Row item for the adapter. toString returns the label because that is what ArrayAdapter shows
     * in text1.
     */
    public static class ShareOption {
        public final String label;
        public final Drawable icon;

        public ShareOption(String label, Drawable icon) {
            this.label = label;
            this.icon = icon;
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
