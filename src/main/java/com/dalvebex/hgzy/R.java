package com.dalvebex.hgzy;

public final class R {
	public static final class anim {
		public static final int anim_down=0x7f040000;
		public static final int anim_up=0x7f040001;
		public static final int exit_from_left=0x7f040002;
		public static final int exit_to_right=0x7f040003;
		public static final int jobshow_popup_fade_in = 0x7f040004;
		public static final int jobshow_popup_fade_out = 0x7f040005;
		public static final int label_black_anim=0x7f040006;
		public static final int label_push_bottom_in=0x7f040007;
		public static final int label_push_up_out=0x7f040008;
		public static final int label_white_anim=0x7f040009;
		public static final int list_item=0x7f04000a;
		public static final int open_from_right=0x7f04000b;
		public static final int open_from_right_layout=0x7f04000c;
		public static final int open_to_left=0x7f04000d;
		public static final int open_to_left_layout=0x7f04000e;
		/**
		 * 渐显的动画
		 */
		public static final int popup_fade_in = 0x7f04000f;
		public static final int popup_fade_out = 0x7f040010;

		public static final int slide_in_from_bottom=0x7f040011;
		public static final int slide_in_from_top=0x7f040012;
		public static final int slide_out_to_bottom=0x7f040013;
		public static final int slide_out_to_top=0x7f040014;
		public static final int umeng_fb_audio_play_anim=0x7f040015;
		public static final int umeng_fb_dialog_enter_anim=0x7f040016;
		public static final int umeng_fb_dialog_exit_anim=0x7f040017;	
		public static final int update_loading_progressbar_anim = 0x7f040018;

		public static final int voice_from_icon=0x7f040019;
		public static final int voice_to_icon=0x7f04001a;
	}
	public static final class array{
		/**
		 *  标签列表
		 */
		public static final int list_label=0x7f0e0001;
		/**
		 * 专业 
		 */
		public static final int list_specialty=0x7f0e0002;
		public static final int list_top_city=0x7f0e0000;
		/**
		 * 投诉列表
		 */
		public static final int report_list=0x7f0e0003;
		/**
		 * 学历列表
		 */
		public static final int education_list = 0x7f0e0004;
		/**
		 * 性别选项
		 */
		public static final int array_sex = 0x7f0e0005;
		/**
		 * 反馈联系方式
		 */
		public static final int umeng_fb_contact_key_array = 0x7f0e0007;
		/**
		 * 反馈联系方式类型
		 */
		public static final int umeng_fb_contact_type_array = 0x7f0e0006;
		/**
		 * 反馈标签页标题
		 */
		public static final int umeng_fb_tabs_title = 0x7f0e0008;
	}
	
	public static final class animator{
		public static final int animation = 0x7f050000;
	}
	
