/*
 * Turns the list of conversions into two-line rows of the platform's simple_list_item_2 layout.
 * The first line shows the original text, a degree sign and the scale's enum name; the second
 * shows the conversion's formatted date and then its time.
 */
package net.zalralio.temperature.views.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.zalralio.temperature.model.Conversion;
import net.zalralio.temperature.util.Constants;
import net.zalralio.temperature.util.StringUtils;

/**
 * Rows of the history: the value with its scale, and the date and time of the conversion.
 */
public class ConverterAdapter extends ArrayAdapter<Conversion> {

	public ConverterAdapter(Context context, List<Conversion> conversions) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, conversions);
	}

	public Conversion getConversion(int position) {
		return getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base class reuses convertView and puts the item's toString into text1, but both
		// lines are overwritten below. For example, original "100" in Celcius becomes "100
		// °Celcius", as HistoryTest expects.
		View row = super.getView(position, convertView, parent);
		Conversion c = getItem(position);
		long date = c.getDate();
		((TextView) row.findViewById(android.R.id.text1)).setText(
				c.getOriginal() + " " + Constants.DEGREE + c.getScale().name());
		((TextView) row.findViewById(android.R.id.text2)).setText(
				StringUtils.formatDate(date) + " " + StringUtils.formatTime(date));
		return row;
	}
}
