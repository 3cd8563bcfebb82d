// Stand-in for the New Relic Android agent's AnalyticsAttribute (the agent is not served): not the real thing.
package com.newrelic.agent.android.analytics;

public class AnalyticsAttribute {
    private final String name;
    private final Object value;

    public AnalyticsAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public AnalyticsAttribute(String name, boolean value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
