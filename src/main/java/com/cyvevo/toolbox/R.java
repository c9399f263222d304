package com.cyvevo.toolbox;

/**
 * Auto-generated file containing references to project resources.
 * Do not modify this file.
 */
public final class R {
    public static final class raw {
        public static final int config = 2131034112;
    }

    public static final class array {
        public static final int box_types = 2131230720;
        public static final int genres = 2131230721;
    }

    public static final class attr {
        public static final int customFont = 2130771968;
        public static final int textAppearanceLabel = 2130771969;
    }

    public static final class styleable {
        public static final int[] CompoundButton = {
            0x01010107
        };
        public static final int CompoundButton_android_button = 0;
    };

    public static final class style {
        public static final int AppBaseTheme = 0x7f070000;
        public static final int AppTheme = 0x7f070001;
        public static final int TextAppearance = 0x7f070002;
        public static final int TextAppearance_Label = 0x7f070003;
        public static final int TextAppearance_Large = 0x7f070004;
        public static final int TextAppearance_Medium = 0x7f070005;
        public static final int TextAppearance_Small = 0x7f070006;
    };

    public static final class string {
        public static final int empty_string = 0x7f0a0014;
        public static final int help = 0x7f0a0025;
        public static final int amps_help_text = 0x7f0a0002;
        public static final int volts_help_text = 0x7f0a0037;
        public static final int amps_field_label = 0x7f0a0001;
        public static final int depth_field_label = 0x7f0a0012;
        public static final int frequency_field_label = 0x7f0a001c;
        public static final int genre_field_label = 0x7f0a001f;
        public static final int height_field_label = 0x7f0a0023;
        public static final int ohms_field_label = 0x7f0a0028;
        public static final int size_field_label = 0x7f0a002e;
        public static final int volts_field_label = 0x7f0a0036;
        public static final int watts_field_label = 0x7f0a0038;
        public static final int width_field_label = 0x7f0a003a;
        public static final int genre_country = 0x7f0a001d;
        public static final int genre_electronic = 0x7f0a001e;
        public static final int genre_rap = 0x7f0a0020;
        public static final int genre_rock = 0x7f0a0021;
        public static final int action_settings = 0x7f0a0000;
        public static final int app_name = 0x7f0a0003;
        public static final int hello_world = 0x7f0a0024;
        public static final int preferred_genre = 0x7f0a002c;
        public static final int extra_height_double = 0x7f0a0016;
        public static final int extra_width_double = 0x7f0a001a;
        public static final int extra_depth_double = 0x7f0a0015;
        public static final int extra_selected_genre_index = 0x7f0a0018;
        public static final int extra_selected_box_type_index = 0x7f0a0017;
        public static final int extra_selected_units_id = 0x7f0a0019;
        public static final int box_type_full = 0x7f0a0008;
        public static final int box_type_compact = 0x7f0a0006;
        public static final int box_type_field_label = 0x7f0a0007;
        public static final int box_measurements_label = 0x7f0a0005;
        public static final int gross_volume = 0x7f0a0022;
        public static final int net_volume = 0x7f0a0027;
        public static final int material_thickness = 0x7f0a0026;
        public static final int tuning_frequency = 0x7f0a0034;
        public static final int port_length = 0x7f0a002b;
        public static final int round_port_size = 0x7f0a002d;
        public static final int square_port_size = 0x7f0a0030;
        public static final int speaker_recommendations_label = 0x7f0a002f;
        public static final int button_centimeters_label = 0x7f0a0009;
        public static final int button_inches_label = 0x7f0a000b;
        public static final int calculate_button_label = 0x7f0a000e;
        public static final int tone_generator_activity_button_label = 0x7f0a0033;
        public static final int electrical_calculator_activity_button_label = 0x7f0a0013;
        public static final int box_calculator_activity_button_label = 0x7f0a0004;
        public static final int contact_us_activity_button_label = 0x7f0a0010;
        public static final int play_button_label = 0x7f0a002a;
        public static final int stop_button_label = 0x7f0a0031;
        public static final int button_low_label = 0x7f0a000c;
        public static final int button_mid_label = 0x7f0a000d;
        public static final int button_high_label = 0x7f0a000a;
        public static final int subwoofer_wizard_url = 0x7f0a0032;
        public static final int facebook_url = 0x7f0a001b;
        public static final int twitter_url = 0x7f0a0035;
        public static final int youtube_url = 0x7f0a003b;
        public static final int website_url = 0x7f0a0039;
        public static final int contact_us_text = 0x7f0a0011;
        public static final int contact_email = 0x7f0a000f;
        public static final int phonenumber = 0x7f0a0029;
    }

