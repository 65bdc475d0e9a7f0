package com.torvotia.currencyedittext;

public final class R {
    private R() {
    }

    public static final class attr {

        public static int allow_negative_values = 2130968623;
        public static int decimal_digits = 2130968821;

        private attr() {
        }
    }

    public static final class string {
        public static int app_name = 2131951651;

        private string() {
        }
    }

    public static final class styleable {
        public static int CurrencyEditText_allow_negative_values;
        public static int[] CurrencyEditText = new int[]{
                2130968623,
                2130968821
        };
        public static int CurrencyEditText_decimal_digits = 1;

        private styleable() {
        }
    }
}
