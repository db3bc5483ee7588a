/*
 * Holds integer handles for drawable resources as compile-time constants, one public static final
 * int per drawable name, with no logic, no mutable state and no call order to respect. In the
 * standard Android resource ID layout each value packs three parts: the package byte 0x7f, a type
 * byte that is 0x08 for every field here, and a 16-bit entry index in the low half. Within this
 * class the entry indexes rise by one from field to field, and the names rise in plain character
 * order, with '_' sorting below every lowercase letter and digits below both.
 */
package com.sydevan.me;

/**
 * Declared final and holding only static constants, so nothing can subclass it and no instance is
 * needed to read a value. Every field is a constant variable initialised from a literal, so javac
 * copies the number into each class that reads it rather than looking it up at run time. A class
 * compiled earlier keeps the old number after a value here changes, so everything that reads these
 * fields has to be recompiled together with this class.
 */
public final class R$drawable {
  
  /**
   * Worked split of the first value: 0x7f080014 has 0x7f in the top byte, 0x08 in the next, and
   * entry 0x0014, which is 20. In decimal the whole int is 2130706432 + 524288 + 20 = 2131230740.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f080014;
  
  /**
   * Entry 0x15 is one more than the previous field's 0x14. That single step holds from field to
   * field down to the last one, so no two fields share a value and any of them can serve as a
   * distinct case label in a switch.
   */
  public static final int abc_action_bar_item_background_material=0x7f080015;
  
  public static final int abc_btn_borderless_material=0x7f080016;
  
  public static final int abc_btn_check_material=0x7f080017;
  
  /**
   * Comes directly after abc_btn_check_material (0x17 to 0x18) because a name that is a prefix of
   * another sorts before it. The same rule places abc_btn_radio_material_anim one entry after
   * abc_btn_radio_material.
   */
  public static final int abc_btn_check_material_anim=0x7f080018;
  
  public static final int abc_btn_check_to_on_mtrl_000=0x7f080019;
  
  /**
   * Numeric suffixes sort as text, not as numbers. _000 comes before _015 because '0' precedes '1'
   * at the first differing character, which gives this pair entries 0x19 and 0x1a.
   */
  public static final int abc_btn_check_to_on_mtrl_015=0x7f08001a;
  
  public static final int abc_btn_colored_material=0x7f08001b;
  
  public static final int abc_btn_default_mtrl_shape=0x7f08001c;
  
  public static final int abc_btn_radio_material=0x7f08001d;
  
  public static final int abc_btn_radio_material_anim=0x7f08001e;
  
  public static final int abc_btn_radio_to_on_mtrl_000=0x7f08001f;
  
  public static final int abc_btn_radio_to_on_mtrl_015=0x7f080020;
  
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080021;
  
  /**
   * Text ordering again: _00001 (entry 0x21) precedes _00012 (entry 0x22) because the first three
   * digits match and at the fourth digit '0' sorts before '1'.
   */
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080022;
  
  public static final int abc_cab_background_internal_bg=0x7f080023;
  
  public static final int abc_cab_background_top_material=0x7f080024;
  
  public static final int abc_cab_background_top_mtrl_alpha=0x7f080025;
  
  public static final int abc_control_background_material=0x7f080026;
  
  public static final int abc_dialog_material_background=0x7f080027;
  
  public static final int abc_edit_text_material=0x7f080028;
  
  public static final int abc_ic_ab_back_material=0x7f080029;
  
  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08002a;
  
  public static final int abc_ic_clear_material=0x7f08002b;
  
  /**
   * Entry 0x2c, which is 44, sits between abc_ic_clear_material (0x2b) and
   * abc_ic_go_search_api_material (0x2d) because 'cl' < 'co' < 'g' in character order.
   */
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08002c;
  
  public static final int abc_ic_go_search_api_material=0x7f08002d;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f08002e;
  
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f08002f;
  
  public static final int abc_ic_menu_overflow_material=0x7f080030;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080031;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080032;
  
  public static final int abc_ic_menu_share_mtrl_alpha=0x7f080033;
  
  public static final int abc_ic_search_api_material=0x7f080034;
  
  public static final int abc_ic_star_black_16dp=0x7f080035;
  
  public static final int abc_ic_star_black_36dp=0x7f080036;
  
  public static final int abc_ic_star_black_48dp=0x7f080037;
  
  public static final int abc_ic_star_half_black_16dp=0x7f080038;
  
  public static final int abc_ic_star_half_black_36dp=0x7f080039;
  
  public static final int abc_ic_star_half_black_48dp=0x7f08003a;
  
  public static final int abc_ic_voice_search_api_material=0x7f08003b;
  
  public static final int abc_item_background_holo_dark=0x7f08003c;
  
  public static final int abc_item_background_holo_light=0x7f08003d;
  
  public static final int abc_list_divider_material=0x7f08003e;
  
  public static final int abc_list_divider_mtrl_alpha=0x7f08003f;
  
  public static final int abc_list_focused_holo=0x7f080040;
  
  public static final int abc_list_longpressed_holo=0x7f080041;
  
  public static final int abc_list_pressed_holo_dark=0x7f080042;
  
  public static final int abc_list_pressed_holo_light=0x7f080043;
  
  public static final int abc_list_selector_background_transition_holo_dark=0x7f080044;
  
  public static final int abc_list_selector_background_transition_holo_light=0x7f080045;
  
  public static final int abc_list_selector_disabled_holo_dark=0x7f080046;
  
  public static final int abc_list_selector_disabled_holo_light=0x7f080047;
  
  public static final int abc_list_selector_holo_dark=0x7f080048;
  
  public static final int abc_list_selector_holo_light=0x7f080049;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08004a;
  
  public static final int abc_popup_background_mtrl_mult=0x7f08004b;
  
  public static final int abc_ratingbar_indicator_material=0x7f08004c;
  
  /**
   * abc_ratingbar_material (0x4d) follows abc_ratingbar_indicator_material (0x4c) because 'i' <
   * 'm' at the first differing character. abc_ratingbar_small_material follows at 0x4e.
   */
  public static final int abc_ratingbar_material=0x7f08004d;
  
  public static final int abc_ratingbar_small_material=0x7f08004e;
  
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f08004f;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080050;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080051;
  
  public static final int abc_scrubber_primary_mtrl_alpha=0x7f080052;
  
  public static final int abc_scrubber_track_mtrl_alpha=0x7f080053;
  
  public static final int abc_seekbar_thumb_material=0x7f080054;
  
  public static final int abc_seekbar_tick_mark_material=0x7f080055;
  
  public static final int abc_seekbar_track_material=0x7f080056;
  
  public static final int abc_spinner_mtrl_am_alpha=0x7f080057;
  
  public static final int abc_spinner_textfield_background_material=0x7f080058;
  
  public static final int abc_switch_thumb_material=0x7f080059;
  