    public static final class layout {
        public static final int activity_box_calculator = 0x7f030000;
        public static final int activity_box_recommendations = 0x7f030001;
        public static final int activity_contact_us = 0x7f030002;
        public static final int activity_electrical_calculator = 0x7f030003;
        public static final int activity_help_amps = 0x7f030004;
        public static final int activity_help_volts = 0x7f030005;
        public static final int activity_loader = 0x7f030006;
        public static final int activity_main = 0x7f030007;
        public static final int activity_tone_generator = 0x7f030008;
        public static final int partial_recommendation_tablerow = 0x7f030009;
    }

    public static final class id {
        public static final int amps_field = 0x7f0c002a;
        public static final int amps_field_label = 0x7f0c0029;
        public static final int amps_help_button = 0x7f0c002b;
        public static final int amps_help_text = 0x7f0c0033;
        public static final int amps_row = 0x7f0c0028;
        public static final int box_calculator_activity_button = 0x7f0c003a;
        public static final int box_recommendations_recs_table = 0x7f0c001b;
        public static final int box_recommendations_stats_table = 0x7f0c0019;
        public static final int box_type_field_label = 0x7f0c0006;
        public static final int box_type_spinner = 0x7f0c0007;
        public static final int box_type_table_row = 0x7f0c0005;
        public static final int button_centimeters = 0x7f0c0004;
        public static final int button_high = 0x7f0c0041;
        public static final int button_inches = 0x7f0c0003;
        public static final int button_low = 0x7f0c003f;
        public static final int button_mid = 0x7f0c0040;
        public static final int calculate_button = 0x7f0c0016;
        public static final int contact_us_activity_button = 0x7f0c003b;
        public static final int contact_us_text = 0x7f0c0015;
        public static final int depth_field = 0x7f0c0010;
        public static final int depth_field_label = 0x7f0c000f;
        public static final int depth_table_row = 0x7f0c000e;
        public static final int electrical_calculator_activity_button = 0x7f0c0038;
        public static final int email_button = 0x7f0c001d;
        public static final int facebook_button = 0x7f0c001e;
        public static final int flashlight = 0x7f0c0049;
        public static final int frequency_field = 0x7f0c0044;
        public static final int frequency_field_label = 0x7f0c0043;
        public static final int genre_field_label = 0x7f0c0012;
        public static final int genre_spinner = 0x7f0c0013;
        public static final int genre_table_row = 0x7f0c0011;
        public static final int header = 0x7f0c0037;
        public static final int height_field = 0x7f0c000d;
        public static final int height_field_label = 0x7f0c000c;
        public static final int height_table_row = 0x7f0c000b;
        public static final int linearLayout = 0x7f0c0036;
        public static final int ohms_field = 0x7f0c002e;
        public static final int ohms_field_label = 0x7f0c002d;
        public static final int ohms_row = 0x7f0c002c;
        public static final int page_bg = 0x7f0c0001;
        public static final int phonenumber_button = 0x7f0c0022;
        public static final int play_button = 0x7f0c0046;
        public static final int recommendation_tablerow_key = 0x7f0c0047;
        public static final int recommendation_tablerow_value = 0x7f0c0048;
        public static final int root_box_calculator = 0x7f0c0000;
        public static final int root_box_recommendations = 0x7f0c0017;
        public static final int root_contact_us = 0x7f0c001c;
        public static final int root_electrical_calculator = 0x7f0c0023;
        public static final int root_help = 0x7f0c0032;
        public static final int root_main = 0x7f0c0035;
        public static final int segment_text = 0x7f0c003e;
        public static final int stop_button = 0x7f0c0045;
        public static final int subwoofer_wizard_button = 0x7f0c003c;
        public static final int tableRow1 = 0x7f0c0014;
        public static final int textView1 = 0x7f0c0018;
        public static final int textView2 = 0x7f0c001a;
        public static final int tone_generator_activity_button = 0x7f0c0039;
        public static final int tone_generator_root = 0x7f0c003d;
        public static final int tone_slider = 0x7f0c0042;
        public static final int twitter_button = 0x7f0c001f;
        public static final int units_radio_group = 0x7f0c0002;
        public static final int volts_field = 0x7f0c0026;
        public static final int volts_field_label = 0x7f0c0025;
        public static final int volts_help_button = 0x7f0c0027;
        public static final int volts_help_text = 0x7f0c0034;
        public static final int volts_row = 0x7f0c0024;
        public static final int watts_field = 0x7f0c0031;
        public static final int watts_field_label = 0x7f0c0030;
        public static final int watts_row = 0x7f0c002f;
        public static final int website_button = 0x7f0c0021;
        public static final int width_field = 0x7f0c000a;
        public static final int width_field_label = 0x7f0c0009;
        public static final int width_table_row = 0x7f0c0008;
        public static final int youtube_button = 0x7f0c0020;
    }

