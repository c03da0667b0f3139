/*
 * Holds one decoded counter reading: the cumulative jump count and a 16-bit tick value, as
 * JumpCalculator produces it.
 */
package device.jump.data;

import java.io.Serializable;

public class JumpTicks implements Serializable {
	private int count;
	private int ticks;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getTicks() {
		return ticks;
	}

	public void setTicks(int ticks) {
		this.ticks = ticks;
	}
}
