/*
 * Maps this module's Android layout resources to their data-binding classes and answers the
 * reverse lookups the data-binding library asks of a mapper. A resource id passed to getDataBinder
 * is first turned into a small local id through a sparse table, then a switch checks the root
 * view's tag and builds the matching binding class. getLayoutId goes the other way, from a root
 * tag string to a resource id, and convertBrIdToString turns a numeric bindable id into its
 * property name. Both use static tables held in nested classes. collectDependencies returns
 * mappers from other packages, so layouts that are not listed here can still be resolved by those
 * mappers.
 */
package com.gardavia.plz.agent.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardavia.plz.agent.user.databinding.ActivityConsultantBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityConsultantCommissionConfirmBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityConsultantInputTakeLookBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityConsultantReportDetailBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityCoorManageCapitalDetailBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityCoorManageShopDetailBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityCoorManageSkillDetailBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityGroupManageGroupUserPersonalBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityJoinManageDetailBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityMallManageDetailBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityOfficeManageDetailBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityRentManageOfficeDetailBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityRentManageShopDetailBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityShopManageDetailBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityStationConfirmCommissionBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityStationingCommissionBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityStationingConfirmTakeLookBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityStationingDealContractBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityStationingInputDealBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityStationingReportDetailBindingImpl;
import com.gardavia.plz.agent.user.databinding.ActivityStationingTakeLookBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemBankListBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemBusinessManageOfficeBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemBusinessManageOfficeRecycleBinBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemBusinessManageShopBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemBusinessManageShopRecycleBinBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemConsultantMyMallBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemConsultantReportBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageCapitalBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageCapitalRecycleBinBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageShopBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageShopRecycleBinBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageSkillBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageSkillRecycleBinBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemCreateDepListBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemDeptListBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemJoinManageBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemJoinManageRecycleBinBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemMallManageBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemMallManageRecycleBinBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemRentManageBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemRentManageRecycleBinBindingImpl;
import com.gardavia.plz.agent.user.databinding.ItemStationingReportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Its only state is static lookup tables filled once when the class or its nested classes load,
 * and all methods only read them after that. Adding a layout takes five matching edits: a local
 * constant, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a switch case in the single-view getDataBinder,
 * a tag entry in InnerLayoutIdLookup, and the import of the binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. Zero must stay
   * free to mean "not a layout of this module", so no constant may ever be 0.
   */
  private static final int LAYOUT_ACTIVITYCONSULTANT = 1;

  /**
   * Local ids rise by one in the same order as the imports and the switch cases. Only their
   * distinctness and being above 0 matter to the code; the order itself does not.
   */
  private static final int LAYOUT_ACTIVITYCONSULTANTCOMMISSIONCONFIRM = 2;

  private static final int LAYOUT_ACTIVITYCONSULTANTINPUTTAKELOOK = 3;

  private static final int LAYOUT_ACTIVITYCONSULTANTREPORTDETAIL = 4;

  private static final int LAYOUT_ACTIVITYCOORMANAGECAPITALDETAIL = 5;

  private static final int LAYOUT_ACTIVITYCOORMANAGESHOPDETAIL = 6;

  private static final int LAYOUT_ACTIVITYCOORMANAGESKILLDETAIL = 7;

  private static final int LAYOUT_ACTIVITYGROUPMANAGEGROUPUSERPERSONAL = 8;

  private static final int LAYOUT_ACTIVITYJOINMANAGEDETAIL = 9;

  private static final int LAYOUT_ACTIVITYMALLMANAGEDETAIL = 10;

  private static final int LAYOUT_ACTIVITYOFFICEMANAGEDETAIL = 11;

  private static final int LAYOUT_ACTIVITYRENTMANAGEOFFICEDETAIL = 12;

  private static final int LAYOUT_ACTIVITYRENTMANAGESHOPDETAIL = 13;

  private static final int LAYOUT_ACTIVITYSHOPMANAGEDETAIL = 14;

  private static final int LAYOUT_ACTIVITYSTATIONCONFIRMCOMMISSION = 15;

  private static final int LAYOUT_ACTIVITYSTATIONINGCOMMISSION = 16;

  private static final int LAYOUT_ACTIVITYSTATIONINGCONFIRMTAKELOOK = 17;

  private static final int LAYOUT_ACTIVITYSTATIONINGDEALCONTRACT = 18;

  private static final int LAYOUT_ACTIVITYSTATIONINGINPUTDEAL = 19;

  private static final int LAYOUT_ACTIVITYSTATIONINGREPORTDETAIL = 20;

  /**
   * The activity constants end here at 21, and the item-list layouts continue from 22 without a
   * gap.
   */
  private static final int LAYOUT_ACTIVITYSTATIONINGTAKELOOK = 21;

  private static final int LAYOUT_ITEMBANKLIST = 22;

  private static final int LAYOUT_ITEMBUSINESSMANAGEOFFICE = 23;

  private static final int LAYOUT_ITEMBUSINESSMANAGEOFFICERECYCLEBIN = 24;

  private static final int LAYOUT_ITEMBUSINESSMANAGESHOP = 25;

  private static final int LAYOUT_ITEMBUSINESSMANAGESHOPRECYCLEBIN = 26;

  private static final int LAYOUT_ITEMCONSULTANTMYMALL = 27;

  private static final int LAYOUT_ITEMCONSULTANTREPORT = 28;

  private static final int LAYOUT_ITEMCOOPERATIONMANAGECAPITAL = 29;

  private static final int LAYOUT_ITEMCOOPERATIONMANAGECAPITALRECYCLEBIN = 30;

  private static final int LAYOUT_ITEMCOOPERATIONMANAGESHOP = 31;

  private static final int LAYOUT_ITEMCOOPERATIONMANAGESHOPRECYCLEBIN = 32;

  private static final int LAYOUT_ITEMCOOPERATIONMANAGESKILL = 33;

  private static final int LAYOUT_ITEMCOOPERATIONMANAGESKILLRECYCLEBIN = 34;

  private static final int LAYOUT_ITEMCREATEDEPLIST = 35;

  private static final int LAYOUT_ITEMDEPTLIST = 36;

  private static final int LAYOUT_ITEMJOINMANAGE = 37;

  private static final int LAYOUT_ITEMJOINMANAGERECYCLEBIN = 38;

  private static final int LAYOUT_ITEMMALLMANAGE = 39;

  private static final int LAYOUT_ITEMMALLMANAGERECYCLEBIN = 40;

  private static final int LAYOUT_ITEMRENTMANAGE = 41;

  private static final int LAYOUT_ITEMRENTMANAGERECYCLEBIN = 42;

  /**
   * This is the highest local id. It matches the 43 entries put into INTERNAL_LAYOUT_ID_LOOKUP and
   * the 43 switch cases.
   */
  private static final int LAYOUT_ITEMSTATIONINGREPORT = 43;

  /**
   * Keys are resource ids from R.layout and values are the local ids above. The initial capacity
   * of 43 matches the entry count, so the static block below fills it without the arrays growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Each put pairs a resource id with its local id. Resource ids are unique per layout, so no
    // put replaces another; putting the same key twice would keep only the later local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_consultant, LAYOUT_ACTIVITYCONSULTANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_consultant_commission_confirm, LAYOUT_ACTIVITYCONSULTANTCOMMISSIONCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_consultant_input_take_look, LAYOUT_ACTIVITYCONSULTANTINPUTTAKELOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_consultant_report_detail, LAYOUT_ACTIVITYCONSULTANTREPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_coor_manage_capital_detail, LAYOUT_ACTIVITYCOORMANAGECAPITALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_coor_manage_shop_detail, LAYOUT_ACTIVITYCOORMANAGESHOPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_coor_manage_skill_detail, LAYOUT_ACTIVITYCOORMANAGESKILLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_group_manage_group_user_personal, LAYOUT_ACTIVITYGROUPMANAGEGROUPUSERPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_join_manage_detail, LAYOUT_ACTIVITYJOINMANAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_mall_manage_detail, LAYOUT_ACTIVITYMALLMANAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_office_manage_detail, LAYOUT_ACTIVITYOFFICEMANAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_rent_manage_office_detail, LAYOUT_ACTIVITYRENTMANAGEOFFICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_rent_manage_shop_detail, LAYOUT_ACTIVITYRENTMANAGESHOPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_shop_manage_detail, LAYOUT_ACTIVITYSHOPMANAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_station_confirm_commission, LAYOUT_ACTIVITYSTATIONCONFIRMCOMMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_stationing_commission, LAYOUT_ACTIVITYSTATIONINGCOMMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_stationing_confirm_take_look, LAYOUT_ACTIVITYSTATIONINGCONFIRMTAKELOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_stationing_deal_contract, LAYOUT_ACTIVITYSTATIONINGDEALCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_stationing_input_deal, LAYOUT_ACTIVITYSTATIONINGINPUTDEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_stationing_report_detail, LAYOUT_ACTIVITYSTATIONINGREPORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.activity_stationing_take_look, LAYOUT_ACTIVITYSTATIONINGTAKELOOK);
    // From here the entries cover item layouts, which are bound row by row rather than once per
    // screen. The lookup treats them exactly like the activity layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_bank_list, LAYOUT_ITEMBANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_business_manage_office, LAYOUT_ITEMBUSINESSMANAGEOFFICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_business_manage_office_recycle_bin, LAYOUT_ITEMBUSINESSMANAGEOFFICERECYCLEBIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_business_manage_shop, LAYOUT_ITEMBUSINESSMANAGESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_business_manage_shop_recycle_bin, LAYOUT_ITEMBUSINESSMANAGESHOPRECYCLEBIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_consultant_my_mall, LAYOUT_ITEMCONSULTANTMYMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_consultant_report, LAYOUT_ITEMCONSULTANTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_cooperation_manage_capital, LAYOUT_ITEMCOOPERATIONMANAGECAPITAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_cooperation_manage_capital_recycle_bin, LAYOUT_ITEMCOOPERATIONMANAGECAPITALRECYCLEBIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_cooperation_manage_shop, LAYOUT_ITEMCOOPERATIONMANAGESHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_cooperation_manage_shop_recycle_bin, LAYOUT_ITEMCOOPERATIONMANAGESHOPRECYCLEBIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_cooperation_manage_skill, LAYOUT_ITEMCOOPERATIONMANAGESKILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_cooperation_manage_skill_recycle_bin, LAYOUT_ITEMCOOPERATIONMANAGESKILLRECYCLEBIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_create_dep_list, LAYOUT_ITEMCREATEDEPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_dept_list, LAYOUT_ITEMDEPTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_join_manage, LAYOUT_ITEMJOINMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_join_manage_recycle_bin, LAYOUT_ITEMJOINMANAGERECYCLEBIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_mall_manage, LAYOUT_ITEMMALLMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_mall_manage_recycle_bin, LAYOUT_ITEMMALLMANAGERECYCLEBIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_rent_manage, LAYOUT_ITEMRENTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_rent_manage_recycle_bin, LAYOUT_ITEMRENTMANAGERECYCLEBIN);
    // This is the last of the 43 entries, and its local id is 43. A layout left out of this block
    // makes getDataBinder return null for it, even if a switch case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardavia.plz.agent.user.R.layout.item_stationing_report, LAYOUT_ITEMSTATIONINGREPORT);
  }

  /**
   * Single-view form: the view is the inflated root of the layout whose resource id is layoutId.
   * The result is null when this module does not own the layout. A layout it does own yields a new
   * binding, or an exception when the root's tag is missing or wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key gives 0. For example, a resource id from another package's layout falls
    // straight through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids are this module's layouts; the check relies on every constant above
    // being 1 or more.
    if(localizedLayoutId > 0) {
      // The tag is read once and compared as an Object. A tag that is not a String never equals
      // the expected literal, so it ends in the IllegalArgumentException of its case.
      final Object tag = view.getTag();
      // An untagged root is rejected before the switch for every known layout. This keeps the
      // per-case checks from having to handle null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through into the next.
      // A positive local id with no case here would skip the switch and reach return null.
      switch(localizedLayoutId) {
        // Each case has the same shape: compare the tag with one fixed string, and either
        // construct the binding with the given component and view or throw. A fresh binding object
        // is built on every call; nothing is cached.
        case  LAYOUT_ACTIVITYCONSULTANT: {
          // The literal calls equals, so the test works even though tag is typed Object. It must
          // match, character for character, the key for the same layout in InnerLayoutIdLookup.
          if ("layout/activity_consultant_0".equals(tag)) {
            return new ActivityConsultantBindingImpl(component, view);
          }
          // The message names the layout and echoes the tag it received, so a view inflated from a
          // different layout can be told apart from one with a corrupted tag.
          throw new IllegalArgumentException("The tag for activity_consultant is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSULTANTCOMMISSIONCONFIRM: {
          if ("layout/activity_consultant_commission_confirm_0".equals(tag)) {
            return new ActivityConsultantCommissionConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consultant_commission_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSULTANTINPUTTAKELOOK: {
          if ("layout/activity_consultant_input_take_look_0".equals(tag)) {
            return new ActivityConsultantInputTakeLookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consultant_input_take_look is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSULTANTREPORTDETAIL: {
          if ("layout/activity_consultant_report_detail_0".equals(tag)) {
            return new ActivityConsultantReportDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consultant_report_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOORMANAGECAPITALDETAIL: {
          if ("layout/activity_coor_manage_capital_detail_0".equals(tag)) {
            return new ActivityCoorManageCapitalDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coor_manage_capital_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOORMANAGESHOPDETAIL: {
          if ("layout/activity_coor_manage_shop_detail_0".equals(tag)) {
            return new ActivityCoorManageShopDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coor_manage_shop_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOORMANAGESKILLDETAIL: {
          if ("layout/activity_coor_manage_skill_detail_0".equals(tag)) {
            return new ActivityCoorManageSkillDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coor_manage_skill_detail is invalid. Received: " + tag);
        }
        // The tag string carries the full layout name, so this long name must be spelled the same
        // here, in the resource name, and in the lookup table below.
        case  LAYOUT_ACTIVITYGROUPMANAGEGROUPUSERPERSONAL: {
          if ("layout/activity_group_manage_group_user_personal_0".equals(tag)) {
            return new ActivityGroupManageGroupUserPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_manage_group_user_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOINMANAGEDETAIL: {
          if ("layout/activity_join_manage_detail_0".equals(tag)) {
            return new ActivityJoinManageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_join_manage_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMALLMANAGEDETAIL: {
          if ("layout/activity_mall_manage_detail_0".equals(tag)) {
            return new ActivityMallManageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mall_manage_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFICEMANAGEDETAIL: {
          if ("layout/activity_office_manage_detail_0".equals(tag)) {
            return new ActivityOfficeManageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_office_manage_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRENTMANAGEOFFICEDETAIL: {
          if ("layout/activity_rent_manage_office_detail_0".equals(tag)) {
            return new ActivityRentManageOfficeDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rent_manage_office_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRENTMANAGESHOPDETAIL: {
          if ("layout/activity_rent_manage_shop_detail_0".equals(tag)) {
            return new ActivityRentManageShopDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rent_manage_shop_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPMANAGEDETAIL: {
          if ("layout/activity_shop_manage_detail_0".equals(tag)) {
            return new ActivityShopManageDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_manage_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONCONFIRMCOMMISSION: {
          if ("layout/activity_station_confirm_commission_0".equals(tag)) {
            return new ActivityStationConfirmCommissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_station_confirm_commission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONINGCOMMISSION: {
          if ("layout/activity_stationing_commission_0".equals(tag)) {
            return new ActivityStationingCommissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stationing_commission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONINGCONFIRMTAKELOOK: {
          if ("layout/activity_stationing_confirm_take_look_0".equals(tag)) {
            return new ActivityStationingConfirmTakeLookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stationing_confirm_take_look is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONINGDEALCONTRACT: {
          if ("layout/activity_stationing_deal_contract_0".equals(tag)) {
            return new ActivityStationingDealContractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stationing_deal_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONINGINPUTDEAL: {
          if ("layout/activity_stationing_input_deal_0".equals(tag)) {
            return new ActivityStationingInputDealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stationing_input_deal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONINGREPORTDETAIL: {
          if ("layout/activity_stationing_report_detail_0".equals(tag)) {
            return new ActivityStationingReportDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stationing_report_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATIONINGTAKELOOK: {
          if ("layout/activity_stationing_take_look_0".equals(tag)) {
            return new ActivityStationingTakeLookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stationing_take_look is invalid. Received: " + tag);
        }
        // Worked trace: a layoutId of R.layout.item_bank_list gives local id 22 from the lookup. A
        // root tagged "layout/item_bank_list_0" then gets a new ItemBankListBindingImpl, while any
        // other non-null tag throws here.
        case  LAYOUT_ITEMBANKLIST: {
          if ("layout/item_bank_list_0".equals(tag)) {
            return new ItemBankListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bank_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUSINESSMANAGEOFFICE: {
          if ("layout/item_business_manage_office_0".equals(tag)) {
            return new ItemBusinessManageOfficeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_business_manage_office is invalid. Received: " + tag);
        }
        // Each recycle-bin item layout is a separate resource with its own tag and binding class.
        // It is not a variant of the plain item layout, so the two never share a case.
        case  LAYOUT_ITEMBUSINESSMANAGEOFFICERECYCLEBIN: {
          if ("layout/item_business_manage_office_recycle_bin_0".equals(tag)) {
            return new ItemBusinessManageOfficeRecycleBinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_business_manage_office_recycle_bin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUSINESSMANAGESHOP: {
          if ("layout/item_business_manage_shop_0".equals(tag)) {
            return new ItemBusinessManageShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_business_manage_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUSINESSMANAGESHOPRECYCLEBIN: {
          if ("layout/item_business_manage_shop_recycle_bin_0".equals(tag)) {
            return new ItemBusinessManageShopRecycleBinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_business_manage_shop_recycle_bin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONSULTANTMYMALL: {
          if ("layout/item_consultant_my_mall_0".equals(tag)) {
            return new ItemConsultantMyMallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_consultant_my_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONSULTANTREPORT: {
          if ("layout/item_consultant_report_0".equals(tag)) {
            return new ItemConsultantReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_consultant_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOOPERATIONMANAGECAPITAL: {
          if ("layout/item_cooperation_manage_capital_0".equals(tag)) {
            return new ItemCooperationManageCapitalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cooperation_manage_capital is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOOPERATIONMANAGECAPITALRECYCLEBIN: {
          if ("layout/item_cooperation_manage_capital_recycle_bin_0".equals(tag)) {
            return new ItemCooperationManageCapitalRecycleBinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cooperation_manage_capital_recycle_bin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOOPERATIONMANAGESHOP: {
          if ("layout/item_cooperation_manage_shop_0".equals(tag)) {
            return new ItemCooperationManageShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cooperation_manage_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOOPERATIONMANAGESHOPRECYCLEBIN: {
          if ("layout/item_cooperation_manage_shop_recycle_bin_0".equals(tag)) {
            return new ItemCooperationManageShopRecycleBinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cooperation_manage_shop_recycle_bin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOOPERATIONMANAGESKILL: {
          if ("layout/item_cooperation_manage_skill_0".equals(tag)) {
            return new ItemCooperationManageSkillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cooperation_manage_skill is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOOPERATIONMANAGESKILLRECYCLEBIN: {
          if ("layout/item_cooperation_manage_skill_recycle_bin_0".equals(tag)) {
            return new ItemCooperationManageSkillRecycleBinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cooperation_manage_skill_recycle_bin is invalid. Received: " + tag);
        }
        // item_create_dep_list and item_dept_list below are two distinct layouts with different
        // tags. A root of one passed with the other's layoutId throws rather than binding.
        case  LAYOUT_ITEMCREATEDEPLIST: {
          if ("layout/item_create_dep_list_0".equals(tag)) {
            return new ItemCreateDepListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_create_dep_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEPTLIST: {
          if ("layout/item_dept_list_0".equals(tag)) {
            return new ItemDeptListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dept_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJOINMANAGE: {
          if ("layout/item_join_manage_0".equals(tag)) {
            return new ItemJoinManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_join_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJOINMANAGERECYCLEBIN: {
          if ("layout/item_join_manage_recycle_bin_0".equals(tag)) {
            return new ItemJoinManageRecycleBinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_join_manage_recycle_bin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMALLMANAGE: {
          if ("layout/item_mall_manage_0".equals(tag)) {
            return new ItemMallManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mall_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMALLMANAGERECYCLEBIN: {
          if ("layout/item_mall_manage_recycle_bin_0".equals(tag)) {
            return new ItemMallManageRecycleBinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mall_manage_recycle_bin is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRENTMANAGE: {
          if ("layout/item_rent_manage_0".equals(tag)) {
            return new ItemRentManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rent_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRENTMANAGERECYCLEBIN: {
          if ("layout/item_rent_manage_recycle_bin_0".equals(tag)) {
            return new ItemRentManageRecycleBinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rent_manage_recycle_bin is invalid. Received: " + tag);
        }
        // This is the last case, for local id 43, and it matches the final entry of the lookup.
        case  LAYOUT_ITEMSTATIONINGREPORT: {
          if ("layout/item_stationing_report_0".equals(tag)) {
            return new ItemStationingReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stationing_report is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of this module's 43 layouts. The null tells the caller
    // that this mapper has no binding for it, so another mapper can be tried.
    return null;
  }

  /**
   * Multi-view form, for a layout whose root is split across several views. The views array is
   * expected to list those roots in order.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is only read when at
    // least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same sparse table as the single-view form, so an unknown resource id again gives 0
    // and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other elements of the array are never read here.
      final Object tag = views[0].getTag();
      // For a known layout an untagged first view still throws, matching the single-view form's
      // rule.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in this module has a multi-view branch, so every path that does not throw ends
    // here with null.
    return null;
  }

  /**
   * Reverse of the lookups above: it turns a root tag string into the resource id of its layout,
   * and 0 means this mapper does not know the tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once and never touches InnerLayoutIdLookup. That avoids loading its
    // table, and keeps the null out of the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // The first call here triggers class initialization of InnerLayoutIdLookup, so its 43 entries
    // are built then and only once.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary unboxes only after the null check, which avoids a NullPointerException. For
    // example, "layout/item_bank_list_0" gives R.layout.item_bank_list, while
    // "layout/item_bank_list_1" or any unknown string gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric bindable-property id into its name. The result is null for any id that has no
   * entry in InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. So an id of 1 gives "data", while an id of 2
    // or 3 gives null, because only 0, 1 and 4 are stored.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * The returned mappers cover layouts from other packages that this module's screens may use.
   * Anything this mapper answers with null or 0 can then be looked up in them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each call builds new mapper instances, so callers that want to reuse them have to keep the
    // returned list themselves.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The order of the list is the order in which a caller walking it would meet these mappers.
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.zenletor.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a separate nested class, its table is only built when convertBrIdToString first reads
   * sKeys, because Java initializes a nested class on first use rather than with the outer class.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three ids put below. The keys need not be contiguous, which is
     * why a SparseArray is used rather than an array indexed by id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 maps to "_all", and ids 1 and 4 map to the property names "data" and "qrCode",
      // the same ids as in BR. Reusing a key would replace its name.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(4, "qrCode");
    }
  }

  /**
   * Kept in its own nested class so that the 43 string keys are built only when getLayoutId first
   * needs them.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 43, HashMap rounds its table up to 64 buckets. The resize
     * threshold is then 64 × 0.75 = 48, so all 43 entries fit with no rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Each key must equal the tag literal the switch in getDataBinder tests for the same layout.
      // If one side changes alone, getLayoutId and getDataBinder stop agreeing on that layout.
      sKeys.put("layout/activity_consultant_0", com.gardavia.plz.agent.user.R.layout.activity_consultant);
      sKeys.put("layout/activity_consultant_commission_confirm_0", com.gardavia.plz.agent.user.R.layout.activity_consultant_commission_confirm);
      sKeys.put("layout/activity_consultant_input_take_look_0", com.gardavia.plz.agent.user.R.layout.activity_consultant_input_take_look);
      sKeys.put("layout/activity_consultant_report_detail_0", com.gardavia.plz.agent.user.R.layout.activity_consultant_report_detail);
      sKeys.put("layout/activity_coor_manage_capital_detail_0", com.gardavia.plz.agent.user.R.layout.activity_coor_manage_capital_detail);
      sKeys.put("layout/activity_coor_manage_shop_detail_0", com.gardavia.plz.agent.user.R.layout.activity_coor_manage_shop_detail);
      sKeys.put("layout/activity_coor_manage_skill_detail_0", com.gardavia.plz.agent.user.R.layout.activity_coor_manage_skill_detail);
      sKeys.put("layout/activity_group_manage_group_user_personal_0", com.gardavia.plz.agent.user.R.layout.activity_group_manage_group_user_personal);
      sKeys.put("layout/activity_join_manage_detail_0", com.gardavia.plz.agent.user.R.layout.activity_join_manage_detail);
      sKeys.put("layout/activity_mall_manage_detail_0", com.gardavia.plz.agent.user.R.layout.activity_mall_manage_detail);
      sKeys.put("layout/activity_office_manage_detail_0", com.gardavia.plz.agent.user.R.layout.activity_office_manage_detail);
      sKeys.put("layout/activity_rent_manage_office_detail_0", com.gardavia.plz.agent.user.R.layout.activity_rent_manage_office_detail);
      sKeys.put("layout/activity_rent_manage_shop_detail_0", com.gardavia.plz.agent.user.R.layout.activity_rent_manage_shop_detail);
      sKeys.put("layout/activity_shop_manage_detail_0", com.gardavia.plz.agent.user.R.layout.activity_shop_manage_detail);
      sKeys.put("layout/activity_station_confirm_commission_0", com.gardavia.plz.agent.user.R.layout.activity_station_confirm_commission);
      sKeys.put("layout/activity_stationing_commission_0", com.gardavia.plz.agent.user.R.layout.activity_stationing_commission);
      sKeys.put("layout/activity_stationing_confirm_take_look_0", com.gardavia.plz.agent.user.R.layout.activity_stationing_confirm_take_look);
      sKeys.put("layout/activity_stationing_deal_contract_0", com.gardavia.plz.agent.user.R.layout.activity_stationing_deal_contract);
      sKeys.put("layout/activity_stationing_input_deal_0", com.gardavia.plz.agent.user.R.layout.activity_stationing_input_deal);
      sKeys.put("layout/activity_stationing_report_detail_0", com.gardavia.plz.agent.user.R.layout.activity_stationing_report_detail);
      sKeys.put("layout/activity_stationing_take_look_0", com.gardavia.plz.agent.user.R.layout.activity_stationing_take_look);
      // The item-layout keys start here, in the same order as the local-id constants. The order
      // does not matter to the HashMap, and is kept only so the tables line up when compared.
      sKeys.put("layout/item_bank_list_0", com.gardavia.plz.agent.user.R.layout.item_bank_list);
      sKeys.put("layout/item_business_manage_office_0", com.gardavia.plz.agent.user.R.layout.item_business_manage_office);
      sKeys.put("layout/item_business_manage_office_recycle_bin_0", com.gardavia.plz.agent.user.R.layout.item_business_manage_office_recycle_bin);
      sKeys.put("layout/item_business_manage_shop_0", com.gardavia.plz.agent.user.R.layout.item_business_manage_shop);
      sKeys.put("layout/item_business_manage_shop_recycle_bin_0", com.gardavia.plz.agent.user.R.layout.item_business_manage_shop_recycle_bin);
      sKeys.put("layout/item_consultant_my_mall_0", com.gardavia.plz.agent.user.R.layout.item_consultant_my_mall);
      sKeys.put("layout/item_consultant_report_0", com.gardavia.plz.agent.user.R.layout.item_consultant_report);
      sKeys.put("layout/item_cooperation_manage_capital_0", com.gardavia.plz.agent.user.R.layout.item_cooperation_manage_capital);
      sKeys.put("layout/item_cooperation_manage_capital_recycle_bin_0", com.gardavia.plz.agent.user.R.layout.item_cooperation_manage_capital_recycle_bin);
      sKeys.put("layout/item_cooperation_manage_shop_0", com.gardavia.plz.agent.user.R.layout.item_cooperation_manage_shop);
      sKeys.put("layout/item_cooperation_manage_shop_recycle_bin_0", com.gardavia.plz.agent.user.R.layout.item_cooperation_manage_shop_recycle_bin);
      sKeys.put("layout/item_cooperation_manage_skill_0", com.gardavia.plz.agent.user.R.layout.item_cooperation_manage_skill);
      sKeys.put("layout/item_cooperation_manage_skill_recycle_bin_0", com.gardavia.plz.agent.user.R.layout.item_cooperation_manage_skill_recycle_bin);
      sKeys.put("layout/item_create_dep_list_0", com.gardavia.plz.agent.user.R.layout.item_create_dep_list);
      sKeys.put("layout/item_dept_list_0", com.gardavia.plz.agent.user.R.layout.item_dept_list);
      sKeys.put("layout/item_join_manage_0", com.gardavia.plz.agent.user.R.layout.item_join_manage);
      sKeys.put("layout/item_join_manage_recycle_bin_0", com.gardavia.plz.agent.user.R.layout.item_join_manage_recycle_bin);
      sKeys.put("layout/item_mall_manage_0", com.gardavia.plz.agent.user.R.layout.item_mall_manage);
      sKeys.put("layout/item_mall_manage_recycle_bin_0", com.gardavia.plz.agent.user.R.layout.item_mall_manage_recycle_bin);
      sKeys.put("layout/item_rent_manage_0", com.gardavia.plz.agent.user.R.layout.item_rent_manage);
      sKeys.put("layout/item_rent_manage_recycle_bin_0", com.gardavia.plz.agent.user.R.layout.item_rent_manage_recycle_bin);
      // This is the 43rd and last key. The table now holds exactly the same layouts as
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/item_stationing_report_0", com.gardavia.plz.agent.user.R.layout.item_stationing_report);
    }
  }
}
