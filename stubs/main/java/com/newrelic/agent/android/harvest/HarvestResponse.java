// Stand-in for the New Relic Android agent's HarvestResponse (the agent is not served): not the real thing.
package com.newrelic.agent.android.harvest;

public class HarvestResponse {
    private final int statusCode;

    public HarvestResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() { return statusCode; }

    public boolean isOK() { return statusCode >= 200 && statusCode < 300; }
}
