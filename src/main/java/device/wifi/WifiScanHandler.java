/*
 * Sits between the app and a session protocol object for a WiFi-capable device. Outgoing commands
 * pass through dispatch, which drops them until a transport version arrives, except cmd 7 with
 * keys 1 to 12. Incoming bytes go to the protocol through onCharacteristic. onEvent marks
 * readiness on cmd 5 key 1, and for cmd 8 key 9 it rebuilds multi-packet scan results into a
 * ScannedWifiInfo list before passing that up. start must run first, since it creates the protocol
 * object that every other path uses.
 */
package device.wifi;

import android.text.TextUtils;
import android.util.Log;

import device.base.TransportLayer;
import app.hub.wifi.info.ScannedWifiInfo;
import app.hub.wifi.info.WifiListData;
import app.hub.wifi.info.WifiModel;
import app.hub.wifi.info.WifiStaInfo;
import app.hub.decode.SessionController;
import app.util.LogTags;
import app.util.PacketLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 扫描WiFi
 */
public class  WifiScanHandler extends TransportLayer {

	private static final String logTag;

	static {
		logTag = "a";
	}

	/**
	 * 是否已收到传输层版本号
	 */
	private boolean versionKnown = false;
	/**
	 * Gates onVersionReceived, which sets readiness only while this is true. dispatch sets it to
	 * true again on cmd 1 key 17.
	 */
	private boolean checkVersion = true;
	
	private SessionController protocol;

	/**
	 * Holds the packets of the scan in progress, in arrival order. The first entry's WifiModel
	 * fixes the model for the rest. The list is cleared on a packet with index 0, when a scan
	 * completes, and when cmd 7 key 9 is dispatched.
	 */
	private List<WifiListData> wifiListBuffer = new ArrayList<>();

	/**
	 * 设备是否支持该命令
	 * @return true 不支持
	 */
	private boolean isBlockedCommand( final int cmdId, final int key) {
		// Every command is blocked until the version is known, except cmd 7 with keys 1 through
		// 12. For example, (7, 9) is never blocked, while (1, 4) stays blocked until cmd 5 key 1
		// arrives.
		boolean blocked = !versionKnown;
		if (cmdId == 0x07) {
			switch (key) {
			case 0x01:
			case 0x02:case 0x03:case 0x04:
			case 0x05:case 0x06:case 0x07:
			case 0x08:case 0x09:case 0x0a:
			case 0x0b:case 0x0c:
				blocked = false;
				break;
			default:
				break;
			}
		}
		return blocked;
	}

	@Override
	public void onCharacteristic(byte[] socketBytes, UUID uuid, String deciveMac) {
		// Raw bytes go straight to the protocol object, so start must already have run for this
		// call to work.
		this.protocol.onCharacteristic(socketBytes, uuid, deciveMac);
	}

	@Override
	public void onEvent(String deviceMac, int cmdId, int key, Object value) {
		// Only a cmd 8 key 9 event is withheld from the superclass, because handleWifiList reports
		// the assembled list itself. Every other event, including cmd 3 and cmd 5, is passed on
		// after local handling.
		boolean handled = false;
		switch (cmdId) {
			case 3: {
				onIgnored(cmdId, key, value);
			} break;
			case 5 : {
				onVersionReceived(key, value);
			} break;
			case 8 : {
				handled = 9 == key;
				handleWifiList(deviceMac, cmdId, key, value);
			} break;
		}
		if (!handled) {
			super.onEvent(deviceMac, cmdId, key, value);
		}
	}

