/*
 * Holds the integer identifiers of the package's dimension resources as named constants, so code
 * can refer to a dimension by field name rather than by a raw number. Callers pass one of these
 * values to the Android resource lookup methods, which return the dimension defined for the
 * current configuration. The class has no behaviour or mutable state; its only member besides the
 * constants is an empty constructor.
 */
package com.tallania.youliao;

/**
 * Declared final so no subclass can add or hide identifiers; every member except the constructor
 * is a static constant, so callers use the class name and never need an instance.
 */
public final class R$dimen {
    /**
     * Fields are listed alphabetically rather than by value. Here the value ends in 0x0d while the
     * next field's value ends in 0x01, so field order says nothing about identifier order. Each
     * value is a static final int set from a literal, which makes it a compile-time constant that
     * Java copies into every class that reads it. Changing a number here therefore has no effect
     * on callers that were compiled earlier.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f09000d;
    public static final int abc_action_bar_default_height_material = 0x7f090001;
    public static final int abc_action_bar_default_padding_end_material = 0x7f09000e;
    public static final int abc_action_bar_default_padding_start_material = 0x7f09000f;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f09001a;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f09001b;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f09001c;
    public static final int abc_action_bar_progress_bar_size = 0x7f090002;
    public static final int abc_action_bar_stacked_max_height = 0x7f09001d;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f09001e;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f09001f;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f090020;
    public static final int abc_action_button_min_height_material = 0x7f090021;
    public static final int abc_action_button_min_width_material = 0x7f090022;
    public static final int abc_action_button_min_width_overflow_material = 0x7f090023;
    /**
     * This field holds the lowest low-order value, 0x0000. Across all 116 fields the low 16 bits
     * run from 0x0000 to 0x0073 with no gaps and no repeats, while the upper 16 bits are 0x7f09
     * for every field. Each field therefore names a different resource entry.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
    public static final int abc_button_inset_horizontal_material = 0x7f090024;
    public static final int abc_button_inset_vertical_material = 0x7f090025;
    public static final int abc_button_padding_horizontal_material = 0x7f090026;
    public static final int abc_button_padding_vertical_material = 0x7f090027;
    /**
     * The name has the same abc_ prefix as its neighbours but uses camel case, and the value ends
     * in 0x05. Lookups go only by the number, so the naming style has no effect on resolution.
     */
    public static final int abc_config_prefDialogWidth = 0x7f090005;
    public static final int abc_control_corner_material = 0x7f090028;
    public static final int abc_control_inset_material = 0x7f090029;
    public static final int abc_control_padding_material = 0x7f09002a;
    public static final int abc_dialog_fixed_height_major = 0x7f090006;
    public static final int abc_dialog_fixed_height_minor = 0x7f090007;
    public static final int abc_dialog_fixed_width_major = 0x7f090008;
    public static final int abc_dialog_fixed_width_minor = 0x7f090009;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f09002b;
    public static final int abc_dialog_min_width_major = 0x7f09000a;
    public static final int abc_dialog_min_width_minor = 0x7f09000b;
    public static final int abc_dialog_padding_material = 0x7f09002c;
    public static final int abc_dialog_padding_top_material = 0x7f09002d;
    /**
     * The name speaks of an alpha, but the field is still a plain int identifier for an entry of
     * this resource type. How the stored value is read depends on the lookup call the caller
     * makes, not on anything in this class.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f09002e;
    public static final int abc_disabled_alpha_material_light = 0x7f09002f;
    public static final int abc_dropdownitem_icon_width = 0x7f090030;
    public static final int abc_dropdownitem_text_padding_left = 0x7f090031;
    public static final int abc_dropdownitem_text_padding_right = 0x7f090032;
    public static final int abc_edit_text_inset_bottom_material = 0x7f090033;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f090034;
    public static final int abc_edit_text_inset_top_material = 0x7f090035;
    public static final int abc_floating_window_z = 0x7f090036;
    public static final int abc_list_item_padding_horizontal_material = 0x7f090037;
    public static final int abc_panel_menu_list_width = 0x7f090038;
    public static final int abc_search_view_preferred_width = 0x7f090039;
    public static final int abc_search_view_text_min_width = 0x7f09000c;
    public static final int abc_seekbar_track_background_height_material = 0x7f09003a;
    public static final int abc_seekbar_track_progress_height_material = 0x7f09003b;
    public static final int abc_select_dialog_padding_start_material = 0x7f09003c;
    /**
     * The low-order value 0x0017 sits far from its alphabetical neighbours, 0x003c above and
     * 0x003d below, which again shows that numbering does not follow field order.
     */
    public static final int abc_switch_padding = 0x7f090017;
    public static final int abc_text_size_body_1_material = 0x7f09003d;
    public static final int abc_text_size_body_2_material = 0x7f09003e;
    public static final int abc_text_size_button_material = 0x7f09003f;
    public static final int abc_text_size_caption_material = 0x7f090040;
    public static final int abc_text_size_display_1_material = 0x7f090041;
    public static final int abc_text_size_display_2_material = 0x7f090042;
    public static final int abc_text_size_display_3_material = 0x7f090043;
    public static final int abc_text_size_display_4_material = 0x7f090044;
    public static final int abc_text_size_headline_material = 0x7f090045;
    public static final int abc_text_size_large_material = 0x7f090046;
    public static final int abc_text_size_medium_material = 0x7f090047;
    public static final int abc_text_size_menu_material = 0x7f090048;
    public static final int abc_text_size_small_material = 0x7f090049;
    public static final int abc_text_size_subhead_material = 0x7f09004a;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f090003;
    public static final int abc_text_size_title_material = 0x7f09004b;
    public static final int abc_text_size_title_material_toolbar = 0x7f090004;
    /**
     * Fields below this point drop the abc_ prefix. The prefix is part of the name only: every
     * identifier, with or without it, shares the same upper 16 bits.
     */
    public static final int activity_horizontal_margin = 0x7f090019;
    public static final int activity_vertical_margin = 0x7f09004c;
    /**
     * The design_ entries take their low-order values mostly from 0x004d to 0x0060. Eight of them
     * lie between 0x0010 and 0x0018 instead: padding_top_default, action_inline_max_width,
     * background_corner_radius, extra_spacing_horizontal, max_width, min_width,
     * padding_vertical_2lines and scrollable_min_width.
     */
    public static final int design_appbar_elevation = 0x7f09004d;
    public static final int design_fab_border_width = 0x7f09004e;
    public static final int design_fab_content_size = 0x7f09004f;
    public static final int design_fab_elevation = 0x7f090050;
    public static final int design_fab_size_mini = 0x7f090051;
    public static final int design_fab_size_normal = 0x7f090052;
    public static final int design_fab_translation_z_pressed = 0x7f090053;
    public static final int design_navigation_elevation = 0x7f090054;
    public static final int design_navigation_icon_padding = 0x7f090055;
    public static final int design_navigation_icon_size = 0x7f090056;
    public static final int design_navigation_max_width = 0x7f090057;
    public static final int design_navigation_padding_bottom = 0x7f090058;
    public static final int design_navigation_padding_top_default = 0x7f090018;
    public static final int design_navigation_separator_vertical_padding = 0x7f090059;
    public static final int design_snackbar_action_inline_max_width = 0x7f090010;
    public static final int design_snackbar_background_corner_radius = 0x7f090011;
    public static final int design_snackbar_elevation = 0x7f09005a;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f090012;
    public static final int design_snackbar_max_width = 0x7f090013;
    public static final int design_snackbar_min_width = 0x7f090014;
    public static final int design_snackbar_padding_horizontal = 0x7f09005b;
    public static final int design_snackbar_padding_vertical = 0x7f09005c;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f090015;
    public static final int design_snackbar_text_size = 0x7f09005d;
    public static final int design_tab_max_width = 0x7f09005e;
    public static final int design_tab_scrollable_min_width = 0x7f090016;
    public static final int design_tab_text_size = 0x7f09005f;
    public static final int design_tab_text_size_2line = 0x7f090060;
    /**
     * These two names repeat the two at the abc_disabled_alpha fields without the prefix. They are
     * separate constants with different values, 0x0061 and 0x0062 against 0x002e and 0x002f, so
     * callers get different entries depending on which name they use.
     */
    public static final int disabled_alpha_material_dark = 0x7f090061;
    public static final int disabled_alpha_material_light = 0x7f090062;
    public static final int fab_margin = 0x7f090063;
    public static final int highlight_alpha_material_colored = 0x7f090064;
    public static final int highlight_alpha_material_dark = 0x7f090065;
    public static final int highlight_alpha_material_light = 0x7f090066;
    /**
     * Read by name like every other field here. Any limit on drag scrolling comes from the
     * resource value this identifier resolves to, not from the identifier number.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f090067;
    public static final int nav_header_height = 0x7f090068;
    public static final int nav_header_vertical_spacing = 0x7f090069;
    public static final int notification_large_icon_height = 0x7f09006a;
    public static final int notification_large_icon_width = 0x7f09006b;
    public static final int notification_subtext_size = 0x7f09006c;
    /**
     * The umeng_fb_ fields run from 0x006d to 0x0073. Together they hold the seven highest values
     * in the class, ending at the top of the range.
     */
    public static final int umeng_fb_item_content_size = 0x7f09006d;
    public static final int umeng_fb_item_height = 0x7f09006e;
    public static final int umeng_fb_item_line_height = 0x7f09006f;
    public static final int umeng_fb_item_time_size = 0x7f090070;
    public static final int umeng_fb_normal_size = 0x7f090071;
    public static final int umeng_fb_record_btn_text_size = 0x7f090072;
    public static final int umeng_fb_spinner_padding_left = 0x7f090073;

    /**
     * Does nothing, since the class has no instance fields to set up. An instance carries no data
     * beyond what the static constants already give.
     */
    public R$dimen() {
    }
}
