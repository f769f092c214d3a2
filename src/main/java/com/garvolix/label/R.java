package com.garvolix.label;

public final class R {
	public static final class anim {
		public static final int label_black_anim = 0x7f040006;
		public static final int label_push_bottom_in = 0x7f040007;
		public static final int label_push_up_out = 0x7f040008;
		public static final int label_white_anim = 0x7f040009;
	}
	public static final class color {
		public static final int blank_bg = 0x7f0a0004;
		public static final int line_color = 0x7f0a0005;
		public static final int background_color = 0x7f0a0008;
		public static final int common_black = 0x7f0a0009;
		public static final int black_10 = 0x7f0a0007;
		public static final int white = 0x7f0a0000;
		public static final int common_gray = 0x7f0a0006;
		public static final int black = 0x7f0a0001;
		public static final int black_95 = 0x7f0a0002;
		public static final int red = 0x7f0a0003;
	}
	public static final class drawable {
		public static final int bn_camera_capture_selector = 0x7f020008;
		public static final int brand_tag_point_black_bg = 0x7f020009;
		public static final int brand_tag_point_white_bg = 0x7f02000a;
		public static final int ic_launcher = 0x7f0200b9;
		public static final int icon_back = 0x7f0200bf;
		public static final int icon_camera_capture_pressed = 0x7f0200c4;
		public static final int icon_camera_capture = 0x7f0200c3;
		public static final int icon_camera_switch = 0x7f0200c5;
		public static final int icon_close_white = 0x7f0200d8;
		public static final int icon_place = 0x7f02013a;
		public static final int tag_picker_dlg_button_selector = 0x7f0202c6;
		public static final int tag_picker_dlg_edittext_selector = 0x7f0202c7;
		public static final int tag_text_bg_left = 0x7f0202c8;
		public static final int tag_text_bg_right = 0x7f0202c9;
		public static final int white_rect_round_shape = 0x7f02030d;
	}
	public static final class id {
		public static final int frameLayout = 0x7f080057;
		public static final int alertDlgRoot = 0x7f080404;
		public static final int backImage = 0x7f08040e;
		public static final int blackIcon1 = 0x7f08040a;
		public static final int blackIcon2 = 0x7f08040b;
		public static final int bnCancel = 0x7f0803c8;
		public static final int bnCapture = 0x7f080065;
		public static final int bnConfirm = 0x7f0803c7;
		public static final int bnToggleCamera = 0x7f080063;
		public static final int brandIcon = 0x7f08040c;
		public static final int cameraPreview = 0x7f080062;
		public static final int capture = 0x7f080394;
		public static final int content = 0x7f080408;
		public static final int dividerLine = 0x7f080406;
		public static final int editText = 0x7f0803c5;
		public static final int geoIcon = 0x7f08040d;
		public static final int headerView = 0x7f080294;
		public static final int right_image = 0x7f080299;
		public static final int layout_header = 0x7f080056;
		public static final int image = 0x7f080058;
		public static final int myList = 0x7f0803c6;
		public static final int rootView = 0x7f080055;
		public static final int tagsContainer = 0x7f080059;
		public static final int tagsView = 0x7f080185;
		public static final int text = 0x7f080409;
		public static final int textMessage = 0x7f080407;
		public static final int title = 0x7f080405;
		public static final int tv_label_head_left = 0x7f080295;
		public static final int tv_label_head_right = 0x7f080298;
		public static final int tv_label_head_title = 0x7f080296;
		public static final int tv_label_head_title_image = 0x7f080297;
		public static final int viewFocuse = 0x7f080064;
		public static final int view_alert_dlg = 0x7f08029a;
		public static final int view_tag_picker_dlg = 0x7f08029b;
		public static final int view_tips_dlg = 0x7f08029c;
	}
	public static final class layout {
		public static final int activity_add_tags = 0x7f030001;
		public static final int activity_capture = 0x7f030004;
		public static final int activity_tags_show = 0x7f030043;
		public static final int layout_header = 0x7f0300ae;
		public static final int layout_ids = 0x7f0300af;
		public static final int main = 0x7f030154;
		public static final int tag_picker_view = 0x7f030166;
		public static final int view_alert_dlg = 0x7f03017b;
		public static final int view_content_item = 0x7f03017c;
		public static final int view_tag_left = 0x7f03017d;
		public static final int view_tag_right = 0x7f03017e;
		public static final int view_tags = 0x7f03017f;
		public static final int view_tips_dlg = 0x7f030180;
	}
	public static final class string {
		public static final int app_name = 0x7f090006;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f0b0000;
		public static final int AppTheme = 0x7f0b0001;
	}
}
