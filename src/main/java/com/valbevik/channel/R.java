package com.valbevik.channel;

public final class R {
    public static final class style {
        public static final int AppTheme = 2131755013;
    }
    public static final class string {
        public static final int app_name = 2131689507;
    }
    public static final class mipmap {
        public static final int ic_launcher = 2131558411;
        public static final int ic_launcher_round = 2131558412;
    }
    public static final class drawable {
        public static final int ic_launcher_background = 2131230826;
        public static final int ic_launcher_foreground = 2131230827;
    }
    public static final class color {
        public static final int colorPrimary = 2131099690;
        public static final int colorPrimaryDark = 2131099691;
        public static final int colorAccent = 2131099688;
    }
}
