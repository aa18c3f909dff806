/*
 * Receives an agent result: a battery number on success, or an error message on failure.
 */
package com.brivitro.ztohand.query.agent;

public interface AgentCallback {

    void onAgentSuccess(String batteryNum);

    void onAgentError(String msg);
}
