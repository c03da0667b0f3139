/*
 * A serializable result object built from a tick snapshot and sport data.
 */
package device.jump.data;

import java.io.Serializable;

public class JumpResult implements Serializable {
	private final JumpTicks ticks;
	private final JumpSportData data;

	public JumpResult(JumpTicks ticks, JumpSportData data) {
		this.ticks = ticks;
		this.data = data;
	}

	public JumpTicks getTicks() {
		return ticks;
	}

	public JumpSportData getData() {
		return data;
	}
}