  public static final int abc_switch_track_mtrl_alpha=0x7f08005a;
  
  public static final int abc_tab_indicator_material=0x7f08005b;
  
  public static final int abc_tab_indicator_mtrl_alpha=0x7f08005c;
  
  /**
   * abc_text_cursor_material (0x5d) precedes abc_textfield_activated_mtrl_alpha (0x64), with the
   * six abc_text_select_handle_ entries (0x5e to 0x63) between them, because after the shared
   * 'abc_text' the character '_' sorts below 'f'.
   */
  public static final int abc_text_cursor_material=0x7f08005d;
  
  public static final int abc_text_select_handle_left_mtrl_dark=0x7f08005e;
  
  public static final int abc_text_select_handle_left_mtrl_light=0x7f08005f;
  
  public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080060;
  
  public static final int abc_text_select_handle_middle_mtrl_light=0x7f080061;
  
  public static final int abc_text_select_handle_right_mtrl_dark=0x7f080062;
  
  public static final int abc_text_select_handle_right_mtrl_light=0x7f080063;
  
  public static final int abc_textfield_activated_mtrl_alpha=0x7f080064;
  
  public static final int abc_textfield_default_mtrl_alpha=0x7f080065;
  
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080066;
  
  public static final int abc_textfield_search_default_mtrl_alpha=0x7f080067;
  
  public static final int abc_textfield_search_material=0x7f080068;
  
  /**
   * Holds entry 0x69, which is 105. The next field starts a different name prefix but continues
   * the count at 0x6a, so the numbering is one run across all prefixes rather than restarting for
   * each group.
   */
  public static final int abc_vector_test=0x7f080069;
  
  public static final int active_size_bg=0x7f08006a;
  
  public static final int add_number_profile_border=0x7f08006b;
  
  public static final int add_on_item_bg=0x7f08006c;
  
  public static final int add_on_stepper_bg=0x7f08006d;
  
  /**
   * Follows add_on_stepper_bg (0x6d) at 0x6e because at the fourth character '_' (code 95) sorts
   * below 'o' (code 111), so every add_ name lands ahead of addon_. address_menu_bg then follows
   * at 0x6f because 'o' < 'r'.
   */
  public static final int addon_radio_btn_option_selector=0x7f08006e;
  
  public static final int address_menu_bg=0x7f08006f;
  
  public static final int address_tag_red_button=0x7f080070;
  
  public static final int amount_background=0x7f080071;
  
  public static final int amu_bubble_mask=0x7f080072;
  
  public static final int amu_bubble_shadow=0x7f080073;
  
  public static final int appreciating_graphics=0x7f080074;
  
  public static final int ar_offers_empty_state=0x7f080075;
  
  /**
   * Comes after ar_offers_empty_state (0x75) at 0x76. Because '_' is below every lowercase letter,
   * a short word followed by an underscore sorts ahead of a longer word that shares its start.
   */
  public static final int arabic=0x7f080076;
  
  public static final int avd_hide_password=0x7f080077;
  
  public static final int avd_show_password=0x7f080078;
  
  public static final int back_bg_circle_gray=0x7f080079;
  
  public static final int back_bg_circle_profile=0x7f08007a;
  
  public static final int back_bg_circle_white=0x7f08007b;
  
  /**
   * Placed at 0x7c, after the three back_bg_circle_ entries, because 'g' < 'u' at the seventh
   * character. Among those three, 'gray' < 'profile' < 'white' assigns 0x79, 0x7a and 0x7b.
   */
  public static final int back_button_state_list_anim=0x7f08007c;
  
  public static final int beverages_size_selector=0x7f08007d;
  
  public static final int bg_autocomplete=0x7f08007e;
  
  public static final int bg_bogo_item=0x7f08007f;
  
  public static final int bg_bottom_sheet_location=0x7f080080;
  
  public static final int bg_deals_modes=0x7f080081;
  
  public static final int bg_dotted_deal_rounded=0x7f080082;
  
  public static final int bg_dotted_gray_line=0x7f080083;
  
  public static final int bg_dotted_line_detail=0x7f080084;
  
  public static final int bg_facebook=0x7f080085;
  
  public static final int bg_floating_menu=0x7f080086;
  
  public static final int bg_free_item=0x7f080087;
  
  public static final int bg_future_order=0x7f080088;
  
  public static final int bg_google=0x7f080089;
  
  public static final int bg_green_3dp=0x7f08008a;
  
  public static final int bg_item_not_available=0x7f08008b;
  
  public static final int bg_lang_red=0x7f08008c;
  
  public static final int bg_lang_white=0x7f08008d;
  
  public static final int bg_line_pickup_store=0x7f08008e;
  
  public static final int bg_offer_applied=0x7f08008f;
  
  public static final int bg_offer_not_applied=0x7f080090;
  
  public static final int bg_payment_item_updated=0x7f080091;
  
  public static final int bg_red_8dp=0x7f080092;
  
  public static final int bg_red_login_btn=0x7f080093;
  
  public static final int bg_rounded_get_direction=0x7f080094;
  
  public static final int bg_select_reason=0x7f080095;
  
  public static final int bg_spinner_size=0x7f080096;
  
  public static final int bg_track_order_btn=0x7f080097;
  
  public static final int bg_track_order_step=0x7f080098;
  
  public static final int bg_white_8_dp=0x7f080099;
  
  public static final int bg_white_pickup=0x7f08009a;
  
  /**
   * Entry 0x9b, which is 155, so the full value in decimal is 2131230720 + 155 = 2131230875.
   */
  public static final int btn_checkbox_checked_mtrl=0x7f08009b;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f08009c;
  
  public static final int btn_checkbox_unchecked_mtrl=0x7f08009d;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f08009e;
  
  public static final int btn_radio_off_mtrl=0x7f08009f;
  
  public static final int btn_radio_off_to_on_mtrl_animation=0x7f0800a0;
  
  public static final int btn_radio_on_mtrl=0x7f0800a1;
  
  public static final int btn_radio_on_to_off_mtrl_animation=0x7f0800a2;
  
  /**
   * Entry 0xa3, which is 163. cart_disable follows at 0xa4 because 'card' < 'cart' at the fourth
   * character.
   */
  public static final int card_type_bg=0x7f0800a3;
  
  public static final int cart_disable=0x7f0800a4;
  
  public static final int change_background_6_dp=0x7f0800a5;
  
  public static final int change_country_rounded_item=0x7f0800a6;
  
  public static final int change_lang_radio_btn_selector=0x7f0800a7;
  
  public static final int checkout_delivery_mode_selected=0x7f0800a8;
  
  public static final int choose_lang_btn_bg=0x7f0800a9;
  
  public static final int circle_red_bg=0x7f0800aa;
  
