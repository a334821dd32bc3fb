package android.support.v7.recyclerview;

public final class R {
  public static final class styleable {
    public static final int FontFamilyFont_font = 0;
    public static final int FontFamilyFont_fontStyle = 1;
    public static final int FontFamilyFont_fontWeight = 2;
    public static final int[] FontFamily = new int[]{2130903214, 2130903215, 2130903216, 2130903217, 2130903218, 2130903219};
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int[] FontFamilyFont = new int[]{2130903211, 2130903220, 2130903221};
    public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130903206, 2130903207, 2130903208, 2130903209, 2130903210,
        2130903251, 2130903310, 2130903332, 2130903338};
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_fastScrollEnabled = 2;
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
    public static final int RecyclerView_layoutManager = 7;
    public static final int RecyclerView_reverseLayout = 8;
    public static final int RecyclerView_spanCount = 9;
    public static final int RecyclerView_stackFromEnd = 10;
  }
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131099731;
    public static final int compat_button_inset_vertical_material = 2131099732;
    public static final int compat_button_padding_horizontal_material = 2131099733;
    public static final int compat_button_padding_vertical_material = 2131099734;
    public static final int compat_control_corner_material = 2131099735;
    public static final int fastscroll_default_thickness = 2131099777;
    public static final int fastscroll_margin = 2131099778;
    public static final int fastscroll_minimum_range = 2131099779;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099787;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131099788;
    public static final int item_touch_helper_swipe_escape_velocity = 2131099789;
    public static final int notification_action_icon_size = 2131099792;
    public static final int notification_action_text_size = 2131099793;
    public static final int notification_big_circle_margin = 2131099794;
    public static final int notification_content_margin_start = 2131099795;
    public static final int notification_large_icon_height = 2131099796;
    public static final int notification_large_icon_width = 2131099797;
    public static final int notification_main_column_padding_top = 2131099798;
    public static final int notification_media_narrow_margin = 2131099799;
    public static final int notification_right_icon_size = 2131099800;
    public static final int notification_right_side_padding_top = 2131099801;
    public static final int notification_small_icon_background_padding = 2131099802;
    public static final int notification_small_icon_size_as_large = 2131099803;
    public static final int notification_subtext_size = 2131099804;
    public static final int notification_top_pad = 2131099805;
    public static final int notification_top_pad_large_text = 2131099806;
  }
}
