/*
 * Checks how numbers are humanized under a German locale, and that a URL with no scheme gets one.
 */
package net.zalralio.temperature.util;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class FormatTest {

	@Test
	public void humanizedNumbersDropABareDecimalCommaToo() {
		Locale locale = Locale.getDefault();
		try {
			// The default locale is restored in finally so that later tests in the same JVM keep
			// their own. Germany writes a decimal comma, as in 3,2k.
			Locale.setDefault(Locale.GERMANY);
			assertEquals("12k", StringUtils.humanizeText(12500));
			assertEquals("3,2k", StringUtils.humanizeText(3200));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void normalizedUrlsGetAScheme() {
		assertEquals("http://zalralio.net", InetUtils.normalizeUrl("zalralio.net"));
		assertEquals("https://zalralio.net", InetUtils.normalizeUrl("https://zalralio.net"));
	}
}
