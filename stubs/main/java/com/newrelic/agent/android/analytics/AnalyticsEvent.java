// Stand-in for the New Relic Android agent's AnalyticsEvent (the agent is not served): not the real thing.
package com.newrelic.agent.android.analytics;

import java.util.Collections;
import java.util.Set;

public class AnalyticsEvent {
    private final String name;
    private final String eventType;
    private final Set<AnalyticsAttribute> attributes;

    protected AnalyticsEvent(String name, String eventType, Set<AnalyticsAttribute> attributes) {
        this.name = name;
        this.eventType = eventType;
        this.attributes = Collections.unmodifiableSet(attributes);
    }

    public String getName() {
        return name;
    }

    public String getEventType() {
        return eventType;
    }

    public Set<AnalyticsAttribute> getAttributeSet() {
        return attributes;
    }
}