  /**
   * ciruclar_placeholder_bg is used as spelled. It follows circle_red_bg because 'c' < 'u' at the
   * fourth character, giving 0xaa and then 0xab.
   */
  public static final int ciruclar_placeholder_bg=0x7f0800ab;
  
  public static final int ciruclar_shimmer_bg=0x7f0800ac;
  
  public static final int ciruclar_shimmer_bg_white=0x7f0800ad;
  
  public static final int com_facebook_auth_dialog_background=0x7f0800ae;
  
  public static final int com_facebook_auth_dialog_cancel_background=0x7f0800af;
  
  public static final int com_facebook_auth_dialog_header_background=0x7f0800b0;
  
  public static final int com_facebook_button_background=0x7f0800b1;
  
  public static final int com_facebook_button_icon=0x7f0800b2;
  
  public static final int com_facebook_button_like_background=0x7f0800b3;
  
  public static final int com_facebook_button_like_icon_selected=0x7f0800b4;
  
  public static final int com_facebook_close=0x7f0800b5;
  
  public static final int com_facebook_favicon_blue=0x7f0800b6;
  
  public static final int com_facebook_profile_picture_blank_portrait=0x7f0800b7;
  
  public static final int com_facebook_profile_picture_blank_square=0x7f0800b8;
  
  public static final int com_facebook_tooltip_black_background=0x7f0800b9;
  
  public static final int com_facebook_tooltip_black_bottomnub=0x7f0800ba;
  
  public static final int com_facebook_tooltip_black_topnub=0x7f0800bb;
  
  public static final int com_facebook_tooltip_black_xout=0x7f0800bc;
  
  public static final int com_facebook_tooltip_blue_background=0x7f0800bd;
  
  public static final int com_facebook_tooltip_blue_bottomnub=0x7f0800be;
  
  public static final int com_facebook_tooltip_blue_topnub=0x7f0800bf;
  
  public static final int com_facebook_tooltip_blue_xout=0x7f0800c0;
  
  public static final int common_full_open_on_phone=0x7f0800c1;
  
  public static final int common_google_signin_btn_icon_dark=0x7f0800c2;
  
  public static final int common_google_signin_btn_icon_dark_focused=0x7f0800c3;
  
  public static final int common_google_signin_btn_icon_dark_normal=0x7f0800c4;
  
  public static final int common_google_signin_btn_icon_dark_normal_background=0x7f0800c5;
  
  public static final int common_google_signin_btn_icon_disabled=0x7f0800c6;
  
  public static final int common_google_signin_btn_icon_light=0x7f0800c7;
  
  public static final int common_google_signin_btn_icon_light_focused=0x7f0800c8;
  
  public static final int common_google_signin_btn_icon_light_normal=0x7f0800c9;
  
  public static final int common_google_signin_btn_icon_light_normal_background=0x7f0800ca;
  
  public static final int common_google_signin_btn_text_dark=0x7f0800cb;
  
  public static final int common_google_signin_btn_text_dark_focused=0x7f0800cc;
  
  public static final int common_google_signin_btn_text_dark_normal=0x7f0800cd;
  
  public static final int common_google_signin_btn_text_dark_normal_background=0x7f0800ce;
  
  public static final int common_google_signin_btn_text_disabled=0x7f0800cf;
  
  public static final int common_google_signin_btn_text_light=0x7f0800d0;
  
  public static final int common_google_signin_btn_text_light_focused=0x7f0800d1;
  
  public static final int common_google_signin_btn_text_light_normal=0x7f0800d2;
  
  public static final int common_google_signin_btn_text_light_normal_background=0x7f0800d3;
  
  /**
   * confetti (0xd4) precedes confetti_bogo (0xd5) under the prefix rule.
   */
  public static final int confetti=0x7f0800d4;
  
  public static final int confetti_bogo=0x7f0800d5;
  
  public static final int confirm_loc_address_bg=0x7f0800d6;
  
  public static final int confirm_loc_btm_btn_bg=0x7f0800d7;
  
  public static final int confirm_location_change_btn_bg=0x7f0800d8;
  
  public static final int confirm_location_graphics=0x7f0800d9;
  
  public static final int contactless_item_bg=0x7f0800da;
  
  public static final int coupon_apply_bg=0x7f0800db;
  
  public static final int coupon_code_border_bg_gray=0x7f0800dc;
  
  public static final int coupon_code_border_bg_green=0x7f0800dd;
  
  /**
   * ct_audio (0xde) starts a run of ct_ names that ends with ct_volume_on (0xe8). That run covers
   * 0xe8 - 0xde + 1 = 11 entries.
   */
  public static final int ct_audio=0x7f0800de;
  
  public static final int ct_close=0x7f0800df;
  
  public static final int ct_ic_arrow_back_white_24dp=0x7f0800e0;
  
  public static final int ct_ic_fullscreen_expand=0x7f0800e1;
  
  public static final int ct_image=0x7f0800e2;
  
  public static final int ct_read_circle=0x7f0800e3;
  
  public static final int ct_selected_dot=0x7f0800e4;
  
  public static final int ct_unselected_dot=0x7f0800e5;
  
  public static final int ct_video_1=0x7f0800e6;
  
  public static final int ct_volume_off=0x7f0800e7;
  
  public static final int ct_volume_on=0x7f0800e8;
  
  public static final int custom_tab_bg=0x7f0800e9;
  
  public static final int customize_btn_cont_bg=0x7f0800ea;
  
  public static final int customize_txt_bg=0x7f0800eb;
  
  /**
   * d_address_type_selector (0xec) and the other d_ names sort after the customize_ names, since
   * 'c' < 'd', and ahead of deal_ic_radio_btn_inactive (0xf2), since '_' is lower than 'e' at the
   * second character.
   */
  public static final int d_address_type_selector=0x7f0800ec;
  
  public static final int d_auto_complete_scroll_bar=0x7f0800ed;
  
  public static final int d_background_initial_banner=0x7f0800ee;
  
  public static final int d_rectangle_qr_error=0x7f0800ef;
  
  public static final int d_rectangle_qr_scanner=0x7f0800f0;
  
  public static final int d_rounded_qr_error_bg=0x7f0800f1;
  
  public static final int deal_ic_radio_btn_inactive=0x7f0800f2;
  
  public static final int default_edit_text_background=0x7f0800f3;
  
  public static final int default_item_bg=0x7f0800f4;
  
  public static final int design_bottom_navigation_item_background=0x7f0800f5;
  
  public static final int design_fab_background=0x7f0800f6;
  
  public static final int design_ic_visibility=0x7f0800f7;
  
  public static final int design_ic_visibility_off=0x7f0800f8;
  
  public static final int design_password_eye=0x7f0800f9;
  
  public static final int design_snackbar_background=0x7f0800fa;
  
  public static final int dialog_bg=0x7f0800fb;
  
  public static final int disable_size_bg=0x7f0800fc;
  
  public static final int dotted_checkout_line=0x7f0800fd;
  