	public static final class attr {
		public static final int SelectedItem = 2130772057;
		public static final int UseReflection = 2130772056;
		public static final int absListViewStyle = 2130772067;
		public static final int abstractWheelViewStyle = 2130772037;
		public static final int accessibilityFocusable = 2130772137;
		public static final int addStatesFromChildren = 2130772145;
		public static final int alpha = 2130772121;
		public static final int alwaysDrawnWithCache = 2130772144;
		public static final int animateLayoutChanges = 2130772138;
		public static final int animationCache = 2130772142;
		public static final int barColor = 2130772041;
		public static final int barLength = 2130772049;
		public static final int barWidth = 2130772048;
		public static final int border_color = 2130772021;
		public static final int border_width = 2130772020;
		public static final int cacheColorHint = 2130772154;
		public static final int centered = 2130771993;
		public static final int choiceMode = 2130772157;
		public static final int circleColor = 2130772046;
		public static final int clickable = 2130772107;
		public static final int clipChildren = 2130772139;
		public static final int clipPadding = 2130772004;
		public static final int clipToPadding = 2130772140;
		public static final int contentDescription = 2130772118;
		public static final int delayMillis = 2130772045;
		public static final int descendantFocusability = 2130772146;
		public static final int dividerHeight = 2130772159;
		public static final int drawSelectorOnTop = 2130772149;
		public static final int drawingCacheQuality = 2130772111;
		public static final int dtlCaptureTop = 2130772066;
		public static final int dtlCollapseOffset = 2130772061;
		public static final int dtlDragContentView = 2130772065;
		public static final int dtlOpen = 2130772063;
		public static final int dtlOverDrag = 2130772062;
		public static final int dtlTopView = 2130772064;
		public static final int duplicateParentState = 2130772113;
		public static final int fadeDelay = 2130772016;
		public static final int fadeLength = 2130772017;
		public static final int fadeScrollbars = 2130772089;
		public static final int fades = 2130772015;
		public static final int fadingEdge = 2130772099;
		public static final int fadingEdgeLength = 2130772101;
		public static final int fastScrollAlwaysVisible = 2130772158;
		public static final int fastScrollEnabled = 2130772155;
		public static final int fillColor = 2130771997;
		public static final int filterTouchesWhenObscured = 2130772110;
		public static final int fitsSystemWindows = 2130772085;
		public static final int focusable = 2130772082;
		public static final int focusableInTouchMode = 2130772083;
		public static final int footerColor = 2130772005;
		public static final int footerDividersEnabled = 2130772161;
		public static final int footerIndicatorHeight = 2130772008;
		public static final int footerIndicatorStyle = 2130772007;
		public static final int footerIndicatorUnderlinePadding = 2130772009;
		public static final int footerLineHeight = 2130772006;
		public static final int footerPadding = 2130772010;
		public static final int gapWidth = 2130772003;
		public static final int hapticFeedbackEnabled = 2130772117;
		public static final int headerDividersEnabled = 2130772160;
		public static final int id = 2130772073;
		public static final int importantForAccessibility = 2130772136;
		public static final int isAllVisible = 2130772027;
		public static final int isCyclic = 2130772034;
		public static final int isScrollContainer = 2130772088;
		public static final int itemOffsetPercent = 2130772028;
		public static final int itemsDimmedAlpha = 2130772033;
		public static final int itemsPadding = 2130772029;
		public static final int keepScreenOn = 2130772112;
		public static final int label_width = 2130772023;
		public static final int layerType = 2130772132;
		public static final int layoutAnimation = 2130772141;
		public static final int layoutDirection = 2130772133;
		public static final int letter_text_color = 2130772025;
		public static final int letter_text_size = 2130772024;
		public static final int linePosition = 2130772011;
		public static final int lineWidth = 2130772002;
		public static final int listSelector = 2130772148;
		public static final int listViewStyle = 2130772068;
		public static final int loadleeProgressBarStyle = 2130772019;
		public static final int longClickable = 2130772108;
		public static final int maxQuantity = 2130772060;
		public static final int maxTheta = 2130772058;
		public static final int measurePointColor = 2130772052;
		public static final int measurePointSize = 2130772053;
		public static final int minHeight = 2130772114;
		public static final int minQuantity = 2130772059;
		public static final int minWidth = 2130772115;
		public static final int nextFocusDown = 2130772105;
		public static final int nextFocusForward = 2130772106;
		public static final int nextFocusLeft = 2130772102;
		public static final int nextFocusRight = 2130772103;
		public static final int nextFocusUp = 2130772104;
		public static final int onClick = 2130772119;
		public static final int orientation = 2130772022;
		public static final int overScrollFooter = 2130772163;
		public static final int overScrollHeader = 2130772162;
		public static final int overScrollMode = 2130772120;
		public static final int padding = 2130772077;
		public static final int paddingBottom = 2130772081;
		public static final int paddingLeft = 2130772078;
		public static final int paddingRight = 2130772080;
		public static final int paddingTop = 2130772079;
		public static final int pageColor = 2130771998;
		public static final int persistentDrawingCache = 2130772143;
		public static final int plaColumnNumber = 2130772069;
		public static final int plaColumnPaddingLeft = 2130772071;
		public static final int plaColumnPaddingRight = 2130772072;
		public static final int plaLandscapeColumnNumber = 2130772070;
		public static final int position = 2130772054;
		public static final int ptrAdapterViewBackground = 2130771984;
		public static final int ptrAnimationStyle = 2130771980;
		public static final int ptrDrawable = 2130771974;
		public static final int ptrDrawableBottom = 2130771986;
		public static final int ptrDrawableEnd = 2130771976;
		public static final int ptrDrawableStart = 2130771975;
		public static final int ptrDrawableTop = 2130771985;
		public static final int ptrHeaderBackground = 2130771969;
		public static final int ptrHeaderSubTextColor = 2130771971;
		public static final int ptrHeaderTextAppearance = 2130771978;
		public static final int ptrHeaderTextColor = 2130771970;
		public static final int ptrListViewExtrasEnabled = 2130771982;
		public static final int ptrMode = 2130771972;
		public static final int ptrOverScroll = 2130771977;
		public static final int ptrRefreshableViewBackground = 2130771968;
		public static final int ptrRotateDrawableWhilePulling = 2130771983;
		public static final int ptrScrollingWhileRefreshingEnabled = 2130771981;
		public static final int ptrShowIndicator = 2130771973;
		public static final int ptrSubHeaderTextAppearance = 2130771979;
		public static final int radius = 2130771999;
		public static final int radius1 = 2130772047;
		public static final int radius2 = 2130772055;
		public static final int requiresFadingEdge = 2130772100;
		public static final int rimColor = 2130772042;
		public static final int rimWidth = 2130772043;
		public static final int rotation = 2130772126;
		public static final int rotationX = 2130772127;
		public static final int rotationY = 2130772128;
		public static final int saveEnabled = 2130772109;
		public static final int scaleX = 2130772129;
		public static final int scaleY = 2130772130;
		public static final int scrollX = 2130772075;
		public static final int scrollY = 2130772076;
		public static final int scrollbarAlwaysDrawHorizontalTrack = 2130772097;
		public static final int scrollbarAlwaysDrawVerticalTrack = 2130772098;
		public static final int scrollbarDefaultDelayBeforeFade = 2130772091;
		public static final int scrollbarFadeDuration = 2130772090;
		public static final int scrollbarSize = 2130772092;
		public static final int scrollbarStyle = 2130772087;
		public static final int scrollbarThumbHorizontal = 2130772093;
		public static final int scrollbarThumbVertical = 2130772094;
		public static final int scrollbarTrackHorizontal = 2130772095;
		public static final int scrollbarTrackVertical = 2130772096;
		public static final int scrollbars = 2130772086;
		public static final int scrollingCache = 2130772151;
		public static final int selectedBold = 2130772012;
		public static final int selectedColor = 2130771994;
		public static final int selectionDivider = 2130772032;
		public static final int selectionDividerActiveAlpha = 2130772031;
		public static final int selectionDividerDimmedAlpha = 2130772030;
		public static final int selectionDividerHeight = 2130772035;
		public static final int selectionDividerWidth = 2130772036;
		public static final int siArrowPosition = 2130772164;
		public static final int siBorderAlpha = 2130772171;
		public static final int siBorderColor = 2130772169;
		public static final int siBorderType = 2130772165;
		public static final int siBorderWidth = 2130772170;
		public static final int siForeground = 2130772172;
		public static final int siRadius = 2130772173;
		public static final int siShape = 2130772175;
		public static final int siSquare = 2130772168;
		public static final int siStrokeCap = 2130772166;
		public static final int siStrokeJoin = 2130772167;
		public static final int siStrokeMiter = 2130772176;
		public static final int siTriangleHeight = 2130772174;
		public static final int smoothScrollbar = 2130772156;
		public static final int snap = 2130772000;
		public static final int soundEffectsEnabled = 2130772116;
		public static final int spinSpeed = 2130772044;
		public static final int splitMotionEvents = 2130772147;
		public static final int stackFromBottom = 2130772150;
		public static final int strokeColor = 2130772001;
		public static final int strokeWidth = 2130771995;
		public static final int tag = 2130772074;
		public static final int teamleeProgressBarStyle = 2130772018;
		public static final int text = 2130772038;
		public static final int textAlignment = 2130772135;
		public static final int textColor = 2130772039;
		public static final int textDirection = 2130772134;
		public static final int textFilterEnabled = 2130772152;
		public static final int textSize = 2130772040;
		public static final int titlePadding = 2130772013;
		public static final int topPadding = 2130772014;
		public static final int transcriptMode = 2130772153;
		public static final int transformPivotX = 2130772124;
		public static final int transformPivotY = 2130772125;
		public static final int translationX = 2130772122;
		public static final int translationY = 2130772123;
		public static final int unitColor = 2130772051;
		public static final int unitSize = 2130772050;
		public static final int unselectedColor = 2130771996;
		public static final int verticalScrollbarPosition = 2130772131;
		public static final int visibility = 2130772084;
		public static final int visibleItems = 2130772026;
		public static final int vpiCirclePageIndicatorStyle = 2130771987;
		public static final int vpiIconPageIndicatorStyle = 2130771988;
		public static final int vpiLinePageIndicatorStyle = 2130771989;
		public static final int vpiTabPageIndicatorStyle = 2130771991;
		public static final int vpiTitlePageIndicatorStyle = 2130771990;
		public static final int vpiUnderlinePageIndicatorStyle = 2130771992;
	}
	
