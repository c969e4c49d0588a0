/*
 * Turns Android layout resource IDs and root-view tags into binding objects for this package's 19
 * layouts, and turns binding variable IDs into names. getDataBinder maps a resource ID to a small
 * local number through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag matches the
 * expected tag for that layout, and builds the matching binding class. getLayoutId goes the other
 * way, from a tag string to the resource ID, through InnerLayoutIdLookup. convertBrIdToString
 * reads InnerBrLookup, and collectDependencies hands back four further mappers that this class
 * never consults itself. The switch in getDataBinder and InnerLayoutIdLookup must hold the same
 * tag strings, or a layout resolves in one direction but not the other.
 */
package com.gardavia.plz.agent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.databinding.ActivityAgentInfoBindingImpl;
import com.gardavia.plz.agent.databinding.ActivityMallDetailBindingImpl;
import com.gardavia.plz.agent.databinding.ActivityMallDetailMoreBindingImpl;
import com.gardavia.plz.agent.databinding.ActivityOfficeDetailBindingImpl;
import com.gardavia.plz.agent.databinding.ActivityReportCustomerBindingImpl;
import com.gardavia.plz.agent.databinding.ActivityShopDetailsBindingImpl;
import com.gardavia.plz.agent.databinding.AdapterListShopBindingImpl;
import com.gardavia.plz.agent.databinding.FragmentNoticeDetailBindingImpl;
import com.gardavia.plz.agent.databinding.FragmentTabHomeBindingImpl;
import com.gardavia.plz.agent.databinding.ItemAgentPublishMallBindingImpl;
import com.gardavia.plz.agent.databinding.ItemDynamicNewsBindingImpl;
import com.gardavia.plz.agent.databinding.ItemDynamicPicBindingImpl;
import com.gardavia.plz.agent.databinding.ItemDynamicVideoBindingImpl;
import com.gardavia.plz.agent.databinding.ItemMallListBindingImpl;
import com.gardavia.plz.agent.databinding.ItemMyListingsMallBindingImpl;
import com.gardavia.plz.agent.databinding.ItemNoticeBindingImpl;
import com.gardavia.plz.agent.databinding.ItemTipOffMarketBindingImpl;
import com.gardavia.plz.agent.databinding.ItemTipOffOfficeBuildingBindingImpl;
import com.gardavia.plz.agent.databinding.ItemTipOffShopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup reads static tables that are filled once, when the class
 * or its nested holders are initialized, so one instance behaves the same as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 on purpose, because SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder treats 0 as "not a layout of this package".
   */
  private static final int LAYOUT_ACTIVITYAGENTINFO = 1;

  private static final int LAYOUT_ACTIVITYMALLDETAIL = 2;

  private static final int LAYOUT_ACTIVITYMALLDETAILMORE = 3;

  private static final int LAYOUT_ACTIVITYOFFICEDETAIL = 4;

  private static final int LAYOUT_ACTIVITYREPORTCUSTOMER = 5;

  private static final int LAYOUT_ACTIVITYSHOPDETAILS = 6;

  private static final int LAYOUT_ADAPTERLISTSHOP = 7;

  private static final int LAYOUT_FRAGMENTNOTICEDETAIL = 8;

  private static final int LAYOUT_FRAGMENTTABHOME = 9;

  private static final int LAYOUT_ITEMAGENTPUBLISHMALL = 10;

  private static final int LAYOUT_ITEMDYNAMICNEWS = 11;

  private static final int LAYOUT_ITEMDYNAMICPIC = 12;

  private static final int LAYOUT_ITEMDYNAMICVIDEO = 13;

  private static final int LAYOUT_ITEMMALLLIST = 14;

  private static final int LAYOUT_ITEMMYLISTINGSMALL = 15;

  private static final int LAYOUT_ITEMNOTICE = 16;

  private static final int LAYOUT_ITEMTIPOFFMARKET = 17;

  private static final int LAYOUT_ITEMTIPOFFOFFICEBUILDING = 18;

  private static final int LAYOUT_ITEMTIPOFFSHOP = 19;

  /**
   * Keyed by R.layout resource ID and valued by the local constants above; the initial capacity of
   * 19 equals the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Adding a layout takes four matching edits: a local constant, an entry here, a case in
    // getDataBinder, and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agent_info, LAYOUT_ACTIVITYAGENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_detail, LAYOUT_ACTIVITYMALLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_detail_more, LAYOUT_ACTIVITYMALLDETAILMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_office_detail, LAYOUT_ACTIVITYOFFICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_customer, LAYOUT_ACTIVITYREPORTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_details, LAYOUT_ACTIVITYSHOPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_list_shop, LAYOUT_ADAPTERLISTSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice_detail, LAYOUT_FRAGMENTNOTICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_home, LAYOUT_FRAGMENTTABHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_agent_publish_mall, LAYOUT_ITEMAGENTPUBLISHMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_news, LAYOUT_ITEMDYNAMICNEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_pic, LAYOUT_ITEMDYNAMICPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_video, LAYOUT_ITEMDYNAMICVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mall_list, LAYOUT_ITEMMALLLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_listings_mall, LAYOUT_ITEMMYLISTINGSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notice, LAYOUT_ITEMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tip_off_market, LAYOUT_ITEMTIPOFFMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tip_off_office_building, LAYOUT_ITEMTIPOFFOFFICEBUILDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tip_off_shop, LAYOUT_ITEMTIPOFFSHOP);
  }

  /**
   * Example: for R.layout.item_notice the lookup gives 16, the tag must equal
   * "layout/item_notice_0", and an ItemNoticeBindingImpl is returned. An unknown resource ID
   * returns null. A known ID with no tag throws RuntimeException, and a known ID with any other
   * tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An ID missing from the table yields 0, so the check below skips the tag read and the switch
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch; all 19 local numbers have a case, and each case either returns
      // or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAGENTINFO: {
          // Calling equals on the literal keeps the comparison from throwing for any tag object,
          // and a tag that is not an equal String simply fails the match. The "_0" suffix must
          // agree with the key used in InnerLayoutIdLookup.
          if ("layout/activity_agent_info_0".equals(tag)) {
            return new ActivityAgentInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_agent_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLDETAIL: {
          if ("layout/activity_mall_detail_0".equals(tag)) {
            return new ActivityMallDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLDETAILMORE: {
          if ("layout/activity_mall_detail_more_0".equals(tag)) {
            return new ActivityMallDetailMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_detail_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFICEDETAIL: {
          if ("layout/activity_office_detail_0".equals(tag)) {
            return new ActivityOfficeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_office_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORTCUSTOMER: {
          if ("layout/activity_report_customer_0".equals(tag)) {
            return new ActivityReportCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPDETAILS: {
          if ("layout/activity_shop_details_0".equals(tag)) {
            return new ActivityShopDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERLISTSHOP: {
          if ("layout/adapter_list_shop_0".equals(tag)) {
            return new AdapterListShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_list_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTICEDETAIL: {
          if ("layout/fragment_notice_detail_0".equals(tag)) {
            return new FragmentNoticeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notice_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABHOME: {
          if ("layout/fragment_tab_home_0".equals(tag)) {
            return new FragmentTabHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGENTPUBLISHMALL: {
          if ("layout/item_agent_publish_mall_0".equals(tag)) {
            return new ItemAgentPublishMallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agent_publish_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDYNAMICNEWS: {
          if ("layout/item_dynamic_news_0".equals(tag)) {
            return new ItemDynamicNewsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_news is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDYNAMICPIC: {
          if ("layout/item_dynamic_pic_0".equals(tag)) {
            return new ItemDynamicPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_pic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDYNAMICVIDEO: {
          if ("layout/item_dynamic_video_0".equals(tag)) {
            return new ItemDynamicVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMALLLIST: {
          if ("layout/item_mall_list_0".equals(tag)) {
            return new ItemMallListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mall_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYLISTINGSMALL: {
          if ("layout/item_my_listings_mall_0".equals(tag)) {
            return new ItemMyListingsMallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_listings_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTICE: {
          if ("layout/item_notice_0".equals(tag)) {
            return new ItemNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIPOFFMARKET: {
          if ("layout/item_tip_off_market_0".equals(tag)) {
            return new ItemTipOffMarketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tip_off_market is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIPOFFOFFICEBUILDING: {
          if ("layout/item_tip_off_office_building_0".equals(tag)) {
            return new ItemTipOffOfficeBuildingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tip_off_office_building is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIPOFFSHOP: {
          if ("layout/item_tip_off_shop_0".equals(tag)) {
            return new ItemTipOffShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tip_off_shop is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource ID is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. A null or empty array returns null; for a
   * known layout only the first view's tag is checked for null. No layout here has a case in this
   * method, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check: "layout/item_notice_0" gives R.layout.item_notice. A null tag or a
   * tag not in the table gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer localizedLayoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before the return, because returning the Integer as int unboxes it
    // and would throw on null.
    if (localizedLayoutId == null) {
        return 0;
    }
    return localizedLayoutId;
  }

  /**
   * Example: 2 gives "homeData" and 0 gives "_all"; an ID outside 0 to 4 gives null, since
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds a new list on every call, sized for exactly the four mappers added; the order of the
   * adds is the order of the returned list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.zenletor.core.DataBinderMapperImpl());
    result.add(new com.gardavia.plz.agent.user.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder for variable names: its table is filled only when the class is first used, on
   * the first call to convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Index 0 names "_all", the first entry of this table; indices 1 to 4 name the variables
      // declared by this package's layouts.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "homeData");
      sKeys.put(3, "homeOtherData");
      sKeys.put(4, "qrCode");
    }
  }

  /**
   * Maps each root-view tag to its layout resource ID, filled on first use by getLayoutId. Keys
   * follow the pattern "layout/<name>_0", the same strings getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      sKeys.put("layout/activity_agent_info_0", R.layout.activity_agent_info);
      sKeys.put("layout/activity_mall_detail_0", R.layout.activity_mall_detail);
      sKeys.put("layout/activity_mall_detail_more_0", R.layout.activity_mall_detail_more);
      sKeys.put("layout/activity_office_detail_0", R.layout.activity_office_detail);
      sKeys.put("layout/activity_report_customer_0", R.layout.activity_report_customer);
      sKeys.put("layout/activity_shop_details_0", R.layout.activity_shop_details);
      sKeys.put("layout/adapter_list_shop_0", R.layout.adapter_list_shop);
      sKeys.put("layout/fragment_notice_detail_0", R.layout.fragment_notice_detail);
      sKeys.put("layout/fragment_tab_home_0", R.layout.fragment_tab_home);
      sKeys.put("layout/item_agent_publish_mall_0", R.layout.item_agent_publish_mall);
      sKeys.put("layout/item_dynamic_news_0", R.layout.item_dynamic_news);
      sKeys.put("layout/item_dynamic_pic_0", R.layout.item_dynamic_pic);
      sKeys.put("layout/item_dynamic_video_0", R.layout.item_dynamic_video);
      sKeys.put("layout/item_mall_list_0", R.layout.item_mall_list);
      sKeys.put("layout/item_my_listings_mall_0", R.layout.item_my_listings_mall);
      sKeys.put("layout/item_notice_0", R.layout.item_notice);
      sKeys.put("layout/item_tip_off_market_0", R.layout.item_tip_off_market);
      sKeys.put("layout/item_tip_off_office_building_0", R.layout.item_tip_off_office_building);
      sKeys.put("layout/item_tip_off_shop_0", R.layout.item_tip_off_shop);
    }
  }
}