  public static final int dotted_gray_line=0x7f0800fe;
  
  public static final int dotted_green_rect=0x7f0800ff;
  
  /**
   * Takes entry 0x100, which is 256, right after dotted_green_rect at 0xff (255). The carry stays
   * inside the 16-bit entry field, so the type byte remains 0x08 and the full value becomes
   * 0x7f080100.
   */
  public static final int dotted_line=0x7f080100;
  
  /**
   * Follows dotted_line under the prefix rule at 0x101, and precedes dotted_round_customization
   * (0x102) because 'l' < 'r'.
   */
  public static final int dotted_line_on_trackorder=0x7f080101;
  
  public static final int dotted_round_customization=0x7f080102;
  
  public static final int dotted_yellow_line=0x7f080103;
  
  public static final int dotted_yellow_rect=0x7f080104;
  
  public static final int edit_instruction_cursor=0x7f080105;
  
  public static final int edittext_color=0x7f080106;
  
  public static final int empty_state_cards=0x7f080107;
  
  public static final int en_offers_empty_state=0x7f080108;
  
  /**
   * english (0x109) comes after en_offers_empty_state (0x108) because '_' sorts below 'g' at the
   * third character.
   */
  public static final int english=0x7f080109;
  
  /**
   * Opens a run of exo_ names from 0x10a through exo_notification_stop at 0x125. That run covers
   * 0x125 - 0x10a + 1 = 28 entries: twelve exo_controls_, one exo_edit_mode_logo, seven exo_icon_
   * and eight exo_notification_.
   */
  public static final int exo_controls_fastforward=0x7f08010a;
  
  public static final int exo_controls_fullscreen_enter=0x7f08010b;
  
  public static final int exo_controls_fullscreen_exit=0x7f08010c;
  
  public static final int exo_controls_next=0x7f08010d;
  
  public static final int exo_controls_pause=0x7f08010e;
  
  public static final int exo_controls_play=0x7f08010f;
  
  public static final int exo_controls_previous=0x7f080110;
  
  public static final int exo_controls_repeat_all=0x7f080111;
  
  public static final int exo_controls_repeat_off=0x7f080112;
  
  public static final int exo_controls_repeat_one=0x7f080113;
  
  public static final int exo_controls_rewind=0x7f080114;
  
  public static final int exo_controls_shuffle=0x7f080115;
  
  public static final int exo_edit_mode_logo=0x7f080116;
  
  public static final int exo_icon_fastforward=0x7f080117;
  
  public static final int exo_icon_next=0x7f080118;
  
  public static final int exo_icon_pause=0x7f080119;
  
  public static final int exo_icon_play=0x7f08011a;
  
  public static final int exo_icon_previous=0x7f08011b;
  
  public static final int exo_icon_rewind=0x7f08011c;
  
  public static final int exo_icon_stop=0x7f08011d;
  
  public static final int exo_notification_fastforward=0x7f08011e;
  
  public static final int exo_notification_next=0x7f08011f;
  
  public static final int exo_notification_pause=0x7f080120;
  
  public static final int exo_notification_play=0x7f080121;
  
  public static final int exo_notification_previous=0x7f080122;
  
  public static final int exo_notification_rewind=0x7f080123;
  
  public static final int exo_notification_small_icon=0x7f080124;
  
  public static final int exo_notification_stop=0x7f080125;
  
  public static final int fav_mega_menu=0x7f080126;
  
  public static final int fire=0x7f080127;
  
  public static final int future_order=0x7f080128;
  
  public static final int google_map=0x7f080129;
  
  public static final int googleg_disabled_color_18=0x7f08012a;
  
  public static final int googleg_standard_color_18=0x7f08012b;
  
  public static final int graphics_stats=0x7f08012c;
  
  public static final int group_4=0x7f08012d;
  
  public static final int heart_checkbox_selector=0x7f08012e;
  
  public static final int home_change_location=0x7f08012f;
  
  /**
   * ic_add at 0x130 (304) begins the largest shared prefix. The ic_ run ends with ic_youtube at
   * 0x21e (542), so it spans 542 - 304 + 1 = 239 entries.
   */
  public static final int ic_add=0x7f080130;
  
  public static final int ic_alert_bg=0x7f080131;
  
  public static final int ic_arrow_down_feedback=0x7f080132;
  
  public static final int ic_arrow_forward=0x7f080133;
  
  public static final int ic_arrow_next=0x7f080134;
  
  public static final int ic_arrow_square_right=0x7f080135;
  
  public static final int ic_arrow_up_feedback=0x7f080136;
  
  public static final int ic_back=0x7f080137;
  
  public static final int ic_being_prepared_new=0x7f080138;
  
  public static final int ic_calendar_black_24dp=0x7f080139;
  
  public static final int ic_call_btn=0x7f08013a;
  
  public static final int ic_call_support=0x7f08013b;
  
  public static final int ic_call_track_order_way=0x7f08013c;
  
  /**
   * ic_car and ic_car_vehicle take 0x13d and 0x13e, ahead of ic_card_payment at 0x13f, because
   * 'ic_car_' sorts before 'ic_card' ('_' is below 'd').
   */
  public static final int ic_car=0x7f08013d;
  
  public static final int ic_car_vehicle=0x7f08013e;
  
  public static final int ic_card_payment=0x7f08013f;
  
  public static final int ic_card_placeholder=0x7f080140;
  
  public static final int ic_card_selected=0x7f080141;
  
  public static final int ic_card_unselected=0x7f080142;
  
  public static final int ic_carhop=0x7f080143;
  
  public static final int ic_carhop_new=0x7f080144;
  
  public static final int ic_cart=0x7f080145;
  
  public static final int ic_cb_instruction_checked=0x7f080146;
  
  public static final int ic_cb_instruction_unchecked=0x7f080147;
  
  public static final int ic_check=0x7f080148;
  
  public static final int ic_checked=0x7f080149;
  
  public static final int ic_clear_black_24dp=0x7f08014a;
  
  public static final int ic_clock_icon=0x7f08014b;
  
  public static final int ic_clock_line=0x7f08014c;
  
  public static final int ic_close=0x7f08014d;
  
  public static final int ic_close_btn=0x7f08014e;
  
  public static final int ic_close_dark=0x7f08014f;
  
  public static final int ic_collapse_faq=0x7f080150;
  
  public static final int ic_cooming_soon_ribbon=0x7f080151;
  
  public static final int ic_country_dropdown=0x7f080152;
  
  public static final int ic_country_icon=0x7f080153;
  
  public static final int ic_country_icon_side_menu=0x7f080154;
  
  public static final int ic_coupon=0x7f080155;
  
  public static final int ic_coupon_applied=0x7f080156;
  
  public static final int ic_coupon_not_applied=0x7f080157;
  
  public static final int ic_cross=0x7f080158;
  
  public static final int ic_cross_white=0x7f080159;
  
