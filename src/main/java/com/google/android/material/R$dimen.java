/*
 * Maps symbolic names to int identifiers for dimension resources, so Java code can pass a name
 * such as R$dimen.mtrl_btn_corner_radius to android.content.res.Resources getters like
 * getDimension or getDimensionPixelSize instead of a raw number. Every field is public static
 * final with a literal initializer, which makes each one a compile-time constant that javac copies
 * into any class reading it. No state changes at run time and no call order applies. Values rise
 * strictly in declaration order, and names run in ASCII order, but the values have gaps, so no
 * identifier can be computed from a neighbour.
 */
package com.google.android.material;

/**
 * The dollar sign belongs to the simple name of this top-level class, so Java source must spell it
 * R$dimen. It declares no methods and no instance fields, so all use goes through the static
 * fields below. Because the fields are constants, each reading class holds a copy of the number. A
 * class compiled against one set of values keeps using those numbers until it is recompiled, even
 * if this file changes.
 */
public final class R$dimen {
    /**
     * Smallest identifier in the table, 2131165212. From here through action_bar_size the values
     * form an unbroken run. Each value is exactly one more than the previous, so 79 fields cover
     * 2131165212 to 2131165290. This is the longest run at the start of the file, and it holds
     * only names with the abc_ prefix plus action_bar_size.
     */
    public static final int abc_action_bar_content_inset_material = 2131165212;
    public static final int abc_action_bar_content_inset_with_nav = 2131165213;
    public static final int abc_action_bar_default_height_material = 2131165214;
    public static final int abc_action_bar_default_padding_end_material = 2131165215;
    public static final int abc_action_bar_default_padding_start_material = 2131165216;
    public static final int abc_action_bar_elevation_material = 2131165217;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165218;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165219;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165220;
    /**
     * The two stacked_ names sort by their next character, m before t, and their values 2131165221
     * and 2131165222 follow that order. The same pairing of name order and value order holds for
     * every field in the class. A new entry that breaks it would still compile, but the ordering
     * could no longer be relied on when reading the table.
     */
    public static final int abc_action_bar_stacked_max_height = 2131165221;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165222;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165223;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165224;
    public static final int abc_action_button_min_height_material = 2131165225;
    public static final int abc_action_button_min_width_material = 2131165226;
    public static final int abc_action_button_min_width_overflow_material = 2131165227;
    public static final int abc_alert_dialog_button_bar_height = 2131165228;
    public static final int abc_alert_dialog_button_dimen = 2131165229;
    public static final int abc_button_inset_horizontal_material = 2131165230;
    public static final int abc_button_inset_vertical_material = 2131165231;
    public static final int abc_button_padding_horizontal_material = 2131165232;
    public static final int abc_button_padding_vertical_material = 2131165233;
    /**
     * Each constant only names a resource. The number does not say what the resource holds or
     * whether it depends on screen size. That comes from the resource table the identifier points
     * into. Resources.getDimension on an identifier the table lacks throws
     * Resources.NotFoundException instead of returning zero.
     */
    public static final int abc_cascading_menus_min_smallest_width = 2131165234;
    public static final int abc_config_prefDialogWidth = 2131165235;
    public static final int abc_control_corner_material = 2131165236;
    public static final int abc_control_inset_material = 2131165237;
    public static final int abc_control_padding_material = 2131165238;
    public static final int abc_dialog_corner_radius_material = 2131165239;
    public static final int abc_dialog_fixed_height_major = 2131165240;
    public static final int abc_dialog_fixed_height_minor = 2131165241;
    public static final int abc_dialog_fixed_width_major = 2131165242;
    public static final int abc_dialog_fixed_width_minor = 2131165243;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165244;
    public static final int abc_dialog_list_padding_top_no_title = 2131165245;
    public static final int abc_dialog_min_width_major = 2131165246;
    public static final int abc_dialog_min_width_minor = 2131165247;
    public static final int abc_dialog_padding_material = 2131165248;
    public static final int abc_dialog_padding_top_material = 2131165249;
    public static final int abc_dialog_title_divider_material = 2131165250;
    /**
     * This name ends in alpha, yet it is declared as a dimen identifier like its neighbours. The
     * field itself only holds the int 2131165251, so which Resources getter gives a sensible
     * result depends on the stored resource, not on anything in this class.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165251;
    public static final int abc_disabled_alpha_material_light = 2131165252;
    public static final int abc_dropdownitem_icon_width = 2131165253;
    public static final int abc_dropdownitem_text_padding_left = 2131165254;
    public static final int abc_dropdownitem_text_padding_right = 2131165255;
    public static final int abc_edit_text_inset_bottom_material = 2131165256;
    public static final int abc_edit_text_inset_horizontal_material = 2131165257;
    public static final int abc_edit_text_inset_top_material = 2131165258;
    public static final int abc_floating_window_z = 2131165259;
    public static final int abc_list_item_height_large_material = 2131165260;
    public static final int abc_list_item_height_material = 2131165261;
    public static final int abc_list_item_height_small_material = 2131165262;
    public static final int abc_list_item_padding_horizontal_material = 2131165263;
    public static final int abc_panel_menu_list_width = 2131165264;
    public static final int abc_progress_bar_height_material = 2131165265;
    public static final int abc_search_view_preferred_height = 2131165266;
    public static final int abc_search_view_preferred_width = 2131165267;
    public static final int abc_seekbar_track_background_height_material = 2131165268;
    public static final int abc_seekbar_track_progress_height_material = 2131165269;
    public static final int abc_select_dialog_padding_start_material = 2131165270;
    public static final int abc_switch_padding = 2131165271;
    /**
     * The text-size names from body_1 through title_material_toolbar sort in ASCII order. For
     * example, menu_header_material comes before menu_material because h sorts before m. Their
     * values rise by one per line, from 2131165272 to 2131165289.
     */
    public static final int abc_text_size_body_1_material = 2131165272;
    public static final int abc_text_size_body_2_material = 2131165273;
    public static final int abc_text_size_button_material = 2131165274;
    public static final int abc_text_size_caption_material = 2131165275;
    public static final int abc_text_size_display_1_material = 2131165276;
    public static final int abc_text_size_display_2_material = 2131165277;
    public static final int abc_text_size_display_3_material = 2131165278;
    public static final int abc_text_size_display_4_material = 2131165279;
    public static final int abc_text_size_headline_material = 2131165280;
    public static final int abc_text_size_large_material = 2131165281;
    public static final int abc_text_size_medium_material = 2131165282;
    public static final int abc_text_size_menu_header_material = 2131165283;
    public static final int abc_text_size_menu_material = 2131165284;
    public static final int abc_text_size_small_material = 2131165285;
    public static final int abc_text_size_subhead_material = 2131165286;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165287;
    public static final int abc_text_size_title_material = 2131165288;
    public static final int abc_text_size_title_material_toolbar = 2131165289;
    public static final int action_bar_size = 2131165290;
    /**
     * First gap in the numbering. action_bar_size is 2131165290 and this field is 2131165303, a
     * step of 13. So code must never reach a dimension by adding an offset to another identifier.
     * Adding 1 to 2131165290 yields 2131165291, which no field here declares.
     */
    public static final int appcompat_dialog_background_inset = 2131165303;
    /**
     * A step of 7 from 2131165303 to 2131165310 begins a short run of three cardview_ values,
     * 2131165310 to 2131165312.
     */
    public static final int cardview_compat_inset_shadow = 2131165310;
    public static final int cardview_default_elevation = 2131165311;
    public static final int cardview_default_radius = 2131165312;
    /**
     * After 2131165312, the compat_ group starts at 2131165336, a step of 24. The group then runs
     * without gaps for seven fields, up to compat_notification_large_icon_max_width at 2131165342.
     */
    public static final int compat_button_inset_horizontal_material = 2131165336;
    public static final int compat_button_inset_vertical_material = 2131165337;
    public static final int compat_button_padding_horizontal_material = 2131165338;
    public static final int compat_button_padding_vertical_material = 2131165339;
    public static final int compat_control_corner_material = 2131165340;
    public static final int compat_notification_large_icon_max_height = 2131165341;
    public static final int compat_notification_large_icon_max_width = 2131165342;
    /**
     * default_dimension sits alone between two gaps. It is 16 above 2131165342 and 3 below
     * design_appbar_elevation at 2131165361, so its number has no neighbour one away on either
     * side.
     */
    public static final int default_dimension = 2131165358;
    /**
     * The design_bottom_ names run from 2131165361 to 2131165375 without gaps. Within them,
     * navigation sorts before sheet because n precedes s, which keeps name order and value order
     * together.
     */
    public static final int design_appbar_elevation = 2131165361;
    public static final int design_bottom_navigation_active_item_max_width = 2131165362;
    public static final int design_bottom_navigation_active_item_min_width = 2131165363;
    public static final int design_bottom_navigation_active_text_size = 2131165364;
    public static final int design_bottom_navigation_elevation = 2131165365;
    public static final int design_bottom_navigation_height = 2131165366;
    public static final int design_bottom_navigation_icon_size = 2131165367;
    public static final int design_bottom_navigation_item_max_width = 2131165368;
    public static final int design_bottom_navigation_item_min_width = 2131165369;
    public static final int design_bottom_navigation_margin = 2131165370;
    public static final int design_bottom_navigation_shadow_height = 2131165371;
    public static final int design_bottom_navigation_text_size = 2131165372;
    public static final int design_bottom_sheet_elevation = 2131165373;
    public static final int design_bottom_sheet_modal_elevation = 2131165374;
    public static final int design_bottom_sheet_peek_height_min = 2131165375;
    /**
     * The design_fab_ group resumes 8 above the last bottom-sheet value, 2131165375 to 2131165383.
     * The run then continues with no gaps through design_textinput_caption_translate_y at
     * 2131165413, which is 31 fields.
     */
    public static final int design_fab_border_width = 2131165383;
    public static final int design_fab_elevation = 2131165384;
    public static final int design_fab_image_size = 2131165385;
    public static final int design_fab_size_mini = 2131165386;
    public static final int design_fab_size_normal = 2131165387;
    public static final int design_fab_translation_z_hovered_focused = 2131165388;
    public static final int design_fab_translation_z_pressed = 2131165389;
    public static final int design_navigation_elevation = 2131165390;
    public static final int design_navigation_icon_padding = 2131165391;
    public static final int design_navigation_icon_size = 2131165392;
    public static final int design_navigation_item_horizontal_padding = 2131165393;
    public static final int design_navigation_item_icon_padding = 2131165394;
    public static final int design_navigation_max_width = 2131165395;
    public static final int design_navigation_padding_bottom = 2131165396;
    public static final int design_navigation_separator_vertical_padding = 2131165397;
    public static final int design_snackbar_action_inline_max_width = 2131165398;
    public static final int design_snackbar_action_text_color_alpha = 2131165399;
    public static final int design_snackbar_background_corner_radius = 2131165400;
    public static final int design_snackbar_elevation = 2131165401;
    public static final int design_snackbar_extra_spacing_horizontal = 2131165402;
    public static final int design_snackbar_max_width = 2131165403;
    public static final int design_snackbar_min_width = 2131165404;
    public static final int design_snackbar_padding_horizontal = 2131165405;
    public static final int design_snackbar_padding_vertical = 2131165406;
    public static final int design_snackbar_padding_vertical_2lines = 2131165407;
    public static final int design_snackbar_text_size = 2131165408;
    public static final int design_tab_max_width = 2131165409;
    public static final int design_tab_scrollable_min_width = 2131165410;
    public static final int design_tab_text_size = 2131165411;
    public static final int design_tab_text_size_2line = 2131165412;
    public static final int design_textinput_caption_translate_y = 2131165413;
    /**
     * Two disabled_alpha_ values, 2131165424 and 2131165425, follow a step of 11. They are
     * distinct from the abc_disabled_alpha_ pair at 2131165251 and 2131165252, so code using them
     * in a switch gets four separate case labels.
     */
    public static final int disabled_alpha_material_dark = 2131165424;
    public static final int disabled_alpha_material_light = 2131165425;
    /**
     * The largest step between neighbouring fields is here, from 2131165425 to 2131165547, a
     * difference of 122. The three fastscroll_ values then run contiguously to 2131165549.
     */
    public static final int fastscroll_default_thickness = 2131165547;
    public static final int fastscroll_margin = 2131165548;
    public static final int fastscroll_minimum_range = 2131165549;
    /**
     * From 2131165549 the values jump 4 to 2131165553. Seven fields follow contiguously through
     * hint_pressed_alpha_material_light at 2131165559. In that run, hint_alpha_ names come before
     * hint_pressed_ names because a sorts before p.
     */
    public static final int highlight_alpha_material_colored = 2131165553;
    public static final int highlight_alpha_material_dark = 2131165554;
    public static final int highlight_alpha_material_light = 2131165555;
    public static final int hint_alpha_material_dark = 2131165556;
    public static final int hint_alpha_material_light = 2131165557;
    public static final int hint_pressed_alpha_material_dark = 2131165558;
    public static final int hint_pressed_alpha_material_light = 2131165559;
    /**
     * The three item_touch_helper_ values, 2131165570 to 2131165572, follow a step of 11.
     * swipe_escape_max_velocity comes before swipe_escape_velocity because m sorts before v.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165570;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165571;
    public static final int item_touch_helper_swipe_escape_velocity = 2131165572;
    /**
     * A step of 7 leads to 2131165579. The material_ run that follows has five fields. Two of its
     * names contain test, but they are ordinary constants like the rest and are reachable by any
     * caller.
     */
    public static final int material_emphasis_disabled = 2131165579;
    public static final int material_emphasis_high_type = 2131165580;
    public static final int material_emphasis_medium = 2131165581;
    public static final int material_text_view_test_line_height = 2131165582;
    public static final int material_text_view_test_line_height_override = 2131165583;
    /**
     * The longest unbroken run starts here. Every field from this one, 2131165595, through
     * notification_top_pad_large_text, 2131165771, is one more than the previous: 177 fields in
     * all. It covers all names with the mtrl_ and notification_ prefixes.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131165595;
    public static final int mtrl_alert_dialog_background_inset_end = 2131165596;
    public static final int mtrl_alert_dialog_background_inset_start = 2131165597;
    public static final int mtrl_alert_dialog_background_inset_top = 2131165598;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131165599;
    public static final int mtrl_badge_horizontal_edge_offset = 2131165600;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131165601;
    public static final int mtrl_badge_radius = 2131165602;
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131165603;
    public static final int mtrl_badge_text_size = 2131165604;
    public static final int mtrl_badge_with_text_radius = 2131165605;
    /**
     * Names keep the exact casing of the resource names, mixed camelCase included. Java
     * identifiers are case-sensitive, so a reference spelled fab_offset_end_mode would not
     * compile. ASCII ordering puts the capital O, code 79, before the underscore, code 95, which
     * is why this field precedes mtrl_bottomappbar_fab_bottom_margin.
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131165606;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131165607;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131165608;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131165609;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131165610;
    public static final int mtrl_bottomappbar_height = 2131165611;
    public static final int mtrl_btn_corner_radius = 2131165612;
    public static final int mtrl_btn_dialog_btn_min_width = 2131165613;
    public static final int mtrl_btn_disabled_elevation = 2131165614;
    public static final int mtrl_btn_disabled_z = 2131165615;
    public static final int mtrl_btn_elevation = 2131165616;
    public static final int mtrl_btn_focused_z = 2131165617;
    public static final int mtrl_btn_hovered_z = 2131165618;
    public static final int mtrl_btn_icon_btn_padding_left = 2131165619;
    public static final int mtrl_btn_icon_padding = 2131165620;
    public static final int mtrl_btn_inset = 2131165621;
    public static final int mtrl_btn_letter_spacing = 2131165622;
    public static final int mtrl_btn_padding_bottom = 2131165623;
    public static final int mtrl_btn_padding_left = 2131165624;
    public static final int mtrl_btn_padding_right = 2131165625;
    public static final int mtrl_btn_padding_top = 2131165626;
    /**
     * Since every field is a compile-time constant, any of them can be a case label in a switch on
     * an int. Because values strictly increase, no two names share a number. So labels drawn from
     * this class never collide, whichever fields a switch picks.
     */
    public static final int mtrl_btn_pressed_z = 2131165627;
    public static final int mtrl_btn_stroke_size = 2131165628;
    public static final int mtrl_btn_text_btn_icon_padding = 2131165629;
    public static final int mtrl_btn_text_btn_padding_left = 2131165630;
    public static final int mtrl_btn_text_btn_padding_right = 2131165631;
    public static final int mtrl_btn_text_size = 2131165632;
    public static final int mtrl_btn_z = 2131165633;
    public static final int mtrl_calendar_action_height = 2131165634;
    public static final int mtrl_calendar_action_padding = 2131165635;
    public static final int mtrl_calendar_bottom_padding = 2131165636;
    public static final int mtrl_calendar_content_padding = 2131165637;
    public static final int mtrl_calendar_day_corner = 2131165638;
    public static final int mtrl_calendar_day_height = 2131165639;
    public static final int mtrl_calendar_day_horizontal_padding = 2131165640;
    public static final int mtrl_calendar_day_today_stroke = 2131165641;
    public static final int mtrl_calendar_day_vertical_padding = 2131165642;
    public static final int mtrl_calendar_day_width = 2131165643;
    public static final int mtrl_calendar_days_of_week_height = 2131165644;
    public static final int mtrl_calendar_dialog_background_inset = 2131165645;
    public static final int mtrl_calendar_header_content_padding = 2131165646;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131165647;
    public static final int mtrl_calendar_header_divider_thickness = 2131165648;
    public static final int mtrl_calendar_header_height = 2131165649;
    public static final int mtrl_calendar_header_height_fullscreen = 2131165650;
    public static final int mtrl_calendar_header_selection_line_height = 2131165651;
    public static final int mtrl_calendar_header_text_padding = 2131165652;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131165653;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131165654;
    public static final int mtrl_calendar_landscape_header_width = 2131165655;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131165656;
    public static final int mtrl_calendar_month_horizontal_padding = 2131165657;
    public static final int mtrl_calendar_month_vertical_padding = 2131165658;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131165659;
    public static final int mtrl_calendar_navigation_height = 2131165660;
    public static final int mtrl_calendar_navigation_top_padding = 2131165661;
    /**
     * The number here, 2131165662, like every other in the file, says nothing about the size it
     * names. The resource lookup decides that, and Resources.getDimensionPixelSize rounds the
     * resolved value to whole pixels while getDimensionPixelOffset truncates it.
     */
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131165662;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131165663;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131165664;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131165665;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131165666;
    public static final int mtrl_calendar_text_input_padding_top = 2131165667;
    public static final int mtrl_calendar_title_baseline_to_top = 2131165668;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131165669;
    public static final int mtrl_calendar_year_corner = 2131165670;
    public static final int mtrl_calendar_year_height = 2131165671;
    public static final int mtrl_calendar_year_horizontal_padding = 2131165672;
    public static final int mtrl_calendar_year_vertical_padding = 2131165673;
    public static final int mtrl_calendar_year_width = 2131165674;
    public static final int mtrl_card_checked_icon_margin = 2131165675;
    public static final int mtrl_card_checked_icon_size = 2131165676;
    public static final int mtrl_card_corner_radius = 2131165677;
    public static final int mtrl_card_dragged_z = 2131165678;
    public static final int mtrl_card_elevation = 2131165679;
    public static final int mtrl_card_spacing = 2131165680;
    public static final int mtrl_chip_pressed_translation_z = 2131165681;
    public static final int mtrl_chip_text_size = 2131165682;
    public static final int mtrl_edittext_rectangle_top_offset = 2131165683;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131165684;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131165685;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131165686;
    public static final int mtrl_extended_fab_bottom_padding = 2131165687;
    public static final int mtrl_extended_fab_corner_radius = 2131165688;
    public static final int mtrl_extended_fab_disabled_elevation = 2131165689;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131165690;
    public static final int mtrl_extended_fab_elevation = 2131165691;
    public static final int mtrl_extended_fab_end_padding = 2131165692;
    public static final int mtrl_extended_fab_end_padding_icon = 2131165693;
    public static final int mtrl_extended_fab_icon_size = 2131165694;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131165695;
    public static final int mtrl_extended_fab_min_height = 2131165696;
    public static final int mtrl_extended_fab_min_width = 2131165697;
    public static final int mtrl_extended_fab_start_padding = 2131165698;
    public static final int mtrl_extended_fab_start_padding_icon = 2131165699;
    public static final int mtrl_extended_fab_top_padding = 2131165700;
    public static final int mtrl_extended_fab_translation_z_base = 2131165701;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131165702;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131165703;
    public static final int mtrl_fab_elevation = 2131165704;
    public static final int mtrl_fab_min_touch_target = 2131165705;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131165706;
    public static final int mtrl_fab_translation_z_pressed = 2131165707;
    public static final int mtrl_high_ripple_default_alpha = 2131165708;
    public static final int mtrl_high_ripple_focused_alpha = 2131165709;
    public static final int mtrl_high_ripple_hovered_alpha = 2131165710;
    public static final int mtrl_high_ripple_pressed_alpha = 2131165711;
    public static final int mtrl_large_touch_target = 2131165712;
    public static final int mtrl_low_ripple_default_alpha = 2131165713;
    public static final int mtrl_low_ripple_focused_alpha = 2131165714;
    public static final int mtrl_low_ripple_hovered_alpha = 2131165715;
    public static final int mtrl_low_ripple_pressed_alpha = 2131165716;
    /**
     * mtrl_large_touch_target at 2131165712 and this field at 2131165717 are separate identifiers.
     * Whether their resources resolve to related sizes cannot be read from this class, which
     * stores only the numbers.
     */
    public static final int mtrl_min_touch_target_size = 2131165717;
    public static final int mtrl_navigation_elevation = 2131165718;
    public static final int mtrl_navigation_item_horizontal_padding = 2131165719;
    public static final int mtrl_navigation_item_icon_padding = 2131165720;
    public static final int mtrl_navigation_item_icon_size = 2131165721;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131165722;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131165723;
    public static final int mtrl_shape_corner_size_large_component = 2131165724;
    public static final int mtrl_shape_corner_size_medium_component = 2131165725;
    public static final int mtrl_shape_corner_size_small_component = 2131165726;
    public static final int mtrl_slider_halo_radius = 2131165727;
    public static final int mtrl_slider_label_padding = 2131165728;
    public static final int mtrl_slider_label_radius = 2131165729;
    public static final int mtrl_slider_label_square_side = 2131165730;
    public static final int mtrl_slider_thumb_elevation = 2131165731;
    public static final int mtrl_slider_thumb_radius = 2131165732;
    public static final int mtrl_slider_track_height = 2131165733;
    public static final int mtrl_slider_track_side_padding = 2131165734;
    public static final int mtrl_slider_track_top = 2131165735;
    public static final int mtrl_slider_widget_height = 2131165736;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131165737;
    public static final int mtrl_snackbar_background_corner_radius = 2131165738;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131165739;
    public static final int mtrl_snackbar_margin = 2131165740;
    public static final int mtrl_switch_thumb_elevation = 2131165741;
    /**
     * Within the textinput_ names, box_ entries come before counter_ because b sorts before c.
     * Their values follow suit, so 2131165742 to 2131165750 run in the same order as the names.
     */
    public static final int mtrl_textinput_box_corner_radius_medium = 2131165742;
    public static final int mtrl_textinput_box_corner_radius_small = 2131165743;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131165744;
    public static final int mtrl_textinput_box_stroke_width_default = 2131165745;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131165746;
    public static final int mtrl_textinput_counter_margin_start = 2131165747;
    public static final int mtrl_textinput_end_icon_margin_start = 2131165748;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131165749;
    public static final int mtrl_textinput_start_icon_margin_end = 2131165750;
    public static final int mtrl_toolbar_default_height = 2131165751;
    /**
     * This is another camelCase name, kept exactly as written. Directly after it,
     * mtrl_toolbar_default_height sits at 2131165751, ahead of the tooltip_ names because toolb
     * sorts before toolt.
     */
    public static final int mtrl_tooltip_arrowSize = 2131165752;
    public static final int mtrl_tooltip_cornerSize = 2131165753;
    public static final int mtrl_tooltip_minHeight = 2131165754;
    public static final int mtrl_tooltip_minWidth = 2131165755;
    public static final int mtrl_tooltip_padding = 2131165756;
    public static final int notification_action_icon_size = 2131165757;
    public static final int notification_action_text_size = 2131165758;
    public static final int notification_big_circle_margin = 2131165759;
    public static final int notification_content_margin_start = 2131165760;
    public static final int notification_large_icon_height = 2131165761;
    public static final int notification_large_icon_width = 2131165762;
    public static final int notification_main_column_padding_top = 2131165763;
    public static final int notification_media_narrow_margin = 2131165764;
    public static final int notification_right_icon_size = 2131165765;
    public static final int notification_right_side_padding_top = 2131165766;
    public static final int notification_small_icon_background_padding = 2131165767;
    public static final int notification_small_icon_size_as_large = 2131165768;
    public static final int notification_subtext_size = 2131165769;
    public static final int notification_top_pad = 2131165770;
    public static final int notification_top_pad_large_text = 2131165771;
    /**
     * After the long run ends at 2131165771, this name is 2131165875, a step of 104. That is the
     * second-largest gap in the file. It is an ordinary public constant despite the test in its
     * name.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131165875;
    /**
     * A step of 16 from 2131165875 begins the last run. Eight tooltip_ fields are numbered
     * contiguously from 2131165891 to 2131165898, with y_offset_non_touch before y_offset_touch
     * because n sorts before t.
     */
    public static final int tooltip_corner_radius = 2131165891;
    public static final int tooltip_horizontal_padding = 2131165892;
    public static final int tooltip_margin = 2131165893;
    public static final int tooltip_precise_anchor_extra_offset = 2131165894;
    public static final int tooltip_precise_anchor_threshold = 2131165895;
    public static final int tooltip_vertical_padding = 2131165896;
    public static final int tooltip_y_offset_non_touch = 2131165897;
    /**
     * Largest identifier in the class, 2131165898. It lies 16317749 below Integer.MAX_VALUE,
     * 2147483647, so every value here is positive and fits an int without wrapping. A negative
     * identifier read back from storage therefore cannot match any field.
     */
    public static final int tooltip_y_offset_touch = 2131165898;
}
