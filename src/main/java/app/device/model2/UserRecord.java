/*
 * Immutable pair of a MeasureEntry and an int level; LegacyProtocol reads both to build the packet
 * for downlink id 5.
 */
package app.device.model2;

import app.device.protocol.data.MeasureEntry;

/**
 * 下发设置用户信息的数据
 *
 *
 */
public class UserRecord {
	//用户信息
	private MeasureEntry user;
	//等级
	private int level;
	
	
	public UserRecord(MeasureEntry user, int level) {
		super();
		this.user = user;
		this.level = level;
	}

	
	public int getLevel() {
		return level;
	}
	
	public MeasureEntry getUser() {
		return user;
	}

}