  public static final int ic_curbside_modes=0x7f08015a;
  
  public static final int ic_curbside_new=0x7f08015b;
  
  public static final int ic_customize_arrow_next=0x7f08015c;
  
  public static final int ic_customize_tick=0x7f08015d;
  
  public static final int ic_deal_tag=0x7f08015e;
  
  public static final int ic_del=0x7f08015f;
  
  public static final int ic_delete=0x7f080160;
  
  public static final int ic_delete_chip=0x7f080161;
  
  public static final int ic_delete_product_white=0x7f080162;
  
  public static final int ic_delete_text=0x7f080163;
  
  public static final int ic_delete_topping=0x7f080164;
  
  public static final int ic_delivered=0x7f080165;
  
  public static final int ic_delivery=0x7f080166;
  
  public static final int ic_delivery_address=0x7f080167;
  
  public static final int ic_delivery_location=0x7f080168;
  
  public static final int ic_delivery_modes=0x7f080169;
  
  public static final int ic_delivery_new=0x7f08016a;
  
  public static final int ic_delivery_now=0x7f08016b;
  
  public static final int ic_details_expand=0x7f08016c;
  
  public static final int ic_detect_location=0x7f08016d;
  
  public static final int ic_dine_table=0x7f08016e;
  
  public static final int ic_dinein=0x7f08016f;
  
  public static final int ic_dinein_modes=0x7f080170;
  
  public static final int ic_directions_new=0x7f080171;
  
  public static final int ic_done_status=0x7f080172;
  
  public static final int ic_down_arrow_future_order=0x7f080173;
  
  public static final int ic_download=0x7f080174;
  
  public static final int ic_drop_down_arrow=0x7f080175;
  
  public static final int ic_drop_down_white=0x7f080176;
  
  public static final int ic_drop_up_white=0x7f080177;
  
  public static final int ic_easy_ordering=0x7f080178;
  
  public static final int ic_edit=0x7f080179;
  
  public static final int ic_edit_black_24dp=0x7f08017a;
  
  public static final int ic_edit_icon=0x7f08017b;
  
  public static final int ic_empty_cart=0x7f08017c;
  
  public static final int ic_exclusive_deals=0x7f08017d;
  
  public static final int ic_expand_amount=0x7f08017e;
  
  public static final int ic_explore_menu=0x7f08017f;
  
  public static final int ic_explore_menu_side_menu=0x7f080180;
  
  public static final int ic_facebook=0x7f080181;
  
  public static final int ic_fav_side_menu=0x7f080182;
  
  /**
   * ic_favorite_ keeps its trailing underscore. It follows ic_fav_side_menu (0x182) because '_' is
   * below 'o' at the seventh character, and precedes ic_favourite_active (0x184) because 'r' <
   * 'u'.
   */
  public static final int ic_favorite_=0x7f080183;
  
  public static final int ic_favourite_active=0x7f080184;
  
  public static final int ic_favourite_inactive=0x7f080185;
  
  public static final int ic_favourite_new=0x7f080186;
  
  public static final int ic_fb=0x7f080187;
  
  /**
   * ic_feeback (0x188) and ic_feedback (0x189) are separate names with separate values. 'b' < 'd'
   * at the seventh character puts ic_feeback first.
   */
  public static final int ic_feeback=0x7f080188;
  
  public static final int ic_feedback=0x7f080189;
  
  public static final int ic_fetch_location=0x7f08018a;
  
  public static final int ic_filled_rating_star=0x7f08018b;
  
  public static final int ic_filled_star_rate=0x7f08018c;
  
  public static final int ic_flag=0x7f08018d;
  
  public static final int ic_from_store=0x7f08018e;
  
  public static final int ic_future_order=0x7f08018f;
  
  public static final int ic_future_order_white=0x7f080190;
  
  public static final int ic_gallery=0x7f080191;
  
  public static final int ic_gift_box=0x7f080192;
  
  public static final int ic_google=0x7f080193;
  
  public static final int ic_great_dela_side_menu=0x7f080194;
  
  public static final int ic_great_food=0x7f080195;
  
  public static final int ic_great_offers=0x7f080196;
  
  public static final int ic_green_background=0x7f080197;
  
  public static final int ic_hemburger=0x7f080198;
  
  public static final int ic_history_side_menu=0x7f080199;
  
  public static final int ic_home=0x7f08019a;
  
  public static final int ic_home_address=0x7f08019b;
  
  public static final int ic_home_deals_badge=0x7f08019c;
  
  public static final int ic_hotel=0x7f08019d;
  
  public static final int ic_hotel_checkout=0x7f08019e;
  
  public static final int ic_info=0x7f08019f;
  
  public static final int ic_info_icon_active=0x7f0801a0;
  
  public static final int ic_info_icon_future_order=0x7f0801a1;
  
  public static final int ic_instructions=0x7f0801a2;
  
  public static final int ic_item_coupon_applied=0x7f0801a3;
  
  public static final int ic_keyboard_arrow_down=0x7f0801a4;
  
  public static final int ic_keyboard_arrow_left_black_24dp=0x7f0801a5;
  
  public static final int ic_keyboard_arrow_right_black_24dp=0x7f0801a6;
  
  public static final int ic_language_change=0x7f0801a7;
  
  public static final int ic_less=0x7f0801a8;
  
  public static final int ic_less_arabic=0x7f0801a9;
  
  public static final int ic_loader=0x7f0801aa;
  
  public static final int ic_location=0x7f0801ab;
  
  public static final int ic_location_drop_down=0x7f0801ac;
  
  public static final int ic_location_faded=0x7f0801ad;
  
  public static final int ic_location_permission=0x7f0801ae;
  
  public static final int ic_login_banner=0x7f0801af;
  
  public static final int ic_login_banner_arabic=0x7f0801b0;
  
  public static final int ic_login_dropdown=0x7f0801b1;
  
  public static final int ic_login_verify_tick=0x7f0801b2;
  
  public static final int ic_logout_=0x7f0801b3;
  
  public static final int ic_map_pin=0x7f0801b4;
  
  public static final int ic_menu_arrow_down_black_24dp=0x7f0801b5;
  
  public static final int ic_menu_arrow_up_black_24dp=0x7f0801b6;
  
  public static final int ic_menu_btn_new=0x7f0801b7;
  
  public static final int ic_more=0x7f0801b8;
  
  public static final int ic_more_arabic=0x7f0801b9;
  
  public static final int ic_mtrl_checked_circle=0x7f0801ba;
  
  public static final int ic_mtrl_chip_checked_black=0x7f0801bb;
  
  public static final int ic_mtrl_chip_checked_circle=0x7f0801bc;
  
  public static final int ic_mtrl_chip_close_circle=0x7f0801bd;
  
  public static final int ic_my_address_=0x7f0801be;
  
