package jp.co.pelnevio.autorotateswitch;

public final class R {
    public static final class array {
        public static final int notify_tap_list=0x7f050000;
        public static final int notify_tap_value=0x7f050001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int divider_horizontal_dim_dark=0x7f020000;
        public static final int ic_laucher=0x7f020001;
        public static final int mono_auto=0x7f020002;
        public static final int mono_auto_blue=0x7f020003;
        public static final int mono_auto_gray=0x7f020004;
        public static final int mono_auto_pink=0x7f020005;
        public static final int mono_auto_white=0x7f020006;
        public static final int mono_height=0x7f020007;
        public static final int mono_height_blue=0x7f020008;
        public static final int mono_height_gray=0x7f020009;
        public static final int mono_height_pink=0x7f02000a;
        public static final int mono_height_white=0x7f02000b;
        public static final int mono_width=0x7f02000c;
        public static final int mono_width_blue=0x7f02000d;
        public static final int mono_width_gray=0x7f02000e;
        public static final int mono_width_pink=0x7f02000f;
        public static final int mono_width_white=0x7f020010;
        public static final int onebit_33=0x7f020011;
        public static final int pro_icon=0x7f020012;
        public static final int rotate_auto=0x7f020013;
        public static final int rotate_height=0x7f020014;
        public static final int rotate_width=0x7f020015;
        public static final int widget_auto=0x7f020016;
        public static final int widget_height=0x7f020017;
        public static final int widget_width=0x7f020018;
    }
    public static final class id {
        public static final int IconList_btn=0x7f07000b;
        public static final int ad_1=0x7f07000e;
        public static final int ad_2=0x7f070002;
        public static final int button1=0x7f07000c;
        public static final int button2=0x7f07000d;
        public static final int cancel_btn=0x7f070001;
        public static final int dialog_list=0x7f070003;
        public static final int dialog_title=0x7f070000;
        public static final int radio_btn01=0x7f070005;
        public static final int radio_btn02=0x7f070006;
        public static final int radio_btn03=0x7f070007;
        public static final int radio_btn04=0x7f070008;
        public static final int radio_btn05=0x7f070009;
        public static final int radio_btn06=0x7f07000a;
        public static final int radio_group=0x7f070004;
        public static final int widget_img=0x7f07000f;
    }
    public static final class layout {
        public static final int dialog=0x7f030000;
        public static final int icon_list=0x7f030001;
        public static final int information=0x7f030002;
        public static final int main=0x7f030003;
        public static final int main_ad=0x7f030004;
        public static final int text=0x7f030005;
        public static final int widget_layout=0x7f030006;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int cancel_btn=0x7f060014;
        public static final int category=0x7f060007;
        public static final int category1_2=0x7f06000b;
        public static final int category2=0x7f060015;
        public static final int category3=0x7f060016;
        public static final int dialog_btn1=0x7f060026;
        public static final int dialog_btn2=0x7f060027;
        public static final int dialog_txt1=0x7f060017;
        public static final int dialog_txt2=0x7f060018;
        public static final int dialog_txt3=0x7f060019;
        public static final int dialog_txt4=0x7f06001a;
        public static final int hosoku=0x7f060002;
        public static final int hosoku1_2=0x7f06000d;
        public static final int hosoku2=0x7f060009;
        public static final int icon_1=0x7f06000e;
        public static final int icon_2=0x7f06000f;
        public static final int icon_3=0x7f060010;
        public static final int icon_4=0x7f060011;
        public static final int icon_5=0x7f060012;
        public static final int icon_6=0x7f060013;
        public static final int info_summary=0x7f060023;
        public static final int info_title=0x7f060022;
        public static final int message_auto=0x7f060003;
        public static final int message_height=0x7f060004;
        public static final int message_landscape=0x7f060005;
        public static final int message_portrait=0x7f060006;
        public static final int notify_tap1=0x7f06001b;
        public static final int notify_tap2=0x7f06001c;
        public static final int notify_tap3=0x7f06001d;
        public static final int notify_tap4=0x7f060020;
        public static final int notify_tap5=0x7f06001e;
        public static final int notify_tap6=0x7f06001f;
        public static final int pro_category=0x7f060021;
        public static final int pro_description=0x7f060025;
        public static final int pro_title=0x7f060024;
        public static final int title=0x7f060001;
        public static final int title1_2=0x7f06000c;
        public static final int title2=0x7f060008;
        public static final int title3=0x7f06000a;
    }
    public static final class xml {
        public static final int widget_provider=0x7f040000;
    }
}