	public static final class bool{
		public static final int default_circle_indicator_centered = 2131492864;
		public static final int default_circle_indicator_snap = 2131492865;
		public static final int default_line_indicator_centered = 2131492866;
		public static final int default_title_indicator_selected_bold = 2131492867;
		public static final int default_underline_indicator_fades = 2131492868;
	}
	public static final class color {
		public static final int app_bg_color = 0x7f0a0026;
		public static final int app_bg_color2 = 0x7f0a0025;
		public static final int app_bg_gray_color = 0x7f0a0039;
		public static final int app_bg_white_color = 0x7f0a002a;
		public static final int app_black6_content_color = 0x7f0a004a;
		public static final int app_black9_content_color = 0x7f0a004c;
		public static final int app_black_content_color = 0x7f0a0049;
		public static final int app_black_name_color = 0x7f0a004d;
		public static final int app_black_tab_color = 0x7f0a004f;
		public static final int app_blue_content_color = 0x7f0a0048;
		public static final int app_brown_invite_text_color = 0x7f0a0056;
		public static final int app_content_text_color = 0x7f0a0033;
		public static final int app_description_text_color = 0x7f0a0034;
		public static final int app_disable_color = 0x7f0a0043;
		public static final int app_distance_gray_color = 0x7f0a0040;
		public static final int app_find_title_color = 0x7f0a004b;
		public static final int app_gray_border_color = 0x7f0a0047;
		public static final int app_gray_content_color = 0x7f0a003b;
		public static final int app_gray_line_color = 0x7f0a0044;
		public static final int app_gray_mark_color = 0x7f0a004e;
		public static final int app_hint_text_color = 0x7f0a0036;
		public static final int app_job_line_bg = 0x7f0a0046;
		public static final int app_me_job_list_bg = 0x7f0a0045;
		public static final int app_orange_line_color = 0x7f0a003c;
		public static final int app_red_content_color = 0x7f0a0054;
		public static final int app_shollow_red_color = 0x7f0a0055;
		public static final int app_tag_text_color = 0x7f0a003d;
		public static final int app_text_color = 0x7f0a0031;
		public static final int app_text_orange_color = 0x7f0a0038;
		public static final int app_text_white_color = 0x7f0a0037;
		public static final int app_thirdlogin_text_color = 0x7f0a0041;
		public static final int app_time_text_color = 0x7f0a0035;
		public static final int app_tip_color = 0x7f0a0042;
		public static final int app_title_gray_bg_color = 0x7f0a0027;
		public static final int app_title_text_color = 0x7f0a0032;
		public static final int background_color = 0x7f0a0008;
		public static final int black = 0x7f0a0001;
		public static final int black7_content_color = 0x7f0a001f;
		public static final int black_10 = 0x7f0a0007;
		public static final int black_95 = 0x7f0a0002;
		public static final int blank_bg = 0x7f0a0004;
		public static final int blue_text_style = 0x7f0a0065;
		public static final int comment_user_name_color = 0x7f0a002c;
		public static final int common_black = 0x7f0a0009;
		public static final int common_gray = 0x7f0a0006;
		public static final int customer_red_color = 0x7f0a0030;
		public static final int default_circle_indicator_fill_color = 0x7f0a0012;
		public static final int default_circle_indicator_page_color = 0x7f0a0013;
		public static final int default_circle_indicator_stroke_color = 0x7f0a0014;
		public static final int default_line_indicator_selected_color = 0x7f0a0015;
		public static final int default_line_indicator_unselected_color = 0x7f0a0016;
		public static final int default_title_indicator_footer_color = 0x7f0a0017;
		public static final int default_title_indicator_selected_color = 0x7f0a0018;
		public static final int default_title_indicator_text_color = 0x7f0a0019;
		public static final int default_underline_indicator_selected_color = 0x7f0a001a;
		public static final int find_master_tab_bar_text_color = 0x7f0a0066;
		public static final int find_master_tab_bar_text_style = 0x7f0a0067;
		public static final int find_people_title_color = 0x7f0a003a;
		public static final int image_list_dir_bg = 0x7f0a0058;
		public static final int job_search_duty_bg = 0x7f0a0057;
		public static final int jopshow_pop_select = 0x7f0a003e;
		public static final int lable_orange_bg_color = 0x7f0a0022;
		public static final int letter_toast_bg_color = 0x7f0a0020;
		public static final int line_color = 0x7f0a0005;
		public static final int listview_item_normal_color = 0x7f0a0028;
		public static final int listview_item_selected_color = 0x7f0a0029;
		public static final int log_checkbox_text_style = 0x7f0a0068;
		public static final int log_type_text_style = 0x7f0a0069;
		public static final int login_regist_bg_color = 0x7f0a0021;
		public static final int main_tab_bar_text_style = 0x7f0a006a;
		public static final int master_tag_bg_color1 = 0x7f0a0050;
		public static final int master_tag_bg_color2 = 0x7f0a0051;
		public static final int master_tag_bg_color3 = 0x7f0a0052;
		public static final int master_tag_bg_color4 = 0x7f0a0053;
		public static final int me_job_ischeck_text = 0x7f0a002e;
		public static final int me_score_text = 0x7f0a002f;
		public static final int message_send_bt_color = 0x7f0a002d;
		public static final int news_tab_bar_text_style = 0x7f0a006b;
		public static final int news_tab_select_text_color = 0x7f0a0059;
		public static final int photo_text_color = 0x7f0a002b;
		public static final int pop_listview_item_text_style = 0x7f0a006c;
		public static final int popup_list_item_normal = 0x7f0a003f;
		public static final int red = 0x7f0a0003;
		public static final int search_result_title_bar = 0x7f0a006d;
		public static final int share_text_gray_color = 0x7f0a005b;
		public static final int sign_day_text_color = 0x7f0a005a;
		public static final int tab_find_detail_text_style = 0x7f0a006e;
		public static final int task_consult_tab_bar_text_color = 0x7f0a006f;
		public static final int tb_munion_item_force = 0x7f0a005c;
		public static final int title_bar_bg_color = 0x7f0a0024;
		public static final int title_bar_transparent_color = 0x7f0a0023;
		public static final int title_bg_color = 0x7f0a001c;
		public static final int title_gray_color = 0x7f0a001d;
		public static final int title_tab_unselect_color = 0x7f0a001e;
		public static final int title_text_color = 0x7f0a001b;
		public static final int umeng_fb_audo_dialog_bg = 0x7f0a0062;
		public static final int umeng_fb_background = 0x7f0a0064;
		public static final int umeng_fb_gray = 0x7f0a005e;
		public static final int umeng_fb_lightblue = 0x7f0a005d;
		public static final int umeng_fb_line = 0x7f0a005f;
		public static final int umeng_fb_secondary_text_light = 0x7f0a0060;
		public static final int umeng_fb_tab_bg_pressed = 0x7f0a0063;
		public static final int umeng_fb_white = 0x7f0a0061;
		public static final int vpi__background_holo_dark = 0x7f0a000a;
		public static final int vpi__background_holo_light = 0x7f0a000b;
		public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0a000e;
		public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0a000f;
		public static final int vpi__bright_foreground_holo_dark = 0x7f0a000c;
		public static final int vpi__bright_foreground_holo_light = 0x7f0a000d;
		public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0a0010;
		public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0a0011;
		public static final int vpi__dark_theme = 0x7f0a0070;
		public static final int vpi__light_theme = 0x7f0a0071;
		public static final int white = 0x7f0a0000;
	}
}
