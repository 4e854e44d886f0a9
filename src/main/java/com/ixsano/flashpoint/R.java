package com.ixsano.flashpoint;

public final class R {
    public static final class array {
        public static final int wallpaperFilenames=0x7f060001;
        public static final int wallpaperItems=0x7f060000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f070006;
        public static final int blackish=0x7f070007;
        public static final int blue=0x7f070001;
        public static final int clear=0x7f070008;
        public static final int green=0x7f070002;
        public static final int red=0x7f070000;
        public static final int white=0x7f070004;
        public static final int white50pct=0x7f070005;
        public static final int yellow=0x7f070003;
    }
    public static final class drawable {
        public static final int ixsano_wallpaper=0x7f020000;
        public static final int button0=0x7f020001;
        public static final int button00=0x7f020002;
        public static final int button01=0x7f020003;
        public static final int button02=0x7f020004;
        public static final int button03=0x7f020005;
        public static final int button04=0x7f020006;
        public static final int button05=0x7f020007;
        public static final int button06=0x7f020008;
        public static final int button07=0x7f020009;
        public static final int button08=0x7f02000a;
        public static final int button09=0x7f02000b;
        public static final int button1=0x7f02000c;
        public static final int button2=0x7f02000d;
        public static final int button3=0x7f02000e;
        public static final int button4=0x7f02000f;
        public static final int button5=0x7f020010;
        public static final int button6=0x7f020011;
        public static final int button7=0x7f020012;
        public static final int button8=0x7f020013;
        public static final int button9=0x7f020014;
        public static final int buttonbs=0x7f020015;
        public static final int buttone=0x7f020016;
        public static final int buttoneqs=0x7f020017;
        public static final int delete=0x7f020018;
        public static final int icon=0x7f020019;
        public static final int logo_fb=0x7f02001a;
        public static final int rainbow_heart=0x7f02001b;
        public static final int results_wp=0x7f02001c;
        public static final int scifi8=0x7f02001d;
        public static final int strike=0x7f02001e;
        public static final int welcome_bkgrnd=0x7f02001f;
    }
    public static final class id {
        public static final int Credits=0x7f090003;
        public static final int btn00=0x7f090011;
        public static final int btn01=0x7f09000e;
        public static final int btn02=0x7f09000f;
        public static final int btn03=0x7f090010;
        public static final int btn04=0x7f09000b;
        public static final int btn05=0x7f09000c;
        public static final int btn06=0x7f09000d;
        public static final int btn07=0x7f090008;
        public static final int btn08=0x7f090009;
        public static final int btn09=0x7f09000a;
        public static final int btnBS=0x7f090007;
        public static final int btnClose=0x7f090002;
        public static final int btnEQ=0x7f090012;
        public static final int btnHelp=0x7f09001b;
        public static final int btnPlay=0x7f090019;
        public static final int btnPlayFree=0x7f090029;
        public static final int btnSet=0x7f09001a;
        public static final int btnUpgrade=0x7f09002c;
        public static final int help=0x7f09001e;
        public static final int linearLayout1=0x7f090028;
        public static final int linearLayout2=0x7f09002b;
        public static final int llButtonPanel=0x7f090018;
        public static final int llStrikePanel=0x7f090013;
        public static final int logo_fb=0x7f090025;
        public static final int replay=0x7f09001c;
        public static final int settings=0x7f09001d;
        public static final int strike1=0x7f090014;
        public static final int strike2=0x7f090015;
        public static final int strike3=0x7f090016;
        public static final int tvAttempted=0x7f090020;
        public static final int tvComingSoon=0x7f090001;
        public static final int tvCorrect=0x7f090021;
        public static final int tvFeedBack=0x7f090017;
        public static final int tvFreeVer=0x7f09002a;
        public static final int tvGoal=0x7f090023;
        public static final int tvGuess=0x7f090006;
        public static final int tvHelp=0x7f090024;
        public static final int tvHelpText=0x7f090000;
        public static final int tvPercent=0x7f090022;
        public static final int tvProblem=0x7f090005;
        public static final int tvResultHdr=0x7f09001f;
        public static final int tvTagLine=0x7f090027;
        public static final int tvTitle=0x7f090026;
        public static final int tvUpgrade=0x7f09002d;
        public static final int viewMain=0x7f090004;
    }
    public static final class layout {
        public static final int help_rel=0x7f030000;
        public static final int main=0x7f030001;
        public static final int main_menu=0x7f030002;
        public static final int results_rel=0x7f030003;
        public static final int welcome_rel=0x7f030004;
    }
    public static final class raw {
        public static final int bagbrew3_jawharp2=0x7f050000;
        public static final int datasoundsample_glassshatter=0x7f050001;
        public static final int erdie_bow02=0x7f050002;
        public static final int erdie_sword04=0x7f050003;
        public static final int grunz_success=0x7f050004;
        public static final int helloflowers_flowerssimplisticbeats2=0x7f050005;
        public static final int herbertboland_mouthpop=0x7f050006;
        public static final int joedeshon_slidewhistledown01=0x7f050007;
        public static final int joedeshon_slidewhistleupfast01=0x7f050008;
        public static final int junggle_btn121=0x7f050009;
        public static final int lg_electric09=0x7f05000a;
        public static final int mansardian_newsendsignature=0x7f05000b;
        public static final int mattwasser_coinup=0x7f05000c;
        public static final int oldedgar_winnerbellgameshow=0x7f05000d;
        public static final int pera_introgui=0x7f05000e;
        public static final int qubodup_swosh43=0x7f05000f;
        public static final int simonrue_boinkv3=0x7f050010;
        public static final int simonrue_lyckadbanav1=0x7f050011;
        public static final int simonrue_lyckadbanav2=0x7f050012;
        public static final int simonrue_misslyckadbanav1=0x7f050013;
        public static final int simonrue_rattplaceradatom=0x7f050014;
        public static final int stib_uhoh=0x7f050015;
    }
    public static final class string {
        public static final int DivisionSign=0x7f080010;
        public static final int addition=0x7f080013;
        public static final int app_name=0x7f080001;
        public static final int attempted=0x7f080021;
        public static final int background=0x7f080019;
        public static final int backgroundTxt=0x7f08001a;
        public static final int btnHelp=0x7f08000f;
        public static final int btnPlay=0x7f08000d;
        public static final int btnPlayFree=0x7f080006;
        public static final int btnSet=0x7f08000e;
        public static final int btnUpgrade=0x7f080008;
        public static final int close=0x7f080002;
        public static final int comingSoonText=0x7f08001c;
        public static final int congrats=0x7f080028;
        public static final int correct=0x7f080022;
        public static final int creditsText=0x7f08001d;
        public static final int descBS=0x7f08002b;
        public static final int descBtn0=0x7f08002c;
        public static final int descBtn1=0x7f08002d;
        public static final int descBtn2=0x7f08002e;
        public static final int descBtn3=0x7f08002f;
        public static final int descBtn4=0x7f080030;
        public static final int descBtn5=0x7f080031;
        public static final int descBtn6=0x7f080032;
        public static final int descBtn7=0x7f080033;
        public static final int descBtn8=0x7f080034;
        public static final int descBtn9=0x7f080035;
        public static final int descBtnEQ=0x7f080036;
        public static final int descStrike1=0x7f080037;
        public static final int descStrike2=0x7f080038;
        public static final int descStrike3=0x7f080039;
        public static final int division=0x7f080016;
        public static final int finished=0x7f080011;
        public static final int goalPrompt=0x7f080017;
        public static final int goalText=0x7f080018;
        public static final int hello=0x7f080000;
        public static final int help=0x7f080004;
        public static final int helpText=0x7f08001b;
        public static final int imgLogoDesc=0x7f08000a;
        public static final int lblFlashPoint=0x7f08000c;
        public static final int multiplication=0x7f080015;
        public static final int percent=0x7f080023;
        public static final int playSounds=0x7f080012;
        public static final int preferences=0x7f080003;
        public static final int results=0x7f08001e;
        public static final int resultsHelp=0x7f080020;
        public static final int resultsText=0x7f08001f;
        public static final int strike=0x7f080025;
        public static final int strikes=0x7f080026;
        public static final int subtraction=0x7f080014;
        public static final int tagLine=0x7f08000b;
        public static final int tryHarder=0x7f08002a;
        public static final int tvPlayFree=0x7f080007;
        public static final int tvUpgrade=0x7f080009;
        public static final int welcome=0x7f080005;
        public static final int with=0x7f080024;
        public static final int youHad=0x7f080029;
        public static final int youSetAGoal=0x7f080027;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
    }
}
