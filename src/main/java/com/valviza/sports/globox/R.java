package com.valviza.sports.globox;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int icon = 2131165417;
        public static int splash = 2131165476;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131755330;
    }

    public static final class style {
        private style() {
        }

        public static int DCloudActivityTheme = 2131820778;
        public static int DCloudTranslucentTheme = 2131820781;
    }
}
