/*
 * Holds integer identifiers for string resources used by Material components, one public static
 * final int per name, so callers can refer to a string by name rather than by its number. Most
 * fields get their value in their declaration, so they are compile-time constants that a referring
 * class copies when it is compiled. Fourteen fields are declared blank and set once in the static
 * block, so their values are read from this class after it is initialized.
 */
package com.google.android.material;

/**
 * The class is final and has only static fields, so it is used by name alone. Every value is
 * distinct, and the values rise with the alphabetical order of the names, which shows where a new
 * entry belongs.
 */
public final class R$string
{
  /**
   * The abc_ entries run without gaps from 2131820548 to 2131820574, one apart. The next value,
   * 2131820606, is not adjacent, so runs need not be contiguous.
   */
  public static final int abc_action_bar_home_description = 2131820548;
  public static final int abc_action_bar_up_description = 2131820549;
  public static final int abc_action_menu_overflow_description = 2131820550;
  public static final int abc_action_mode_done = 2131820551;
  public static final int abc_activity_chooser_view_see_all = 2131820552;
  public static final int abc_activitychooserview_choose_application = 2131820553;
  public static final int abc_capital_off = 2131820554;
  public static final int abc_capital_on = 2131820555;
  public static final int abc_menu_alt_shortcut_label = 2131820556;
  public static final int abc_menu_ctrl_shortcut_label = 2131820557;
  public static final int abc_menu_delete_shortcut_label = 2131820558;
  public static final int abc_menu_enter_shortcut_label = 2131820559;
  public static final int abc_menu_function_shortcut_label = 2131820560;
  public static final int abc_menu_meta_shortcut_label = 2131820561;
  public static final int abc_menu_shift_shortcut_label = 2131820562;
  public static final int abc_menu_space_shortcut_label = 2131820563;
  public static final int abc_menu_sym_shortcut_label = 2131820564;
  public static final int abc_prepend_shortcut_label = 2131820565;
  public static final int abc_search_hint = 2131820566;
  public static final int abc_searchview_description_clear = 2131820567;
  public static final int abc_searchview_description_query = 2131820568;
  public static final int abc_searchview_description_search = 2131820569;
  public static final int abc_searchview_description_submit = 2131820570;
  public static final int abc_searchview_description_voice = 2131820571;
  public static final int abc_shareactionprovider_share_with = 2131820572;
  public static final int abc_shareactionprovider_share_with_application = 2131820573;
  public static final int abc_toolbar_collapse_description = 2131820574;
  public static final int appbar_scrolling_view_behavior = 2131820606;
  public static final int bottom_sheet_behavior = 2131820617;
  /**
   * Declared without a value, this is a blank final that only the static block assigns. Unlike
   * chip_text below, which has a constant initializer, it cannot serve as a switch case label or
   * as an annotation argument.
   */
  public static final int character_counter_content_description;
  public static final int character_counter_overflowed_content_description;
  public static final int character_counter_pattern;
  public static final int chip_text = 2131820655;
  public static final int clear_text_end_icon_content_description;
  public static final int error_icon_content_description;
  public static final int exposed_dropdown_menu_content_description;
  public static final int fab_transformation_scrim_behavior = 2131820853;
  public static final int fab_transformation_sheet_behavior = 2131820854;
  public static final int hide_bottom_view_on_scroll_behavior = 2131820911;
  public static final int icon_content_description = 2131820921;
  public static final int mtrl_badge_numberless_content_description;
  public static final int mtrl_chip_close_icon_content_description;
  public static final int mtrl_exceed_max_badge_number_suffix;
  public static final int mtrl_picker_a11y_next_month = 2131820997;
  public static final int mtrl_picker_a11y_prev_month = 2131820998;
  public static final int mtrl_picker_announce_current_selection = 2131820999;
  public static final int mtrl_picker_cancel = 2131821000;
  public static final int mtrl_picker_confirm = 2131821001;
  public static final int mtrl_picker_date_header_selected = 2131821002;
  public static final int mtrl_picker_date_header_title = 2131821003;
  public static final int mtrl_picker_date_header_unselected = 2131821004;
  /**
   * Although it is set in the static block, its value 2131821005 still falls between 2131821004
   * and 2131821006 of its neighbours. Moving an initializer between the declaration and the block
   * changes how callers read the field, not its number.
   */
  public static final int mtrl_picker_day_of_week_column_header;
  public static final int mtrl_picker_invalid_format = 2131821006;
  public static final int mtrl_picker_invalid_format_example = 2131821007;
  public static final int mtrl_picker_invalid_format_use = 2131821008;
  public static final int mtrl_picker_invalid_range = 2131821009;
  public static final int mtrl_picker_navigate_to_year_description;
  public static final int mtrl_picker_out_of_range = 2131821011;
  public static final int mtrl_picker_range_header_only_end_selected = 2131821012;
  public static final int mtrl_picker_range_header_only_start_selected = 2131821013;
  public static final int mtrl_picker_range_header_selected = 2131821014;
  public static final int mtrl_picker_range_header_title = 2131821015;
  public static final int mtrl_picker_range_header_unselected = 2131821016;
  public static final int mtrl_picker_save = 2131821017;
  public static final int mtrl_picker_text_input_date_hint = 2131821018;
  public static final int mtrl_picker_text_input_date_range_end_hint = 2131821019;
  public static final int mtrl_picker_text_input_date_range_start_hint = 2131821020;
  public static final int mtrl_picker_text_input_day_abbr = 2131821021;
  public static final int mtrl_picker_text_input_month_abbr = 2131821022;
  public static final int mtrl_picker_text_input_year_abbr = 2131821023;
  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821024;
  public static final int mtrl_picker_toggle_to_day_selection;
  public static final int mtrl_picker_toggle_to_text_input_mode = 2131821026;
  public static final int mtrl_picker_toggle_to_year_selection;
  public static final int password_toggle_content_description;
  /**
   * These path_ entries run from 2131821119 to 2131821122, directly after
   * password_toggle_content_description, which the static block sets to 2131821118.
   */
  public static final int path_password_eye = 2131821119;
  public static final int path_password_eye_mask_strike_through = 2131821120;
  public static final int path_password_eye_mask_visible = 2131821121;
  public static final int path_password_strike_through = 2131821122;
  public static final int search_menu_title = 2131821240;
  public static final int status_bar_notification_info_overflow = 2131821278;

  /**
   * Runs once, when the class is initialized, before any blank field can be read. Java requires
   * each blank static final to be assigned exactly once, so dropping a line here fails
   * compilation.
   */
  static
  {
    character_counter_content_description = 2131820650;
    character_counter_overflowed_content_description = 2131820651;
    character_counter_pattern = 2131820652;
    clear_text_end_icon_content_description = 2131820662;
    error_icon_content_description = 2131820812;
    exposed_dropdown_menu_content_description = 2131820850;
    mtrl_badge_numberless_content_description = 2131820994;
    mtrl_chip_close_icon_content_description = 2131820995;
    mtrl_exceed_max_badge_number_suffix = 2131820996;
    mtrl_picker_day_of_week_column_header = 2131821005;
    mtrl_picker_navigate_to_year_description = 2131821010;
    mtrl_picker_toggle_to_day_selection = 2131821025;
    mtrl_picker_toggle_to_year_selection = 2131821027;
    password_toggle_content_description = 2131821118;
  }

  /**
   * Empty public constructor; an instance holds no state, because all fields are static.
   */
  public R$string()
  {
  }
}
