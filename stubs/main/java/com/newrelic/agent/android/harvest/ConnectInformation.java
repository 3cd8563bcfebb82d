// Stand-in for the New Relic Android agent's ConnectInformation (the agent is not served): not the real thing.
package com.newrelic.agent.android.harvest;

public class ConnectInformation {
    private final ApplicationInformation applicationInformation;
    private final DeviceInformation deviceInformation;

    public ConnectInformation(ApplicationInformation applicationInformation, DeviceInformation deviceInformation) {
        this.applicationInformation = applicationInformation;
        this.deviceInformation = deviceInformation;
    }

    public ApplicationInformation getApplicationInformation() { return applicationInformation; }
    public DeviceInformation getDeviceInformation() { return deviceInformation; }
}