    public static final class drawable {
        public static final int aboutus = 0x7f020000;
        public static final int amp_meter = 0x7f020001;
        public static final int email = 0x7f020002;
        public static final int enclosurecalculator = 0x7f020003;
        public static final int facebook = 0x7f020004;
        public static final int header = 0x7f020005;
        public static final int ic_launcher = 0x7f020006;
        public static final int impedancecalculator = 0x7f020007;
        public static final int launcher = 0x7f020008;
        public static final int loader = 0x7f020009;
        public static final int page_bg = 0x7f02000a;
        public static final int phonebanner = 0x7f02000b;
        public static final int segment_button = 0x7f02000c;
        public static final int segment_grey = 0x7f02000d;
        public static final int segment_grey_focus = 0x7f02000e;
        public static final int segment_grey_press = 0x7f02000f;
        public static final int segment_radio_grey_left = 0x7f020010;
        public static final int segment_radio_grey_left_focus = 0x7f020011;
        public static final int segment_radio_grey_left_press = 0x7f020012;
        public static final int segment_radio_grey_middle = 0x7f020013;
        public static final int segment_radio_grey_middle_focus = 0x7f020014;
        public static final int segment_radio_grey_middle_press = 0x7f020015;
        public static final int segment_radio_grey_right = 0x7f020016;
        public static final int segment_radio_grey_right_focus = 0x7f020017;
        public static final int segment_radio_grey_right_press = 0x7f020018;
        public static final int segment_radio_left = 0x7f020019;
        public static final int segment_radio_middle = 0x7f02001a;
        public static final int segment_radio_right = 0x7f02001b;
        public static final int segment_radio_white_left = 0x7f02001c;
        public static final int segment_radio_white_left_focus = 0x7f02001d;
        public static final int segment_radio_white_left_press = 0x7f02001e;
        public static final int segment_radio_white_middle = 0x7f02001f;
        public static final int segment_radio_white_middle_focus = 0x7f020020;
        public static final int segment_radio_white_middle_press = 0x7f020021;
        public static final int segment_radio_white_right = 0x7f020022;
        public static final int segment_radio_white_right_focus = 0x7f020023;
        public static final int segment_radio_white_right_press = 0x7f020024;
        public static final int segment_white = 0x7f020025;
        public static final int segment_white_focus = 0x7f020026;
        public static final int sitebanner = 0x7f020027;
        public static final int tonegenerator = 0x7f020028;
        public static final int twitter = 0x7f020029;
        public static final int volt_meter = 0x7f02002a;
        public static final int wizard = 0x7f02002b;
        public static final int youtube = 0x7f02002c;
    }

    public static final class menu {
        public static final int main = 0x7f0b0000;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060000;
        public static final int activity_vertical_margin = 0x7f060001;
    }

    public static final class color {
        public static final int colorAccent = 0x7f090000;
        public static final int colorPrimary = 0x7f090001;
        public static final int colorPrimaryDark = 0x7f090002;
        public static final int radio_colors = 0x7f090003;
    }

    public static final class anim {
        public static final int slide_in_left = 0x7f040000;
        public static final int slide_in_right = 0x7f040001;
        public static final int slide_out_left = 0x7f040002;
        public static final int slide_out_right = 0x7f040003;
    }
}
