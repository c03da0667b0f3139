/*
 * Gates Android log calls behind one static switch and prints a field-by-field breakdown of raw
 * transport-layer packets. The level methods and infoBanner each check enabled first, then pass a
 * label as the log tag and a "tag---:msg" text to android.util.Log. logTransportPacket reads the
 * packet by position: byte 0 is the header, byte 1 holds the flags and sequence number, byte 2 the
 * length, bytes 3 and 4 an application sequence number, byte 5 a command id and byte 6 a version
 * byte. Inbound packets are logged at debug level. Outbound ones are logged at error level and
 * then hex-dumped at warn level.
 */
package app.util;

import android.util.Log;

public class PacketLogger {
	/**
	 * Public and mutable, so any caller can silence every method in this class at once, including
	 * the packet breakdown, which tests it before reading the array.
	 */
	public static boolean enabled = true;//是否使用 PacketLogger类的log方法

//----------------------公用的log方法---------------------------------------------------------
	public static void info(Object label,Object tag, Object msg) {
		// The label goes through String.valueOf, so a null label becomes the tag "null". tag and
		// msg are joined by string concatenation, so nulls there print as "null" too.
		if(enabled)
			Log.i(String.valueOf(label), tag+"---:"+msg);
	}

	public static void debug(Object label,Object tag, Object msg) {
	   if(enabled)
		 Log.d(String.valueOf(label), tag+"---:"+msg);
	}

	public static void error(Object label,Object tag, Object msg) {
		if(enabled)
			Log.e(String.valueOf(label), tag+"---:"+msg);
	}

	public static void warn(Object label,Object tag, Object msg) {
	   if(enabled)
		 Log.w(String.valueOf(label), tag+"---:"+msg);
	}

	/**
	 * Uses tag itself as the Android log tag and puts a fixed dashed prefix before msg instead of
	 * a second label.
	 */
	public static void infoBanner(Object tag, Object msg) {
		if(enabled)
			Log.i(String.valueOf(tag), "-------------------------:"+msg);
	}

