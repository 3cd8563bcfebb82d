// Stand-in for the New Relic Android agent's CustomEvent (the agent is not served): not the real thing.
package com.newrelic.agent.android.analytics;

import java.util.Set;

public class CustomEvent extends AnalyticsEvent {
    public CustomEvent(String name, String eventType, Set<AnalyticsAttribute> attributes) {
        super(name, eventType, attributes);
    }
}
