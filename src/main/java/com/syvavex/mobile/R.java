package com.syvavex.mobile;

public final class R {
    private R() {}

    public static final class color {
        private color() {}
        public static int haze_accent = 2130837508;
        public static int haze_bg = 2130837509;
        public static int ic_launcher_background = 2130837510;
    }

    public static final class drawable {
        private drawable() {}
        public static int haze_logo = 2130968576;
        public static int haze_wordmark = 2130968577;
        public static int ic_launcher_foreground = 2130968584;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131230720;
        public static int ic_launcher_round = 2131230721;
    }

    public static final class string {
        private string() {}
        public static int app_name = 2131296257;
    }

    public static final class style {
        private style() {}
        public static int Theme_HazeMobile = 2131361802;
    }

    public static final class xml {
        private xml() {}
        public static int file_paths = 2131492864;
        public static int network_security_config = 2131492865;
    }
}
