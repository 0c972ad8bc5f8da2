package com.veltetro.book.grade6.khmer;

public final class R {

    private R() {
    }

    public static final class color {
        public static int background = 0x7f060022;
        public static int black = 0x7f060027;
        public static int buttoma = 0x7f060032;
        public static int colorAccent = 0x7f06003a;
        public static int colorPrimary = 0x7f06003b;
        public static int colorPrimaryDark = 0x7f06003c;
        public static int gnt_ad_green = 0x7f060076;
        public static int gnt_bg = 0x7f060077;
        public static int gnt_black = 0x7f060078;
        public static int gnt_blue = 0x7f060079;
        public static int gnt_blue1 = 0x7f06007a;
        public static int gnt_gray = 0x7f06007b;
        public static int gnt_green = 0x7f06007c;
        public static int gnt_outline = 0x7f06007d;
        public static int gnt_red = 0x7f06007e;
        public static int gnt_test_background_color = 0x7f06007f;
        public static int gnt_test_background_color_2 = 0x7f060080;
        public static int gnt_text_primary = 0x7f060081;
        public static int gnt_text_secondary = 0x7f060082;
        public static int gnt_text_tertiary = 0x7f060083;
        public static int gnt_white = 0x7f060084;
        public static int item = 0x7f060087;
        public static int purple_200 = 0x7f060264;
        public static int purple_500 = 0x7f060265;
        public static int purple_700 = 0x7f060266;
        public static int teal_200 = 0x7f060274;
        public static int teal_700 = 0x7f060275;
        public static int white = 0x7f0602b1;
        public static int yellow = 0x7f0602b2;

        private color() {
        }
    }

    public static final class drawable {
        public static int background_ads = 0x7f08005e;
        public static int buttonshape = 0x7f080067;
        public static int cover = 0x7f08007b;
        public static int ic_launcher_background = 0x7f080085;
        public static int ic_launcher_foreground = 0x7f080086;
        public static int loading = 0x7f08008e;
        public static int shadow = 0x7f0800ba;

        private drawable() {
        }
    }

    public static final class font {
        public static int content = 0x7f090000;

        private font() {
        }
    }

    public static final class id {
        public static int bannerId = 0x7f0a0060;
        public static int booklist1 = 0x7f0a0067;
        public static int button = 0x7f0a0072;
        public static int icon = 0x7f0a00e2;
        public static int imageIV = 0x7f0a00e9;
        public static int linear = 0x7f0a00fb;
        public static int recycler = 0x7f0a0166;
        public static int rvMain = 0x7f0a016e;
        public static int titleText = 0x7f0a01d1;
        public static int tvDate = 0x7f0a01e1;
        public static int tvName = 0x7f0a01e2;
        public static int txt_1 = 0x7f0a01e3;
        public static int txt_2 = 0x7f0a01e4;
        public static int txt_3 = 0x7f0a01e5;
        public static int txt_4 = 0x7f0a01e6;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 0x7f0d001c;
        public static int chapter_layout = 0x7f0d0024;
        public static int chapter_main = 0x7f0d0025;
        public static int layout_main_item = 0x7f0d0036;
        public static int lessontitle_adapter = 0x7f0d0037;
        public static int lessontitle_layout = 0x7f0d0038;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;

        private mipmap() {
        }
    }

    public static final class string {
        public static int Admob_id = 0x7f100000;
        public static int Ironsource_key = 0x7f100001;
        public static int ad_attribution = 0x7f10001d;
        public static int app_name = 0x7f100020;
        public static int banner_ads = 0x7f100022;
        public static int buttom = 0x7f100025;
        public static int interstitial_ads = 0x7f100047;
        public static int pangle_id = 0x7f1000a7;
        public static int playstore = 0x7f1000ad;
        public static int tex = 0x7f1000b7;
        public static int tex2 = 0x7f1000b8;
        public static int tex3 = 0x7f1000b9;
        public static int text = 0x7f1000ba;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_MyApplication = 0x7f11023e;
        public static int Theme_MyApplication_AdAttribution = 0x7f11023f;
        public static int Theme_NoActionbar = 0x7f110240;
        public static int roundedCorners = 0x7f1103ff;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
        public static int network_security_config = 0x7f130004;

        private xml() {
        }
    }
}
