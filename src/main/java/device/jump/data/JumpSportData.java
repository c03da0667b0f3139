/*
 * Holds the difference between two counter readings: jumps counted, elapsed ticks, and those ticks
 * divided by 1024. Only setters are exposed, and toString prints dataRate under the label
 * jumpDataRate.
 */
package device.jump.data;

import java.io.Serializable;

public class JumpSportData implements Serializable {
	private float dataRate;
	private int jumpNumbers;
	private int jumpTime;

	public void setDataRate(float dataRate) {
		this.dataRate = dataRate;
	}

	public void setJumpNumbers(int jumpNumbers) {
		this.jumpNumbers = jumpNumbers;
	}

	public void setJumpTime(int jumpTime) {
		this.jumpTime = jumpTime;
	}

	@Override
	public String toString() {
		return "JumpSportData{" +
				"jumpDataRate=" + dataRate +
				", jumpNumbers=" + jumpNumbers +
				", jumpTime=" + jumpTime +
				'}';
	}
}
