/*
 * Stand-in for the ad SDK's reward video load parameters (an ad service, not rebuilt here).
 */
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {

	public final long fetchTimeout;

	RewardVideoAdParams(long fetchTimeout) {
		this.fetchTimeout = fetchTimeout;
	}

	public static class Builder {

		private long fetchTimeout;

		public Builder setFetchTimeout(long fetchTimeout) {
			this.fetchTimeout = fetchTimeout;
			return this;
		}

		public RewardVideoAdParams build() {
			return new RewardVideoAdParams(fetchTimeout);
		}
	}
}