  public static final int ic_my_orders_=0x7f0801bf;
  
  public static final int ic_negative=0x7f0801c0;
  
  public static final int ic_negative_white=0x7f0801c1;
  
  public static final int ic_network=0x7f0801c2;
  
  public static final int ic_network_cart=0x7f0801c3;
  
  public static final int ic_next_black=0x7f0801c4;
  
  public static final int ic_next_new=0x7f0801c5;
  
  public static final int ic_no_orders_new=0x7f0801c6;
  
  public static final int ic_no_wifi=0x7f0801c7;
  
  public static final int ic_offer_not_applied=0x7f0801c8;
  
  public static final int ic_offers_side_menu=0x7f0801c9;
  
  public static final int ic_office=0x7f0801ca;
  
  public static final int ic_office_checkout=0x7f0801cb;
  
  public static final int ic_office_marker=0x7f0801cc;
  
  public static final int ic_on_the_way_new=0x7f0801cd;
  
  public static final int ic_on_the_way_selected=0x7f0801ce;
  
  public static final int ic_oops=0x7f0801cf;
  
  public static final int ic_order_confirmed_new=0x7f0801d0;
  
  public static final int ic_order_now_disabled=0x7f0801d1;
  
  public static final int ic_other_checkout=0x7f0801d2;
  
  public static final int ic_other_payment=0x7f0801d3;
  
  public static final int ic_outline_info_24=0x7f0801d4;
  
  public static final int ic_parking_track_order_way=0x7f0801d5;
  
  public static final int ic_pending_status_copy=0x7f0801d6;
  
  /**
   * ic_ph_back (0x1d7) sorts before ic_phone_lock (0x1d8): the two names match through 'ic_ph',
   * and then '_' sorts below 'o'.
   */
  public static final int ic_ph_back=0x7f0801d7;
  
  public static final int ic_phone_lock=0x7f0801d8;
  
  public static final int ic_pickup=0x7f0801d9;
  
  public static final int ic_pickup_modes=0x7f0801da;
  
  public static final int ic_pizza=0x7f0801db;
  
  public static final int ic_pizza_hut_logo=0x7f0801dc;
  
  public static final int ic_placeholder_logo=0x7f0801dd;
  
  public static final int ic_playstore=0x7f0801de;
  
  public static final int ic_plus_faq=0x7f0801df;
  
  public static final int ic_previously_orderd=0x7f0801e0;
  
  public static final int ic_profile_user=0x7f0801e1;
  
  public static final int ic_qr=0x7f0801e2;
  
  public static final int ic_qr_camera_permission=0x7f0801e3;
  
  public static final int ic_radio_btn_active=0x7f0801e4;
  
  public static final int ic_radio_btn_inactive=0x7f0801e5;
  
  public static final int ic_radio_country_selected=0x7f0801e6;
  
  public static final int ic_radio_country_unselected=0x7f0801e7;
  
  public static final int ic_radio_customization_inactive=0x7f0801e8;
  
  public static final int ic_radio_customize_active=0x7f0801e9;
  
  public static final int ic_radio_selected_with_padding=0x7f0801ea;
  
  public static final int ic_radio_unselected_with_padding=0x7f0801eb;
  
  public static final int ic_rate_track_order=0x7f0801ec;
  
  public static final int ic_rate_us=0x7f0801ed;
  
  public static final int ic_rating=0x7f0801ee;
  
  public static final int ic_reorder=0x7f0801ef;
  
  public static final int ic_round_social_notifications_none=0x7f0801f0;
  
  public static final int ic_sattelite_graphic=0x7f0801f1;
  
  public static final int ic_saved_cards_=0x7f0801f2;
  
  public static final int ic_scan_border=0x7f0801f3;
  
  public static final int ic_scissors=0x7f0801f4;
  
  public static final int ic_scissors_grey=0x7f0801f5;
  
  public static final int ic_scooter=0x7f0801f6;
  
  public static final int ic_search=0x7f0801f7;
  
  public static final int ic_search_address_pin=0x7f0801f8;
  
  public static final int ic_search_cross=0x7f0801f9;
  
  public static final int ic_selected=0x7f0801fa;
  
  public static final int ic_selection_tick_lang=0x7f0801fb;
  
  public static final int ic_settings_profile=0x7f0801fc;
  
  public static final int ic_shape=0x7f0801fd;
  
  public static final int ic_shape_copy=0x7f0801fe;
  
  public static final int ic_share=0x7f0801ff;
  
  /**
   * Takes 0x200, which is 512, after ic_share at 0x1ff (511). As with dotted_line, the entry
   * carries into its upper byte without touching the type byte.
   */
  public static final int ic_share_with_frnds_disabled=0x7f080200;
  
  public static final int ic_small_add=0x7f080201;
  
  public static final int ic_splash_small_logo=0x7f080202;
  
  public static final int ic_store=0x7f080203;
  
  public static final int ic_sub_category_tag=0x7f080204;
  
  public static final int ic_summary=0x7f080205;
  
  /**
   * ic_supoort_call (0x206) sorts ahead of ic_support_ (0x207) because 'o' < 'p' at the eighth
   * character. Both names are used as spelled.
   */
  public static final int ic_supoort_call=0x7f080206;
  
  public static final int ic_support_=0x7f080207;
  
  public static final int ic_table=0x7f080208;
  
  public static final int ic_take_away_checkbox_selected=0x7f080209;
  
  public static final int ic_take_away_checkbox_unselected=0x7f08020a;
  
  public static final int ic_talking=0x7f08020b;
  
  public static final int ic_thmbs_up=0x7f08020c;
  
  public static final int ic_tick=0x7f08020d;
  
  public static final int ic_timer_bg=0x7f08020e;
  
  public static final int ic_top_day_wise_drawer=0x7f08020f;
  
  public static final int ic_torch=0x7f080210;
  
  public static final int ic_torch_on=0x7f080211;
  
  public static final int ic_track_order_side_menu=0x7f080212;
  
  public static final int ic_triangle=0x7f080213;
  
  public static final int ic_unchecked=0x7f080214;
  
  public static final int ic_unfilled_star=0x7f080215;
  
  public static final int ic_unfilled_star_rate=0x7f080216;
  
  public static final int ic_unselected=0x7f080217;
  
  public static final int ic_use_location=0x7f080218;
  
  public static final int ic_vertical_dots=0x7f080219;
  
  public static final int ic_view_cart=0x7f08021a;
  
  public static final int ic_way_track_order_way=0x7f08021b;
  
  public static final int ic_white_tick=0x7f08021c;
  
  public static final int ic_yellow_background=0x7f08021d;
  
  public static final int ic_youtube=0x7f08021e;
  
  /**
   * First entry after the ic_ run, at 0x21f. 'ic' sorts before 'im' because 'c' < 'm' at the
   * second character.
   */
  public static final int image_gradient_header_detail=0x7f08021f;
  
