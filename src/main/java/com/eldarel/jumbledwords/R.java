package com.eldarel.jumbledwords;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int bouncing = 0x7f01000c;

    public static final int but_scale = 0x7f010019;

    public static final int hint_anim = 0x7f01001f;

    public static final int logo_scale = 0x7f010020;

    public static final int next_level_anim = 0x7f010024;

    public static final int rotation = 0x7f010025;

    public static final int scale_fast = 0x7f010026;

    public static final int scale_med = 0x7f010027;

    public static final int scale_slow = 0x7f010028;

    public static final int star_show = 0x7f010029;

    public static final int word_find_scale = 0x7f01002a;

    public static final int word_join_anim = 0x7f01002b;

    public static final int word_logo_anim = 0x7f01002c;
  }

  public static final class color {
    private color() {}

    public static final int a = 0x7f050000;

    public static final int black = 0x7f050022;

    public static final int green = 0x7f050062;

    public static final int orange = 0x7f050240;

    public static final int pink = 0x7f050241;

    public static final int purple = 0x7f05024a;

    public static final int purple_200 = 0x7f05024b;

    public static final int purple_500 = 0x7f05024c;

    public static final int purple_700 = 0x7f05024d;

    public static final int synonm_col = 0x7f05025b;

    public static final int teal_200 = 0x7f05025c;

    public static final int teal_700 = 0x7f05025d;

    public static final int white = 0x7f050263;
  }

  public static final class dimen {
    private dimen() {}

    public static final int star = 0x7f060239;
  }

  public static final class drawable {
    private drawable() {}

    public static final int done_tv = 0x7f070064;

    public static final int grid_item_bac = 0x7f070065;

    public static final int hint_text_tv = 0x7f070066;

    public static final int hint_tv = 0x7f070067;

    public static final int new_game = 0x7f07008e;

    public static final int result_lin = 0x7f07009b;

    public static final int scroll_back = 0x7f07009c;

    public static final int tv_back = 0x7f0700a1;
  }

  public static final class font {
    private font() {}

    public static final int bubble = 0x7f080000;

    public static final int cheetah = 0x7f080001;
  }

  public static final class id {
    private id() {}

    public static final int adView = 0x7f090046;

    public static final int cell_parent_lin = 0x7f09006d;

    public static final int clue_tv = 0x7f090084;

    public static final int cup_iv = 0x7f090091;

    public static final int grid_item_tv = 0x7f0900da;

    public static final int grid_view = 0x7f0900db;

    public static final int hint_lin = 0x7f0900e2;

    public static final int hint_tv = 0x7f0900e3;

    public static final int hunt_tv = 0x7f0900e8;

    public static final int in_rel = 0x7f0900f0;

    public static final int new_game_tv = 0x7f09014a;

    public static final int result_lin = 0x7f09016c;

    public static final int solution_iv = 0x7f090199;

    public static final int star_1 = 0x7f0901a7;

    public static final int star_2 = 0x7f0901a8;

    public static final int star_3 = 0x7f0901a9;

    public static final int star_4 = 0x7f0901aa;

    public static final int star_5 = 0x7f0901ab;

    public static final int viewKonfetti = 0x7f0901ef;

    public static final int word_tv = 0x7f0901fa;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_home = 0x7f0c001c;

    public static final int activity_main = 0x7f0c001d;

    public static final int grid_item = 0x7f0c0030;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int awsome = 0x7f0e0000;

    public static final int back_a = 0x7f0e0001;

    public static final int cup = 0x7f0e0002;

    public static final int icon = 0x7f0e0003;

    public static final int sad_emoji = 0x7f0e0004;

    public static final int sloution = 0x7f0e0005;

    public static final int star = 0x7f0e0006;

    public static final int well_done = 0x7f0e0007;
  }

  public static final class raw {
    private raw() {}

    public static final int find_word_mid = 0x7f100000;

    public static final int good_music = 0x7f100001;

    public static final int hint = 0x7f100002;

    public static final int pick = 0x7f100003;

    public static final int water_drop = 0x7f100004;
  }

  public static final class string {
    private string() {}

    public static final int actual_app_id = 0x7f11001b;

    public static final int actual_banner_ad_unit = 0x7f11001c;

    public static final int app_name = 0x7f11001e;

    public static final int trial_admob_app_id = 0x7f11008c;

    public static final int trial_banner_adunit_id = 0x7f11008d;
  }

  public static final class style {
    private style() {}

    public static final int Theme_JumbledWords = 0x7f120215;
  }
}
