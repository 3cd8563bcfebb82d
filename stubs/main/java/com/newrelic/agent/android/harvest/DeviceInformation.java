// Stand-in for the New Relic Android agent's harvest DeviceInformation (the agent is not served): not the real thing.
package com.newrelic.agent.android.harvest;

/**
 * Holds only seven string fields set one at a time, where the agent's DeviceInformation also
 * carries fields such as architecture and screen size.
 */
public class DeviceInformation {
    private String model;
    private String deviceId;
    private String manufacturer;
    private String osVersion;
    private String osName;
    private String agentName;
    private String agentVersion;

    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public String getOsVersion() { return osVersion; }
    public void setOsVersion(String osVersion) { this.osVersion = osVersion; }
    public String getOsName() { return osName; }
    public void setOsName(String osName) { this.osName = osName; }
    public String getAgentName() { return agentName; }
    public void setAgentName(String agentName) { this.agentName = agentName; }
    public String getAgentVersion() { return agentVersion; }
    public void setAgentVersion(String agentVersion) { this.agentVersion = agentVersion; }
}
