/*
 * Maps Android layout resource ids and view tags to the binding classes for this app's 63 layouts,
 * so the data binding runtime can build a ViewDataBinding for an inflated view. A resource id is
 * first turned into a dense internal number from 1 to 63 through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then splits that range at 50 between two switch methods, and each checks the root
 * view's tag against one exact string before it constructs the matching BindingImpl. getLayoutId
 * maps the other way, from tag string to resource id, and convertBrIdToString turns a binding
 * property index into its name, both through lazily initialised nested tables. All tables are
 * static and filled once in static initialisers, and no code here writes to them afterwards.
 */
package com.zalrania.outdoor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrania.outdoor.databinding.ActivityAboutUsBindingImpl;
import com.zalrania.outdoor.databinding.ActivityAlbumBindingImpl;
import com.zalrania.outdoor.databinding.ActivityBallisticCalculationBindingImpl;
import com.zalrania.outdoor.databinding.ActivityBallisticCalculationListBindingImpl;
import com.zalrania.outdoor.databinding.ActivityCameraBindingImpl;
import com.zalrania.outdoor.databinding.ActivityCustomReticuleBindingImpl;
import com.zalrania.outdoor.databinding.ActivityDeviceAlbumBindingImpl;
import com.zalrania.outdoor.databinding.ActivityDeviceAlbumSimpleBindingImpl;
import com.zalrania.outdoor.databinding.ActivityDeviceConnectGuideBindingImpl;
import com.zalrania.outdoor.databinding.ActivityDeviceDetailBindingImpl;
import com.zalrania.outdoor.databinding.ActivityDeviceListBindingImpl;
import com.zalrania.outdoor.databinding.ActivityErrorBindingImpl;
import com.zalrania.outdoor.databinding.ActivityFeedbackBindingImpl;
import com.zalrania.outdoor.databinding.ActivityForgetPswBindingImpl;
import com.zalrania.outdoor.databinding.ActivityGuidePdfBindingImpl;
import com.zalrania.outdoor.databinding.ActivityGuideVideoBindingImpl;
import com.zalrania.outdoor.databinding.ActivityGuideVideoPlayBindingImpl;
import com.zalrania.outdoor.databinding.ActivityInquiryBindingImpl;
import com.zalrania.outdoor.databinding.ActivityInquiryDetailBindingImpl;
import com.zalrania.outdoor.databinding.ActivityInquiryPreviewBindingImpl;
import com.zalrania.outdoor.databinding.ActivityLocalPreviewBindingImpl;
import com.zalrania.outdoor.databinding.ActivityLoginBindingImpl;
import com.zalrania.outdoor.databinding.ActivityMainBindingImpl;
import com.zalrania.outdoor.databinding.ActivityMateFirmwareUiBindingImpl;
import com.zalrania.outdoor.databinding.ActivityMateModelListBindingImpl;
import com.zalrania.outdoor.databinding.ActivityMateUiListBindingImpl;
import com.zalrania.outdoor.databinding.ActivityNewsBindingImpl;
import com.zalrania.outdoor.databinding.ActivityParamsReticuleTypeSettingBindingImpl;
import com.zalrania.outdoor.databinding.ActivityParamsSettingBindingImpl;
import com.zalrania.outdoor.databinding.ActivityPreferencesBindingImpl;
import com.zalrania.outdoor.databinding.ActivityPrivacyPolicyBindingImpl;
import com.zalrania.outdoor.databinding.ActivityProfileDetailBindingImpl;
import com.zalrania.outdoor.databinding.ActivityProfileMyDeviceBindingImpl;
import com.zalrania.outdoor.databinding.ActivityPswChangeBindingImpl;
import com.zalrania.outdoor.databinding.ActivityRegisterBindingImpl;
import com.zalrania.outdoor.databinding.ActivitySelectVideoBindingImpl;
import com.zalrania.outdoor.databinding.ActivityServiceBindingImpl;
import com.zalrania.outdoor.databinding.ActivitySettingBindingImpl;
import com.zalrania.outdoor.databinding.ActivityTestBindingImpl;
import com.zalrania.outdoor.databinding.ActivityUserAgreementBindingImpl;
import com.zalrania.outdoor.databinding.ActivityVideoEditBindingImpl;
import com.zalrania.outdoor.databinding.ActivityVideoEditorBindingImpl;
import com.zalrania.outdoor.databinding.ActivityWebViewBindingImpl;
import com.zalrania.outdoor.databinding.ActivityWelcomeBindingImpl;
import com.zalrania.outdoor.databinding.FragmentDeviceConnectHotspotBindingImpl;
import com.zalrania.outdoor.databinding.FragmentDeviceConnectWifiBindingImpl;
import com.zalrania.outdoor.databinding.FragmentDeviceListBindingImpl;
import com.zalrania.outdoor.databinding.FragmentEditorBindingImpl;
import com.zalrania.outdoor.databinding.FragmentEquipmentBindingImpl;
import com.zalrania.outdoor.databinding.FragmentGuideBindingImpl;
import com.zalrania.outdoor.databinding.FragmentLocalAlbumBindingImpl;
import com.zalrania.outdoor.databinding.FragmentPlayBindingImpl;
import com.zalrania.outdoor.databinding.FragmentProfileBindingImpl;
import com.zalrania.outdoor.databinding.ToolbarBaseBindingImpl;
import com.zalrania.outdoor.databinding.ToolbarDeviceConnectGuideBindingImpl;
import com.zalrania.outdoor.databinding.ToolbarDeviceListBindingImpl;
import com.zalrania.outdoor.databinding.ToolbarEditorBindingImpl;
import com.zalrania.outdoor.databinding.ToolbarGuideBindingImpl;
import com.zalrania.outdoor.databinding.ToolbarGuideVideoBindingImpl;
import com.zalrania.outdoor.databinding.ToolbarLoginBindingImpl;
import com.zalrania.outdoor.databinding.ToolbarMainBindingImpl;
import com.zalrania.outdoor.databinding.ToolbarProfileBindingImpl;
import com.zalrania.outdoor.databinding.ToolbarVideoEditorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the library's DataBinderMapper lookups. An instance holds no fields of its own, so
 * every answer comes from the static tables below and any instance behaves the same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for an absent key,
   * and getDataBinder treats 0 as a layout it does not handle. The numbers follow the alphabetical
   * order of the layout names. Every value must lie between 1 and 100 and must have its case in
   * the switch method that matches its half of the (id-1)/50 split.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYALBUM = 2;

  private static final int LAYOUT_ACTIVITYBALLISTICCALCULATION = 3;

  private static final int LAYOUT_ACTIVITYBALLISTICCALCULATIONLIST = 4;

  private static final int LAYOUT_ACTIVITYCAMERA = 5;

  private static final int LAYOUT_ACTIVITYCUSTOMRETICULE = 6;

  private static final int LAYOUT_ACTIVITYDEVICEALBUM = 7;

  private static final int LAYOUT_ACTIVITYDEVICEALBUMSIMPLE = 8;

  private static final int LAYOUT_ACTIVITYDEVICECONNECTGUIDE = 9;

  private static final int LAYOUT_ACTIVITYDEVICEDETAIL = 10;

  private static final int LAYOUT_ACTIVITYDEVICELIST = 11;

  private static final int LAYOUT_ACTIVITYERROR = 12;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 13;

  private static final int LAYOUT_ACTIVITYFORGETPSW = 14;

  private static final int LAYOUT_ACTIVITYGUIDEPDF = 15;

  private static final int LAYOUT_ACTIVITYGUIDEVIDEO = 16;

  private static final int LAYOUT_ACTIVITYGUIDEVIDEOPLAY = 17;

  private static final int LAYOUT_ACTIVITYINQUIRY = 18;

  private static final int LAYOUT_ACTIVITYINQUIRYDETAIL = 19;

  private static final int LAYOUT_ACTIVITYINQUIRYPREVIEW = 20;

  private static final int LAYOUT_ACTIVITYLOCALPREVIEW = 21;

  private static final int LAYOUT_ACTIVITYLOGIN = 22;

  private static final int LAYOUT_ACTIVITYMAIN = 23;

  private static final int LAYOUT_ACTIVITYMATEFIRMWAREUI = 24;

  private static final int LAYOUT_ACTIVITYMATEMODELLIST = 25;

  private static final int LAYOUT_ACTIVITYMATEUILIST = 26;

  private static final int LAYOUT_ACTIVITYNEWS = 27;

  private static final int LAYOUT_ACTIVITYPARAMSRETICULETYPESETTING = 28;

  private static final int LAYOUT_ACTIVITYPARAMSSETTING = 29;

  private static final int LAYOUT_ACTIVITYPREFERENCES = 30;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 31;

  private static final int LAYOUT_ACTIVITYPROFILEDETAIL = 32;

  private static final int LAYOUT_ACTIVITYPROFILEMYDEVICE = 33;

  private static final int LAYOUT_ACTIVITYPSWCHANGE = 34;

  private static final int LAYOUT_ACTIVITYREGISTER = 35;

  private static final int LAYOUT_ACTIVITYSELECTVIDEO = 36;

  private static final int LAYOUT_ACTIVITYSERVICE = 37;

  private static final int LAYOUT_ACTIVITYSETTING = 38;

  private static final int LAYOUT_ACTIVITYTEST = 39;

  private static final int LAYOUT_ACTIVITYUSERAGREEMENT = 40;

  private static final int LAYOUT_ACTIVITYVIDEOEDIT = 41;

  private static final int LAYOUT_ACTIVITYVIDEOEDITOR = 42;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 43;

  private static final int LAYOUT_ACTIVITYWELCOME = 44;

  /**
   * Fragment layouts take 45 to 53. The second half of getDataBinder's split begins inside this
   * group at 51, so fragment_local_album, fragment_play and fragment_profile are handled by
   * internalGetViewDataBinding1, not by the first switch.
   */
  private static final int LAYOUT_FRAGMENTDEVICECONNECTHOTSPOT = 45;

  private static final int LAYOUT_FRAGMENTDEVICECONNECTWIFI = 46;

  private static final int LAYOUT_FRAGMENTDEVICELIST = 47;

  private static final int LAYOUT_FRAGMENTEDITOR = 48;

  private static final int LAYOUT_FRAGMENTEQUIPMENT = 49;

  /**
   * 50 is the last value served by internalGetViewDataBinding0, because (50-1)/50 = 0.
   */
  private static final int LAYOUT_FRAGMENTGUIDE = 50;

  /**
   * 51 is the first value sent to internalGetViewDataBinding1, because (51-1)/50 = 1.
   */
  private static final int LAYOUT_FRAGMENTLOCALALBUM = 51;

  private static final int LAYOUT_FRAGMENTPLAY = 52;

  private static final int LAYOUT_FRAGMENTPROFILE = 53;

  /**
   * Toolbar layouts take 54 to 63, and the second switch method handles all of them.
   */
  private static final int LAYOUT_TOOLBARBASE = 54;

  private static final int LAYOUT_TOOLBARDEVICECONNECTGUIDE = 55;

  private static final int LAYOUT_TOOLBARDEVICELIST = 56;

  private static final int LAYOUT_TOOLBAREDITOR = 57;

  private static final int LAYOUT_TOOLBARGUIDE = 58;

  private static final int LAYOUT_TOOLBARGUIDEVIDEO = 59;

  private static final int LAYOUT_TOOLBARLOGIN = 60;

  private static final int LAYOUT_TOOLBARMAIN = 61;

  private static final int LAYOUT_TOOLBARPROFILE = 62;

  /**
   * 63 is the highest internal number. It equals the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys, one slot per layout.
   */
  private static final int LAYOUT_TOOLBARVIDEOEDITOR = 63;

  /**
   * Translates an R.layout resource id, a large and sparse value, into the small internal number
   * above. SparseIntArray keeps its keys sorted and finds them by binary search without boxing. A
   * capacity of 63 matches the number of entries put in the static block that follows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(63);

  static {
    // Filled once when the class is initialised, before any instance method can run. If a layout's
    // resource id is absent here, both getDataBinder overloads return null for it instead of
    // failing. A repeated key would replace the earlier mapping without any error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album, LAYOUT_ACTIVITYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ballistic_calculation, LAYOUT_ACTIVITYBALLISTICCALCULATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ballistic_calculation_list, LAYOUT_ACTIVITYBALLISTICCALCULATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_reticule, LAYOUT_ACTIVITYCUSTOMRETICULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_album, LAYOUT_ACTIVITYDEVICEALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_album_simple, LAYOUT_ACTIVITYDEVICEALBUMSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_connect_guide, LAYOUT_ACTIVITYDEVICECONNECTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_detail, LAYOUT_ACTIVITYDEVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_list, LAYOUT_ACTIVITYDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_error, LAYOUT_ACTIVITYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_psw, LAYOUT_ACTIVITYFORGETPSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_pdf, LAYOUT_ACTIVITYGUIDEPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_video, LAYOUT_ACTIVITYGUIDEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide_video_play, LAYOUT_ACTIVITYGUIDEVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inquiry, LAYOUT_ACTIVITYINQUIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inquiry_detail, LAYOUT_ACTIVITYINQUIRYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inquiry_preview, LAYOUT_ACTIVITYINQUIRYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_preview, LAYOUT_ACTIVITYLOCALPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mate_firmware_ui, LAYOUT_ACTIVITYMATEFIRMWAREUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mate_model_list, LAYOUT_ACTIVITYMATEMODELLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mate_ui_list, LAYOUT_ACTIVITYMATEUILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_news, LAYOUT_ACTIVITYNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_params_reticule_type_setting, LAYOUT_ACTIVITYPARAMSRETICULETYPESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_params_setting, LAYOUT_ACTIVITYPARAMSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preferences, LAYOUT_ACTIVITYPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_detail, LAYOUT_ACTIVITYPROFILEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_my_device, LAYOUT_ACTIVITYPROFILEMYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_psw_change, LAYOUT_ACTIVITYPSWCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_video, LAYOUT_ACTIVITYSELECTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service, LAYOUT_ACTIVITYSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test, LAYOUT_ACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_agreement, LAYOUT_ACTIVITYUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_edit, LAYOUT_ACTIVITYVIDEOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_editor, LAYOUT_ACTIVITYVIDEOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    // Fragment entries start here. The order of the put calls does not matter for lookups, because
    // SparseIntArray orders its keys by resource id, not by insertion.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_connect_hotspot, LAYOUT_FRAGMENTDEVICECONNECTHOTSPOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_connect_wifi, LAYOUT_FRAGMENTDEVICECONNECTWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_list, LAYOUT_FRAGMENTDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_editor, LAYOUT_FRAGMENTEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_equipment, LAYOUT_FRAGMENTEQUIPMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_album, LAYOUT_FRAGMENTLOCALALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play, LAYOUT_FRAGMENTPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_base, LAYOUT_TOOLBARBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_device_connect_guide, LAYOUT_TOOLBARDEVICECONNECTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_device_list, LAYOUT_TOOLBARDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_editor, LAYOUT_TOOLBAREDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_guide, LAYOUT_TOOLBARGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_guide_video, LAYOUT_TOOLBARGUIDEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_login, LAYOUT_TOOLBARLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_main, LAYOUT_TOOLBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_profile, LAYOUT_TOOLBARPROFILE);
    // Last entry. Each of the 63 constants appears exactly once as a value, so every internal
    // number has exactly one resource id behind it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_video_editor, LAYOUT_TOOLBARVIDEOEDITOR);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case compares the view's tag with one
   * fixed string, then either constructs that layout's BindingImpl from the given component and
   * view or throws IllegalArgumentException quoting the tag it received. The literal's equals is
   * the one called, so a tag of another type fails the match instead of raising
   * ClassCastException.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is the value taken from INTERNAL_LAYOUT_ID_LOOKUP, not an R.layout id. Passing a
    // raw resource id here would skip every case and reach the null return.
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUTUS: {
        // Example: activity_about_us maps to internal 1, and (1-1)/50 = 0 routes it here. The tag
        // must read exactly layout/activity_about_us_0. Any other value, even another layout's
        // valid tag, throws instead of building this binding for a view that came from a different
        // layout.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // The message includes the received tag, so a mismatch between the layout id passed in and
        // the view actually supplied shows which tag arrived.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALBUM: {
        if ("layout/activity_album_0".equals(tag)) {
          return new ActivityAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
      }
      // activity_ballistic_calculation and activity_ballistic_calculation_list are separate cases
      // with separate tags. The comparison is whole-string equality, so the shorter tag never
      // matches the longer one as a prefix.
      case  LAYOUT_ACTIVITYBALLISTICCALCULATION: {
        if ("layout/activity_ballistic_calculation_0".equals(tag)) {
          return new ActivityBallisticCalculationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ballistic_calculation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBALLISTICCALCULATIONLIST: {
        if ("layout/activity_ballistic_calculation_list_0".equals(tag)) {
          return new ActivityBallisticCalculationListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ballistic_calculation_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERA: {
        if ("layout/activity_camera_0".equals(tag)) {
          return new ActivityCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMRETICULE: {
        if ("layout/activity_custom_reticule_0".equals(tag)) {
          return new ActivityCustomReticuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_reticule is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEALBUM: {
        if ("layout/activity_device_album_0".equals(tag)) {
          return new ActivityDeviceAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_album is invalid. Received: " + tag);
      }
      // The same holds for activity_device_album and activity_device_album_simple: internal
      // numbers 7 and 8, and two tags that must match in full.
      case  LAYOUT_ACTIVITYDEVICEALBUMSIMPLE: {
        if ("layout/activity_device_album_simple_0".equals(tag)) {
          return new ActivityDeviceAlbumSimpleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_album_simple is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICECONNECTGUIDE: {
        if ("layout/activity_device_connect_guide_0".equals(tag)) {
          return new ActivityDeviceConnectGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_connect_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEDETAIL: {
        if ("layout/activity_device_detail_0".equals(tag)) {
          return new ActivityDeviceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICELIST: {
        if ("layout/activity_device_list_0".equals(tag)) {
          return new ActivityDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYERROR: {
        if ("layout/activity_error_0".equals(tag)) {
          return new ActivityErrorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPSW: {
        if ("layout/activity_forget_psw_0".equals(tag)) {
          return new ActivityForgetPswBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_psw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDEPDF: {
        if ("layout/activity_guide_pdf_0".equals(tag)) {
          return new ActivityGuidePdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGUIDEVIDEO: {
        if ("layout/activity_guide_video_0".equals(tag)) {
          return new ActivityGuideVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_video is invalid. Received: " + tag);
      }
      // activity_guide_video_play has internal 17 and activity_guide_video has 16. Each case
      // accepts only its own tag string.
      case  LAYOUT_ACTIVITYGUIDEVIDEOPLAY: {
        if ("layout/activity_guide_video_play_0".equals(tag)) {
          return new ActivityGuideVideoPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guide_video_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINQUIRY: {
        if ("layout/activity_inquiry_0".equals(tag)) {
          return new ActivityInquiryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inquiry is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINQUIRYDETAIL: {
        if ("layout/activity_inquiry_detail_0".equals(tag)) {
          return new ActivityInquiryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inquiry_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINQUIRYPREVIEW: {
        if ("layout/activity_inquiry_preview_0".equals(tag)) {
          return new ActivityInquiryPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inquiry_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCALPREVIEW: {
        if ("layout/activity_local_preview_0".equals(tag)) {
          return new ActivityLocalPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_local_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Example: activity_main is internal 23, and (23-1)/50 = 0 sends it to this method. It is
      // built only when the tag equals layout/activity_main_0.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATEFIRMWAREUI: {
        if ("layout/activity_mate_firmware_ui_0".equals(tag)) {
          return new ActivityMateFirmwareUiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mate_firmware_ui is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATEMODELLIST: {
        if ("layout/activity_mate_model_list_0".equals(tag)) {
          return new ActivityMateModelListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mate_model_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMATEUILIST: {
        if ("layout/activity_mate_ui_list_0".equals(tag)) {
          return new ActivityMateUiListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mate_ui_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWS: {
        if ("layout/activity_news_0".equals(tag)) {
          return new ActivityNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARAMSRETICULETYPESETTING: {
        if ("layout/activity_params_reticule_type_setting_0".equals(tag)) {
          return new ActivityParamsReticuleTypeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_params_reticule_type_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPARAMSSETTING: {
        if ("layout/activity_params_setting_0".equals(tag)) {
          return new ActivityParamsSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_params_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPREFERENCES: {
        if ("layout/activity_preferences_0".equals(tag)) {
          return new ActivityPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
        if ("layout/activity_privacy_policy_0".equals(tag)) {
          return new ActivityPrivacyPolicyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILEDETAIL: {
        if ("layout/activity_profile_detail_0".equals(tag)) {
          return new ActivityProfileDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILEMYDEVICE: {
        if ("layout/activity_profile_my_device_0".equals(tag)) {
          return new ActivityProfileMyDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_my_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPSWCHANGE: {
        if ("layout/activity_psw_change_0".equals(tag)) {
          return new ActivityPswChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_psw_change is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTVIDEO: {
        if ("layout/activity_select_video_0".equals(tag)) {
          return new ActivitySelectVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVICE: {
        if ("layout/activity_service_0".equals(tag)) {
          return new ActivityServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTEST: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERAGREEMENT: {
        if ("layout/activity_user_agreement_0".equals(tag)) {
          return new ActivityUserAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOEDIT: {
        if ("layout/activity_video_edit_0".equals(tag)) {
          return new ActivityVideoEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_edit is invalid. Received: " + tag);
      }
      // activity_video_editor (42) and activity_video_edit (41) are separate entries, each with
      // its own binding class and tag.
      case  LAYOUT_ACTIVITYVIDEOEDITOR: {
        if ("layout/activity_video_editor_0".equals(tag)) {
          return new ActivityVideoEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      // Last activity layout. Cases 45 to 50, the fragments, follow with an identical check.
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      // The check does not depend on whether the layout is an activity or a fragment one. Only the
      // expected tag string and the binding class differ.
      case  LAYOUT_FRAGMENTDEVICECONNECTHOTSPOT: {
        if ("layout/fragment_device_connect_hotspot_0".equals(tag)) {
          return new FragmentDeviceConnectHotspotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_connect_hotspot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICECONNECTWIFI: {
        if ("layout/fragment_device_connect_wifi_0".equals(tag)) {
          return new FragmentDeviceConnectWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_connect_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICELIST: {
        if ("layout/fragment_device_list_0".equals(tag)) {
          return new FragmentDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEDITOR: {
        if ("layout/fragment_editor_0".equals(tag)) {
          return new FragmentEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEQUIPMENT: {
        if ("layout/fragment_equipment_0".equals(tag)) {
          return new FragmentEquipmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_equipment is invalid. Received: " + tag);
      }
      // Last case of the first half. Internal numbers 51 and above never reach this switch.
      case  LAYOUT_FRAGMENTGUIDE: {
        if ("layout/fragment_guide_0".equals(tag)) {
          return new FragmentGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
      }
    }
    // Reached only for an internalId with no case here. getDataBinder never sends one, because
    // INTERNAL_LAYOUT_ID_LOOKUP yields only 0 or 1 to 63, 0 is filtered out, and every number from
    // 1 to 50 has a case above.
    return null;
  }

  /**
   * Second half of the split, covering internal numbers 51 to 63 with the same tag check and
   * exception as internalGetViewDataBinding0. A new layout numbered 51 to 100 belongs here. One
   * above 100 would give (id-1)/50 = 2, and getDataBinder has no case for that.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Example: fragment_local_album is internal 51, and (51-1)/50 = 1 routes it here even though
      // it is a fragment, like the 45 to 50 group handled by the first method.
      case  LAYOUT_FRAGMENTLOCALALBUM: {
        if ("layout/fragment_local_album_0".equals(tag)) {
          return new FragmentLocalAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_album is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAY: {
        if ("layout/fragment_play_0".equals(tag)) {
          return new FragmentPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_play is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      // The toolbar cases work exactly like the screen cases. Only the expected tag and the
      // binding class differ.
      case  LAYOUT_TOOLBARBASE: {
        if ("layout/toolbar_base_0".equals(tag)) {
          return new ToolbarBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_base is invalid. Received: " + tag);
      }
      // toolbar_device_connect_guide differs from activity_device_connect_guide only in its first
      // word. It has its own internal number, 55 against 9, its own tag and its own binding class.
      case  LAYOUT_TOOLBARDEVICECONNECTGUIDE: {
        if ("layout/toolbar_device_connect_guide_0".equals(tag)) {
          return new ToolbarDeviceConnectGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_device_connect_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARDEVICELIST: {
        if ("layout/toolbar_device_list_0".equals(tag)) {
          return new ToolbarDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_device_list is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBAREDITOR: {
        if ("layout/toolbar_editor_0".equals(tag)) {
          return new ToolbarEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARGUIDE: {
        if ("layout/toolbar_guide_0".equals(tag)) {
          return new ToolbarGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARGUIDEVIDEO: {
        if ("layout/toolbar_guide_video_0".equals(tag)) {
          return new ToolbarGuideVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_guide_video is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARLOGIN: {
        if ("layout/toolbar_login_0".equals(tag)) {
          return new ToolbarLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_login is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARMAIN: {
        if ("layout/toolbar_main_0".equals(tag)) {
          return new ToolbarMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARPROFILE: {
        if ("layout/toolbar_profile_0".equals(tag)) {
          return new ToolbarProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_profile is invalid. Received: " + tag);
      }
      // Example: toolbar_video_editor maps to 63, and (63-1)/50 = 1 sends it here. Its tag must
      // equal layout/toolbar_video_editor_0.
      case  LAYOUT_TOOLBARVIDEOEDITOR: {
        if ("layout/toolbar_video_editor_0".equals(tag)) {
          return new ToolbarVideoEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_video_editor is invalid. Received: " + tag);
      }
    }
    // Not reached for values from INTERNAL_LAYOUT_ID_LOOKUP, because every number from 51 to 63
    // has a case above.
    return null;
  }

  /**
   * Entry point for a single root view. It turns layoutId into the internal number, requires the
   * view to carry a tag, and picks a switch method by (number-1)/50, so each private method holds
   * at most 50 cases. Returns null when layoutId is not one of the 63 layouts listed. Throws when
   * the view has no tag or the tag does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId missing from the table gives 0, which the next check treats as not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Testing for greater than 0 instead of not equal to 0 also rejects negative values, although
    // the table stores only 1 to 63.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the switch method compares the same object this
      // check saw.
      final Object tag = view.getTag();
      // A missing tag fails here with a RuntimeException before any binding class is touched. As a
      // result, the IllegalArgumentException in the switch methods always reports a tag that is
      // present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked example: internal 23 (activity_main) gives 22/50 = 0 and goes to the first method.
      // Internal 52 (fragment_play) gives 51/50 = 1 and goes to the second. Integer division
      // truncates, and these values are always positive.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts this mapper does not list. No binding is created, and the view's tag is
    // not read on this path.
    return null;
  }

  /**
   * Overload for a layout bound from several root views. Here it returns null for every input. For
   * a layout in the table, it first requires the first view to carry a tag and throws the same
   * RuntimeException as the single-view overload when that tag is missing.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read, which avoids a NullPointerException
    // or an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload. An unknown layoutId gives 0 and skips the tag
    // check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. The other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No binding class is constructed on this path, even after the tag check passes.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. Example: layout/activity_login_0 yields
   * R.layout.activity_login. A null tag, or any string not in the table, yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag without touching InnerLayoutIdLookup, so that class is not
    // initialised on this path.
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup here triggers its static initialiser, so the 63-entry
    // map is built on the first non-null lookup, not when this mapper class is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary unboxes the Integer only when it is non-null. Unboxing the null that HashMap.get
    // returns for a missing key would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a binding index from 0 to 4; for example, 4 gives viewModel. For
   * any other index SparseArray.get returns null, and that null is handed straight back to the
   * caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // This first access initialises InnerBrLookup, the same lazy pattern that getLayoutId uses
    // with InnerLayoutIdLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of three library modules, in the order they are added. The result holds only
   * those library mappers and not this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added. A fresh list and fresh mapper objects are
    // created on every call, so one caller's changes to the list do not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.jetpackmvvm.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of the binding property indices. As a static nested class, the table is built
   * only when convertBrIdToString first reads it. SparseArray stores the small int keys 0 to 4
   * without boxing them.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Index 0 maps to _all, the name data binding uses for the entry that stands for every
      // property. The other four are the bindable names click, rightText, title and viewModel.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "rightText");
      sKeys.put(3, "title");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Maps each expected view tag to its R.layout id, the inverse of the tag checks in the switch
   * methods. Initialised lazily, on the first non-null tag passed to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // Keys use the same layout/<name>_0 strings that the switch methods compare against. If one
      // is changed without the other, getLayoutId could resolve a tag that getDataBinder then
      // rejects, or the reverse.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_album_0", R.layout.activity_album);
      sKeys.put("layout/activity_ballistic_calculation_0", R.layout.activity_ballistic_calculation);
      sKeys.put("layout/activity_ballistic_calculation_list_0", R.layout.activity_ballistic_calculation_list);
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/activity_custom_reticule_0", R.layout.activity_custom_reticule);
      sKeys.put("layout/activity_device_album_0", R.layout.activity_device_album);
      sKeys.put("layout/activity_device_album_simple_0", R.layout.activity_device_album_simple);
      sKeys.put("layout/activity_device_connect_guide_0", R.layout.activity_device_connect_guide);
      sKeys.put("layout/activity_device_detail_0", R.layout.activity_device_detail);
      sKeys.put("layout/activity_device_list_0", R.layout.activity_device_list);
      sKeys.put("layout/activity_error_0", R.layout.activity_error);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_forget_psw_0", R.layout.activity_forget_psw);
      sKeys.put("layout/activity_guide_pdf_0", R.layout.activity_guide_pdf);
      sKeys.put("layout/activity_guide_video_0", R.layout.activity_guide_video);
      sKeys.put("layout/activity_guide_video_play_0", R.layout.activity_guide_video_play);
      sKeys.put("layout/activity_inquiry_0", R.layout.activity_inquiry);
      sKeys.put("layout/activity_inquiry_detail_0", R.layout.activity_inquiry_detail);
      sKeys.put("layout/activity_inquiry_preview_0", R.layout.activity_inquiry_preview);
      sKeys.put("layout/activity_local_preview_0", R.layout.activity_local_preview);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mate_firmware_ui_0", R.layout.activity_mate_firmware_ui);
      sKeys.put("layout/activity_mate_model_list_0", R.layout.activity_mate_model_list);
      sKeys.put("layout/activity_mate_ui_list_0", R.layout.activity_mate_ui_list);
      sKeys.put("layout/activity_news_0", R.layout.activity_news);
      sKeys.put("layout/activity_params_reticule_type_setting_0", R.layout.activity_params_reticule_type_setting);
      sKeys.put("layout/activity_params_setting_0", R.layout.activity_params_setting);
      sKeys.put("layout/activity_preferences_0", R.layout.activity_preferences);
      sKeys.put("layout/activity_privacy_policy_0", R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_profile_detail_0", R.layout.activity_profile_detail);
      sKeys.put("layout/activity_profile_my_device_0", R.layout.activity_profile_my_device);
      sKeys.put("layout/activity_psw_change_0", R.layout.activity_psw_change);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_select_video_0", R.layout.activity_select_video);
      sKeys.put("layout/activity_service_0", R.layout.activity_service);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/activity_user_agreement_0", R.layout.activity_user_agreement);
      sKeys.put("layout/activity_video_edit_0", R.layout.activity_video_edit);
      sKeys.put("layout/activity_video_editor_0", R.layout.activity_video_editor);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      // Fragment tags start here. As in INTERNAL_LAYOUT_ID_LOOKUP, the order of insertion has no
      // effect on lookups, which go by key hash.
      sKeys.put("layout/fragment_device_connect_hotspot_0", R.layout.fragment_device_connect_hotspot);
      sKeys.put("layout/fragment_device_connect_wifi_0", R.layout.fragment_device_connect_wifi);
      sKeys.put("layout/fragment_device_list_0", R.layout.fragment_device_list);
      sKeys.put("layout/fragment_editor_0", R.layout.fragment_editor);
      sKeys.put("layout/fragment_equipment_0", R.layout.fragment_equipment);
      sKeys.put("layout/fragment_guide_0", R.layout.fragment_guide);
      sKeys.put("layout/fragment_local_album_0", R.layout.fragment_local_album);
      sKeys.put("layout/fragment_play_0", R.layout.fragment_play);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/toolbar_base_0", R.layout.toolbar_base);
      sKeys.put("layout/toolbar_device_connect_guide_0", R.layout.toolbar_device_connect_guide);
      sKeys.put("layout/toolbar_device_list_0", R.layout.toolbar_device_list);
      sKeys.put("layout/toolbar_editor_0", R.layout.toolbar_editor);
      sKeys.put("layout/toolbar_guide_0", R.layout.toolbar_guide);
      sKeys.put("layout/toolbar_guide_video_0", R.layout.toolbar_guide_video);
      sKeys.put("layout/toolbar_login_0", R.layout.toolbar_login);
      sKeys.put("layout/toolbar_main_0", R.layout.toolbar_main);
      sKeys.put("layout/toolbar_profile_0", R.layout.toolbar_profile);
      // Last of 63 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP, so every layout id
      // that getDataBinder accepts also has its tag resolvable here.
      sKeys.put("layout/toolbar_video_editor_0", R.layout.toolbar_video_editor);
    }
  }
}
