package com.cylalix.smartpos.tysmartposapi;

public final class R {
    /**
     * Resource ids for colors; the values must stay in step with the compiled resource table they
     * index.
     */
    public static final class color {
        public static final int colorAccent = 2131034163;
        public static final int colorPrimary = 2131034165;
        public static final int colorPrimaryDark = 2131034166;
    }

    /**
     * Launcher icon ids; changing a value breaks lookup of the packaged icon.
     */
    public static final class mipmap {
        public static final int ic_launcher = 2131558404;
        public static final int ic_launcher_round = 2131558405;
    }

    /**
     * Id of the raw beep sound, assigned in the static block rather than inline.
     */
    public static final class raw {
        public static final int beep;

        static {
            beep = 2131689474;
        }
    }

    /**
     * String resource ids, one per message; each value must match the resource table it was built
     * with.
     */
    public static final class string {
        public static final int app_vali = 2131755037;
        public static final int child_app = 2131755071;
        public static final int child_app_success = 2131755072;
        public static final int clear_app_backup_area = 2131755073;
        public static final int download_backup_area = 2131755096;
        public static final int download_firmware_encrypt = 2131755097;
        public static final int main_app = 2131755130;
        public static final int main_app_success = 2131755131;
        /**
         * Message shown when the POS service is unavailable or fails.
         */
        public static final int posservice_error_tip = 2131755236;
        /**
         * Card reader error messages; the numeric suffixes sort as text, so readcard_error10 follows
         * readcard_error1 and comes before readcard_error2.
         */
        public static final int readcard_error1 = 2131755238;
        public static final int readcard_error10 = 2131755239;
        public static final int readcard_error11 = 2131755240;
        public static final int readcard_error12 = 2131755241;
        public static final int readcard_error13 = 2131755242;
        public static final int readcard_error14 = 2131755243;
        public static final int readcard_error15 = 2131755244;
        public static final int readcard_error16 = 2131755245;
        public static final int readcard_error17 = 2131755246;
        public static final int readcard_error18 = 2131755247;
        public static final int readcard_error19 = 2131755248;
        public static final int readcard_error2 = 2131755249;
        public static final int readcard_error20 = 2131755250;
        public static final int readcard_error21 = 2131755251;
        public static final int readcard_error3 = 2131755252;
        public static final int readcard_error4 = 2131755253;
        public static final int readcard_error5 = 2131755254;
        public static final int readcard_error6 = 2131755255;
        public static final int readcard_error7 = 2131755256;
        public static final int readcard_error8 = 2131755257;
        public static final int readcard_error9 = 2131755258;
        /**
         * Terminal error messages; ids rise by one in the same text order of names, from 2131755265
         * for smartpos_error1 up to 2131755287 for smartpos_error9.
         */
        public static final int smartpos_error1 = 2131755265;
        /**
         * Left blank here and assigned in the static block below; each must be assigned exactly once
         * there or the class will not compile.
         */
        public static final int smartpos_error10;
        public static final int smartpos_error11;
        public static final int smartpos_error12;
        public static final int smartpos_error13 = 2131755269;
        public static final int smartpos_error14;
        public static final int smartpos_error15;
        public static final int smartpos_error16;
        public static final int smartpos_error17;
        public static final int smartpos_error18;
        public static final int smartpos_error19 = 2131755275;
        public static final int smartpos_error2 = 2131755276;
        public static final int smartpos_error20;
        public static final int smartpos_error21;
        public static final int smartpos_error22;
        public static final int smartpos_error23 = 2131755280;
        public static final int smartpos_error3;
        public static final int smartpos_error4 = 2131755282;
        public static final int smartpos_error5 = 2131755283;
        public static final int smartpos_error6;
        public static final int smartpos_error7;
        public static final int smartpos_error8;
        public static final int smartpos_error9;
        /**
         * The name is spelled as the resource key, so it must not be corrected here alone.
         */
        public static final int unknow = 2131755289;
        public static final int update_app_fail = 2131755290;
        public static final int upgrade_after = 2131755291;
        public static final int upgrade_before = 2131755292;
        public static final int upgrade_progress = 2131755293;

        static {
            // Each value fills the gap in the id sequence left by its declaration, such as 2131755266
            // between smartpos_error1 and smartpos_error13.
            smartpos_error10 = 2131755266;
            smartpos_error11 = 2131755267;
            smartpos_error12 = 2131755268;
            smartpos_error14 = 2131755270;
            smartpos_error15 = 2131755271;
            smartpos_error16 = 2131755272;
            smartpos_error17 = 2131755273;
            smartpos_error18 = 2131755274;
            smartpos_error20 = 2131755277;
            smartpos_error21 = 2131755278;
            smartpos_error22 = 2131755279;
            smartpos_error3 = 2131755281;
            smartpos_error6 = 2131755284;
            smartpos_error7 = 2131755285;
            smartpos_error8 = 2131755286;
            smartpos_error9 = 2131755287;
        }
    }
}
