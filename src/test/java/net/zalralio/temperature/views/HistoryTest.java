/*
 * Opens the history screen from the main screen and checks several cases: the empty view, the
 * rows, handing a picked row back, and clearing after confirmation. It also checks the file the
 * history is stored to on external storage, which is read back on a later start. Only the last ten
 * entries come back, and a file that cannot be read, or that holds another type, leaves the
 * history empty.
 */
package net.zalralio.temperature.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import net.zalralio.temperature.Phone;
import net.zalralio.temperature.model.Conversion;
import net.zalralio.temperature.model.History;
import net.zalralio.temperature.util.StringUtils;
import net.zalralio.temperaturelite.R;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

	/**
	 * Robolectric only records the start that the button asks for, so Phone.next builds and runs
	 * it and returns the new history activity.
	 */
	private static ConverterHistory openHistory(ConverterActivity main) {
		main.findViewById(R.id.appActionHistory).performClick();
		return (ConverterHistory) Phone.next().get();
	}

	private static int shown(ConverterHistory history) {
		// Child 0 is the empty view and child 1 the list; the tests below expect 0 while there are
		// no conversions.
		return ((ViewSwitcher) history.findViewById(R.id.viewSwitcherHistory)).getDisplayedChild();
	}

	private static ListView rows(ConverterHistory history) {
		return (ListView) history.findViewById(R.id.ListConversions);
	}

	private static File historyFile() {
		// The history file is stored here, under Robolectric's external storage directory.
		return new File(Environment.getExternalStorageDirectory(), "Converter/history.dat");
	}

	@Test
	public void historyListsEachConversionWithItsScaleDateAndTime() {
		ConverterActivity main = Phone.launchSettled().get();
		ConverterHistory empty = openHistory(main);
		assertEquals(0, shown(empty));
		// Closes the empty history before converting, so the later open gets a fresh screen.
		empty.onBackPressed();

		Phone.convert(main, "100");
		Phone.type(main, "32");
		// Row 1 is Fahrenheit. Choosing it converts the typed 32 on its own and adds the second
		// entry.
		Phone.chooseScale(main, 1);
		ConverterHistory history = openHistory(main);

		assertEquals(1, shown(history));
		ListView list = rows(history);
		assertEquals(2, list.getCount());
		String[] values = {"100 \u00B0Celcius", "32 \u00B0Fahrenheit"};
		for (int i = 0; i < values.length; i++) {
			// The row is built directly from the adapter with no view to reuse, which runs
			// ConverterAdapter.getView.
			View row = list.getAdapter().getView(i, null, list);
			long date = ((Conversion) list.getItemAtPosition(i)).getDate();
			assertEquals(values[i], ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
			assertEquals(StringUtils.formatDate(date) + " " + StringUtils.formatTime(date),
					((TextView) row.findViewById(android.R.id.text2)).getText().toString());
		}
	}

	@Test
	public void pickingAConversionRestoresItOnTheMainScreen() {
		ConverterActivity main = Phone.launchSettled().get();
		Phone.convert(main, "100");
		Phone.type(main, "7");
		Phone.chooseScale(main, 1);

		ConverterHistory leftWithBack = openHistory(main);
		leftWithBack.onBackPressed();
		// Robolectric does not deliver activity results, so the finished history's result is
		// passed back by hand. Leaving with back must restore nothing, so the typed 7 stays.
		Phone.returnResult(leftWithBack, main);
		assertEquals("7", Phone.text(main, R.id.EditTemperature));

		ConverterHistory history = openHistory(main);
		// Row 0 is the conversion of 100 Celcius. Picking it finishes the history, and the
		// returned result refills the field, the scale label and the results.
		rows(history).performItemClick(null, 0, 0);
		assertTrue(history.isFinishing());
		Phone.returnResult(history, main);

		assertEquals("100", Phone.text(main, R.id.EditTemperature));
		assertEquals("From: Celcius", Phone.text(main, R.id.textScaleSelected));
		assertEquals("212.0", Phone.text(main, R.id.TextFahrenheit));
		// Restoring a picked conversion adds no third entry.
		assertEquals(2, History.getAll().size());
	}

	@Test
	public void cleanAsksFirstThenEmptiesTheStoredHistory() {
		ConverterActivity main = Phone.launchSettled().get();
		Phone.convert(main, "100");
		ConverterHistory history = openHistory(main);

		shadowOf(history).clickMenuItem(R.id.clean);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete the whole history?", shadowOf(confirm).getMessage().toString());
		// Cancelling keeps the one row. Idling runs the dialog's posted work before the count.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Phone.idle(0);
		assertEquals(1, rows(history).getCount());

		shadowOf(history).clickMenuItem(R.id.clean);
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle(0);
		assertEquals(0, shown(history));
		// Reading the file back shows that clean also emptied the stored history, not just the
		// list in memory.
		History.restoreHistory();
		assertTrue(History.isEmpty());
	}

	@Test
	public void historyIsStoredOnPauseAndTheLastTenComeBack() {
		ActivityController<ConverterActivity> controller = Phone.launchSettled();
		// Eleven conversions, values 1 to 11, are one more than the ten that come back.
		for (int i = 1; i <= 11; i++) {
			Phone.convert(controller.get(), String.valueOf(i));
		}
		// Pausing the activity is what writes the file.
		controller.pause().stop().destroy();
		assertTrue(historyFile().exists());
		// The process ends: what it held in memory is gone.
		History.clean();

		ConverterHistory history = openHistory(Phone.launch().get());
		assertEquals(10, rows(history).getCount());
		// The oldest entry, 1, is dropped, so the first row holds 2.
		assertEquals("2", ((Conversion) rows(history).getItemAtPosition(0)).getOriginal());
	}

	@Test
	public void unreadableOrForeignStoredHistoryStartsEmpty() throws IOException {
		// These bytes are not a serialized object at all, so reading them fails.
		try (FileOutputStream out = new FileOutputStream(historyFile())) {
			out.write("not a history".getBytes());
		}
		assertEquals(0, shown(openHistory(Phone.launchSettled().get())));

		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(historyFile()))) {
			// A readable serialized object of a type other than a history.
			out.writeObject(new StringBuilder("not a history"));
		}
		// This is restored directly because the settled start above already read the file once.
		History.restoreHistory();
		assertTrue(History.isEmpty());
	}
}