  public static final int image_gradient_menu_item=0x7f080220;
  
  public static final int instruction_save_selector=0x7f080221;
  
  public static final int just_didn_t_like_it=0x7f080222;
  
  public static final int layout_shadow=0x7f080223;
  
  public static final int list_placeholder=0x7f080224;
  
  public static final int loc_btmsheet_no_btn_bg=0x7f080225;
  
  /**
   * locate_me_graphic (0x226) follows loc_btmsheet_no_btn_bg (0x225) because '_' is below 'a' at
   * the fourth character.
   */
  public static final int locate_me_graphic=0x7f080226;
  
  public static final int location_search_no_result_bg=0x7f080227;
  
  public static final int login_ar=0x7f080228;
  
  public static final int login_cursor_red=0x7f080229;
  
  public static final int love_it_would_use_again=0x7f08022a;
  
  public static final int min_amount_btn_bg=0x7f08022b;
  
  public static final int min_amount_dialog_bg=0x7f08022c;
  
  public static final int mixed_feelings=0x7f08022d;
  
  public static final int mouth_watering=0x7f08022e;
  
  /**
   * Starts nine mtrl_ entries that run up to mtrl_tabs_default_indicator at 0x237 (0x237 - 0x22f +
   * 1 = 9). These are far from the ic_mtrl_ names at 0x1ba to 0x1bd, because the whole name, not a
   * shared fragment, decides the position.
   */
  public static final int mtrl_dialog_background=0x7f08022f;
  
  public static final int mtrl_dropdown_arrow=0x7f080230;
  
  public static final int mtrl_ic_arrow_drop_down=0x7f080231;
  
  public static final int mtrl_ic_arrow_drop_up=0x7f080232;
  
  public static final int mtrl_ic_cancel=0x7f080233;
  
  public static final int mtrl_ic_error=0x7f080234;
  
  public static final int mtrl_popupmenu_background=0x7f080235;
  
  public static final int mtrl_popupmenu_background_dark=0x7f080236;
  
  public static final int mtrl_tabs_default_indicator=0x7f080237;
  
  public static final int navigation_empty_icon=0x7f080238;
  
  public static final int negative_back=0x7f080239;
  
  public static final int next_disabled=0x7f08023a;
  
  public static final int next_enabled=0x7f08023b;
  
  public static final int no_address=0x7f08023c;
  
  public static final int no_favorite=0x7f08023d;
  
  public static final int no_orders_available=0x7f08023e;
  
  public static final int no_orders_to_track=0x7f08023f;
  
  public static final int no_search_results=0x7f080240;
  
  /**
   * normal_tag_bg (0x241) sits after the five no_ names and before not_so_good (0x242). 'no_' <
   * 'nor' because '_' is below 'r', and 'nor' < 'not' because 'r' < 't'.
   */
  public static final int normal_tag_bg=0x7f080241;
  
  public static final int not_so_good=0x7f080242;
  
  public static final int notification_action_background=0x7f080243;
  
  public static final int notification_bg=0x7f080244;
  
  public static final int notification_bg_low=0x7f080245;
  
  public static final int notification_bg_low_normal=0x7f080246;
  
  public static final int notification_bg_low_pressed=0x7f080247;
  
  public static final int notification_bg_normal=0x7f080248;
  
  public static final int notification_bg_normal_pressed=0x7f080249;
  
  public static final int notification_icon_background=0x7f08024a;
  
  public static final int notification_template_icon_bg=0x7f08024b;
  
  public static final int notification_template_icon_low_bg=0x7f08024c;
  
  public static final int notification_tile_bg=0x7f08024d;
  
  /**
   * notify_panel_notification_icon_bg (0x24e) comes after the eleven notification_ entries (0x243
   * to 0x24d) because 'notifi' < 'notify', since 'i' < 'y'.
   */
  public static final int notify_panel_notification_icon_bg=0x7f08024e;
  
  /**
   * offer_applied_bg (0x24f) precedes offer_apply_btn_bg (0x250) because 'i' < 'y' at the tenth
   * character, and offers_empty_state follows at 0x251 because '_' < 's'.
   */
  public static final int offer_applied_bg=0x7f08024f;
  
  public static final int offer_apply_btn_bg=0x7f080250;
  
  public static final int offers_empty_state=0x7f080251;
  
  public static final int order_radio_btn_selector=0x7f080252;
  
  public static final int overlay=0x7f080253;
  
  public static final int payment_background=0x7f080254;
  
  public static final int payment_refund_bg=0x7f080255;
  
  public static final int pepsi=0x7f080256;
  
  public static final int ph_pin=0x7f080257;
  
  public static final int ph_placeholder_logo=0x7f080258;
  
  /**
   * phlogo (0x259) comes after ph_pin and ph_placeholder_logo (0x257 and 0x258) because '_' sorts
   * below 'l' at the third character.
   */
  public static final int phlogo=0x7f080259;
  
  public static final int pizza_small=0x7f08025a;
  
  public static final int placeholder_bg=0x7f08025b;
  
  public static final int placeholder_category_bg=0x7f08025c;
  
  public static final int placeholder_fav_bg=0x7f08025d;
  
  /**
   * Follows the three placeholder_ names at 0x25e because 'h' < 's' at the sixth character of
   * 'placeh' and 'places'.
   */
  public static final int places_autocomplete_toolbar_shadow=0x7f08025e;
  
  public static final int places_powered_by_google_dark=0x7f08025f;
  
  public static final int places_powered_by_google_light=0x7f080260;
  
  public static final int please_rate_your_experience=0x7f080261;
  
  public static final int preferred_mode_selector=0x7f080262;
  
  public static final int profile_back_circle=0x7f080263;
  
  public static final int quantum_ic_arrow_back_grey600_24=0x7f080264;
  
  public static final int quantum_ic_clear_grey600_24=0x7f080265;
  
  public static final int quantum_ic_cloud_off_vd_theme_24=0x7f080266;
  
  public static final int quantum_ic_search_grey600_24=0x7f080267;
  
  public static final int radio_btn_country_selector=0x7f080268;
  
  public static final int radio_btn_option_selector=0x7f080269;
  
  public static final int radio_btn_selector=0x7f08026a;
  
  /**
   * radio_button_color_selector (0x26b) follows the three radio_btn_ names (0x268 to 0x26a)
   * because 'radio_bt' < 'radio_bu'.
   */
  public static final int radio_button_color_selector=0x7f08026b;
  
  public static final int rating_desc_bg=0x7f08026c;
  
  public static final int rating_desc_bg_error=0x7f08026d;
  
  /**
   * ratingbar (0x26e) comes after rating_desc_bg_error (0x26d) because at the seventh character
   * '_' is below 'b'.
   */
  public static final int ratingbar=0x7f08026e;
  
  public static final int ratingbar_empty=0x7f08026f;
  
