/*
 * Static helpers that show the app's dialogs and start other activities through intents: an about
 * box, an exit confirmation, share and email choosers, an HTML description dialog, a web wall and
 * the settings screen. Dialog text comes from string resources, while the share, market and wall
 * addresses are read through ConverterApplication. showLatestChangesDialog and
 * showNoConnectionDialog both reuse showMoreDescriptionDialog. showLeadBoltWall falls back to the
 * no-connection dialog when the device is offline.
 */
package net.zalralio.temperature.views.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.net.URISyntaxException;

import net.zalralio.temperature.util.InetUtils;
import net.zalralio.temperature.util.LogUtil;
import net.zalralio.temperature.util.StringUtils;
import net.zalralio.temperature.views.ConverterApplication;
import net.zalralio.temperaturelite.R;

public class DialogBuilder {

	public static void showAboutAppDialog(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater factory = LayoutInflater.from(context);
		// Inflated with a null parent because the builder supplies the window; the views below are
		// looked up inside this layout.
		View dialog = factory.inflate(R.layout.dialog_app_about, null);
		builder.setTitle(R.string.menu_label_about)
				.setView(dialog)
				.setPositiveButton(R.string.dialog_option_close, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
		ImageView image = (ImageView) dialog.findViewById(R.id.DialogAboutAppImage);
		image.setImageResource(R.drawable.ic_launcher);
		TextView text = (TextView) dialog.findViewById(R.id.DialogAboutAppText);
		text.setText(Html.fromHtml(context.getString(R.string.dialog_message_about)));
		TextView link = (TextView) dialog.findViewById(R.id.DialogAboutVendorURL);
		link.setText(R.string.app_vendor_url);
		// Makes the vendor address text tappable.
		Linkify.addLinks(link, Linkify.ALL);
		TextView proVersionUrl = (TextView) dialog.findViewById(R.id.DialogAboputProVersionURL);
		// The pro-version link is hidden, so the only ways out of this dialog are the vendor link
		// and the more-apps image.
		proVersionUrl.setVisibility(View.GONE);

		ImageView moreAppsImage = (ImageView) dialog.findViewById(R.id.DialogAboutMoreAppsImage);
		moreAppsImage.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// A malformed market URI is logged inside openAndroidMarket and is not rethrown.
				DialogBuilder.openAndroidMarket(context);
			}
		});
		builder.show();
	}

	public static void showExitDialog(final Activity context) {
		 new AlertDialog.Builder(context).setTitle(R.string.menu_label_exit)
				.setMessage(R.string.dialog_message_exit)
				.setPositiveButton(R.string.dialog_option_yes, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
							// Yes closes the calling activity; No has no listener, so it only
							// dismisses the dialog.
							context.finish();
					}
				})
				.setNegativeButton(R.string.dialog_option_no, null)
				.show();
	}

	public static void openAndroidMarket(Context context) {
		try {
			InetUtils.openUrl(context, InetUtils.getZalralioMarketUri());
		} catch (URISyntaxException e) {
			LogUtil.error("Error opening Market URL: " + e.getMessage());
		}
	}

	public static void showSharedThisDialog(Context context) {
		// Passes the share text resource as the subject and the default market URI as the message
		// body.
		showSharedThisDialog(context, context.getString(R.string.dialog_message_share_text), ConverterApplication.getPreferences().getDefaultAppMarketUri());
	}

	public static void showSharedThisDialog(Context context, String title, String text) {

		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/*");

		shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		// Wrapped in a chooser so the user picks the target app each time, with the share title
		// resource as its heading.
		context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.dialog_message_share_title)));
	}

	public static void showLatestChangesDialog(Context context) {
		// The flag is saved before the dialog is built, so it is stored even if the dialog is
		// closed straight away.
		ConverterApplication.savePrefShowChanges();
		showMoreDescriptionDialog(context, context.getString(R.string.text_label_latest_changes), context.getString(R.string.text_description_latest_changes), R.drawable.ic_launcher);
	}

	public static void showMoreDescriptionDialog(Context context, String title, String text, int image) {
		// Parses the HTML string into styled text, then calls the Spanned overload.
		showMoreDescriptionDialog(context, title, Html.fromHtml(text), image);
		
	}
	
	public static void showMoreDescriptionDialog(Context context, String title, Spanned text, int image) {
		View textEntryView = LayoutInflater.from(context).inflate(R.layout.dialog_app_more_description, null, false);
		TextView textPhase = (TextView) textEntryView.findViewById(R.id.MoreDescriptionText);
		textPhase.setText(text);
		ImageView imagePhase = (ImageView) textEntryView.findViewById(R.id.MoreDescriptionImage);
		imagePhase.setImageResource(image);
		new AlertDialog.Builder(context).setTitle(title).setView(textEntryView)
				.setPositiveButton(R.string.dialog_option_close, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				})

				.show();

	}

	public static void showNoConnectionDialog(Activity app) {
		showMoreDescriptionDialog(app, app.getString(R.string.menu_label_information), app.getString(R.string.dialog_message_no_inet), R.drawable.ic_launcher);
	}

	public static void openEmailApp(final Context context) {
		// The CC and body are empty, so only the recipient and subject are set on the intent.
		Intent intent = getSendEmailIntent(context.getString(R.string.app_vendor_email), "", context.getString(R.string.app_name), "", null);
		context.startActivity(intent);
	}
	
	public static Intent getSendEmailIntent(String mailTo, String mailCC, String subject, CharSequence body, File attachment) {
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setType("message/rfc822");
		// A null recipient gives a bare "mailto:" with no address.
		intent.setData(Uri.parse("mailto:" + (mailTo == null ? "" : mailTo)));
		
		// The compiler picks the isNotEmpty overload from the declared type: the String version
		// for mailCC and subject, and the CharSequence version for body. body must not be null,
		// because its overload calls length directly.
		if (isNotEmpty(mailCC)) {
			intent.putExtra(Intent.EXTRA_CC, new String[] {mailCC });
		}
		if (isNotEmpty(subject)) {
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		if (isNotEmpty(body)) {
			intent.putExtra(Intent.EXTRA_TEXT, body);
		}
		if (attachment != null) {
			// The attachment is passed as a file URI in EXTRA_STREAM.
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attachment));
		}	
		return intent;
	}
	
	private static boolean isNotEmpty(CharSequence body) {
		return body.length() > 0;
	}

	private static boolean isNotEmpty(String subject) {
		return !StringUtils.isEmpty(subject);
	}

	public static void showLeadBoltWall(Activity app) {
		// When offline, the no-connection description dialog is shown instead of starting the
		// viewer.
		if (InetUtils.haveInternetAvailable(app)) {
			openWebView(getLeadBoltFullUrl(), app);
		} else {
			showNoConnectionDialog(app);
		}
	}

	private static void openWebView(String url, Activity app) {
		Intent intent = new Intent(app, WebViewer.class);
		Bundle bundle = new Bundle();
		// WebViewer receives the address under the key "url".
		bundle.putString("url", url);
		intent.putExtras(bundle);
		app.startActivity(intent);
	}

	private static String getLeadBoltFullUrl() {
		// Joined with no separator, so the base must end where the id starts; for example, base
		// "B/" and id "42" give "B/42".
		return getLeadBoltBaseUrl() + ConverterApplication.getLeadBoltWallId();
	}

	private static String getLeadBoltBaseUrl() {
		return ConverterApplication.getLeadBoltWallUrl();
	}
	
	public static void showPreferensesDialog(Activity app) {
		// Starts the ConverterPreferences activity rather than showing a dialog.
		Intent serverIntent = new Intent(app, ConverterPreferences.class);
		app.startActivity(serverIntent);
	}
	
}
