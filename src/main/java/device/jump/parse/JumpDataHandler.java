/*
 * Feeds each incoming notification through a JumpCalculator created in start. It reports the
 * latest counter and the interval data as event 3002 key 1, and it ignores outgoing commands.
 */
package device.jump.parse;

import device.base.TransportLayer;
import device.jump.data.JumpResult;
import device.jump.data.JumpSportData;
import device.jump.data.JumpTicks;

import java.util.UUID;

public class JumpDataHandler extends TransportLayer {
	private JumpCalculator calculator = null;

	@Override
	public void dispatch(int cmd, int key, Object value) {

	}

	@Override
	public void onCharacteristic(byte[] bytes, UUID characteristic, String deviceMac) {
		// Null packets, and packets that arrive before start, are dropped. On the first packet the
		// data is null, because the calculator only stores a baseline.
		if (bytes != null && calculator != null) {
			JumpSportData data = calculator.computeJump(bytes);
			JumpTicks ticks = calculator.getLastCounter();
			JumpResult jumpResult = new JumpResult(ticks, data);
			onEvent(deviceMac, 3002, 1, jumpResult);
		}
	}

	@Override
	public void start() {
		this.calculator = new JumpCalculator();
	}

}