  public static final int ratingbar_filled=0x7f080270;
  
  public static final int rb_customization_selector=0x7f080271;
  
  public static final int red_bg_profile=0x7f080272;
  
  public static final int red_button=0x7f080273;
  
  /**
   * red_button_6dp (0x274) comes before red_button_add (0x275) because digits sort below lowercase
   * letters: '6' is code 54 and 'a' is code 97.
   */
  public static final int red_button_6dp=0x7f080274;
  
  public static final int red_button_add=0x7f080275;
  
  public static final int red_button_disable=0x7f080276;
  
  public static final int red_button_no_internet=0x7f080277;
  
  public static final int remove_cart=0x7f080278;
  
  public static final int reset_customization_back=0x7f080279;
  
  public static final int retry_btn_bg=0x7f08027a;
  
  public static final int rounded_bg_white=0x7f08027b;
  
  public static final int rounded_corner_bg_change_country=0x7f08027c;
  
  public static final int rounded_corner_for_social=0x7f08027d;
  
  public static final int rounded_corner_gray=0x7f08027e;
  
  public static final int rounded_corner_gray_border=0x7f08027f;
  
  public static final int rounded_corner_login=0x7f080280;
  
  public static final int rounded_corner_login_flag=0x7f080281;
  
  public static final int rounded_corner_popup_window=0x7f080282;
  
  public static final int rounded_corner_red=0x7f080283;
  
  public static final int rounded_corner_shimmar=0x7f080284;
  
  public static final int rounded_corner_shimmar_trackorder_image=0x7f080285;
  
  public static final int rounded_corner_social_login=0x7f080286;
  
  public static final int rounded_corner_track_order_shimmar=0x7f080287;
  
  /**
   * rounded_corner_white (0x288) precedes rounded_corner_white_8dp (0x289) under the prefix rule.
   */
  public static final int rounded_corner_white=0x7f080288;
  
  public static final int rounded_corner_white_8dp=0x7f080289;
  
  public static final int rounded_orange_bg=0x7f08028a;
  
  public static final int rounded_red_solid_4dp=0x7f08028b;
  
  public static final int rounded_red_stork_4dp=0x7f08028c;
  
  public static final int saved_card_selector=0x7f08028d;
  
  public static final int select_background=0x7f08028e;
  
  public static final int selected_beverages_background=0x7f08028f;
  
  public static final int selected_card_type_bg=0x7f080290;
  
  public static final int shape_circle_badge_bg=0x7f080291;
  
  public static final int shape_order_id_bg=0x7f080292;
  
  public static final int shape_order_id_feedback_bg=0x7f080293;
  
  public static final int shape_rectangle_cornered_gray_bordered=0x7f080294;
  
  public static final int shape_rectangle_customization_bg=0x7f080295;
  
  public static final int shape_rectangle_time_rectangle_top_corner_rounded=0x7f080296;
  
  public static final int shape_rectangle_top_rounded_bg=0x7f080297;
  
  public static final int shape_rectangle_top_rounded_confirm_location=0x7f080298;
  
  public static final int shape_rectangle_top_rounded_coupon=0x7f080299;
  
  public static final int shape_rectangle_top_rounded_free_item=0x7f08029a;
  
  public static final int shape_rectangle_top_rounded_remove_item_cart=0x7f08029b;
  
  public static final int shape_rectangle_top_rounded_track_order=0x7f08029c;
  
  public static final int shape_search_location=0x7f08029d;
  
  public static final int shape_tab_icon_rounded=0x7f08029e;
  
  /**
   * Lands at 0x29f, after all fourteen shape_ entries (0x291 to 0x29e), because 'shap' < 'shar'.
   */
  public static final int share_with_friends_selector=0x7f08029f;
  
  public static final int side_menu_bg_border=0x7f0802a0;
  
  public static final int single_country_bg=0x7f0802a1;
  
  public static final int size_dot=0x7f0802a2;
  
  public static final int splash=0x7f0802a3;
  
  public static final int store_checkbox_selector=0x7f0802a4;
  
  public static final int strikefree_item=0x7f0802a5;
  
  public static final int strikethru=0x7f0802a6;
  
  public static final int strikethru_track_order_widget=0x7f0802a7;
  
  /**
   * tab_indicator (0x2a8) is a different value from abc_tab_indicator_material (0x5b) and
   * abc_tab_indicator_mtrl_alpha (0x5c). Similar names can sit far apart because sorting starts
   * from the first character.
   */
  public static final int tab_indicator=0x7f0802a8;
  
  public static final int tab_selected_stroke=0x7f0802a9;
  
  public static final int test_custom_background=0x7f0802aa;
  
  public static final int three_lines=0x7f0802ab;
  
  public static final int time_change_payment_bg=0x7f0802ac;
  
  public static final int tooltip_frame_dark=0x7f0802ad;
  
  public static final int tooltip_frame_light=0x7f0802ae;
  
  public static final int track_order_disabled=0x7f0802af;
  
  public static final int track_order_dotted_gray_line=0x7f0802b0;
  
  public static final int track_order_enabled=0x7f0802b1;
  
  public static final int track_order_icon_selector_updated=0x7f0802b2;
  
  public static final int track_order_next_icon_selector_updated=0x7f0802b3;
  
  public static final int track_order_status_bg_selector=0x7f0802b4;
  
  public static final int track_order_status_disabled_bg=0x7f0802b5;
  
  public static final int track_order_status_enabled_bg=0x7f0802b6;
  
  public static final int transperent_background=0x7f0802b7;
  
  /**
   * triangle (0x2b8) and triangle_banner_footer_bg (0x2b9) follow the prefix rule. Plain triangle
   * is its own entry, separate from ic_triangle at 0x213.
   */
  public static final int triangle=0x7f0802b8;
  
  public static final int triangle_banner_footer_bg=0x7f0802b9;
  
  public static final int two_rounded_corner_shimmar=0x7f0802ba;
  
  public static final int two_rounded_corner_shimmar_white=0x7f0802bb;
  
  public static final int unselected_beverages_background=0x7f0802bc;
  
  public static final int user_chip_bg_updated=0x7f0802bd;
  
  public static final int view_cart_bg_shadow=0x7f0802be;
  
  public static final int view_cart_bg_shadow_disable=0x7f0802bf;
  
  public static final int view_elevation=0x7f0802c0;
  
  public static final int white_bg_profile=0x7f0802c1;
  
  public static final int yellow_background=0x7f0802c2;
  
  /**
   * Highest value in the class: entry 0x2c3, which is 707, so the class holds 707 - 20 + 1 = 688
   * constants. In decimal the value is 2131230720 + 707 = 2131231427. That stays below
   * Integer.MAX_VALUE (2147483647) and positive, because a top byte of 0x7f leaves the sign bit
   * clear.
   */
  public static final int yellow_item_background=0x7f0802c3;
}
