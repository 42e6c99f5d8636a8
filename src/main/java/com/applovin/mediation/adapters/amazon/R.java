package com.applovin.mediation.adapters.amazon;

/**
 * 自动生成的类，应用程序中所有资源的索引。
 * 不能修改此类; 对它的更改将在重新编译资源时丢失。
 */
public final class R {
	private R() {}

	public static final class style {
		private style() {}

		// MaxDebuggerActivity 自定义样式
		public static final int com_applovin_mediation_MaxDebuggerActivity_ActionBar = 0x7f0c0178;
		public static final int com_applovin_mediation_MaxDebuggerActivity_Theme = 0x7f0c0179;
	}

	public static final class layout {
		private layout() {}

		public static final int mediation_debugger_activity = 0x7f090025;
		public static final int mediation_debugger_list_section = 0x7f090026;
	}

	public static final class id {
		private id() {}

		public static final int listView = 0x7f07006c;
	}

	public static final class dimen {
		private dimen() {}

		public static final int applovin_sdk_actionBarHeight = 0x7f05004b;
		public static final int applovin_sdk_mediationDebuggerSectionHeight = 0x7f05004c;
		public static final int applovin_sdk_mediationDebuggerSectionTextSize = 0x7f05004d;
	}

	public static final class color {
		private color() {}

		public static final int applovin_sdk_actionBarBackground = 0x7f04001a;
		public static final int applovin_sdk_colorEdgeEffect = 0x7f04001b;
		public static final int applovin_sdk_listViewBackground = 0x7f04001c;
		public static final int applovin_sdk_listViewSectionTextColor = 0x7f04001d;
		public static final int applovin_sdk_textColorPrimary = 0x7f04001e;
	}
}
