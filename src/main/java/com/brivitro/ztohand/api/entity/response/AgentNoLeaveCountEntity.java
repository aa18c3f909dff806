package com.brivitro.ztohand.api.entity.response;

/**
 * AGENT_NO_LEAVE_COUNT：应到未到签到人数；没有调用方读取字段
 */
public class AgentNoLeaveCountEntity {
}
