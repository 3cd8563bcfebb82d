// Stand-in for the New Relic Android agent's HarvestData (the agent is not served): not the real thing.
package com.newrelic.agent.android.harvest;

import com.newrelic.agent.android.analytics.AnalyticsAttribute;
import com.newrelic.agent.android.analytics.AnalyticsEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Serializes only a data token, device fields and analytics events into one JSON object, where the
 * agent's HarvestData also carries sections such as HTTP transactions, activity traces and machine
 * measurements.
 */
public class HarvestData {
    private DataToken dataToken;
    private DeviceInformation deviceInformation;
    private Collection<AnalyticsEvent> analyticsEvents = new ArrayList<>();
    private boolean analyticsEnabled;

    public DataToken getDataToken() { return dataToken; }
    public void setDataToken(DataToken dataToken) { this.dataToken = dataToken; }
    public DeviceInformation getDeviceInformation() { return deviceInformation; }
    public void setDeviceInformation(DeviceInformation deviceInformation) { this.deviceInformation = deviceInformation; }
    public Collection<AnalyticsEvent> getAnalyticsEvents() { return analyticsEvents; }
    public void setAnalyticsEvents(Collection<AnalyticsEvent> analyticsEvents) { this.analyticsEvents = analyticsEvents; }
    public boolean isAnalyticsEnabled() { return analyticsEnabled; }
    public void setAnalyticsEnabled(boolean analyticsEnabled) { this.analyticsEnabled = analyticsEnabled; }

    public String toJsonString() {
        try {
            JSONObject json = new JSONObject();
            if (dataToken != null) {
                json.put("dataToken", new JSONArray().put(dataToken.getAccountId()).put(dataToken.getAgentId()));
            }
            if (deviceInformation != null) {
                json.put("deviceInformation", new JSONObject()
                        .put("model", deviceInformation.getModel())
                        .put("deviceId", deviceInformation.getDeviceId())
                        .put("manufacturer", deviceInformation.getManufacturer())
                        .put("osName", deviceInformation.getOsName())
                        .put("osVersion", deviceInformation.getOsVersion())
                        .put("agentName", deviceInformation.getAgentName())
                        .put("agentVersion", deviceInformation.getAgentVersion()));
            }
            JSONArray events = new JSONArray();
            if (analyticsEnabled && analyticsEvents != null) {
                for (AnalyticsEvent event : analyticsEvents) {
                    JSONObject e = new JSONObject().put("name", event.getName()).put("eventType", event.getEventType());
                    for (AnalyticsAttribute attribute : event.getAttributeSet()) {
                        e.put(attribute.getName(), attribute.getValue());
                    }
                    events.put(e);
                }
            }
            json.put("analyticsEvents", events);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
