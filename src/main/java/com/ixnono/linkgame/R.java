package com.ixnono.linkgame;

public final class R {
    public static final class anim {
        public static final int achieve_anim=0x7f040000;
        public static final int button_anim=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int Silver=0x7f060009;
        public static final int TextColorBlack=0x7f060010;
        public static final int TextColorBlue=0x7f060011;
        public static final int TextColorBlue1=0x7f060017;
        public static final int TextColorGray=0x7f060012;
        public static final int TextColorGreen=0x7f060014;
        public static final int TextColorGreen1=0x7f060018;
        public static final int TextColorRed=0x7f060013;
        public static final int TextColorRed1=0x7f060015;
        public static final int TextColorYellow1=0x7f060016;
        public static final int background_color=0x7f060024;
        public static final int black=0x7f060002;
        public static final int blue=0x7f060003;
        public static final int border_line=0x7f060000;
        public static final int button_selected=0x7f06001f;
        public static final int button_unselected=0x7f06001e;
        public static final int gray=0x7f060005;
        public static final int gray_bold=0x7f06000e;
        public static final int info_panel_bg=0x7f060020;
        public static final int movie_name=0x7f06000f;
        public static final int noread=0x7f06000b;
        public static final int orangered=0x7f060004;
        public static final int pink=0x7f060007;
        public static final int readed=0x7f06000a;
        public static final int red=0x7f060008;
        public static final int title_bg=0x7f06001d;
        public static final int traffic_bg=0x7f060021;
        public static final int traffic_data=0x7f060023;
        public static final int traffic_txt=0x7f060022;
        public static final int transparent=0x7f06000d;
        public static final int transparent01=0x7f06000c;
        public static final int white=0x7f060001;
        public static final int window_bg=0x7f06001c;
        public static final int yellow=0x7f060006;
        public static final int zzblack=0x7f06001b;
        public static final int zzblue=0x7f060019;
        public static final int zzyellow=0x7f06001a;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int acceptbutton=0x7f020000;
        public static final int achievement=0x7f020001;
        public static final int achievewindow=0x7f020002;
        public static final int backbutton=0x7f020003;
        public static final int goon=0x7f020004;
        public static final int handler=0x7f020005;
        public static final int hourglass=0x7f020006;
        public static final int ic_launcher=0x7f020007;
        public static final int introduction=0x7f020008;
        public static final int linkgame=0x7f020009;
        public static final int myprogress=0x7f02000a;
        public static final int newgame=0x7f02000b;
        public static final int nosoundbutton=0x7f02000c;
        public static final int outground=0x7f02000d;
        public static final int overbackground=0x7f02000e;
        public static final int p1=0x7f02000f;
        public static final int p10=0x7f020010;
        public static final int p11=0x7f020011;
        public static final int p12=0x7f020012;
        public static final int p2=0x7f020013;
        public static final int p3=0x7f020014;
        public static final int p4=0x7f020015;
        public static final int p5=0x7f020016;
        public static final int p6=0x7f020017;
        public static final int p7=0x7f020018;
        public static final int p8=0x7f020019;
        public static final int p9=0x7f02001a;
        public static final int pausebutton=0x7f02001b;
        public static final int pausewindow=0x7f02001c;
        public static final int restart=0x7f02001d;
        public static final int sbutton=0x7f02001e;
        public static final int sbutton_pressed=0x7f02001f;
        public static final int set_button=0x7f020020;
        public static final int setbutton=0x7f020021;
        public static final int soundbutton=0x7f020022;
        public static final int start=0x7f020023;
        public static final int start_button=0x7f020024;
        public static final int startback=0x7f020025;
        public static final int treasure=0x7f020026;
        public static final int unarrange=0x7f020027;
        public static final int upbutton=0x7f020028;
        public static final int virbrtor=0x7f020029;
        public static final int welcomeback=0x7f02002a;
        public static final int xbutton=0x7f02002b;
    }
    public static final class id {
        public static final int acceptbutton0=0x7f0b0021;
        public static final int achieve_button=0x7f0b0019;
        public static final int achieve_view=0x7f0b0000;
        public static final int action_settings=0x7f0b0022;
        public static final int backbutton=0x7f0b0015;
        public static final int cancelbutton0=0x7f0b0020;
        public static final int goonbutton=0x7f0b0016;
        public static final int highscore=0x7f0b0007;
        public static final int hourglass=0x7f0b000a;
        public static final int introduction=0x7f0b001a;
        public static final int linkgame=0x7f0b0017;
        public static final int mygameview=0x7f0b0011;
        public static final int newgamebutton=0x7f0b0014;
        public static final int numberview=0x7f0b000c;
        public static final int out_center_point0=0x7f0b0012;
        public static final int over_backbutton=0x7f0b0003;
        public static final int over_center_point=0x7f0b0001;
        public static final int over_restartbutton=0x7f0b0004;
        public static final int overbackground=0x7f0b0002;
        public static final int pausebutton=0x7f0b000e;
        public static final int pauseground=0x7f0b0013;
        public static final int pbar=0x7f0b000b;
        public static final int rearrangebutton=0x7f0b000f;
        public static final int rearrangestate=0x7f0b0010;
        public static final int result=0x7f0b0005;
        public static final int result_highscore=0x7f0b0008;
        public static final int resultimageview=0x7f0b0009;
        public static final int resultwindow=0x7f0b0006;
        public static final int scoreView=0x7f0b000d;
        public static final int set_content=0x7f0b001c;
        public static final int set_slidingDrawer=0x7f0b001b;
        public static final int soundbutton=0x7f0b001e;
        public static final int start_button0=0x7f0b0018;
        public static final int virbrtorbutton=0x7f0b001f;
        public static final int welcome_setbutton=0x7f0b001d;
    }
    public static final class layout {
        public static final int achieve_window=0x7f030000;
        public static final int activitey_over=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_pause=0x7f030003;
        public static final int activity_welcome=0x7f030004;
        public static final int out_window=0x7f030005;
    }
    public static final class menu {
        public static final int main=0x7f0a0000;
    }
    public static final class raw {
        public static final int backmusic=0x7f050000;
    }
    public static final class string {
        public static final int action_settings=0x7f080001;
        public static final int app_name=0x7f080000;
        public static final int hello_world=0x7f080002;
        public static final int result=0x7f080004;
        public static final int start=0x7f080003;
        public static final int welcometext=0x7f080005;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
}
