/*
 * Turns Android layout resource ids into data-binding objects for the layouts listed here. A
 * layout id is first mapped by INTERNAL_LAYOUT_ID_LOOKUP to a small internal number, which selects
 * a switch case. That case checks the root view's tag against the expected "layout/<name>_0"
 * string before building the matching binding class with the given component and view. A second
 * table maps those tag strings back to layout ids, and a one-entry table maps binding-variable ids
 * to names. collectDependencies hands back two more mappers for anything not listed here, and all
 * tables are filled once when their class loads and only read afterwards.
 */
package com.melnobex.qifo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melnobex.qifo.databinding.ActivityAboutUsBindingImpl;
import com.melnobex.qifo.databinding.ActivityAddInvitationCodeBindingImpl;
import com.melnobex.qifo.databinding.ActivityAuthorCenterBindingImpl;
import com.melnobex.qifo.databinding.ActivityCancellationBindingImpl;
import com.melnobex.qifo.databinding.ActivityDiamondDetailBindingImpl;
import com.melnobex.qifo.databinding.ActivityFeedBackBindingImpl;
import com.melnobex.qifo.databinding.ActivityGiftShowBindingImpl;
import com.melnobex.qifo.databinding.ActivityGiftWallBindingImpl;
import com.melnobex.qifo.databinding.ActivityIdentitySettingBindingImpl;
import com.melnobex.qifo.databinding.ActivityImageDetailBindingImpl;
import com.melnobex.qifo.databinding.ActivityIntimacyBindingImpl;
import com.melnobex.qifo.databinding.ActivityInviteFriendsBindingImpl;
import com.melnobex.qifo.databinding.ActivityLoginEmailBindingImpl;
import com.melnobex.qifo.databinding.ActivityMainBindingImpl;
import com.melnobex.qifo.databinding.ActivityMemberCenterBindingImpl;
import com.melnobex.qifo.databinding.ActivityMsgDetailBindingImpl;
import com.melnobex.qifo.databinding.ActivityMsgListBindingImpl;
import com.melnobex.qifo.databinding.ActivityPayCoinPopBindingImpl;
import com.melnobex.qifo.databinding.ActivityPlayedScriptBindingImpl;
import com.melnobex.qifo.databinding.ActivityRoleDetailBindingImpl;
import com.melnobex.qifo.databinding.ActivityRoleSearchBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptBgSettingBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptCreateBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptDetailBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptDetailMultiBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptDetailSimulatorBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptEditPopBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptMemoryBookBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptMemoryCountBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptMemoryPayBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptModelBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptModelQuestionBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptSearchBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptTagCreateBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptTalkBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptTalkMemberBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptTalkMultiBindingImpl;
import com.melnobex.qifo.databinding.ActivityScriptTalkSimulatorBindingImpl;
import com.melnobex.qifo.databinding.ActivitySettingBindingImpl;
import com.melnobex.qifo.databinding.ActivityShareBindingImpl;
import com.melnobex.qifo.databinding.ActivitySimulatorPlayerDetailBindingImpl;
import com.melnobex.qifo.databinding.ActivitySplashBindingImpl;
import com.melnobex.qifo.databinding.ActivityUserInfoSettingBindingImpl;
import com.melnobex.qifo.databinding.ActivityUserSignInBindingImpl;
import com.melnobex.qifo.databinding.ActivityWebViewBindingImpl;
import com.melnobex.qifo.databinding.FragmentDiamondBindingImpl;
import com.melnobex.qifo.databinding.FragmentDiamondDetailBindingImpl;
import com.melnobex.qifo.databinding.FragmentHomeBindingImpl;
import com.melnobex.qifo.databinding.FragmentHomeChatBindingImpl;
import com.melnobex.qifo.databinding.FragmentHomeRecommendBindingImpl;
import com.melnobex.qifo.databinding.FragmentHomeSimulatorBindingImpl;
import com.melnobex.qifo.databinding.FragmentHomeTheaterBindingImpl;
import com.melnobex.qifo.databinding.FragmentLibraryBindingImpl;
import com.melnobex.qifo.databinding.FragmentLibraryImgBindingImpl;
import com.melnobex.qifo.databinding.FragmentLibraryScriptRankingBindingImpl;
import com.melnobex.qifo.databinding.FragmentMineBindingImpl;
import com.melnobex.qifo.databinding.FragmentMsgBindingImpl;
import com.melnobex.qifo.databinding.FragmentMsgChildBindingImpl;
import com.melnobex.qifo.databinding.FragmentVipBindingImpl;
import com.melnobex.qifo.databinding.ItemMemberPowerBindingImpl;
import com.melnobex.qifo.databinding.ItemMemoryTipBindingImpl;
import com.melnobex.qifo.databinding.ItemRoleDetailBannerBindingImpl;
import com.melnobex.qifo.databinding.ItemRoleSearchBindingImpl;
import com.melnobex.qifo.databinding.ItemScriptBannerBindingImpl;
import com.melnobex.qifo.databinding.ItemSheetRoleSelectBindingImpl;
import com.melnobex.qifo.databinding.ItemSystemFeedbackItemBindingImpl;
import com.melnobex.qifo.databinding.ViewMemoryInputBindingImpl;
import com.melnobex.qifo.databinding.WindowScriptTopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Four places must agree for every layout: its constant below, its entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, its case in getDataBinder, and its tag entry in InnerLayoutIdLookup.
 * Adding or renaming a layout means updating all four; a missing case or a tag spelled differently
 * in one place makes getDataBinder throw or return null for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder reads 0 as "not a layout of this mapper", so a layout numbered 0 could never
   * reach its case. Within this code the numbers only need to be positive and distinct; their
   * order carries no meaning.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYADDINVITATIONCODE = 2;

  private static final int LAYOUT_ACTIVITYAUTHORCENTER = 3;

  private static final int LAYOUT_ACTIVITYCANCELLATION = 4;

  private static final int LAYOUT_ACTIVITYDIAMONDDETAIL = 5;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 6;

  private static final int LAYOUT_ACTIVITYGIFTSHOW = 7;

  private static final int LAYOUT_ACTIVITYGIFTWALL = 8;

  private static final int LAYOUT_ACTIVITYIDENTITYSETTING = 9;

  private static final int LAYOUT_ACTIVITYIMAGEDETAIL = 10;

  private static final int LAYOUT_ACTIVITYINTIMACY = 11;

  private static final int LAYOUT_ACTIVITYINVITEFRIENDS = 12;

  private static final int LAYOUT_ACTIVITYLOGINEMAIL = 13;

  /**
   * Worked example used below: R.layout.activity_main is stored against 14, so getDataBinder with
   * that id enters case 14 and expects the tag "layout/activity_main_0".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 14;

  private static final int LAYOUT_ACTIVITYMEMBERCENTER = 15;

  private static final int LAYOUT_ACTIVITYMSGDETAIL = 16;

  private static final int LAYOUT_ACTIVITYMSGLIST = 17;

  private static final int LAYOUT_ACTIVITYPAYCOINPOP = 18;

  private static final int LAYOUT_ACTIVITYPLAYEDSCRIPT = 19;

  private static final int LAYOUT_ACTIVITYROLEDETAIL = 20;

  private static final int LAYOUT_ACTIVITYROLESEARCH = 21;

  private static final int LAYOUT_ACTIVITYSCRIPTBGSETTING = 22;

  private static final int LAYOUT_ACTIVITYSCRIPTCREATE = 23;

  private static final int LAYOUT_ACTIVITYSCRIPTDETAIL = 24;

  private static final int LAYOUT_ACTIVITYSCRIPTDETAILMULTI = 25;

  private static final int LAYOUT_ACTIVITYSCRIPTDETAILSIMULATOR = 26;

  private static final int LAYOUT_ACTIVITYSCRIPTEDITPOP = 27;

  private static final int LAYOUT_ACTIVITYSCRIPTMEMORYBOOK = 28;

  private static final int LAYOUT_ACTIVITYSCRIPTMEMORYCOUNT = 29;

  private static final int LAYOUT_ACTIVITYSCRIPTMEMORYPAY = 30;

  private static final int LAYOUT_ACTIVITYSCRIPTMODEL = 31;

  private static final int LAYOUT_ACTIVITYSCRIPTMODELQUESTION = 32;

  private static final int LAYOUT_ACTIVITYSCRIPTSEARCH = 33;

  private static final int LAYOUT_ACTIVITYSCRIPTTAGCREATE = 34;

  private static final int LAYOUT_ACTIVITYSCRIPTTALK = 35;

  private static final int LAYOUT_ACTIVITYSCRIPTTALKMEMBER = 36;

  private static final int LAYOUT_ACTIVITYSCRIPTTALKMULTI = 37;

  private static final int LAYOUT_ACTIVITYSCRIPTTALKSIMULATOR = 38;

  private static final int LAYOUT_ACTIVITYSETTING = 39;

  private static final int LAYOUT_ACTIVITYSHARE = 40;

  private static final int LAYOUT_ACTIVITYSIMULATORPLAYERDETAIL = 41;

  private static final int LAYOUT_ACTIVITYSPLASH = 42;

  private static final int LAYOUT_ACTIVITYUSERINFOSETTING = 43;

  private static final int LAYOUT_ACTIVITYUSERSIGNIN = 44;

  /**
   * Activity layouts take the numbers 1 to 45. The next group continues at 46 so that no two
   * constants share a value, because Java rejects duplicate case labels in the switch at compile
   * time.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 45;

  /**
   * Fragment layouts run from 46 to 59.
   */
  private static final int LAYOUT_FRAGMENTDIAMOND = 46;

  private static final int LAYOUT_FRAGMENTDIAMONDDETAIL = 47;

  private static final int LAYOUT_FRAGMENTHOME = 48;

  private static final int LAYOUT_FRAGMENTHOMECHAT = 49;

  private static final int LAYOUT_FRAGMENTHOMERECOMMEND = 50;

  private static final int LAYOUT_FRAGMENTHOMESIMULATOR = 51;

  private static final int LAYOUT_FRAGMENTHOMETHEATER = 52;

  private static final int LAYOUT_FRAGMENTLIBRARY = 53;

  private static final int LAYOUT_FRAGMENTLIBRARYIMG = 54;

  private static final int LAYOUT_FRAGMENTLIBRARYSCRIPTRANKING = 55;

  private static final int LAYOUT_FRAGMENTMINE = 56;

  private static final int LAYOUT_FRAGMENTMSG = 57;

  private static final int LAYOUT_FRAGMENTMSGCHILD = 58;

  private static final int LAYOUT_FRAGMENTVIP = 59;

  /**
   * Item layouts run from 60 to 66, followed by one view layout and one window layout.
   */
  private static final int LAYOUT_ITEMMEMBERPOWER = 60;

  private static final int LAYOUT_ITEMMEMORYTIP = 61;

  private static final int LAYOUT_ITEMROLEDETAILBANNER = 62;

  private static final int LAYOUT_ITEMROLESEARCH = 63;

  private static final int LAYOUT_ITEMSCRIPTBANNER = 64;

  private static final int LAYOUT_ITEMSHEETROLESELECT = 65;

  private static final int LAYOUT_ITEMSYSTEMFEEDBACKITEM = 66;

  private static final int LAYOUT_VIEWMEMORYINPUT = 67;

  /**
   * 68 is the highest internal number, and it matches the starting capacity given to both lookup
   * tables. Each table receives exactly 68 entries, so a new layout should raise these capacities
   * as well as take the next number, 69.
   */
  private static final int LAYOUT_WINDOWSCRIPTTOP = 68;

  /**
   * Keys are R.layout resource ids and values are the internal numbers 1 to 68. SparseIntArray
   * keeps its keys sorted and finds them by binary search, so a lookup among 68 keys needs at most
   * 7 comparisons (2^7 = 128 ≥ 68). The capacity of 68 lets all the puts below fit without growing
   * the arrays.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

  static {
    // This static block runs once when the class is initialised, before any method can read the
    // table. Each put pairs a layout resource with its constant. A second put with the same
    // resource id would replace the first rather than add a new entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_invitation_code, LAYOUT_ACTIVITYADDINVITATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_author_center, LAYOUT_ACTIVITYAUTHORCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cancellation, LAYOUT_ACTIVITYCANCELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_diamond_detail, LAYOUT_ACTIVITYDIAMONDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_show, LAYOUT_ACTIVITYGIFTSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_wall, LAYOUT_ACTIVITYGIFTWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_identity_setting, LAYOUT_ACTIVITYIDENTITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_detail, LAYOUT_ACTIVITYIMAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intimacy, LAYOUT_ACTIVITYINTIMACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_friends, LAYOUT_ACTIVITYINVITEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_email, LAYOUT_ACTIVITYLOGINEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_center, LAYOUT_ACTIVITYMEMBERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_detail, LAYOUT_ACTIVITYMSGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_list, LAYOUT_ACTIVITYMSGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_coin_pop, LAYOUT_ACTIVITYPAYCOINPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_played_script, LAYOUT_ACTIVITYPLAYEDSCRIPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_role_detail, LAYOUT_ACTIVITYROLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_role_search, LAYOUT_ACTIVITYROLESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_bg_setting, LAYOUT_ACTIVITYSCRIPTBGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_create, LAYOUT_ACTIVITYSCRIPTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_detail, LAYOUT_ACTIVITYSCRIPTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_detail_multi, LAYOUT_ACTIVITYSCRIPTDETAILMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_detail_simulator, LAYOUT_ACTIVITYSCRIPTDETAILSIMULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_edit_pop, LAYOUT_ACTIVITYSCRIPTEDITPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_memory_book, LAYOUT_ACTIVITYSCRIPTMEMORYBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_memory_count, LAYOUT_ACTIVITYSCRIPTMEMORYCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_memory_pay, LAYOUT_ACTIVITYSCRIPTMEMORYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_model, LAYOUT_ACTIVITYSCRIPTMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_model_question, LAYOUT_ACTIVITYSCRIPTMODELQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_search, LAYOUT_ACTIVITYSCRIPTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_tag_create, LAYOUT_ACTIVITYSCRIPTTAGCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_talk, LAYOUT_ACTIVITYSCRIPTTALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_talk_member, LAYOUT_ACTIVITYSCRIPTTALKMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_talk_multi, LAYOUT_ACTIVITYSCRIPTTALKMULTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_script_talk_simulator, LAYOUT_ACTIVITYSCRIPTTALKSIMULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_simulator_player_detail, LAYOUT_ACTIVITYSIMULATORPLAYERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info_setting, LAYOUT_ACTIVITYUSERINFOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_sign_in, LAYOUT_ACTIVITYUSERSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    // Fragment entries follow the activity entries. Entries can go in any order because
    // SparseIntArray sorts keys on insert; only the pairing of each resource with its own constant
    // matters.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diamond, LAYOUT_FRAGMENTDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_diamond_detail, LAYOUT_FRAGMENTDIAMONDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_chat, LAYOUT_FRAGMENTHOMECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_recommend, LAYOUT_FRAGMENTHOMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_simulator, LAYOUT_FRAGMENTHOMESIMULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_theater, LAYOUT_FRAGMENTHOMETHEATER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library, LAYOUT_FRAGMENTLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library_img, LAYOUT_FRAGMENTLIBRARYIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library_script_ranking, LAYOUT_FRAGMENTLIBRARYSCRIPTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg, LAYOUT_FRAGMENTMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_msg_child, LAYOUT_FRAGMENTMSGCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    // Item layouts are bound through the same path as activities and fragments. Each needs a
    // tagged root view and returns its own binding class from the single-view getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_member_power, LAYOUT_ITEMMEMBERPOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_memory_tip, LAYOUT_ITEMMEMORYTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_role_detail_banner, LAYOUT_ITEMROLEDETAILBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_role_search, LAYOUT_ITEMROLESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_script_banner, LAYOUT_ITEMSCRIPTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sheet_role_select, LAYOUT_ITEMSHEETROLESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_system_feedback_item, LAYOUT_ITEMSYSTEMFEEDBACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_memory_input, LAYOUT_VIEWMEMORYINPUT);
    // Last of the 68 entries; after this block the table holds every layout that has a case in
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.window_script_top, LAYOUT_WINDOWSCRIPTTOP);
  }

  /**
   * Single-view lookup. It resolves the layout id to an internal number, rejects an untagged root,
   * and then lets the case for that number confirm the tag before building the binding. Trace:
   * layoutId = R.layout.fragment_vip gives 59, and a tag of "layout/fragment_vip_0" returns a new
   * FragmentVipBindingImpl. Any other tag throws IllegalArgumentException, and an id missing from
   * the table returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not in the table, for example one from another module, yields 0 here instead of
    // an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are handled. For 0 the method skips the tag check entirely and falls
    // through to return null, so a view from an unlisted layout is never inspected.
    if(localizedLayoutId > 0) {
      // The tag names the layout the root view belongs to. It is read once and compared by each
      // case, so only the root view's tag is consulted, never a child's.
      final Object tag = view.getTag();
      // A listed layout whose root has no tag is an error rather than a miss. It throws instead of
      // returning null, so the caller sees the failure straight away.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws. No case falls through into the next,
      // and since the table holds only 1 to 68, each of which has a case, a positive number never
      // leaves the switch normally.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          // The string literal is the receiver of equals, so a tag that is not a String, for
          // example an Integer, simply fails to match. That leads to the IllegalArgumentException
          // below instead of a ClassCastException.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The message appends the tag through string concatenation, which calls its toString.
          // This shows exactly what value the root view carried when it did not match the expected
          // "_0" tag.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDINVITATIONCODE: {
          if ("layout/activity_add_invitation_code_0".equals(tag)) {
            return new ActivityAddInvitationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_invitation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHORCENTER: {
          if ("layout/activity_author_center_0".equals(tag)) {
            return new ActivityAuthorCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_author_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCANCELLATION: {
          if ("layout/activity_cancellation_0".equals(tag)) {
            return new ActivityCancellationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cancellation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIAMONDDETAIL: {
          if ("layout/activity_diamond_detail_0".equals(tag)) {
            return new ActivityDiamondDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_diamond_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTSHOW: {
          if ("layout/activity_gift_show_0".equals(tag)) {
            return new ActivityGiftShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTWALL: {
          if ("layout/activity_gift_wall_0".equals(tag)) {
            return new ActivityGiftWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_wall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDENTITYSETTING: {
          if ("layout/activity_identity_setting_0".equals(tag)) {
            return new ActivityIdentitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_identity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEDETAIL: {
          if ("layout/activity_image_detail_0".equals(tag)) {
            return new ActivityImageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTIMACY: {
          if ("layout/activity_intimacy_0".equals(tag)) {
            return new ActivityIntimacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intimacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITEFRIENDS: {
          if ("layout/activity_invite_friends_0".equals(tag)) {
            return new ActivityInviteFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINEMAIL: {
          if ("layout/activity_login_email_0".equals(tag)) {
            return new ActivityLoginEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          // Case 14, reached from R.layout.activity_main. The tag "layout/activity_main_0" builds
          // ActivityMainBindingImpl, while a tag such as "layout/activity_main_1" or
          // "layout/fragment_home_0" throws.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERCENTER: {
          if ("layout/activity_member_center_0".equals(tag)) {
            return new ActivityMemberCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSGDETAIL: {
          if ("layout/activity_msg_detail_0".equals(tag)) {
            return new ActivityMsgDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSGLIST: {
          if ("layout/activity_msg_list_0".equals(tag)) {
            return new ActivityMsgListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYCOINPOP: {
          if ("layout/activity_pay_coin_pop_0".equals(tag)) {
            return new ActivityPayCoinPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_coin_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYEDSCRIPT: {
          if ("layout/activity_played_script_0".equals(tag)) {
            return new ActivityPlayedScriptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_played_script is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROLEDETAIL: {
          if ("layout/activity_role_detail_0".equals(tag)) {
            return new ActivityRoleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_role_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROLESEARCH: {
          if ("layout/activity_role_search_0".equals(tag)) {
            return new ActivityRoleSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_role_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTBGSETTING: {
          if ("layout/activity_script_bg_setting_0".equals(tag)) {
            return new ActivityScriptBgSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_bg_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTCREATE: {
          if ("layout/activity_script_create_0".equals(tag)) {
            return new ActivityScriptCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTDETAIL: {
          if ("layout/activity_script_detail_0".equals(tag)) {
            return new ActivityScriptDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTDETAILMULTI: {
          if ("layout/activity_script_detail_multi_0".equals(tag)) {
            return new ActivityScriptDetailMultiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_detail_multi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTDETAILSIMULATOR: {
          if ("layout/activity_script_detail_simulator_0".equals(tag)) {
            return new ActivityScriptDetailSimulatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_detail_simulator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTEDITPOP: {
          if ("layout/activity_script_edit_pop_0".equals(tag)) {
            return new ActivityScriptEditPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_edit_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTMEMORYBOOK: {
          if ("layout/activity_script_memory_book_0".equals(tag)) {
            return new ActivityScriptMemoryBookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_memory_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTMEMORYCOUNT: {
          if ("layout/activity_script_memory_count_0".equals(tag)) {
            return new ActivityScriptMemoryCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_memory_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTMEMORYPAY: {
          if ("layout/activity_script_memory_pay_0".equals(tag)) {
            return new ActivityScriptMemoryPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_memory_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTMODEL: {
          if ("layout/activity_script_model_0".equals(tag)) {
            return new ActivityScriptModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTMODELQUESTION: {
          if ("layout/activity_script_model_question_0".equals(tag)) {
            return new ActivityScriptModelQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_model_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTSEARCH: {
          if ("layout/activity_script_search_0".equals(tag)) {
            return new ActivityScriptSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTTAGCREATE: {
          if ("layout/activity_script_tag_create_0".equals(tag)) {
            return new ActivityScriptTagCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_tag_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTTALK: {
          if ("layout/activity_script_talk_0".equals(tag)) {
            return new ActivityScriptTalkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_talk is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTTALKMEMBER: {
          if ("layout/activity_script_talk_member_0".equals(tag)) {
            return new ActivityScriptTalkMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_talk_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTTALKMULTI: {
          if ("layout/activity_script_talk_multi_0".equals(tag)) {
            return new ActivityScriptTalkMultiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_talk_multi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCRIPTTALKSIMULATOR: {
          if ("layout/activity_script_talk_simulator_0".equals(tag)) {
            return new ActivityScriptTalkSimulatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_script_talk_simulator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIMULATORPLAYERDETAIL: {
          if ("layout/activity_simulator_player_detail_0".equals(tag)) {
            return new ActivitySimulatorPlayerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_simulator_player_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFOSETTING: {
          if ("layout/activity_user_info_setting_0".equals(tag)) {
            return new ActivityUserInfoSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSIGNIN: {
          if ("layout/activity_user_sign_in_0".equals(tag)) {
            return new ActivityUserSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new ActivityWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        // First fragment case, number 46. It follows the same rule as the activity cases: one
        // accepted tag, one binding class, and an exception for anything else.
        case  LAYOUT_FRAGMENTDIAMOND: {
          if ("layout/fragment_diamond_0".equals(tag)) {
            return new FragmentDiamondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diamond is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIAMONDDETAIL: {
          if ("layout/fragment_diamond_detail_0".equals(tag)) {
            return new FragmentDiamondDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_diamond_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECHAT: {
          if ("layout/fragment_home_chat_0".equals(tag)) {
            return new FragmentHomeChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMERECOMMEND: {
          if ("layout/fragment_home_recommend_0".equals(tag)) {
            return new FragmentHomeRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMESIMULATOR: {
          if ("layout/fragment_home_simulator_0".equals(tag)) {
            return new FragmentHomeSimulatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_simulator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETHEATER: {
          if ("layout/fragment_home_theater_0".equals(tag)) {
            return new FragmentHomeTheaterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_theater is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBRARY: {
          if ("layout/fragment_library_0".equals(tag)) {
            return new FragmentLibraryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBRARYIMG: {
          if ("layout/fragment_library_img_0".equals(tag)) {
            return new FragmentLibraryImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library_img is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIBRARYSCRIPTRANKING: {
          if ("layout/fragment_library_script_ranking_0".equals(tag)) {
            return new FragmentLibraryScriptRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_library_script_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMSG: {
          if ("layout/fragment_msg_0".equals(tag)) {
            return new FragmentMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMSGCHILD: {
          if ("layout/fragment_msg_child_0".equals(tag)) {
            return new FragmentMsgChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msg_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if ("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        // Item layouts share the single-view path. Each item's root view must carry its own "_0"
        // tag for the binding to be built.
        case  LAYOUT_ITEMMEMBERPOWER: {
          if ("layout/item_member_power_0".equals(tag)) {
            return new ItemMemberPowerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_member_power is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMORYTIP: {
          if ("layout/item_memory_tip_0".equals(tag)) {
            return new ItemMemoryTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_memory_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROLEDETAILBANNER: {
          if ("layout/item_role_detail_banner_0".equals(tag)) {
            return new ItemRoleDetailBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_role_detail_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMROLESEARCH: {
          if ("layout/item_role_search_0".equals(tag)) {
            return new ItemRoleSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_role_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCRIPTBANNER: {
          if ("layout/item_script_banner_0".equals(tag)) {
            return new ItemScriptBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_script_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHEETROLESELECT: {
          if ("layout/item_sheet_role_select_0".equals(tag)) {
            return new ItemSheetRoleSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sheet_role_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSYSTEMFEEDBACKITEM: {
          if ("layout/item_system_feedback_item_0".equals(tag)) {
            return new ItemSystemFeedbackItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_system_feedback_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMEMORYINPUT: {
          if ("layout/view_memory_input_0".equals(tag)) {
            return new ViewMemoryInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_memory_input is invalid. Received: " + tag);
        }
        // Last case, number 68. A new layout added after it needs its own case here with the same
        // return-or-throw shape, or its number would leave the switch and the method would return
        // null.
        case  LAYOUT_WINDOWSCRIPTTOP: {
          if ("layout/window_script_top_0".equals(tag)) {
            return new WindowScriptTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for window_script_top is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every positive
    // number returns or throws inside the switch.
    return null;
  }

  /**
   * Variant for a layout whose content is given as several root views. It uses the same lookup and
   * tag check as the single-view form but reads only the first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup. This guard is what makes the views[0]
    // read further down safe from NullPointerException and ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view form, so an unlisted layout yields 0 and ends in
    // return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the tags of the remaining views are not read here.
      final Object tag = views[0].getTag();
      // A listed layout with an untagged first view throws, just as in the single-view form.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a listed layout with a tagged first view leaves it at once
      // and the method returns null. None of the layouts here produces a binding through the array
      // form.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it turns a tag string back into its layout resource
   * id. Trace: "layout/fragment_vip_0" gives R.layout.fragment_vip, while "layout/fragment_vip_1"
   * or any unlisted tag gives 0. Reading InnerLayoutIdLookup.sKeys here is what first initialises
   * that nested class.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same value used for an unknown tag, so callers test for 0
    // rather than catch an exception.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. The result is kept as an Integer so that null
    // can be tested before unboxing, which would otherwise throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 is used for "not found". Layout resource ids are non-zero, so it cannot clash with a real
    // id in the table.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name by reading InnerBrLookup. Only id 0 is present, giving
   * "_all". Any other id gets null from SparseArray.get, and that null is returned to the caller
   * unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding the other mappers whose layouts and ids are not
   * covered here. The two entries are created fresh each time, so no mapper instance is shared
   * between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the androidx data-binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of another application package, addressed by its fully qualified name because its
    // simple name is the same as this class's name.
    result.add(new com.lanberia.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the binding-variable name table. As a nested class it is initialised on its first use,
   * the first convertBrIdToString call, not when the outer class loads. Being abstract, it cannot
   * be instantiated; only its static table is used.
   */
  public abstract static class InnerBrLookup {
    /**
     * SparseArray keyed by binding-variable id with capacity for the one entry put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 maps to "_all"; this is the only id convertBrIdToString can resolve.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout table. It is a nested class, so the 68 puts run only when getLayoutId
   * first reads sKeys, not when the outer class loads. Being abstract, it cannot be instantiated.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * With initial capacity 68, HashMap rounds its table up to 128 buckets. At the default load
     * factor of 0.75 it resizes only above 96 entries, so all 68 puts fit without a rehash.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(68);

    static {
      // Each key is exactly the string that the matching case in getDataBinder compares the tag
      // with. So getLayoutId(tag) followed by getDataBinder with the returned id lands in the case
      // that accepts the same tag.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_add_invitation_code_0", R.layout.activity_add_invitation_code);
      sKeys.put("layout/activity_author_center_0", R.layout.activity_author_center);
      sKeys.put("layout/activity_cancellation_0", R.layout.activity_cancellation);
      sKeys.put("layout/activity_diamond_detail_0", R.layout.activity_diamond_detail);
      sKeys.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      sKeys.put("layout/activity_gift_show_0", R.layout.activity_gift_show);
      sKeys.put("layout/activity_gift_wall_0", R.layout.activity_gift_wall);
      sKeys.put("layout/activity_identity_setting_0", R.layout.activity_identity_setting);
      sKeys.put("layout/activity_image_detail_0", R.layout.activity_image_detail);
      sKeys.put("layout/activity_intimacy_0", R.layout.activity_intimacy);
      sKeys.put("layout/activity_invite_friends_0", R.layout.activity_invite_friends);
      sKeys.put("layout/activity_login_email_0", R.layout.activity_login_email);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_member_center_0", R.layout.activity_member_center);
      sKeys.put("layout/activity_msg_detail_0", R.layout.activity_msg_detail);
      sKeys.put("layout/activity_msg_list_0", R.layout.activity_msg_list);
      sKeys.put("layout/activity_pay_coin_pop_0", R.layout.activity_pay_coin_pop);
      sKeys.put("layout/activity_played_script_0", R.layout.activity_played_script);
      sKeys.put("layout/activity_role_detail_0", R.layout.activity_role_detail);
      sKeys.put("layout/activity_role_search_0", R.layout.activity_role_search);
      sKeys.put("layout/activity_script_bg_setting_0", R.layout.activity_script_bg_setting);
      sKeys.put("layout/activity_script_create_0", R.layout.activity_script_create);
      sKeys.put("layout/activity_script_detail_0", R.layout.activity_script_detail);
      sKeys.put("layout/activity_script_detail_multi_0", R.layout.activity_script_detail_multi);
      sKeys.put("layout/activity_script_detail_simulator_0", R.layout.activity_script_detail_simulator);
      sKeys.put("layout/activity_script_edit_pop_0", R.layout.activity_script_edit_pop);
      sKeys.put("layout/activity_script_memory_book_0", R.layout.activity_script_memory_book);
      sKeys.put("layout/activity_script_memory_count_0", R.layout.activity_script_memory_count);
      sKeys.put("layout/activity_script_memory_pay_0", R.layout.activity_script_memory_pay);
      sKeys.put("layout/activity_script_model_0", R.layout.activity_script_model);
      sKeys.put("layout/activity_script_model_question_0", R.layout.activity_script_model_question);
      sKeys.put("layout/activity_script_search_0", R.layout.activity_script_search);
      sKeys.put("layout/activity_script_tag_create_0", R.layout.activity_script_tag_create);
      sKeys.put("layout/activity_script_talk_0", R.layout.activity_script_talk);
      sKeys.put("layout/activity_script_talk_member_0", R.layout.activity_script_talk_member);
      sKeys.put("layout/activity_script_talk_multi_0", R.layout.activity_script_talk_multi);
      sKeys.put("layout/activity_script_talk_simulator_0", R.layout.activity_script_talk_simulator);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_simulator_player_detail_0", R.layout.activity_simulator_player_detail);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_user_info_setting_0", R.layout.activity_user_info_setting);
      sKeys.put("layout/activity_user_sign_in_0", R.layout.activity_user_sign_in);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      // Fragment tags begin here and map to the same resource ids that INTERNAL_LAYOUT_ID_LOOKUP
      // uses as keys, which keeps the two directions consistent.
      sKeys.put("layout/fragment_diamond_0", R.layout.fragment_diamond);
      sKeys.put("layout/fragment_diamond_detail_0", R.layout.fragment_diamond_detail);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_chat_0", R.layout.fragment_home_chat);
      sKeys.put("layout/fragment_home_recommend_0", R.layout.fragment_home_recommend);
      sKeys.put("layout/fragment_home_simulator_0", R.layout.fragment_home_simulator);
      sKeys.put("layout/fragment_home_theater_0", R.layout.fragment_home_theater);
      sKeys.put("layout/fragment_library_0", R.layout.fragment_library);
      sKeys.put("layout/fragment_library_img_0", R.layout.fragment_library_img);
      sKeys.put("layout/fragment_library_script_ranking_0", R.layout.fragment_library_script_ranking);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_msg_0", R.layout.fragment_msg);
      sKeys.put("layout/fragment_msg_child_0", R.layout.fragment_msg_child);
      sKeys.put("layout/fragment_vip_0", R.layout.fragment_vip);
      sKeys.put("layout/item_member_power_0", R.layout.item_member_power);
      sKeys.put("layout/item_memory_tip_0", R.layout.item_memory_tip);
      sKeys.put("layout/item_role_detail_banner_0", R.layout.item_role_detail_banner);
      sKeys.put("layout/item_role_search_0", R.layout.item_role_search);
      sKeys.put("layout/item_script_banner_0", R.layout.item_script_banner);
      sKeys.put("layout/item_sheet_role_select_0", R.layout.item_sheet_role_select);
      sKeys.put("layout/item_system_feedback_item_0", R.layout.item_system_feedback_item);
      sKeys.put("layout/view_memory_input_0", R.layout.view_memory_input);
      // Last of the 68 entries, matching the 68 cases in the single-view getDataBinder. A layout
      // added there needs its tag entry here too, or getLayoutId will return 0 for it.
      sKeys.put("layout/window_script_top_0", R.layout.window_script_top);
    }
  }
}