    /**
     * Returns before reading the array when logging is off or the packet is empty. A null packet
     * would throw at packet.length. Each field is read only after a length check that covers its
     * index, so a short packet just logs fewer fields.
     */
    public static void logTransportPacket(byte[] packet, boolean isOutbound) {
    	if (!PacketLogger.enabled || packet.length == 0) return;

        if (!isOutbound) {
        	// packet[0] is a signed byte, so it is compared with (byte) 0xFF rather than the int
        	// 0xFF (255), which it could never equal. The similar checks below do the same.
        	if (packet[0] == (byte) 0xFF) {
                PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：传输层包头0xFF");
            }

            // An inbound ACK packet leaves through the return at the end of its branch. Other
            // packets go on to the breakdown after this block.
            if (packet.length >= 2) {
                // A flag byte of exactly 0x20 marks an ACK. Because the byte is fixed here, the
                // bit tests below always report single packet, continue packet and with-ACK, and
                // the sequence number always prints 0. For example, 0x20 & 0x80 = 0 and 0x20 &
                // 0x0F = 0.
                if (packet[1] == (byte) 0x20) {
                    PacketLogger.debug("BBCare", LogTags.logTag, "ACK数据包((1.Flag值为0x20就是ACK包 2. 任何数据包在传输层都会应答)");
                    if (packet[0] == (byte) 0xFF) {
                        PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：传输层ACK包包头0xFF");
                    }
                    if ((packet[1] & 0x80) > 0) {
                    	PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：多包");
                    } else {
                    	PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：单包");
                    }

                    if ((packet[1] & (byte) 0x40) > 0) {
                    	PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：结束包");
                    } else {
                    	PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：继续包，如果是单包，此标志无意义");
                    }

                    if ((packet[1] & (byte) 0x20) > 0) {
                    	PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：带传输层应答(意思是这个包传输数据的同时，回复ACK，此功能以后扩展用，暂时没用上)");
                    } else {
                    	PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：不带传输层应答(意思是这个包传输数据的同时，回复ACK，此功能以后扩展用，暂时没用上)");
                    }

                    PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：传输层包序号:" + (packet[1] & (byte) 0x0F));
                    if (packet.length >= 3) {
                    	// Masked with 0xFF so lengths of 128 and above print as positive numbers.
                    	PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：包长度:" + (packet[2] & 0xFF));
                    }
                    if (packet.length >= 5) {
                    	// Bytes 3 and 4 are passed to ByteUtils.bytesToInt and logged as the
                    	// application sequence number that this ACK replies to.
                    	PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：回复应用层包序号" + ByteUtils.bytesToInt(packet[3], packet[4]));
                    }
                    return;
                }
            }

            // 以下仅在非ACK包时执行
            if (packet.length >= 2) {
                // Bit 0x80 of the flag byte marks a multi-packet transfer, 0x40 the end packet,
                // and 0x20 a data packet that also carries an ACK. The low nibble is the transport
                // sequence number. For flag 0xC3 this logs multi, end, no ACK and sequence 3.
                if ((packet[1] & 0x80) > 0) {
                	PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：多包");
                } else {
                	PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：单包");
                }

                if ((packet[1] & (byte) 0x40) > 0) {
                	PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：结束包");
                } else {
                	PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：继续包，如果是单包，此标志无意义");
                }

                if ((packet[1] & (byte) 0x20) > 0) {
                	PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：带传输层应答(意思是这个包传输数据的同时，回复ACK，此功能以后扩展用，暂时没用上)");
                } else {
                	PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：不带传输层应答(意思是这个包传输数据的同时，回复ACK，此功能以后扩展用，暂时没用上)");
                }

                PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：传输层包序号:" + (packet[1] & (byte) 0x0F));
            }

            if (packet.length >= 3) {
            	PacketLogger.debug("BBCare", LogTags.logTag, "传输层包解析：包长度:" + (packet[2] & 0xFF));
            }

            // This line reads packet[1], packet[3], packet[4] and packet[5], so it only runs for
            // packets of six or more bytes.
            if (packet.length >= 6 && (packet[1] & (byte) 0x0F) == 0 && packet[1] != (byte) 0x20) {
            	PacketLogger.debug("BBCare", LogTags.logTag, "应用层包解析：包序号:" + ByteUtils.bytesToInt(packet[3], packet[4]));
            	// packet[5] is printed as a signed byte, so command ids of 0x80 and above show as
            	// negative numbers.
            	PacketLogger.debug("BBCare", LogTags.logTag, "应用层包解析：CmdID id:" + packet[5]);
            }

            if (packet.length >= 6) {
                // Byte 5 selects one of four command labels for ids 0x01 to 0x04. Any other id
                // logs no label here.
                if (packet[5] == (byte) 0x01) {
                	PacketLogger.debug("BBCare", LogTags.logTag, "应用层包解析：上传实时数据命令");
                } else if (packet[5] == (byte) 0x02) {
                	PacketLogger.debug("BBCare", LogTags.logTag, "应用层包解析：控制命令");
                } else if (packet[5] == (byte) 0x03) {
                	PacketLogger.debug("BBCare", LogTags.logTag, "应用层包解析：上传APP获取的数据");
                } else if (packet[5] == (byte) 0x04) {
                	PacketLogger.debug("BBCare", LogTags.logTag, "应用层包解析：上传历史数据命令");
                }
            }

            if (packet.length >= 7) {
            	// The version is the high nibble of byte 6, and bit 0x08 separates a customised
            	// packet from a common one. For example, byte 0x18 logs version 1, customised.
            	PacketLogger.debug("BBCare", LogTags.logTag, "应用层包解析：version:" + (packet[6] >> 4));
                if ((packet[6] & (byte) 0x08) > 0) {
                	PacketLogger.debug("BBCare", LogTags.logTag, "应用层包解析：客户定制");
                } else {
                	PacketLogger.debug("BBCare", LogTags.logTag, "应用层包解析：公用");
                }
            }

        } else {

        	// Outbound packets of six or more bytes with command id 0x01 are left out of the log
        	// entirely, with no breakdown and no hex dump.
        	if (packet.length >= 6 && packet[5] == (byte) 0x01) {
        		return;
        	}
    		if (packet[0] == (byte) 0xFF) {
                PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：传输层包头0xFF");
            }

            // An outbound ACK packet (flag byte exactly 0x20) is logged and returns here. Other
            // packets go on to the breakdown below and then the hex dump.
            if (packet.length >= 2) {
                // Outbound ACKs get the same breakdown as inbound ones, at error level, and return
                // before the hex dump at the end.
                if (packet[1] == (byte) 0x20) {
                	PacketLogger.error("BBCare", LogTags.logTag, "ACK数据包(1.Flag值为0x20就是ACK包 2. 任何数据包在传输层都会应答)");
                    if (packet[0] == (byte) 0xFF) {
                    	PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：传输层ACK包包头0xFF");
                    }
                    if ((packet[1] & 0x80) > 0) {
                    	PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：多包");
                    } else {
                    	PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：单包");
                    }

                    if ((packet[1] & (byte) 0x40) > 0) {
                    	PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：结束包");
                    } else {
                    	PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：继续包，如果是单包，此标志无意义");
                    }

                    if ((packet[1] & (byte) 0x20) > 0) {
                    	PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：带传输层应答(意思是这个包传输数据的同时，回复ACK，此功能以后扩展用，暂时没用上)");
                    } else {
                    	PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：不带传输层应答(意思是这个包传输数据的同时，回复ACK，此功能以后扩展用，暂时没用上)");
                    }

                    PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：传输层包序号:" + (packet[1] & (byte) 0x0F));
                    if (packet.length >= 3) {
                    	PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：包长度:" + (packet[2] & 0xFF));
                    }
                    if (packet.length >= 5) {
                    	PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：回复应用层包序号" + ByteUtils.bytesToInt(packet[3], packet[4]));
                    }
                    return;
                }
            }
            {
                // 以下仅在非ACK包时执行
                if (packet.length >= 2) {
                    if ((packet[1] & 0x80) > 0) {
                    	PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：多包");
                    } else {
                    	PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：单包");
                    }

                    if ((packet[1] & (byte) 0x40) > 0) {
                    	PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：结束包");
                    } else {
                    	PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：继续包，如果是单包，此标志无意义");
                    }

                    if ((packet[1] & (byte) 0x20) > 0) {
                    	PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：带传输层应答(意思是这个包传输数据的同时，回复ACK，此功能以后扩展用，暂时没用上)");
                    } else {
                    	PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：不带传输层应答(意思是这个包传输数据的同时，回复ACK，此功能以后扩展用，暂时没用上)");
                    }

                    PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：传输层包序号:" + (packet[1] & (byte) 0x0F));

                    if (packet.length >= 3) {
                    	PacketLogger.error("BBCare", LogTags.logTag, "传输层包解析：包长度:" + (packet[2] & 0xFF));
                    }

                    if (packet.length >= 6 && (packet[1] & (byte) 0x0F) == 0 && packet[1] != (byte) 0x20) {
                    	PacketLogger.error("BBCare", LogTags.logTag, "应用层包解析：包序号:" + ByteUtils.bytesToInt(packet[3], packet[4]));
                    	PacketLogger.error("BBCare", LogTags.logTag, "应用层包解析：CmdID id:" + packet[5]);
                    }
                }

                // The command and version fields are only logged for packets long enough to
                // carry them.
                if (packet.length >= 6) {
                    if (packet[5] == (byte) 0x01) {
                    	PacketLogger.error("BBCare", LogTags.logTag, "应用层包解析：上传实时数据命令");
                    	return;
                    }
                    if (packet[5] == (byte) 0x02) {
                    	PacketLogger.error("BBCare", LogTags.logTag, "应用层包解析：控制命令");
                    } else if (packet[5] == (byte) 0x03) {
                    	PacketLogger.error("BBCare", LogTags.logTag, "应用层包解析：上传APP获取的数据");
                    } else if (packet[5] == (byte) 0x04) {
                    	PacketLogger.error("BBCare", LogTags.logTag, "应用层包解析：上传历史数据命令");
                    }
                }

                if (packet.length >= 7) {
                	PacketLogger.error("BBCare", LogTags.logTag, "应用层包解析：version:" + (packet[6] >> 4));
                    if ((packet[6] & (byte) 0x08) > 0) {
                    	PacketLogger.error("BBCare", LogTags.logTag, "应用层包解析：客户定制");
                    } else {
                    	PacketLogger.error("BBCare", LogTags.logTag, "应用层包解析：公用");
                    }
                }
            }
            // Reached only by outbound non-ACK packets that were not dropped above. The dump is
            // prefixed with LogTags.orderId.
            PacketLogger.warn("BBCare", LogTags.logTag, LogTags.orderId + app.ble.util.ByteUtils.bytesToString(packet));
        }
    }

}
