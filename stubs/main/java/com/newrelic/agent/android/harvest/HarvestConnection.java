// Stand-in for the New Relic Android agent's HarvestConnection (the agent is not served): not the real thing.
// There is no collector to reach: each payload handed to sendData is kept in SENT (collector host, token,
// JSON) so a test can read what would have gone out. A payload without an application token or collector
// host is refused as the collector would refuse it (403), without being kept.
package com.newrelic.agent.android.harvest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HarvestConnection {
    public static final List<Sent> SENT = new CopyOnWriteArrayList<>();

    private boolean useSsl;
    private String applicationToken;
    private String collectorHost;
    private ConnectInformation connectInformation;

    public void useSsl(boolean useSsl) { this.useSsl = useSsl; }
    public void setApplicationToken(String applicationToken) { this.applicationToken = applicationToken; }
    public void setCollectorHost(String collectorHost) { this.collectorHost = collectorHost; }
    public ConnectInformation getConnectInformation() { return connectInformation; }
    public void setConnectInformation(ConnectInformation connectInformation) { this.connectInformation = connectInformation; }

    public HarvestResponse sendData(HarvestData data) {
        if (applicationToken == null || applicationToken.isEmpty() || collectorHost == null || collectorHost.isEmpty()) {
            return new HarvestResponse(403);
        }
        SENT.add(new Sent((useSsl ? "https://" : "http://") + collectorHost, applicationToken, data, data.toJsonString()));
        return new HarvestResponse(200);
    }

    public static final class Sent {
        public final String url;
        public final String applicationToken;
        public final HarvestData data;
        public final String json;

        Sent(String url, String applicationToken, HarvestData data, String json) {
            this.url = url;
            this.applicationToken = applicationToken;
            this.data = data;
            this.json = json;
        }
    }
}
