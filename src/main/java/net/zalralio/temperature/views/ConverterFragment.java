/*
 * Converts a typed temperature into eight scales on the converter form and records each successful
 * conversion in History. newInstance stores the hosting activity in a static field, and every view
 * lookup goes through it, so newInstance must be called before the fragment is shown. The image
 * button and the Enter key both call convertAndStore. That method builds a Conversion from the
 * activity's selected scale and the typed text, and convert parses the text, sets the shared
 * Temperature value and fills each result view. restore replays a stored Conversion into the form
 * without adding it to History again.
 */
package net.zalralio.temperature.views;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

import net.zalralio.temperature.model.Conversion;
import net.zalralio.temperature.model.History;
import net.zalralio.temperature.model.Temperature;
import net.zalralio.temperature.util.ConverterException;
import net.zalralio.temperature.views.ad.AdFragment;
import net.zalralio.temperaturelite.R;

public class ConverterFragment extends AdFragment {

	/**
	 * Static, so it is shared by every instance; it serves as the Context and as the root for all
	 * findViewById calls.
	 */
	private static ConverterActivity app;
	private Animation anim;
	private Animation animError;

	public static ConverterFragment newInstance(ConverterActivity app) {
		ConverterFragment.app = app;
		return new ConverterFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Both animations are reloaded each time the view is created: anim plays on each result
		// text, and animError shakes the input after a failed conversion.
		anim = AnimationUtils.loadAnimation(app, R.anim.push_up_in);
		animError = AnimationUtils.loadAnimation(app, R.anim.shake);
		// attachToRoot is false because the fragment framework attaches the returned view itself;
		// createAdSection then looks up the ad container inside this view.
		View rootView = inflater.inflate(R.layout.app_converter_form, container, false);
		createAdSection(rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ImageView button = (ImageView) view.findViewById(R.id.imageButton1);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				convertAndStore();
			}
		});
		
		hideKeyboard(R.id.EditTemperature);
		EditText myEditText = (EditText) app.findViewById(R.id.EditTemperature);
		myEditText.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only ACTION_DOWN triggers a conversion, so one Enter press converts once and not
				// again on ACTION_UP.
				if(event.getAction() == KeyEvent.ACTION_DOWN) {
					if(keyCode == KeyEvent.KEYCODE_ENTER) {
						convertAndStore();
					}
				}
				// Returning false leaves the key event unconsumed, so the EditText still handles
				// it normally.
				return false;
			}
		});
		
		super.onViewCreated(view, savedInstanceState);
	}

	private String getEnteredValue() {
		EditText e = (EditText) app.findViewById(R.id.EditTemperature);
		Editable text = e.getText();
		return text.toString();
	}

	protected void hideKeyboard(int id) {
		EditText myEditText = (EditText) app.findViewById(id);
		InputMethodManager imm = (InputMethodManager)app.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(myEditText.getWindowToken(), 0);
	}

	public void convertAndStore(){
		// The activity's selected position indexes Temperature.Scale.values(), so the list order
		// must match the enum's declaration order. The Date stamps when the conversion was made.
		Conversion c = new Conversion(Temperature.Scale.values()[ConverterActivity.mCurrentSelectedPosition], getEnteredValue(), new Date());
		hideKeyboard(R.id.EditTemperature);
		// Only a conversion that parsed and displayed is added to History; on failure convert has
		// already shown the error toast.
		if (convert(c)) {
			History.add(c);
			Toast.makeText(app, R.string.dialog_converted, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Returns true only if parsing and all eight displays finished. Any exception from getValue or
	 * Temperature is caught, reported in a toast and signalled by the input shake.
	 */
	private boolean convert(Conversion c) {
		boolean converted = false;
		try{
			float fValue = getValue(c.getOriginal());
			Temperature.Scale scale = c.getScale();
	
			// Temperature holds the value statically, so it must be set before the getters run;
			// each getter reads it in the given source scale.
			Temperature.setValue(fValue);
			showResult(Temperature.getFahrenheit(scale), R.id.TextFahrenheit);
			showResult(Temperature.getCelcius(scale), R.id.TextCelcius);
			showResult(Temperature.getKelvin(scale), R.id.TextKelvin);
			showResult(Temperature.getDelisle(scale), R.id.TextDelisle);
			showResult(Temperature.getNewton(scale), R.id.TextNewton);
			showResult(Temperature.getRankine(scale), R.id.TextRankine);
			showResult(Temperature.getReamur(scale), R.id.TextReaumur);
			showResult(Temperature.getRomer(scale), R.id.TextRomer);
			converted = true;
		} catch(Exception e){
			Toast.makeText(app, getString(R.string.dialog_invalid) + " :" + e.getMessage(), Toast.LENGTH_SHORT).show();
			EditText ed = (EditText) app.findViewById(R.id.EditTemperature);
			ed.startAnimation(animError);
		}
		return converted;
	}
	
	private void showResult(float temp, int id) {
		TextView v = (TextView) app.findViewById(id);
		// The float is converted with Float.toString, so 212f shows as "212.0" and 98.6f as
		// "98.6".
		v.setText(temp + "");
		v.startAnimation(anim);
	}
	
	private float getValue(String text) throws ConverterException {
		float f;
		try{
			// Float.valueOf trims surrounding whitespace and accepts forms such as "-40", "1e2"
			// and "NaN". An empty or null text throws, and that is rethrown as a
			// ConverterException carrying the text.
			f = Float.valueOf(text).floatValue();
		} catch (Exception e) {
			throw new ConverterException(text);
		}
		return f;
	}

	/**
	 * Puts the stored text back in the input, then converts with the Conversion's own scale rather
	 * than the current selection; the result is not added to History again.
	 */
	public void restore(Conversion c) {
		showSelectedTemperature(c.getOriginal());
		convert(c);
	}	

	private void showSelectedTemperature(String value) {
		EditText e = (EditText) app.findViewById(R.id.EditTemperature);
		e.setText(value);
	}
	
	/**
	 * A nonzero id, so AdFragment.createAdSection places a banner in this layout.
	 */
	@Override
	protected int getAdContainer() {
		return R.id.adContainerView;
	}
}
