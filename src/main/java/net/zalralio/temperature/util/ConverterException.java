/*
 * Checked exception that only carries a detail message, which it passes unchanged to Exception.
 */
package net.zalralio.temperature.util;

/**
 * Clase que define excepciones desencadenadas por la aplicacion.
 * 
 */
public class ConverterException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConverterException(String detailMessage) {
		super(detailMessage);
	}
}
