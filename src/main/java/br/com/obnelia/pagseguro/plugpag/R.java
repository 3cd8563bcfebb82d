package br.com.obnelia.pagseguro.plugpag;

public final class R {

    public static final class anim {
        public static int enter_from_right = 2130968604;
        public static int exit_to_right = 2130968605;
        public static int fade_in = 2130968606;
        public static int fade_out = 2130968607;
        public static int fade_out_long = 2130968608;
        public static int slide_down = 2130968623;
        public static int slide_up = 2130968624;

        private anim() {
        }
    }

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903040;
        public static int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static int preloaded_fonts = 2130903043;

        private array() {
        }
    }

    public static final class attr {
        public static int exampleColor = 2130772373;
        public static int exampleDimension = 2130772374;
        public static int exampleDrawable = 2130772375;
        public static int exampleString = 2130772376;

        private attr() {
        }
    }

    public static final class bool {
        public static int keyboard_random = 2131034117;

        private bool() {
        }
    }

    public static final class color {
        public static int alto = 2131099675;
        public static int azure_blue = 2131099678;
        public static int black = 2131099683;
        public static int black_38 = 2131099684;
        public static int blue = 2131099685;
        public static int boulder = 2131099686;
        public static int darkGray = 2131099701;
        public static int darker_blue = 2131099702;
        public static int gray = 2131099749;
        public static int gray_12 = 2131099750;
        public static int gray_400 = 2131099751;
        public static int gray_600 = 2131099752;
        public static int gray_76 = 2131099753;
        public static int green = 2131099754;
        public static int green_light = 2131099755;
        public static int lightBlue = 2131099758;
        public static int lightGray = 2131099759;
        public static int lightGreen = 2131099760;
        public static int lightYellow = 2131099761;
        public static int light_blue_400 = 2131099762;
        public static int light_blue_600 = 2131099763;
        public static int light_gray = 2131099764;
        public static int lighter_blue = 2131099765;
        public static int medium_black = 2131100334;
        public static int mobile_colorAccent = 2131100335;
        public static int mobile_colorPrimary = 2131100336;
        public static int mobile_colorPrimaryDark = 2131100337;
        public static int neutral = 2131100393;
        public static int neutral_dark = 2131100394;
        public static int neutral_grey = 2131100395;
        public static int pag_green = 2131100399;
        public static int pag_primary_dark_green = 2131100400;
        public static int pag_second_dark_green = 2131100401;
        public static int pagseguro_yellow = 2131100402;
        public static int plugpag_black = 2131100403;
        public static int plugpag_black2 = 2131100404;
        public static int plugpag_black22 = 2131100405;
        public static int plugpag_button = 2131100406;
        public static int plugpag_button_disable_text = 2131100407;
        public static int plugpag_button_disabled = 2131100408;
        public static int plugpag_button_text = 2131100409;
        public static int plugpag_colorAccent = 2131100410;
        public static int plugpag_colorPrimary = 2131100411;
        public static int plugpag_colorPrimaryDark = 2131100412;
        public static int plugpag_data_input_data = 2131100413;
        public static int plugpag_data_input_title = 2131100414;
        public static int plugpag_error = 2131100415;
        public static int plugpag_forgot_password = 2131100416;
        public static int plugpag_red = 2131100417;
        public static int plugpag_snackbar_text = 2131100418;
        public static int plugpag_text_input_icon = 2131100419;
        public static int plugpag_translucent_activity_color = 2131100420;
        public static int plugpag_translucent_fragment_background = 2131100421;
        public static int plugpag_white = 2131100422;
        public static int purple_200 = 2131100431;
        public static int purple_500 = 2131100432;
        public static int purple_700 = 2131100433;
        public static int red = 2131100434;
        public static int red_error = 2131100435;
        public static int red_error_hint = 2131100436;
        public static int teal_200 = 2131100449;
        public static int teal_700 = 2131100450;
        public static int white = 2131100453;
        public static int whiteSmoke = 2131100454;
        public static int wildSand = 2131100455;

        private color() {
        }
    }

    public static final class dimen {
        public static int btnPinNumberSize = 2131165266;
        public static int btnPinTextSize = 2131165267;
        public static int button_pin_confirm_height_gpos780s = 2131165268;
        public static int button_pin_height_gpos780s = 2131165269;
        public static int button_pin_spacer = 2131165270;
        public static int button_pin_width_gpos780s = 2131165271;
        public static int circular_custom_max_size = 2131165275;
        public static int circular_custom_min_size = 2131165276;
        public static int commonui_0dp = 2131165278;
        public static int commonui_10dp = 2131165279;
        public static int commonui_12dp = 2131165280;
        public static int commonui_12sp = 2131165281;
        public static int commonui_13sp = 2131165282;
        public static int commonui_149dp = 2131165283;
        public static int commonui_14sp = 2131165284;
        public static int commonui_155dp = 2131165285;
        public static int commonui_15sp = 2131165286;
        public static int commonui_16dp = 2131165287;
        public static int commonui_16sp = 2131165288;
        public static int commonui_17dp = 2131165289;
        public static int commonui_18dp = 2131165290;
        public static int commonui_18sp = 2131165291;
        public static int commonui_1dp = 2131165292;
        public static int commonui_200dp = 2131165293;
        public static int commonui_205dp = 2131165294;
        public static int commonui_20dp = 2131165295;
        public static int commonui_20sp = 2131165296;
        public static int commonui_22sp = 2131165297;
        public static int commonui_230dp = 2131165298;
        public static int commonui_24dp = 2131165299;
        public static int commonui_24sp = 2131165300;
        public static int commonui_28dp = 2131165301;
        public static int commonui_2dp = 2131165302;
        public static int commonui_300dp = 2131165303;
        public static int commonui_32dp = 2131165304;
        public static int commonui_36dp = 2131165305;
        public static int commonui_38dp = 2131165306;
        public static int commonui_40dp = 2131165307;
        public static int commonui_44dp = 2131165308;
        public static int commonui_48dp = 2131165309;
        public static int commonui_4dp = 2131165310;
        public static int commonui_56dp = 2131165311;
        public static int commonui_8dp = 2131165312;
        public static int commonui_minus_16dp = 2131165313;
        public static int commonui_minus_2dp = 2131165314;
        public static int container_custom_progress = 2131165322;
        public static int container_custom_snackbar_size = 2131165323;
        public static int ic_progress_size = 2131165385;
        public static int keyboard_pin_password_textview_margin_horizontal = 2131165389;
        public static int keyboard_pin_password_textview_margin_vertical = 2131165390;
        public static int keyboard_pin_password_textview_padding = 2131165391;
        public static int keyboard_pin_password_textview_textsize = 2131165392;
        public static int margin_min_custom_progress = 2131165755;
        public static int plugpag_auth_button_toggle_password_font_size = 2131166004;
        public static int plugpag_auth_button_toggle_password_margin_right = 2131166005;
        public static int plugpag_auth_button_toggle_password_margin_top = 2131166006;
        public static int plugpag_auth_edittext_big_text_size = 2131166007;
        public static int plugpag_auth_edittext_margin_bottom = 2131166008;
        public static int plugpag_auth_edittext_padding_left = 2131166009;
        public static int plugpag_auth_edittext_padding_right = 2131166010;
        public static int plugpag_auth_edittext_text_size = 2131166011;
        public static int plugpag_auth_edtitext_height = 2131166012;
        public static int plugpag_auth_error_text_size = 2131166013;
        public static int plugpag_auth_forgot_password_padding_bottom = 2131166014;
        public static int plugpag_auth_forgot_password_padding_top = 2131166015;
        public static int plugpag_auth_forgot_password_text_size = 2131166016;
        public static int plugpag_auth_textinputlayout_margin_bottom = 2131166017;
        public static int plugpag_auth_textinputlayout_margin_top = 2131166018;
        public static int plugpag_auth_textinputlayout_max_height = 2131166019;
        public static int plugpag_button_height = 2131166020;
        public static int plugpag_button_margin_bottom = 2131166021;
        public static int plugpag_button_margin_left = 2131166022;
        public static int plugpag_button_margin_right = 2131166023;
        public static int plugpag_button_margin_top = 2131166024;
        public static int plugpag_button_padding_bottom = 2131166025;
        public static int plugpag_button_padding_left = 2131166026;
        public static int plugpag_button_padding_right = 2131166027;
        public static int plugpag_button_padding_top = 2131166028;
        public static int plugpag_button_text_size = 2131166029;
        public static int plugpag_data_input_button_margin_bottom = 2131166030;
        public static int plugpag_data_input_clear_button_height = 2131166031;
        public static int plugpag_data_input_clear_button_margin_top = 2131166032;
        public static int plugpag_data_input_clear_button_width = 2131166033;
        public static int plugpag_data_input_data_margin_bottom = 2131166034;
        public static int plugpag_data_input_data_width = 2131166035;
        public static int plugpag_data_input_keyboard_padding = 2131166036;
        public static int plugpag_data_input_keyboard_text_size = 2131166037;
        public static int plugpag_data_input_line = 2131166038;
        public static int plugpag_data_input_margin_top = 2131166039;
        public static int plugpag_data_input_progressbar_height = 2131166040;
        public static int plugpag_data_input_progressbar_margin_top = 2131166041;
        public static int plugpag_data_input_textsize_title = 2131166042;
        public static int plugpag_data_input_title_letter_spacing = 2131166043;
        public static int plugpag_data_input_title_text_size = 2131166044;
        public static int plugpag_inner_fragment_padding_bottom = 2131166045;
        public static int plugpag_inner_fragment_padding_left = 2131166046;
        public static int plugpag_inner_fragment_padding_right = 2131166047;
        public static int plugpag_inner_fragment_padding_top = 2131166048;
        public static int plugpag_logo_margin_bottom = 2131166049;
        public static int plugpag_main_activity_padding = 2131166050;
        public static int plugpag_snackbar_font_size = 2131166051;
        public static int plugpag_snackbar_padding_bottom = 2131166052;
        public static int plugpag_snackbar_padding_top = 2131166053;
        public static int size_all_big = 2131166054;
        public static int size_all_large = 2131166055;
        public static int size_all_medium = 2131166056;
        public static int size_all_qrcode = 2131166057;
        public static int size_all_small = 2131166058;
        public static int size_all_xbig = 2131166059;
        public static int size_all_xlarge = 2131166060;
        public static int size_all_xmedium = 2131166061;
        public static int size_all_xsmall = 2131166062;
        public static int size_all_xxlarge = 2131166063;
        public static int size_all_xxmedium = 2131166064;
        public static int size_all_xxsmall = 2131166065;
        public static int size_all_xxxlarge = 2131166066;
        public static int size_all_xxxxbig = 2131166067;
        public static int size_all_xxxxlarge = 2131166068;
        public static int size_all_ylarge = 2131166069;
        public static int size_all_ymedium = 2131166070;
        public static int size_minus_xmedium = 2131166071;
        public static int size_minus_xsmall = 2131166072;
        public static int snackbar_margin_bottom = 2131166073;
        public static int textsize_all_h0 = 2131166078;
        public static int textsize_all_h1 = 2131166079;
        public static int textsize_all_h2 = 2131166080;
        public static int textsize_all_h3 = 2131166081;
        public static int textsize_all_h4 = 2131166082;
        public static int textsize_all_h5 = 2131166083;
        public static int textsize_all_h6 = 2131166084;
        public static int textsize_all_h7 = 2131166085;
        public static int textsize_all_h8 = 2131166086;
        public static int textsize_all_h9 = 2131166087;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int all_edittext_border = 2131230841;
        public static int all_receipt_button_shape_alter_on = 2131230842;
        public static int all_receipt_button_shape_off = 2131230843;
        public static int all_receipt_button_shape_on = 2131230844;
        public static int all_receipt_button_shapeselector = 2131230845;
        public static int all_receipt_button_shapeselector_alter = 2131230846;
        public static int arrow_action = 2131230847;
        public static int bg_otp_token = 2131230850;
        public static int bt_clear_button = 2131230851;
        public static int bt_enabled_selector = 2131230852;
        public static int bt_text_enabled_selector = 2131230853;
        public static int close = 2131230862;
        public static int commonui_rounded_corner = 2131230863;
        public static int commonui_transparent_rounded_corner = 2131230864;
        public static int dcc_void_payment = 2131230865;
        public static int holding_card = 2131230871;
        public static int ic_error_universal = 2131230881;
        public static int ic_infosis_activation_code_pagtotem = 2131230882;
        public static int ic_infosis_activation_code_smart = 2131230883;
        public static int ic_infosis_activation_code_smart_2 = 2131230884;
        public static int ic_infosis_activation_code_smart_2_gpos780 = 2131230885;
        public static int ic_infosis_activation_code_x = 2131230886;
        public static int ic_infosis_success_pagtotem = 2131230887;
        public static int ic_infosis_success_smart = 2131230888;
        public static int ic_infosis_success_smart_2 = 2131230889;
        public static int ic_infosis_success_x = 2131230890;
        public static int ic_launcher_background = 2131230892;
        public static int ic_launcher_foreground = 2131230893;
        public static int ic_locker = 2131230894;
        public static int ic_logo = 2131230895;
        public static int ic_onboarding_introduction_pagtotem = 2131230903;
        public static int ic_onboarding_introduction_pro_smart = 2131230904;
        public static int ic_onboarding_introduction_smart = 2131230905;
        public static int ic_onboarding_introduction_smart_2 = 2131230906;
        public static int ic_onboarding_introduction_smart_2_gpos780 = 2131230907;
        public static int ic_onboarding_introduction_x = 2131230908;
        public static int ic_onboarding_prepare_for_activation_pagtotem = 2131230909;
        public static int ic_onboarding_prepare_for_activation_pro_smart = 2131230910;
        public static int ic_onboarding_prepare_for_activation_smart = 2131230911;
        public static int ic_onboarding_prepare_for_activation_smart_2 = 2131230912;
        public static int ic_onboarding_prepare_for_activation_smart_2_gpos780 = 2131230913;
        public static int ic_onboarding_prepare_for_activation_x = 2131230914;
        public static int ic_pix_nfc_smart = 2131230915;
        public static int ic_pix_nfc_smart_2 = 2131230916;
        public static int ic_pix_nfc_smart_2_gpos780 = 2131230917;
        public static int ic_pix_nfc_smart_pro_gpos760 = 2131230918;
        public static int ic_pix_nfc_x = 2131230919;
        public static int ic_sercomtel = 2131230921;
        public static int ic_success_universal = 2131230922;
        public static int ic_surf_telecom = 2131230923;
        public static int pb_otp_token = 2131230996;
        public static int pix_payment = 2131230997;
        public static int printer_bmp_footer = 2131230998;
        public static int red_hint = 2131230999;
        public static int rounded_corner = 2131231000;
        public static int rounded_corner_off = 2131231001;
        public static int snackbar_corner = 2131231002;
        public static int wave_circle2 = 2131231006;

        private drawable() {
        }
    }

    public static final class font {
        public static int roboto = 2131296256;
        public static int roboto_bold = 2131296257;
        public static int roboto_medium = 2131296258;

        private font() {
        }
    }

    public static final class id {
        public static int btn_cancel = 2131361882;
        public static int btn_cancel_nfc = 2131361883;
        public static int btn_close = 2131361884;
        public static int btn_continue = 2131361885;
        public static int btn_enter_code = 2131361886;
        public static int btn_foreign_currency = 2131361887;
        public static int btn_nfc_error_retry = 2131361888;
        public static int btn_origin_currency = 2131361889;
        public static int btn_payment_cancel = 2131361890;
        public static int btn_payment_close = 2131361891;
        public static int btn_plugpag_sms_send_receipt = 2131361892;
        public static int btn_traslate = 2131361893;
        public static int button_cancel = 2131361895;
        public static int button_cancel_qr_code = 2131361896;
        public static int button_confirmation = 2131361897;
        public static int button_pagbank_manual = 2131361898;
        public static int button_wait_qr_code = 2131361899;
        public static int cl_partialpay_confirmation_activity = 2131361914;
        public static int common_layout = 2131361920;
        public static int constraintLayout = 2131361923;
        public static int container = 2131361924;
        public static int divider = 2131361954;
        public static int edittext_plugpag_sms_ddd = 2131361968;
        public static int edittext_plugpag_sms_number = 2131361969;
        public static int fragment_container = 2131361994;
        public static int frame_partialpay_confirmation_layout = 2131361996;
        public static int frame_partialpay_confirmation_layout_center = 2131361997;
        public static int glide_custom_view_target_tag = 2131362001;
        public static int guideline = 2131362008;
        public static int img_holding_card = 2131362022;
        public static int img_nfc_error_icon = 2131362023;
        public static int line1 = 2131362037;
        public static int ll_data_time = 2131362042;
        public static int ll_foreign = 2131362043;
        public static int ll_header = 2131362044;
        public static int ll_markup = 2131362045;
        public static int ll_or_layout = 2131362046;
        public static int ll_origin = 2131362047;
        public static int ll_value = 2131362048;
        public static int loading_indicator = 2131362049;
        public static int main = 2131362052;
        public static int nfc_content_gif = 2131362120;
        public static int nfc_description = 2131362121;
        public static int nfc_error_content_group = 2131362122;
        public static int nfc_gif = 2131362123;
        public static int nfc_payment_layout = 2131362124;
        public static int nfc_payment_small_layout = 2131362125;
        public static int nfc_success_content_group = 2131362126;
        public static int payment_layout = 2131362146;
        public static int payment_qr_code_view = 2131362147;
        public static int plugpag_authentication_authenticate = 2131362151;
        public static int plugpag_authentication_email = 2131362152;
        public static int plugpag_authentication_forgot_password = 2131362153;
        public static int plugpag_authentication_password = 2131362154;
        public static int plugpag_authentication_wrapper_email = 2131362155;
        public static int plugpag_authentication_wrapper_password = 2131362156;
        public static int plugpag_btn_keyboard_0 = 2131362157;
        public static int plugpag_btn_keyboard_1 = 2131362158;
        public static int plugpag_btn_keyboard_2 = 2131362159;
        public static int plugpag_btn_keyboard_3 = 2131362160;
        public static int plugpag_btn_keyboard_4 = 2131362161;
        public static int plugpag_btn_keyboard_5 = 2131362162;
        public static int plugpag_btn_keyboard_6 = 2131362163;
        public static int plugpag_btn_keyboard_7 = 2131362164;
        public static int plugpag_btn_keyboard_8 = 2131362165;
        public static int plugpag_btn_keyboard_9 = 2131362166;
        public static int plugpag_btn_keyboard_clear = 2131362167;
        public static int plugpag_btn_keyboard_line_1 = 2131362168;
        public static int plugpag_btn_keyboard_line_2 = 2131362169;
        public static int plugpag_btn_keyboard_line_3 = 2131362170;
        public static int plugpag_btn_keyboard_line_4 = 2131362171;
        public static int plugpag_btn_keyboard_ok = 2131362172;
        public static int plugpag_data_input_data = 2131362173;
        public static int plugpag_data_input_linear = 2131362174;
        public static int plugpag_data_input_list = 2131362175;
        public static int plugpag_data_input_next = 2131362176;
        public static int plugpag_data_input_progress_timer = 2131362177;
        public static int plugpag_data_input_title = 2131362178;
        public static int plugpag_keyboard = 2131362179;
        public static int plugpag_snackbar_message = 2131362180;
        public static int plugpag_snackbar_title = 2131362181;
        public static int plupag_activity_main_container = 2131362182;
        public static int progress_qr_code = 2131362188;
        public static int qrCodeView = 2131362189;
        public static int qr_code_view = 2131362190;
        public static int qr_code_view_nfc = 2131362191;
        public static int textview_approved = 2131362305;
        public static int textview_cancellation_title = 2131362306;
        public static int textview_info = 2131362307;
        public static int textview_option_item = 2131362308;
        public static int textview_plugpag_sms_cod = 2131362309;
        public static int textview_question = 2131362310;
        public static int textview_remaining = 2131362311;
        public static int textview_subtitle = 2131362312;
        public static int textview_title = 2131362313;
        public static int textview_value = 2131362314;
        public static int textview_value_approved = 2131362315;
        public static int textview_value_remaining = 2131362316;
        public static int textview_wait_until_it_is_payed = 2131362317;
        public static int textview_wait_until_it_is_payed_to_finish_the_sale = 2131362318;
        public static int tv_exchange_rate = 2131362335;
        public static int tv_foreign_card_subtitle = 2131362336;
        public static int tv_foreign_card_title = 2131362337;
        public static int tv_foreign_currency_value = 2131362338;
        public static int tv_foreign_currency_value_title = 2131362339;
        public static int tv_loading_message = 2131362340;
        public static int tv_markup = 2131362341;
        public static int tv_markup_value = 2131362342;
        public static int tv_or = 2131362343;
        public static int tv_origin_currency_value = 2131362344;
        public static int tv_origin_currency_value_title = 2131362345;
        public static int tv_payment_subtitle = 2131362346;
        public static int tv_payment_title = 2131362347;
        public static int tv_payment_value = 2131362348;
        public static int tv_purchase_date_value = 2131362349;
        public static int tv_purchase_date_value_title = 2131362350;
        public static int tv_qr_code = 2131362351;
        public static int tv_select_currency = 2131362352;
        public static int tv_status_bar = 2131362353;
        public static int tv_status_title = 2131362354;
        public static int tv_sub_sub_title = 2131362355;
        public static int tv_subtitle = 2131362356;
        public static int tv_subtitle_nfc = 2131362357;
        public static int tv_title = 2131362358;
        public static int tv_title_nfc = 2131362359;
        public static int tv_value = 2131362360;
        public static int tv_value_nfc = 2131362361;
        public static int txv_nfc_error_description = 2131362362;
        public static int txv_nfc_error_title = 2131362363;

        private id() {
        }
    }

    public static final class integer {
        public static int shortAnimTime = 2131427393;
        public static int textsize_all_h2 = 2131427396;
        public static int textsize_all_h5 = 2131427397;

        private integer() {
        }
    }

    public static final class layout {
        public static int activity_dcc = 2131558428;
        public static int activity_dcc_void_payment = 2131558429;
        public static int activity_partialpay_confirmation = 2131558430;
        public static int activity_plugpag = 2131558431;
        public static int activity_qr_code = 2131558432;
        public static int activity_qrcode_old = 2131558433;
        public static int activity_transparent = 2131558434;
        public static int common_qr_code_layout = 2131558435;
        public static int dialog_plugpag_sms = 2131558452;
        public static int dialog_qrcode_cancellation = 2131558453;
        public static int fragment_currency_converter = 2131558454;
        public static int fragment_foreign_card = 2131558455;
        public static int fragment_loading = 2131558456;
        public static int fragment_plugpag_authentication = 2131558457;
        public static int fragment_plugpag_data_input = 2131558458;
        public static int item_option = 2131558461;
        public static int nfc_qr_code_payment_layout = 2131558513;
        public static int nfc_qr_code_payment_small_layout = 2131558514;
        public static int plugpag_snackbar_error = 2131558530;
        public static int qr_code_payment_layout = 2131558531;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class string {
        public static int all_area_code_brazil = 2131820571;
        public static int all_back = 2131820572;
        public static int all_cancel = 2131820573;
        public static int all_client_receipt = 2131820574;
        public static int all_ddd = 2131820575;
        public static int all_enter = 2131820576;
        public static int all_new_send_client_receipt = 2131820577;
        public static int all_print = 2131820578;
        public static int all_send_sms = 2131820579;
        public static int app_name = 2131820581;
        public static int button_manual_activation_qrCodeActivation = 2131820589;
        public static int button_return_qrCodeActivation = 2131820590;
        public static int clear = 2131820601;
        public static int com_crashlytics_android_build_id = 2131820603;
        public static int commonui_back = 2131820604;
        public static int commonui_bring_your_phone_closer_to_pay = 2131820605;
        public static int commonui_bring_your_phone_closer_to_pay_small_layout = 2131820606;
        public static int commonui_btn_continue = 2131820607;
        public static int commonui_cancel = 2131820608;
        public static int commonui_cancel_sale = 2131820609;
        public static int commonui_close = 2131820610;
        public static int commonui_confirm = 2131820611;
        public static int commonui_currency_converter = 2131820612;
        public static int commonui_currency_converter_pt = 2131820613;
        public static int commonui_currency_exchange_image_description = 2131820614;
        public static int commonui_dcc_confirm_void_payment = 2131820615;
        public static int commonui_dcc_void_date_time = 2131820616;
        public static int commonui_dcc_void_payment = 2131820617;
        public static int commonui_dcc_void_payment_method = 2131820618;
        public static int commonui_dcc_void_value = 2131820619;
        public static int commonui_english = 2131820620;
        public static int commonui_enter_code = 2131820621;
        public static int commonui_exchange_rate = 2131820622;
        public static int commonui_exchange_rate_pt = 2131820623;
        public static int commonui_foreign_card = 2131820624;
        public static int commonui_hand_the_terminal_to_customer = 2131820625;
        public static int commonui_insert_code = 2131820626;
        public static int commonui_markup = 2131820627;
        public static int commonui_nfc_error_description = 2131820628;
        public static int commonui_nfc_error_retry = 2131820629;
        public static int commonui_nfc_error_title = 2131820630;
        public static int commonui_nfc_gif = 2131820631;
        public static int commonui_or = 2131820632;
        public static int commonui_pagbank_activation_title = 2131820633;
        public static int commonui_pay_in_your_card_currency = 2131820634;
        public static int commonui_pay_in_your_card_currency_pt = 2131820635;
        public static int commonui_payment_currency = 2131820636;
        public static int commonui_payment_qrcode_cancel = 2131820637;
        public static int commonui_payment_qrcode_cancellation_title = 2131820638;
        public static int commonui_payment_qrcode_title = 2131820639;
        public static int commonui_payment_qrcode_wait_until_it_is_payed_to_finish_the_sale = 2131820640;
        public static int commonui_people_holding_international_card = 2131820641;
        public static int commonui_pix = 2131820642;
        public static int commonui_portuguese = 2131820643;
        public static int commonui_press_enter_code_to_manual_activation = 2131820644;
        public static int commonui_purchase_date_time = 2131820645;
        public static int commonui_qrcode_subtitle = 2131820646;
        public static int commonui_qrcode_title = 2131820647;
        public static int commonui_refund_transaction_title = 2131820648;
        public static int commonui_request_the_reading_of_the_code_below = 2131820649;
        public static int commonui_sale_value = 2131820650;
        public static int commonui_scan_code_below_to_pay = 2131820651;
        public static int commonui_scan_code_below_to_pay_small_layout = 2131820652;
        public static int commonui_scan_code_below_to_pay_with_pix = 2131820653;
        public static int commonui_select_a_currency_for_payment = 2131820654;
        public static int commonui_select_a_currency_for_payment_pt = 2131820655;
        public static int commonui_this_card_can_be_used_with_reais_or_dolar = 2131820656;
        public static int commonui_value = 2131820657;
        public static int commonui_value_small_layout = 2131820658;
        public static int commonui_void_payment_qrcode_cancel = 2131820659;
        public static int commonui_void_payment_qrcode_cancellation_title = 2131820660;
        public static int commonui_void_payment_qrcode_wait_until_it_is_payed_to_finish_the_operation = 2131820661;
        public static int commonui_wait = 2131820662;
        public static int commonui_wait_payment_confirmation = 2131820663;
        public static int commonui_wait_qr_code_confirmation = 2131820664;
        public static int commonui_wait_refund_confirmation = 2131820665;
        public static int default_web_client_id = 2131820666;
        public static int fb_default_web_client_id = 2131820673;
        public static int fb_gcm_defaultSenderId = 2131820674;
        public static int fb_google_api_key = 2131820675;
        public static int fb_google_app_id = 2131820676;
        public static int fb_google_crash_reporting_api_key = 2131820677;
        public static int fb_google_storage_bucket = 2131820678;
        public static int fb_project_id = 2131820679;
        public static int gcm_defaultSenderId = 2131820680;
        public static int google_api_key = 2131820681;
        public static int google_app_id = 2131820682;
        public static int google_crash_reporting_api_key = 2131820683;
        public static int google_storage_bucket = 2131820684;
        public static int keyboard = 2131820688;
        public static int manual_activation_text_qrCodeActivation = 2131820705;
        public static int num_template = 2131820790;
        public static int pagbank_activation_title = 2131820791;
        public static int partialpay_approved = 2131820792;
        public static int partialpay_confirmation_title = 2131820793;
        public static int partialpay_question = 2131820794;
        public static int partialpay_question_cancel = 2131820795;
        public static int partialpay_question_confirmation = 2131820796;
        public static int partialpay_remaining = 2131820797;
        public static int payment_qrcode_cancel = 2131820803;
        public static int payment_qrcode_cancellation_title = 2131820804;
        public static int payment_qrcode_title = 2131820805;
        public static int payment_qrcode_wait_until_it_is_payed = 2131820806;
        public static int payment_qrcode_wait_until_it_is_payed_to_finish_the_sale = 2131820807;
        public static int payment_qrcode_wait_until_it_is_tech_activation = 2131820808;
        public static int perm_description_read_terminal_provider = 2131820809;
        public static int perm_description_write_terminal_provider = 2131820810;
        public static int perm_group_description_terminal_provider = 2131820811;
        public static int perm_group_label_terminal_provider = 2131820812;
        public static int perm_label_read_terminal_provider = 2131820813;
        public static int perm_label_write_terminal_provider = 2131820814;
        public static int plugpag_authentication_button_login = 2131820815;
        public static int plugpag_authentication_error_email_format = 2131820816;
        public static int plugpag_authentication_error_invalid_email_or_password = 2131820817;
        public static int plugpag_authentication_error_missing_email = 2131820818;
        public static int plugpag_authentication_error_missing_password = 2131820819;
        public static int plugpag_authentication_hint_email = 2131820820;
        public static int plugpag_authentication_hint_password = 2131820821;
        public static int plugpag_authentication_snackbar_error_no_network = 2131820822;
        public static int plugpag_authentication_snackbar_error_title = 2131820823;
        public static int plugpag_authentication_text_forgot_password = 2131820824;
        public static int plugpag_data_input_button_next = 2131820825;
        public static int plugpag_data_input_print_customer_receipt = 2131820826;
        public static int plugpag_data_input_title_cvv = 2131820827;
        public static int plugpag_data_input_title_first_6_digits = 2131820828;
        public static int plugpag_data_input_title_last_4_digits = 2131820829;
        public static int plugpag_data_input_title_menu = 2131820830;
        public static int project_id = 2131820831;
        public static int subtitle_qrCodeActivation = 2131820839;
        public static int tech_activation_qrcode_title = 2131820840;
        public static int void_payment_qrcode_cancel = 2131820841;
        public static int void_payment_qrcode_cancellation_title = 2131820842;
        public static int void_payment_qrcode_wait_until_it_is_payed_to_finish_the_operation = 2131820843;
        public static int void_payment_qrcode_wait_until_it_is_void_payment = 2131820844;
        public static int void_qrcode_title = 2131820845;
        public static int wait = 2131820846;

        private string() {
        }
    }

    public static final class style {
        public static int Button = 2131886361;
        public static int ButtonPINCancel = 2131886362;
        public static int ButtonPINClear = 2131886363;
        public static int ButtonPINConfirm = 2131886364;
        public static int ButtonPINNumber = 2131886365;
        public static int PINKeyboardButton = 2131886389;
        public static int PlugPagActivity = 2131886404;
        public static int PlugPagAuthenticationForgotPasswordText = 2131886405;
        public static int PlugPagAuthenticationFragment = 2131886406;
        public static int PlugPagAuthenticationTextInputEditText = 2131886407;
        public static int PlugPagAuthenticationTextInputEditText_Email = 2131886408;
        public static int PlugPagAuthenticationTextInputEditText_Password = 2131886409;
        public static int PlugPagAuthenticationTextInputLayout = 2131886410;
        public static int PlugPagAuthenticationTextInputLayoutError = 2131886411;
        public static int PlugPagAuthenticationTextInputLayoutHintError = 2131886412;
        public static int PlugPagAuthenticationTextInputLayoutHintNormal = 2131886413;
        public static int PlugPagBorderlessButton = 2131886414;
        public static int PlugPagButton = 2131886415;
        public static int PlugPagButtonShape = 2131886417;
        public static int PlugPagButtonShapeAlter = 2131886418;
        public static int PlugPagButton_KeyboardKey = 2131886416;
        public static int PlugPagDataInput = 2131886419;
        public static int PlugPagDataInputData = 2131886420;
        public static int PlugPagDataInputFragment = 2131886421;
        public static int PlugPagDataInputProgressBar = 2131886422;
        public static int PlugPagDataInputTitle = 2131886423;
        public static int PlugPagFragmentFragmentContainer = 2131886424;
        public static int PlugPagKeyboardRow = 2131886425;
        public static int PlugPagKeyboardWrapper = 2131886426;
        public static int PlugPagPagClearButton = 2131886427;
        public static int PlugPagPagSeguroLogo = 2131886428;
        public static int PlugPagSnackbar = 2131886429;
        public static int PlugPagSnackbarText = 2131886430;
        public static int PlugPagSnackbarText_Title = 2131886431;
        public static int PlugPagText = 2131886432;
        public static int PlugPagTheme = 2131886433;
        public static int RoundedCornersDialog = 2131886434;
        public static int Theme_AppCompat_Light_NoActionBar_Fullscreen = 2131886657;
        public static int Theme_AppCompat_Light_NoActionBar_Fullscreen_Translucent = 2131886658;
        public static int Theme_PlugPagTerminalLib = 2131886740;
        public static int Theme_Transparent = 2131886741;
        public static int TransparentActivity = 2131886853;
        public static int Widget_Theme_PlugPagTerminalLib_MyView = 2131887228;
        public static int bigBlackTitle = 2131887229;
        public static int blackTitleNeutral = 2131887230;
        public static int borderEditText = 2131887231;
        public static int editTextLine = 2131887232;
        public static int qr_code_bold_text = 2131887233;
        public static int qr_code_cancel_text = 2131887234;
        public static int qr_code_cancel_title = 2131887235;
        public static int qr_code_subtitle_text = 2131887236;
        public static int qr_code_text = 2131887237;
        public static int titleBlack = 2131887238;

        private style() {
        }
    }

    public static final class styleable {
        public static int QrCodeView_exampleColor;
        public static int QrCodeView_exampleDimension = 1;
        public static int QrCodeView_exampleDrawable = 2;
        public static int QrCodeView_exampleString = 3;
        public static int[] QrCodeView = {2130772373, 2130772374, 2130772375, 2130772376};

        private styleable() {
        }
    }

    private R() {
    }
}