	/**
	 * 检查前置条件不通过时的预处理
	 */
	private boolean rejectIfNotReady(int cmd, int key) {
		// Every outgoing command is logged here before the check, whether or not it is then
		// dropped.
		PacketLogger.debug(logTag, LogTags.appToDevPrefix, LogTags.resultTag + "      cmdid==" + cmd + "  Key==" + key);
		if (isBlockedCommand(cmd, key)) {//设备是否支持该命令
			PacketLogger.debug(logTag, LogTags.dataTag,
							"\u8bbe\u5907\u901a\u4fe1\u672a\u51c6\u5907\u5c31\u7eea\uff0c\u65e0\u6cd5\u4e0b\u53d1\u6570\u636e");
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 处理扫描到的WiFi列表
	 */
	private void handleWifiList(String mac, int cmdId, int key, Object value) {
		// Other cmd 8 keys, and values of other types, are ignored here; onEvent still forwards
		// those to the superclass.
		if (key == 9 && value instanceof WifiListData) {
			WifiListData wifilistData = (WifiListData) value;
			if (wifilistData.getPkgIndex() == 0) {// 每次设备开始发包时，包索引都从0开始。
				wifiListBuffer.clear();
			}
			/*
			 * 如果当前已获取的WiFi列表对象跟后续获取的WiFi对象的模块类型不一致，则丢弃后续获取的WiFi对象。
			 */
			if (wifiListBuffer.size() > 0) {
				// A packet whose module type differs from the first buffered one is dropped, so
				// one scan never mixes two row layouts.
				if (wifilistData.getWifiModel().getVal() != wifiListBuffer
						.get(0).getWifiModel().getVal()) {// 模块类型不一致
					return;
				}
			}
			wifiListBuffer.add(wifilistData);
			// The scan is complete when the packet index equals the total count; until then the
			// method only buffers.
			if (wifilistData.getPkgIndex() == wifilistData.getTotalPkgNum()) {
				List<ScannedWifiInfo> wifiInfoList = new ArrayList<ScannedWifiInfo>();
				if (wifiListBuffer.size() > 0) {
					WifiModel wifiModel = wifiListBuffer.get(0).getWifiModel();
					StringBuffer stringBuffer = new StringBuffer();
					for (WifiListData wifiListData : wifiListBuffer) {
						if (!TextUtils.isEmpty(wifiListData
								.getScannedWifiInfoStr())) {
							stringBuffer.append(wifiListData
									.getScannedWifiInfoStr());
						}
					}
					wifiListBuffer.clear();
					// Fragments are joined before splitting, so a row cut across two packets is
					// rebuilt. Carriage returns are stripped so that CRLF and LF rows split the
					// same way.
					String[] wifiListInfoStringArr = stringBuffer.toString()
							.replace("\r", "").split("\n");
					Log.i(logTag,
							"\u63a5\u6536\u5b8cWiFi\u5217\u8868\uff0c wifiListInfoStrArray.length:"
									+ wifiListInfoStringArr.length
									+ " stringBuffer:" + stringBuffer);
					// Fewer than three lines means there are no rows, and the empty list is
					// reported at the end.
					if (null != wifiListInfoStringArr
							&& wifiListInfoStringArr.length >= 3) {
						Integer ssidIndex = 0;
						Integer macIndex = 0;
						Integer channelIndex = 0;
						Integer securityIndex = 0;
						Integer cipherIndex = 0;
						Integer rssiIndex = 0;
						Integer listInfoCount = 0;
						// D2 rows hold rssi, ssid, mac, channel, cipher and security, and need six
						// fields. G2 and A21 rows hold channel, ssid, mac, auth and rssi, parse
						// auth and cipher from the same column, and need five fields.
						switch (wifiModel) {
						case D2:
							channelIndex = 3;
							ssidIndex = 1;
							macIndex = 2;
							securityIndex = 5;
							cipherIndex = 4;
							rssiIndex = 0;
							listInfoCount = 6;

							break;
						case G2:case A21:
							channelIndex = 0;
							ssidIndex = 1;
							macIndex = 2;
							securityIndex = 3;
							cipherIndex = 3;
							rssiIndex = 4;
							listInfoCount = 5;

							break;
						default:// 新型号，先上报空列表
							super.onEvent(mac, cmdId, key,
									wifiInfoList);
							return;

						}

						// 解析WiFi列表
						for (int i = 3; i < wifiListInfoStringArr.length; i++) {
							if (TextUtils.isEmpty(wifiListInfoStringArr[i])) {
								continue;
							}
							String[] wifiInfoStringArr = wifiListInfoStringArr[i]
									.split(",");
							// A row with too few comma fields is logged and skipped. For example,
							// a G2 row "6,Home,aa:bb" gives three fields and is dropped.
							if (null == wifiInfoStringArr
									|| wifiInfoStringArr.length < listInfoCount) {
								Log.i(logTag,
										"\u89e3\u6790WiFi\u5217\u8868 "
												+ wifiListInfoStringArr[i]
														+ "\u6570\u636e\u57df\u4e2a\u6570\u4e0d\u5bf9.");
								continue;
							}
							// 解析信道
							Integer channelInt = null;
							try {
								channelInt = Integer
										.parseInt(wifiInfoStringArr[channelIndex]);
							} catch (Exception e) {
								e.printStackTrace();
								Log.i(logTag,
										"\u89e3\u6790WiFi\u5217\u8868 "
												+ wifiListInfoStringArr[i]
														+ "\u4fe1\u9053\u683c\u5f0f\u6709\u8bef.");
								continue;
							}
							// 解析信号强度
							Integer rssiInt = null;
							try {
								// A trailing percent sign is removed first, so "78%" parses as 78.
								// A row whose channel or rssi is not an integer is skipped.
								rssiInt = Integer
										.parseInt(wifiInfoStringArr[rssiIndex]
												.replace("%", ""));
							} catch (Exception e) {
								e.printStackTrace();
								Log.i(logTag,
										"\u89e3\u6790WiFi\u5217\u8868 "
												+ wifiListInfoStringArr[i]
														+ "\u4fe1\u53f7\u5f3a\u5ea6\u683c\u5f0f\u6709\u8bef.");
								continue;
							}

							ScannedWifiInfo scannedWifiInfo = new ScannedWifiInfo(
									channelInt,
									wifiInfoStringArr[ssidIndex],
									wifiInfoStringArr[macIndex],
									WifiStaInfo.AuthMode
											.fromStr(wifiInfoStringArr[securityIndex]),
									WifiStaInfo.EncryptionAlgorithm
											.fromStr(wifiInfoStringArr[cipherIndex]),
									rssiInt);
							// A row that fails ScannedWifiInfo.isValid is logged and left out, and
							// the rest of the scan still parses.
							if (ScannedWifiInfo.isValid(scannedWifiInfo)) {
								// 合法的WiFi信息对象
								wifiInfoList.add(scannedWifiInfo);
							} else {
								Log.i(logTag,
										"\u89e3\u6790WiFi\u5217\u8868 i:"
												+ i
												+ "  wifiListInfoStrArray[i]:"
												+ wifiListInfoStringArr[i]
														+ " scannedWifiInfo "
														+ scannedWifiInfo
														+ "\u4e0d\u5408\u6cd5.");
							}
						}// end for
						Log.i(logTag,
								"\u89e3\u6790\u5b8cWiFi\u5217\u8868\u3002wifiInfoList.size:"
										+ wifiInfoList.size());
					}
				}
				// Reported once per completed scan, with an empty list when nothing parsed.
				super.onEvent(mac, cmdId, key, wifiInfoList);
			}
		}
	}
	/**
	 * 收到传输层版本号后标记通信就绪
	 */
	private void onVersionReceived(int key, Object value) {
		if (1 == key) {
			// For key 1 the value must be an Integer; any other type throws ClassCastException
			// here.
			int hubVersion = (Integer) value;
			PacketLogger.warn(
					logTag,
					LogTags.dataExchangeLog,
					"\u8bbe\u5907\u4e0a\u4f20\u4f20\u8f93\u5c42\u7248\u672c\u53f7==" + hubVersion);
			if (checkVersion) {
				this.versionKnown = true;
			}
		}
	}
	private void onIgnored(final int cmdId, final int key, final Object value) {

	}

	@Override
	public void start() {
		// The protocol object receives this handler as both arguments and takes the inherited connection
		// before it starts. Every later dispatch and onCharacteristic call uses it.
		protocol = new SessionController(this, this);
		protocol.setConnection(connection);
		protocol.start();
		PacketLogger.info(logTag, LogTags.frameTag, "\u624b\u73af\u521b\u5efa\u534f\u8bae\u5bf9\u8c61");
	}

	@Override
	public void dispatch(final int cmd, final int key, Object value) {
		if (rejectIfNotReady(cmd, key)) {
			return;
		}
		// Readiness is checked before forwarding, so the state changes below happen only for
		// commands that were actually sent.
		protocol.dispatch(cmd, key, value);
		if (cmd == 1
				&& key == 17) {
			PacketLogger.info(logTag, LogTags.sendTag,
					"APP\u83b7\u53d6\u8bbe\u5907\u652f\u6301\u7c7b\u578b");
			checkVersion = true;
		}
		if (7 == cmd
				&& 9 == key) {
			// A new scan request discards any partial packets left from an earlier scan.
			wifiListBuffer.clear();
		}
	}
}
