package com.cs.repeater;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int action_bar_bg=0x7f050000;
        public static final int action_green=0x7f050002;
        public static final int action_red=0x7f050001;
        public static final int black=0x7f050006;
        public static final int gray=0x7f050004;
        public static final int gray2=0x7f050005;
        public static final int sw_black=0x7f050008;
        public static final int text_black=0x7f050009;
        public static final int white=0x7f050003;
        public static final int white_two=0x7f050007;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int first_title_font_size=0x7f060005;
        public static final int home_list_height_size=0x7f060003;
        public static final int home_list_mag_size=0x7f060002;
        public static final int home_list_tishi_size=0x7f060004;
        public static final int second_title_font_size=0x7f060006;
        public static final int third_title_font_size=0x7f060007;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int back_select=0x7f020001;
        public static final int bar_b=0x7f020002;
        public static final int bar_bb=0x7f020003;
        public static final int bar_down=0x7f020004;
        public static final int handle=0x7f020005;
        public static final int ic_back=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int luxin_up=0x7f020008;
        public static final int luxin_up2=0x7f020009;
        public static final int luyin_down=0x7f02000a;
        public static final int music_down=0x7f02000b;
        public static final int music_up=0x7f02000c;
        public static final int music_up2=0x7f02000d;
        public static final int play_down=0x7f02000e;
        public static final int play_up=0x7f02000f;
        public static final int play_up_down=0x7f020010;
        public static final int sd_down=0x7f020011;
        public static final int sd_up=0x7f020012;
        public static final int setting_down=0x7f020013;
        public static final int settting_up=0x7f020014;
        public static final int tingzhi=0x7f020015;
        public static final int wel_1=0x7f020016;
        public static final int wel_2=0x7f020017;
        public static final int xd_down=0x7f020018;
        public static final int xd_up=0x7f020019;
        public static final int xia_down=0x7f02001a;
        public static final int xia_up=0x7f02001b;
        public static final int xia_up2=0x7f02001c;
        public static final int zant_up=0x7f02001d;
        public static final int zanting=0x7f02001e;
        public static final int zanting_up_down=0x7f02001f;
    }
    public static final class id {
        public static final int Lodi=0x7f090014;
        public static final int RelativeLayout1=0x7f090033;
        public static final int actionbar_home_btn=0x7f090034;
        public static final int actionbar_next_step=0x7f090035;
        public static final int actionbar_title_layout=0x7f090038;
        public static final int adLayout=0x7f090001;
        public static final int addBu=0x7f09000b;
        public static final int addDuan=0x7f090016;
        public static final int addRe=0x7f090017;
        public static final int addTe=0x7f09000a;
        public static final int addTi=0x7f090019;
        public static final int addTitle=0x7f090018;
        public static final int addYu=0x7f090009;
        public static final int bbImg=0x7f090013;
        public static final int bendi=0x7f09003e;
        public static final int bendiBut=0x7f09000c;
        public static final int bendiList=0x7f09000e;
        public static final int bendiTishi=0x7f09000d;
        public static final int boList=0x7f090015;
        public static final int boNum=0x7f090041;
        public static final int bofangNum=0x7f090040;
        public static final int boplay=0x7f090027;
        public static final int ding=0x7f090012;
        public static final int ediName=0x7f090005;
        public static final int ediUrl=0x7f090007;
        public static final int endD=0x7f09001d;
        public static final int endT=0x7f09001e;
        public static final int endTT=0x7f09001f;
        public static final int fuhao1=0x7f09002c;
        public static final int homeNum=0x7f09002d;
        public static final int iv_next_step=0x7f090036;
        public static final int jiluList=0x7f090032;
        public static final int jiluTishi=0x7f09002e;
        public static final int listText=0x7f09000f;
        public static final int listText2=0x7f090010;
        public static final int listText3=0x7f090011;
        public static final int loButton=0x7f09003a;
        public static final int loImg=0x7f090039;
        public static final int lou1=0x7f090004;
        public static final int lou2=0x7f090006;
        public static final int lou3=0x7f090008;
        public static final int moInt=0x7f090042;
        public static final int moString=0x7f090043;
        public static final int myView=0x7f090000;
        public static final int mymp3=0x7f09002b;
        public static final int playimg=0x7f090028;
        public static final int quan=0x7f09003d;
        public static final int quxiao=0x7f090021;
        public static final int saveT=0x7f090020;
        public static final int seeBar=0x7f090022;
        public static final int shangduan=0x7f090029;
        public static final int skbProgress=0x7f090023;
        public static final int startD=0x7f09001a;
        public static final int startT=0x7f09001b;
        public static final int startTT=0x7f09001c;
        public static final int timeLin=0x7f090024;
        public static final int timeText=0x7f090025;
        public static final int tishi=0x7f090031;
        public static final int tv_next_step=0x7f090037;
        public static final int uiList=0x7f09003b;
        public static final int uiSwitcher=0x7f090003;
        public static final int ui_viewpager=0x7f090002;
        public static final int wangzhi=0x7f09003f;
        public static final int xiaduan=0x7f09002a;
        public static final int xiaoTis=0x7f09003c;
        public static final int xunmo=0x7f090026;
        public static final int yinp=0x7f090030;
        public static final int zhnaw=0x7f09002f;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int add_update_mp3=0x7f030001;
        public static final int bendi_main=0x7f030002;
        public static final int bo_ui_main_tem=0x7f030003;
        public static final int bofang=0x7f030004;
        public static final int fudu_team=0x7f030005;
        public static final int gh_actionbar_custom_view=0x7f030006;
        public static final int home_ui_main_tem=0x7f030007;
        public static final int login=0x7f030008;
        public static final int luyin_team=0x7f030009;
        public static final int mymp3_main=0x7f03000a;
        public static final int shezhi_team=0x7f03000b;
        public static final int ui_main_tem=0x7f03000c;
        public static final int xiazai_team=0x7f03000d;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int home_b=0x7f070001;
        public static final int home_l=0x7f070002;
        public static final int home_x=0x7f070003;
        public static final int home_jilu=0x7f070004;
        public static final int tishi1=0x7f070005;
        public static final int tishi2=0x7f070006;
        public static final int tishi3=0x7f070007;
        public static final int bz=0x7f070008;
        public static final int bendiButton=0x7f07000a;
        public static final int xiafu=0x7f070009;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
    public static final class xml {
        public static final int comfig=0x7f040000;
    }
}
