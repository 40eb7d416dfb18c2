/*
 * Holds one conversion history entry: the scale a value was entered in, the entered text and a
 * date, made Serializable so a list of entries can be written to and read back from a file.
 */
package net.zalralio.temperature.model;

import java.io.Serializable;
import java.util.Date;

public class Conversion implements Serializable {

	private static final long serialVersionUID = 3962638106545365869L;
	
	private Temperature.Scale scale;
	private String original;
	private Date date;
	
	public Conversion(Temperature.Scale scale, String original, Date date) {
		setDate(date);
		setOriginal(original);
		setScale(scale);
	}
	
	/**
	 * A null date is filled with the current time on first read and kept, so that entry then
	 * records when it was first read.
	 */
	public Long getDate() {
		if(date == null){
			date = new Date();
		}
		
		return date.getTime();
	}

	public String getOriginal() {
		return original;
	}
	
	public void setOriginal(String original) {
		this.original = original;
	}
	
	public void setDate(Date date) {
		this.date = date;
	}

	public Temperature.Scale getScale() {
		return scale;
	}

	public void setScale(Temperature.Scale scale) {
		this.scale = scale;
	}
}
