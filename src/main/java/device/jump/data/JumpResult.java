/*
 * A serializable result object built from a tick snapshot and sport data.
 */
package device.jump.data;

import java.io.Serializable;

public class JumpResult implements Serializable {
	public JumpResult(JumpTicks ticks, JumpSportData data) {
	}
}
