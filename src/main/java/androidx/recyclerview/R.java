package androidx.recyclerview;

public final class R {
	private R() {}

	public static final class attr {
		public static final int fastScrollEnabled = 2130903257;
		public static final int fastScrollHorizontalThumbDrawable = 2130903258;

		public static final int fastScrollHorizontalTrackDrawable = 2130903259;
		public static final int fastScrollVerticalThumbDrawable = 2130903260;
		public static final int fastScrollVerticalTrackDrawable = 2130903261;
		public static final int layoutManager = 2130903326;
		public static final int recyclerViewStyle = 2130903505;
		public static final int reverseLayout = 2130903510;
		public static final int spanCount = 2130903532;
		public static final int stackFromEnd = 2130903543;

		private attr() {}
	}

	public static final class dimen {
		public static final int fastscroll_default_thickness = 2131099823;
		public static final int fastscroll_margin = 2131099824;
		public static final int fastscroll_minimum_range = 2131099825;
		public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099851;
		public static final int item_touch_helper_swipe_escape_max_velocity = 2131099852;
		public static final int item_touch_helper_swipe_escape_velocity = 2131099853;

		private dimen() {}
	}

	public static final class id {
		public static final int item_touch_helper_previous_elevation = 2131296508;

		private id() {}
	}

	public static final class styleable {
		public static final int RecyclerView_android_clipToPadding = 1;
		public static final int RecyclerView_android_descendantFocusability = 2;
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_fastScrollEnabled = 3;
		public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

		public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
		public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
		public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
		public static final int RecyclerView_layoutManager = 8;
		public static final int RecyclerView_reverseLayout = 9;
		public static final int RecyclerView_spanCount = 10;
		public static final int RecyclerView_stackFromEnd = 11;
		public static final int[] RecyclerView;

		static {
			RecyclerView = new int[] {16842948,16842987,16842993,2130903257,2130903258,2130903259,2130903260,2130903261,2130903326,2130903510,2130903532,2130903543};
		}

		private styleable() {}
	}
}
