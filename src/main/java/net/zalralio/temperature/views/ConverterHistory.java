/*
 * Lists stored conversions and hands the one the user taps back to the calling activity. A tap
 * puts that Conversion in the result Intent under ITEM_SELECTED, sets RESULT_CODE and finishes.
 * The clean menu action asks for confirmation, then empties History, persists it and reloads the
 * list. A ViewSwitcher alternates between an empty-history view and the list.
 */
package net.zalralio.temperature.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import net.zalralio.temperature.model.Conversion;
import net.zalralio.temperature.model.History;
import net.zalralio.temperature.views.util.ConverterAdapter;
import net.zalralio.temperaturelite.R;

public class ConverterHistory extends Activity {
	
	/**
	 * Passed to setResult as the result code instead of RESULT_OK, so the caller must check for
	 * this value.
	 */
	public static final int RESULT_CODE = 1001;
	/**
	 * Intent extra key for the chosen Conversion; putExtra with an object requires Conversion to
	 * be Serializable or Parcelable.
	 */
	public static final String ITEM_SELECTED = "ITEM_SELECTED";
	
	private ViewSwitcher noHistorySwitch;
	private AlertDialog deleteHistoryDialog;
	private ListView list;
	private ConverterAdapter adapter;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setTitle(R.string.app_menu_op_2);
		setContentView(R.layout.app_converter_history);
		createGUI();
		// Shows the up arrow, which arrives as android.R.id.home in onOptionsItemSelected.
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
			    gotoMainView();
	        	return true;
	        case R.id.clean:
			    // The dialog is built once in createGUI and reused for every request.
			    deleteHistoryDialog.show();
	        	return true;
	        default:
	        	return super.onOptionsItemSelected(item);
	    }
	}	

	private void gotoMainView() {
		finish();
	}
	


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.app_menu_history, menu);
		return true;
	}

	// Private Methods
	// -------------------------------------------------------------
	private void createGUI() {
		noHistorySwitch = (ViewSwitcher) findViewById(R.id.viewSwitcherHistory);
		list = (ListView) findViewById(R.id.ListConversions);
		// The listener reads the adapter field when a click happens, so it always uses whichever
		// adapter loadData installed last.
		list.setOnItemClickListener(getItemClickListener());
		loadData();
		createDeleteHistoryDialog();
	}
	
	private AdapterView.OnItemClickListener getItemClickListener() {
		return new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
				conversionSelected(adapter.getConversion(position));
			}
		};
	}	
	
	private void conversionSelected(Conversion c){
		Intent intent = new Intent();
		intent.putExtra(ITEM_SELECTED, c);
		setResult(RESULT_CODE, intent);
		finish();
	}

	private void createDeleteHistoryDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setCancelable(false) stops the back key from dismissing the dialog, so the user must
		// answer yes or no.
		builder.setMessage(R.string.dialog_message_confirm_deletion).setCancelable(false)
				.setPositiveButton(R.string.dialog_option_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						clean();
					}})
				.setNegativeButton(R.string.dialog_option_no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}});
		deleteHistoryDialog = builder.create();
	}

	private void loadData() {
		// A new adapter is built over History.getAll() on every call, including after a clean.
		adapter = new ConverterAdapter(this, History.getAll());
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Child 0 is shown when History is empty and child 1 otherwise.
		noHistorySwitch.setDisplayedChild(History.isEmpty() ? 0 : 1);
	}

	/**
	 * Clears History in memory first, then persists the empty state, then reloads so the list and
	 * the switcher match it.
	 */
	protected void clean() {
		History.clean();
		History.persistHistory();
		loadData();
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	
}
