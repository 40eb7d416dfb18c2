/*
 * Stand-in for the ads SDK's AdRequest, built by its Builder; it reaches no ad server, so the test
 * devices that the app names have nothing to change.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
