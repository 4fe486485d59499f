package com.lanrodex.comm;

/**
 * Channel names compared against the UMENG_CHANNEL meta-data; only CHANNEL_SOGOU is checked, to
 * delay callbacks.
 */
public class ChannelConfig {
	public static final String CHANNEL_LOCAL = "LOCAL";
	public static final String CHANNEL_YIJIE = "YIJIE";
        public static final String CHANNEL_UC = "UC";
        public static final String CHANNEL_KUPAD = "KUPAD";
        public static final String CHANNEL_SOGOU = "SOGOU";
        public static final String CHANNEL_QIHOO = "QIHOO";
        public static final String CHANNEL_LENOVO = "LENOVO";
        public static final String CHANNEL_JFYD = "JFYD";
}
