/*
 * Turns successive notification packets into per-interval jump data. It decodes a count and tick
 * pair from each packet and diffs it against the previous packet. lastCounter is the only state,
 * so packets must be fed in arrival order.
 */
package device.jump.parse;

import device.jump.data.JumpSportData;
import device.jump.data.JumpTicks;

public class JumpCalculator {
	private JumpTicks lastCounter;

	/**
	 * Bytes 2 to 5 form a big-endian count and bytes 6 to 7 a big-endian 16-bit tick value, so a
	 * packet needs at least eight bytes.
	 */
	private JumpTicks parseCounter(byte[] data) {
		int temp1 = data[2] & 0xff;
		int temp2 = data[3] & 0xff;
		int temp3 = data[4] & 0xff;
		int temp4 = data[5] & 0xff;
		int count = temp4 + (temp3 << 8) + (temp2 << 16) + (temp1 << 24);
		int temp5 = data[6] & 0xff;
		int temp6 = data[7] & 0xff;
		int ticks = (temp6) + (temp5 << 8);
		JumpTicks jumpTicks = new JumpTicks();
		jumpTicks.setCount(count);
		jumpTicks.setTicks(ticks);
		return jumpTicks;
	}

	public JumpTicks getLastCounter() {
		return lastCounter;
	}

	public JumpSportData computeJump(byte[] data) {
		JumpTicks newCounter = parseCounter(data);
		if (newCounter == null) {
			return null;
		}
		// The first packet only sets the baseline and yields null.
		if (lastCounter == null) {
			lastCounter = newCounter;
			return null;
		}
		JumpSportData jumpSportData = new JumpSportData();
		int jumpNumber = newCounter.getCount() - lastCounter.getCount();
		// A count that went backwards is reported as zero jumps rather than a negative number.
		if (jumpNumber < 0) {
			jumpNumber = 0;
		}

		int jumpTime = newCounter.getTicks() - lastCounter.getTicks();
		// Example: last ticks 65000 and new ticks 500 give -64500; adding 65536 gives 1036 ticks,
		// and a rate of 1036 / 1024 ≈ 1.01.
		if (jumpTime < 0) {
			// 16位计数回绕
			jumpTime += 65536;
		}
		float jumpRate = ((float) jumpTime) / 1024;
		jumpSportData.setJumpNumbers(jumpNumber);
		jumpSportData.setJumpTime(jumpTime);
		jumpSportData.setDataRate(jumpRate);
		lastCounter = newCounter;
		return jumpSportData;
	}
}
