// Stand-in for the New Relic Android agent's DataToken (the agent is not served): not the real thing.
package com.newrelic.agent.android.harvest;

public class DataToken {
    private final int accountId;
    private final int agentId;

    public DataToken(int accountId, int agentId) {
        this.accountId = accountId;
        this.agentId = agentId;
    }

    public int getAccountId() { return accountId; }
    public int getAgentId() { return agentId; }
}
