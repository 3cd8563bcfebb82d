// Stand-in for the New Relic Android agent's ApplicationInformation (the agent is not served): not the real thing.
package com.newrelic.agent.android.harvest;

public class ApplicationInformation {
}
