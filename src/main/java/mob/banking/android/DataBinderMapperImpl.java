/*
 * Turns a layout id plus an inflated root view into the matching binding object. It also answers
 * two reverse questions: which layout a tag string names, and which name a small integer id stands
 * for. getDataBinder looks the layout id up in INTERNAL_LAYOUT_ID_LOOKUP to get an internal id
 * from 1 to 188. It then picks one of four factory methods by cutting that range into blocks of
 * 50, and the chosen switch checks the view tag against one exact string before constructing the
 * binding. The three lookup tables are static and, within this file, are written only inside
 * static initializers, so every call reads the same unchanging data. collectDependencies adds one
 * further mapper from the data binding library.
 */
package mob.banking.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mob.banking.android.databinding.ActivityAboutBindingImpl;
import mob.banking.android.databinding.ActivityActivatePhoneWithShahkarBindingImpl;
import mob.banking.android.databinding.ActivityAddLoanRequestBindingImpl;
import mob.banking.android.databinding.ActivityAuthenticationBindingImpl;
import mob.banking.android.databinding.ActivityBailInquiryBindingImpl;
import mob.banking.android.databinding.ActivityBailInquiryPreviewBindingImpl;
import mob.banking.android.databinding.ActivityBillHostBindingImpl;
import mob.banking.android.databinding.ActivityBrokerServiceBindingImpl;
import mob.banking.android.databinding.ActivityCeilingReportFilterBindingImpl;
import mob.banking.android.databinding.ActivityChangeMobileNumberBindingImpl;
import mob.banking.android.databinding.ActivityChangePinBindingImpl;
import mob.banking.android.databinding.ActivityChequeAgentBindingImpl;
import mob.banking.android.databinding.ActivityChequeInquiryReceiversBindingImpl;
import mob.banking.android.databinding.ActivityChequeTransferChainBindingImpl;
import mob.banking.android.databinding.ActivityCombineBanksBindingImpl;
import mob.banking.android.databinding.ActivityCombineInfoBindingImpl;
import mob.banking.android.databinding.ActivityCommonRecyclerviewBindingImpl;
import mob.banking.android.databinding.ActivityDigitalCertificateBindingImpl;
import mob.banking.android.databinding.ActivityDigitalChequeBookBindingImpl;
import mob.banking.android.databinding.ActivityDigitalChequeCashingBindingImpl;
import mob.banking.android.databinding.ActivityDigitalChequeIssueBindingImpl;
import mob.banking.android.databinding.ActivityDigitalChequeRevokeBindingImpl;
import mob.banking.android.databinding.ActivityDigitalChequeSatchelBindingImpl;
import mob.banking.android.databinding.ActivityGenerateQrcodeForLoansBindingImpl;
import mob.banking.android.databinding.ActivityInquiryBouncedChequesBindingImpl;
import mob.banking.android.databinding.ActivityInquirySayadIdAndSeriesSerialBindingImpl;
import mob.banking.android.databinding.ActivityInternetPackageListBindingImpl;
import mob.banking.android.databinding.ActivityItemRecyclerBindingImpl;
import mob.banking.android.databinding.ActivityLimitationCardBindingImpl;
import mob.banking.android.databinding.ActivityLimitationcardReportFilterBindingImpl;
import mob.banking.android.databinding.ActivityLoanRequestConfirmBindingImpl;
import mob.banking.android.databinding.ActivityLoanRequestFilterBindingImpl;
import mob.banking.android.databinding.ActivityLoanRequestInsuranceBindingImpl;
import mob.banking.android.databinding.ActivityLoanSettlementBindingImpl;
import mob.banking.android.databinding.ActivityLoginChangeUserBindingImpl;
import mob.banking.android.databinding.ActivityNotificationDetailBindingImpl;
import mob.banking.android.databinding.ActivityPichakChequeConfirmBindingImpl;
import mob.banking.android.databinding.ActivityRecyclerviewListBindingImpl;
import mob.banking.android.databinding.ActivityRegisterPromissoryBindingImpl;
import mob.banking.android.databinding.ActivityReportCardListBindingImpl;
import mob.banking.android.databinding.ActivityReportMainBindingImpl;
import mob.banking.android.databinding.ActivityRequestLoanContractBindingImpl;
import mob.banking.android.databinding.ActivityRequestLoanListBindingImpl;
import mob.banking.android.databinding.ActivityRequestToCloseDepositBindingImpl;
import mob.banking.android.databinding.ActivitySamatLoanInquiryBindingImpl;
import mob.banking.android.databinding.ActivitySayadBaseReportListBindingImpl;
import mob.banking.android.databinding.ActivitySayadChequeAcceptBindingImpl;
import mob.banking.android.databinding.ActivitySayadChequeInquiryBindingImpl;
import mob.banking.android.databinding.ActivitySayadChequeParentBindingImpl;
import mob.banking.android.databinding.ActivitySayadChequeRegisterBindingImpl;
import mob.banking.android.databinding.ActivitySayadChequeStatusBindingImpl;
import mob.banking.android.databinding.ActivitySayadPreviewBindingImpl;
import mob.banking.android.databinding.ActivityTransferCeilingBindingImpl;
import mob.banking.android.databinding.ActivityTransferCeilingConfirmBindingImpl;
import mob.banking.android.databinding.ActivityTransferCeilingRequestBindingImpl;
import mob.banking.android.databinding.ActivityUpdateForceBindingImpl;
import mob.banking.android.databinding.DialogSuccessWithDescriptionBindingImpl;
import mob.banking.android.databinding.DigitalChequeSayadIdItemBindingImpl;
import mob.banking.android.databinding.FragmentAddDigitalCertificateBindingImpl;
import mob.banking.android.databinding.FragmentBillPaymentMenuBindingImpl;
import mob.banking.android.databinding.FragmentBirthdayAuthenticationBindingImpl;
import mob.banking.android.databinding.FragmentBrokerApplyPermissionBindingImpl;
import mob.banking.android.databinding.FragmentBrokerPermissionsListBindingImpl;
import mob.banking.android.databinding.FragmentCardSerialAuthenticationBindingImpl;
import mob.banking.android.databinding.FragmentChangeMobileNumberBindingImpl;
import mob.banking.android.databinding.FragmentChangePinCardBindingImpl;
import mob.banking.android.databinding.FragmentChatHistoryBindingImpl;
import mob.banking.android.databinding.FragmentChequeAgentListBindingImpl;
import mob.banking.android.databinding.FragmentChequeTransferChainDetailBindingImpl;
import mob.banking.android.databinding.FragmentCloseDepositFilterBindingImpl;
import mob.banking.android.databinding.FragmentCloseDepositListBindingImpl;
import mob.banking.android.databinding.FragmentDepositCloseRequestBindingImpl;
import mob.banking.android.databinding.FragmentDepositCloseRequestDetailBindingImpl;
import mob.banking.android.databinding.FragmentDetailBouncedChequesBindingImpl;
import mob.banking.android.databinding.FragmentDetailRegisterDigitalChequeBindingImpl;
import mob.banking.android.databinding.FragmentDetailReportDigitalChequeBookBindingImpl;
import mob.banking.android.databinding.FragmentDetailRevokeDigitalChequeBindingImpl;
import mob.banking.android.databinding.FragmentDetailStateDigitalChequeRevokeBindingImpl;
import mob.banking.android.databinding.FragmentDigitalChequeCashingBasicInformationBindingImpl;
import mob.banking.android.databinding.FragmentDigitalChequeCashingInformationBindingImpl;
import mob.banking.android.databinding.FragmentDigitalChequeInquiryCashingBindingImpl;
import mob.banking.android.databinding.FragmentDigitalChequeInquiryResultCashingBindingImpl;
import mob.banking.android.databinding.FragmentDigitalChequeIssueBasicInformationBindingImpl;
import mob.banking.android.databinding.FragmentDigitalChequeIssueInformationBindingImpl;
import mob.banking.android.databinding.FragmentDigitalChequeRegisterBindingImpl;
import mob.banking.android.databinding.FragmentDigitalChequeSatchelDetailsBindingImpl;
import mob.banking.android.databinding.FragmentDigitalChequeSatchelListBindingImpl;
import mob.banking.android.databinding.FragmentDigitalChequeSayadIdBookBindingImpl;
import mob.banking.android.databinding.FragmentGenerateQrCodeForLoanBindingImpl;
import mob.banking.android.databinding.FragmentInquiryChequeTransferChainBindingImpl;
import mob.banking.android.databinding.FragmentInquirySayadIdAndSeriesSerialBindingImpl;
import mob.banking.android.databinding.FragmentListBouncedChequeBindingImpl;
import mob.banking.android.databinding.FragmentMciBillConfirmBindingImpl;
import mob.banking.android.databinding.FragmentMciBillInformationBindingImpl;
import mob.banking.android.databinding.FragmentMyDigitalCertificateBindingImpl;
import mob.banking.android.databinding.FragmentPichakChequeAcceptBindingImpl;
import mob.banking.android.databinding.FragmentPichakChequeAcceptReceptionBindingImpl;
import mob.banking.android.databinding.FragmentPichakChequeAgentsBindingImpl;
import mob.banking.android.databinding.FragmentPichakChequeInquiryStatusBindingImpl;
import mob.banking.android.databinding.FragmentPromissoryGuaranteeRegisterBindingImpl;
import mob.banking.android.databinding.FragmentPromissoryInquiryBindingImpl;
import mob.banking.android.databinding.FragmentRegisterPromissoryAmountBindingImpl;
import mob.banking.android.databinding.FragmentRegisterPromissoryDetailsBindingImpl;
import mob.banking.android.databinding.FragmentRegisterPromissoryDetailsInformationBindingImpl;
import mob.banking.android.databinding.FragmentRegisterPromissoryListBindingImpl;
import mob.banking.android.databinding.FragmentRegisterPromissoryPaymentBindingImpl;
import mob.banking.android.databinding.FragmentRegisterPromissoryPreviewBindingImpl;
import mob.banking.android.databinding.FragmentRegisterPromissoryResultStatusBindingImpl;
import mob.banking.android.databinding.FragmentReportDigitalChequeBookBindingImpl;
import mob.banking.android.databinding.FragmentReportDigitalChequeBookListBindingImpl;
import mob.banking.android.databinding.FragmentRevokeDigitalChequeBindingImpl;
import mob.banking.android.databinding.FragmentSamatLoanDetailsBindingImpl;
import mob.banking.android.databinding.FragmentSamatLoanListBindingImpl;
import mob.banking.android.databinding.FragmentSayadChequeReceiversBindingImpl;
import mob.banking.android.databinding.FragmentSearchSayadIdBindingImpl;
import mob.banking.android.databinding.FragmentShahkarAuthenticationBindingImpl;
import mob.banking.android.databinding.FragmentShareQrCodeForLoanBindingImpl;
import mob.banking.android.databinding.FragmentVerifyNewMobileNumberBindingImpl;
import mob.banking.android.databinding.FragmentVideoAuthenticationBindingImpl;
import mob.banking.android.databinding.FragmentWaitingAuthenticationBindingImpl;
import mob.banking.android.databinding.ItemRowListBindingImpl;
import mob.banking.android.databinding.LayoutCombineTokenBindingImpl;
import mob.banking.android.databinding.LayoutHorizontalListBindingImpl;
import mob.banking.android.databinding.LayoutInfoContentBindingImpl;
import mob.banking.android.databinding.LayoutInputRowComponentBindingImpl;
import mob.banking.android.databinding.LayoutLogin32BindingImpl;
import mob.banking.android.databinding.LayoutLoginBindingImpl;
import mob.banking.android.databinding.LayoutPasswordEyeBindingImpl;
import mob.banking.android.databinding.LayoutPromissoryInfoBindingImpl;
import mob.banking.android.databinding.LayoutResponsiveTextRowComponentBindingImpl;
import mob.banking.android.databinding.LayoutRowInformationItemBindingImpl;
import mob.banking.android.databinding.LayoutSayadPreviewReceiverRowBindingImpl;
import mob.banking.android.databinding.LayoutSayadPreviewSignerRowBindingImpl;
import mob.banking.android.databinding.LayoutSayadReceiverItemBindingImpl;
import mob.banking.android.databinding.LayoutSayadReceiverRowBindingImpl;
import mob.banking.android.databinding.LayoutSayadSignerRowBindingImpl;
import mob.banking.android.databinding.LayoutTextRowComponentBindingImpl;
import mob.banking.android.databinding.NotificationPodItemBindingImpl;
import mob.banking.android.databinding.PichakChequeAgentItemBindingImpl;
import mob.banking.android.databinding.PinCardComponentBindingImpl;
import mob.banking.android.databinding.PromissoryItemBindingImpl;
import mob.banking.android.databinding.SourceInfoComponentBindingImpl;
import mob.banking.android.databinding.VideoAuthenticationHolderBindingImpl;
import mob.banking.android.databinding.ViewAddAgentBottomSheetBindingImpl;
import mob.banking.android.databinding.ViewBrokerItemBindingImpl;
import mob.banking.android.databinding.ViewButtonWithProgressBindingImpl;
import mob.banking.android.databinding.ViewCardCvv2BindingImpl;
import mob.banking.android.databinding.ViewCardPaymentComponentBindingImpl;
import mob.banking.android.databinding.ViewCardSourceComponentBindingImpl;
import mob.banking.android.databinding.ViewChainItemBindingImpl;
import mob.banking.android.databinding.ViewChargeReportResultBindingImpl;
import mob.banking.android.databinding.ViewChequeAcceptBindingImpl;
import mob.banking.android.databinding.ViewChequeSatchelBindingImpl;
import mob.banking.android.databinding.ViewDepositSourceComponentBindingImpl;
import mob.banking.android.databinding.ViewDetailsRegisterDigitalChequeBindingImpl;
import mob.banking.android.databinding.ViewDigitalChequeSatchelItemBindingImpl;
import mob.banking.android.databinding.ViewDigitalChequebookItemBindingImpl;
import mob.banking.android.databinding.ViewDoubleTitleValueBindingImpl;
import mob.banking.android.databinding.ViewDueDateBindingImpl;
import mob.banking.android.databinding.ViewEndorsementItemBindingImpl;
import mob.banking.android.databinding.ViewExporterInfoBindingImpl;
import mob.banking.android.databinding.ViewHeaderWithBackBindingImpl;
import mob.banking.android.databinding.ViewHeaderWithCloseBindingImpl;
import mob.banking.android.databinding.ViewImageListBindingImpl;
import mob.banking.android.databinding.ViewItemAboutUsBindingImpl;
import mob.banking.android.databinding.ViewLimitationCardBindingImpl;
import mob.banking.android.databinding.ViewLoanCellBindingImpl;
import mob.banking.android.databinding.ViewMciBillSheetBindingImpl;
import mob.banking.android.databinding.ViewMenuCardBindingImpl;
import mob.banking.android.databinding.ViewPackageItemBindingImpl;
import mob.banking.android.databinding.ViewPackageItemListBindingImpl;
import mob.banking.android.databinding.ViewPeriodicFormBindingImpl;
import mob.banking.android.databinding.ViewReasonComponentBindingImpl;
import mob.banking.android.databinding.ViewReceiverInfoBindingImpl;
import mob.banking.android.databinding.ViewReportItemBindingImpl;
import mob.banking.android.databinding.ViewRequestLoanCellBindingImpl;
import mob.banking.android.databinding.ViewRowChequeAgentBindingImpl;
import mob.banking.android.databinding.ViewSamatItemBindingImpl;
import mob.banking.android.databinding.ViewSayadReceiversFieldsBindingImpl;
import mob.banking.android.databinding.ViewSelectBrokerBottomSheetBindingImpl;
import mob.banking.android.databinding.ViewShebaSourceComponentBindingImpl;
import mob.banking.android.databinding.ViewStateDigitalChequeSheetBindingImpl;
import mob.banking.android.databinding.ViewStatusTextviewBindingImpl;
import mob.banking.android.databinding.ViewTransactionBillGroupItemBindingImpl;
import mob.banking.android.databinding.ViewTransactionItemBindingImpl;
import mob.banking.android.databinding.ViewTransactionTitleBindingImpl;
import mob.banking.android.databinding.ViewTransferCeilingCellBindingImpl;
import mob.banking.android.databinding.ViewTransferCeilingOfflineCellBindingImpl;

/**
 * The overridden methods below are the only entry points, so a caller holding a plain
 * DataBinderMapper reaches this code without knowing the concrete class. Instances carry no fields
 * of their own, and every table they read is static. Any number of instances therefore answer
 * identically, and the tables are filled once per class initialization rather than once per
 * object. Apart from getDataBinder, none of the overrides throws on an unknown input; each answers
 * with null or 0 instead.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal id 1 belongs to activity_about: the static block puts 1 for R.layout.activity_about,
   * and case 1 of internalGetViewDataBinding0 builds ActivityAboutBindingImpl. The LAYOUT_
   * constants, the numbers put into INTERNAL_LAYOUT_ID_LOOKUP and the case labels of the four
   * factory methods all use the same numbers 1 to 188. Each layout keeps one number across all
   * three places, so renumbering a layout means changing it everywhere at once.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACTIVATEPHONEWITHSHAHKAR = 2;

  private static final int LAYOUT_ACTIVITYADDLOANREQUEST = 3;

  private static final int LAYOUT_ACTIVITYAUTHENTICATION = 4;

  private static final int LAYOUT_ACTIVITYBAILINQUIRY = 5;

  private static final int LAYOUT_ACTIVITYBAILINQUIRYPREVIEW = 6;

  private static final int LAYOUT_ACTIVITYBILLHOST = 7;

  private static final int LAYOUT_ACTIVITYBROKERSERVICE = 8;

  private static final int LAYOUT_ACTIVITYCEILINGREPORTFILTER = 9;

  private static final int LAYOUT_ACTIVITYCHANGEMOBILENUMBER = 10;

  private static final int LAYOUT_ACTIVITYCHANGEPIN = 11;

  private static final int LAYOUT_ACTIVITYCHEQUEAGENT = 12;

  private static final int LAYOUT_ACTIVITYCHEQUEINQUIRYRECEIVERS = 13;

  private static final int LAYOUT_ACTIVITYCHEQUETRANSFERCHAIN = 14;

  private static final int LAYOUT_ACTIVITYCOMBINEBANKS = 15;

  private static final int LAYOUT_ACTIVITYCOMBINEINFO = 16;

  private static final int LAYOUT_ACTIVITYCOMMONRECYCLERVIEW = 17;

  private static final int LAYOUT_ACTIVITYDIGITALCERTIFICATE = 18;

  private static final int LAYOUT_ACTIVITYDIGITALCHEQUEBOOK = 19;

  private static final int LAYOUT_ACTIVITYDIGITALCHEQUECASHING = 20;

  private static final int LAYOUT_ACTIVITYDIGITALCHEQUEISSUE = 21;

  private static final int LAYOUT_ACTIVITYDIGITALCHEQUEREVOKE = 22;

  private static final int LAYOUT_ACTIVITYDIGITALCHEQUESATCHEL = 23;

  private static final int LAYOUT_ACTIVITYGENERATEQRCODEFORLOANS = 24;

  private static final int LAYOUT_ACTIVITYINQUIRYBOUNCEDCHEQUES = 25;

  private static final int LAYOUT_ACTIVITYINQUIRYSAYADIDANDSERIESSERIAL = 26;

  private static final int LAYOUT_ACTIVITYINTERNETPACKAGELIST = 27;

  private static final int LAYOUT_ACTIVITYITEMRECYCLER = 28;

  private static final int LAYOUT_ACTIVITYLIMITATIONCARD = 29;

  private static final int LAYOUT_ACTIVITYLIMITATIONCARDREPORTFILTER = 30;

  private static final int LAYOUT_ACTIVITYLOANREQUESTCONFIRM = 31;

  private static final int LAYOUT_ACTIVITYLOANREQUESTFILTER = 32;

  private static final int LAYOUT_ACTIVITYLOANREQUESTINSURANCE = 33;

  private static final int LAYOUT_ACTIVITYLOANSETTLEMENT = 34;

  private static final int LAYOUT_ACTIVITYLOGINCHANGEUSER = 35;

  private static final int LAYOUT_ACTIVITYNOTIFICATIONDETAIL = 36;

  private static final int LAYOUT_ACTIVITYPICHAKCHEQUECONFIRM = 37;

  private static final int LAYOUT_ACTIVITYRECYCLERVIEWLIST = 38;

  private static final int LAYOUT_ACTIVITYREGISTERPROMISSORY = 39;

  private static final int LAYOUT_ACTIVITYREPORTCARDLIST = 40;

  private static final int LAYOUT_ACTIVITYREPORTMAIN = 41;

  private static final int LAYOUT_ACTIVITYREQUESTLOANCONTRACT = 42;

  private static final int LAYOUT_ACTIVITYREQUESTLOANLIST = 43;

  private static final int LAYOUT_ACTIVITYREQUESTTOCLOSEDEPOSIT = 44;

  private static final int LAYOUT_ACTIVITYSAMATLOANINQUIRY = 45;

  private static final int LAYOUT_ACTIVITYSAYADBASEREPORTLIST = 46;

  private static final int LAYOUT_ACTIVITYSAYADCHEQUEACCEPT = 47;

  private static final int LAYOUT_ACTIVITYSAYADCHEQUEINQUIRY = 48;

  private static final int LAYOUT_ACTIVITYSAYADCHEQUEPARENT = 49;

  private static final int LAYOUT_ACTIVITYSAYADCHEQUEREGISTER = 50;

  private static final int LAYOUT_ACTIVITYSAYADCHEQUESTATUS = 51;

  private static final int LAYOUT_ACTIVITYSAYADPREVIEW = 52;

  private static final int LAYOUT_ACTIVITYTRANSFERCEILING = 53;

  private static final int LAYOUT_ACTIVITYTRANSFERCEILINGCONFIRM = 54;

  private static final int LAYOUT_ACTIVITYTRANSFERCEILINGREQUEST = 55;

  private static final int LAYOUT_ACTIVITYUPDATEFORCE = 56;

  /**
   * 57 is the first id after the activity_ names. Ids are handed out in the order of the layout
   * names compared as strings, so dialog_ and digital_ come straight after activity_update_force
   * and fragment_ follows them. The kind of screen a layout belongs to plays no part in the number
   * it gets or in which factory method builds it.
   */
  private static final int LAYOUT_DIALOGSUCCESSWITHDESCRIPTION = 57;

  private static final int LAYOUT_DIGITALCHEQUESAYADIDITEM = 58;

  /**
   * 59 opens the fragment_ names, which run up to 120. That range crosses the block boundary
   * between 100 and 101, so fragment bindings are split between internalGetViewDataBinding1 and
   * internalGetViewDataBinding2 rather than kept in one method.
   */
  private static final int LAYOUT_FRAGMENTADDDIGITALCERTIFICATE = 59;

  private static final int LAYOUT_FRAGMENTBILLPAYMENTMENU = 60;

  private static final int LAYOUT_FRAGMENTBIRTHDAYAUTHENTICATION = 61;

  private static final int LAYOUT_FRAGMENTBROKERAPPLYPERMISSION = 62;

  private static final int LAYOUT_FRAGMENTBROKERPERMISSIONSLIST = 63;

  private static final int LAYOUT_FRAGMENTCARDSERIALAUTHENTICATION = 64;

  private static final int LAYOUT_FRAGMENTCHANGEMOBILENUMBER = 65;

  private static final int LAYOUT_FRAGMENTCHANGEPINCARD = 66;

  private static final int LAYOUT_FRAGMENTCHATHISTORY = 67;

  private static final int LAYOUT_FRAGMENTCHEQUEAGENTLIST = 68;

  private static final int LAYOUT_FRAGMENTCHEQUETRANSFERCHAINDETAIL = 69;

  private static final int LAYOUT_FRAGMENTCLOSEDEPOSITFILTER = 70;

  private static final int LAYOUT_FRAGMENTCLOSEDEPOSITLIST = 71;

  private static final int LAYOUT_FRAGMENTDEPOSITCLOSEREQUEST = 72;

  private static final int LAYOUT_FRAGMENTDEPOSITCLOSEREQUESTDETAIL = 73;

  private static final int LAYOUT_FRAGMENTDETAILBOUNCEDCHEQUES = 74;

  private static final int LAYOUT_FRAGMENTDETAILREGISTERDIGITALCHEQUE = 75;

  private static final int LAYOUT_FRAGMENTDETAILREPORTDIGITALCHEQUEBOOK = 76;

  private static final int LAYOUT_FRAGMENTDETAILREVOKEDIGITALCHEQUE = 77;

  private static final int LAYOUT_FRAGMENTDETAILSTATEDIGITALCHEQUEREVOKE = 78;

  private static final int LAYOUT_FRAGMENTDIGITALCHEQUECASHINGBASICINFORMATION = 79;

  private static final int LAYOUT_FRAGMENTDIGITALCHEQUECASHINGINFORMATION = 80;

  private static final int LAYOUT_FRAGMENTDIGITALCHEQUEINQUIRYCASHING = 81;

  private static final int LAYOUT_FRAGMENTDIGITALCHEQUEINQUIRYRESULTCASHING = 82;

  private static final int LAYOUT_FRAGMENTDIGITALCHEQUEISSUEBASICINFORMATION = 83;

  private static final int LAYOUT_FRAGMENTDIGITALCHEQUEISSUEINFORMATION = 84;

  private static final int LAYOUT_FRAGMENTDIGITALCHEQUEREGISTER = 85;

  private static final int LAYOUT_FRAGMENTDIGITALCHEQUESATCHELDETAILS = 86;

  private static final int LAYOUT_FRAGMENTDIGITALCHEQUESATCHELLIST = 87;

  private static final int LAYOUT_FRAGMENTDIGITALCHEQUESAYADIDBOOK = 88;

  private static final int LAYOUT_FRAGMENTGENERATEQRCODEFORLOAN = 89;

  private static final int LAYOUT_FRAGMENTINQUIRYCHEQUETRANSFERCHAIN = 90;

  private static final int LAYOUT_FRAGMENTINQUIRYSAYADIDANDSERIESSERIAL = 91;

  private static final int LAYOUT_FRAGMENTLISTBOUNCEDCHEQUE = 92;

  private static final int LAYOUT_FRAGMENTMCIBILLCONFIRM = 93;

  private static final int LAYOUT_FRAGMENTMCIBILLINFORMATION = 94;

  private static final int LAYOUT_FRAGMENTMYDIGITALCERTIFICATE = 95;

  private static final int LAYOUT_FRAGMENTPICHAKCHEQUEACCEPT = 96;

  private static final int LAYOUT_FRAGMENTPICHAKCHEQUEACCEPTRECEPTION = 97;

  private static final int LAYOUT_FRAGMENTPICHAKCHEQUEAGENTS = 98;

  private static final int LAYOUT_FRAGMENTPICHAKCHEQUEINQUIRYSTATUS = 99;

  private static final int LAYOUT_FRAGMENTPROMISSORYGUARANTEEREGISTER = 100;

  private static final int LAYOUT_FRAGMENTPROMISSORYINQUIRY = 101;

  private static final int LAYOUT_FRAGMENTREGISTERPROMISSORYAMOUNT = 102;

  private static final int LAYOUT_FRAGMENTREGISTERPROMISSORYDETAILS = 103;

  private static final int LAYOUT_FRAGMENTREGISTERPROMISSORYDETAILSINFORMATION = 104;

  private static final int LAYOUT_FRAGMENTREGISTERPROMISSORYLIST = 105;

  private static final int LAYOUT_FRAGMENTREGISTERPROMISSORYPAYMENT = 106;

  private static final int LAYOUT_FRAGMENTREGISTERPROMISSORYPREVIEW = 107;

  private static final int LAYOUT_FRAGMENTREGISTERPROMISSORYRESULTSTATUS = 108;

  private static final int LAYOUT_FRAGMENTREPORTDIGITALCHEQUEBOOK = 109;

  private static final int LAYOUT_FRAGMENTREPORTDIGITALCHEQUEBOOKLIST = 110;

  private static final int LAYOUT_FRAGMENTREVOKEDIGITALCHEQUE = 111;

  private static final int LAYOUT_FRAGMENTSAMATLOANDETAILS = 112;

  private static final int LAYOUT_FRAGMENTSAMATLOANLIST = 113;

  private static final int LAYOUT_FRAGMENTSAYADCHEQUERECEIVERS = 114;

  private static final int LAYOUT_FRAGMENTSEARCHSAYADID = 115;

  private static final int LAYOUT_FRAGMENTSHAHKARAUTHENTICATION = 116;

  private static final int LAYOUT_FRAGMENTSHAREQRCODEFORLOAN = 117;

  private static final int LAYOUT_FRAGMENTVERIFYNEWMOBILENUMBER = 118;

  private static final int LAYOUT_FRAGMENTVIDEOAUTHENTICATION = 119;

  private static final int LAYOUT_FRAGMENTWAITINGAUTHENTICATION = 120;

  /**
   * 121 is item_row_list, the first id after the fragment_ names. Since (121 - 1) / 50 = 2, it
   * sits in the third block together with the layout_ names and the early view_ names up to
   * view_chain_item.
   */
  private static final int LAYOUT_ITEMROWLIST = 121;

  private static final int LAYOUT_LAYOUTCOMBINETOKEN = 122;

  private static final int LAYOUT_LAYOUTHORIZONTALLIST = 123;

  private static final int LAYOUT_LAYOUTINFOCONTENT = 124;

  private static final int LAYOUT_LAYOUTINPUTROWCOMPONENT = 125;

  /**
   * layout_login takes 126 and layout_login_32 takes 127, because in string order the shorter name
   * sorts first. Their tag strings differ only by the _32 part. The whole-string equals check in
   * cases 126 and 127 is therefore what stops a view inflated from one being bound as the other.
   */
  private static final int LAYOUT_LAYOUTLOGIN = 126;

  private static final int LAYOUT_LAYOUTLOGIN32 = 127;

  private static final int LAYOUT_LAYOUTPASSWORDEYE = 128;

  private static final int LAYOUT_LAYOUTPROMISSORYINFO = 129;

  private static final int LAYOUT_LAYOUTRESPONSIVETEXTROWCOMPONENT = 130;

  private static final int LAYOUT_LAYOUTROWINFORMATIONITEM = 131;

  private static final int LAYOUT_LAYOUTSAYADPREVIEWRECEIVERROW = 132;

  private static final int LAYOUT_LAYOUTSAYADPREVIEWSIGNERROW = 133;

  private static final int LAYOUT_LAYOUTSAYADRECEIVERITEM = 134;

  private static final int LAYOUT_LAYOUTSAYADRECEIVERROW = 135;

  private static final int LAYOUT_LAYOUTSAYADSIGNERROW = 136;

  private static final int LAYOUT_LAYOUTTEXTROWCOMPONENT = 137;

  private static final int LAYOUT_NOTIFICATIONPODITEM = 138;

  private static final int LAYOUT_PICHAKCHEQUEAGENTITEM = 139;

  private static final int LAYOUT_PINCARDCOMPONENT = 140;

  private static final int LAYOUT_PROMISSORYITEM = 141;

  private static final int LAYOUT_SOURCEINFOCOMPONENT = 142;

  private static final int LAYOUT_VIDEOAUTHENTICATIONHOLDER = 143;

  private static final int LAYOUT_VIEWADDAGENTBOTTOMSHEET = 144;

  private static final int LAYOUT_VIEWBROKERITEM = 145;

  private static final int LAYOUT_VIEWBUTTONWITHPROGRESS = 146;

  private static final int LAYOUT_VIEWCARDCVV2 = 147;

  private static final int LAYOUT_VIEWCARDPAYMENTCOMPONENT = 148;

  private static final int LAYOUT_VIEWCARDSOURCECOMPONENT = 149;

  private static final int LAYOUT_VIEWCHAINITEM = 150;

  private static final int LAYOUT_VIEWCHARGEREPORTRESULT = 151;

  private static final int LAYOUT_VIEWCHEQUEACCEPT = 152;

  private static final int LAYOUT_VIEWCHEQUESATCHEL = 153;

  private static final int LAYOUT_VIEWDEPOSITSOURCECOMPONENT = 154;

  private static final int LAYOUT_VIEWDETAILSREGISTERDIGITALCHEQUE = 155;

  /**
   * Holds 157 even though it is declared before the 156 entry below. What has to line up is the
   * number itself: 157 is the value put for R.layout.view_digital_chequebook_item and the case
   * label that builds ViewDigitalChequebookItemBindingImpl. The order in which these constants are
   * declared has no bearing on lookups.
   */
  private static final int LAYOUT_VIEWDIGITALCHEQUEBOOKITEM = 157;

  /**
   * Holds 156, matching the put for R.layout.view_digital_cheque_satchel_item and case 156 of
   * internalGetViewDataBinding3. In string order view_digital_cheque_ sorts before
   * view_digital_chequebook because an underscore sorts before a lowercase letter, which is why
   * this name receives the smaller number.
   */
  private static final int LAYOUT_VIEWDIGITALCHEQUESATCHELITEM = 156;

  private static final int LAYOUT_VIEWDOUBLETITLEVALUE = 158;

  private static final int LAYOUT_VIEWDUEDATE = 159;

  private static final int LAYOUT_VIEWENDORSEMENTITEM = 160;

  private static final int LAYOUT_VIEWEXPORTERINFO = 161;

  private static final int LAYOUT_VIEWHEADERWITHBACK = 162;

  private static final int LAYOUT_VIEWHEADERWITHCLOSE = 163;

  private static final int LAYOUT_VIEWIMAGELIST = 164;

  private static final int LAYOUT_VIEWITEMABOUTUS = 165;

  private static final int LAYOUT_VIEWLIMITATIONCARD = 166;

  private static final int LAYOUT_VIEWLOANCELL = 167;

  private static final int LAYOUT_VIEWMCIBILLSHEET = 168;

  private static final int LAYOUT_VIEWMENUCARD = 169;

  private static final int LAYOUT_VIEWPACKAGEITEM = 170;

  private static final int LAYOUT_VIEWPACKAGEITEMLIST = 171;

  private static final int LAYOUT_VIEWPERIODICFORM = 172;

  private static final int LAYOUT_VIEWREASONCOMPONENT = 173;

  private static final int LAYOUT_VIEWRECEIVERINFO = 174;

  private static final int LAYOUT_VIEWREPORTITEM = 175;

  private static final int LAYOUT_VIEWREQUESTLOANCELL = 176;

  private static final int LAYOUT_VIEWROWCHEQUEAGENT = 177;

  private static final int LAYOUT_VIEWSAMATITEM = 178;

  private static final int LAYOUT_VIEWSAYADRECEIVERSFIELDS = 179;

  private static final int LAYOUT_VIEWSELECTBROKERBOTTOMSHEET = 180;

  private static final int LAYOUT_VIEWSHEBASOURCECOMPONENT = 181;

  private static final int LAYOUT_VIEWSTATEDIGITALCHEQUESHEET = 182;

  private static final int LAYOUT_VIEWSTATUSTEXTVIEW = 183;

  private static final int LAYOUT_VIEWTRANSACTIONBILLGROUPITEM = 184;

  private static final int LAYOUT_VIEWTRANSACTIONITEM = 185;

  private static final int LAYOUT_VIEWTRANSACTIONTITLE = 186;

  private static final int LAYOUT_VIEWTRANSFERCEILINGCELL = 187;

  /**
   * 188 is the highest internal id. It equals the number of layouts handled and the capacity
   * passed both to INTERNAL_LAYOUT_ID_LOOKUP and to the tag map in InnerLayoutIdLookup. Since (188
   * - 1) / 50 = 3, it is served by the fourth and last factory method.
   */
  private static final int LAYOUT_VIEWTRANSFERCEILINGOFFLINECELL = 188;

  // Maps layout resource ids to the internal ids used by the binding factories below.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(188);

  static {
    // Keys are R.layout values and values are the internal ids 1 to 188. SparseIntArray keeps its
    // keys sorted and finds them by binary search, so the order of these puts has no effect on
    // lookups. A second put for a key that is already present would overwrite the earlier internal
    // id instead of adding an entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, 1);
    // The whole block runs once, when the class is initialized, so the table is complete before
    // any getDataBinder call can read it. The capacity of 188 given at construction covers all 188
    // puts here, so the backing arrays do not need to grow while the block runs.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_activate_phone_with_shahkar, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_loan_request, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bail_inquiry, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bail_inquiry_preview, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bill_host, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_broker_service, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ceiling_report_filter, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_mobile_number, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pin, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cheque_agent, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cheque_inquiry_receivers, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cheque_transfer_chain, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_combine_banks, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_combine_info, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_recyclerview, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_certificate, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_cheque_book, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_cheque_cashing, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_cheque_issue, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_cheque_revoke, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_cheque_satchel, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generate_qrcode_for_loans, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inquiry_bounced_cheques, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inquiry_sayad_id_and_series_serial, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_internet_package_list, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_item_recycler, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_limitation_card, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_limitationcard_report_filter, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_request_confirm, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_request_filter, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_request_insurance, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_settlement, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_change_user, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_detail, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pichak_cheque_confirm, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recyclerview_list, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_promissory, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_card_list, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report_main, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_request_loan_contract, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_request_loan_list, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_request_to_close_deposit, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_samat_loan_inquiry, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sayad_base_report_list, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sayad_cheque_accept, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sayad_cheque_inquiry, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sayad_cheque_parent, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sayad_cheque_register, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sayad_cheque_status, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sayad_preview, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_ceiling, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_ceiling_confirm, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transfer_ceiling_request, 55);
    // 56 is the last activity_ layout. Ids 51 to 56 are the final activity_ entries and fall in
    // the second block, so activity screens are spread over the first two factory methods, not
    // just the first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_force, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_success_with_description, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.digital_cheque_sayad_id_item, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_digital_certificate, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_payment_menu, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_birthday_authentication, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_broker_apply_permission, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_broker_permissions_list, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_serial_authentication, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_mobile_number, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_pin_card, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_history, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cheque_agent_list, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cheque_transfer_chain_detail, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_close_deposit_filter, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_close_deposit_list, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deposit_close_request, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deposit_close_request_detail, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_bounced_cheques, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_register_digital_cheque, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_report_digital_cheque_book, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_revoke_digital_cheque, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_state_digital_cheque_revoke, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_cheque_cashing_basic_information, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_cheque_cashing_information, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_cheque_inquiry_cashing, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_cheque_inquiry_result_cashing, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_cheque_issue_basic_information, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_cheque_issue_information, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_cheque_register, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_cheque_satchel_details, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_cheque_satchel_list, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_digital_cheque_sayad_id_book, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_generate_qr_code_for_loan, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inquiry_cheque_transfer_chain, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inquiry_sayad_id_and_series_serial, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_list_bounced_cheque, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mci_bill_confirm, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mci_bill_information, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_digital_certificate, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pichak_cheque_accept, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pichak_cheque_accept_reception, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pichak_cheque_agents, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pichak_cheque_inquiry_status, 99);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promissory_guarantee_register, 100);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promissory_inquiry, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_promissory_amount, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_promissory_details, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_promissory_details_information, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_promissory_list, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_promissory_payment, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_promissory_preview, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_promissory_result_status, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_digital_cheque_book, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_digital_cheque_book_list, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_revoke_digital_cheque, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_samat_loan_details, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_samat_loan_list, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sayad_cheque_receivers, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_sayad_id, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shahkar_authentication, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_qr_code_for_loan, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_new_mobile_number, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_authentication, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_waiting_authentication, 120);
    // item_row_list maps to 121. A later getDataBinder call for R.layout.item_row_list computes
    // (121 - 1) / 50 = 2 and goes to internalGetViewDataBinding2, which checks the tag
    // layout/item_row_list_0 in case 121.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_row_list, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_combine_token, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_horizontal_list, 123);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_info_content, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_input_row_component, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login_32, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_password_eye, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_promissory_info, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_responsive_text_row_component, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_row_information_item, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sayad_preview_receiver_row, 132);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sayad_preview_signer_row, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sayad_receiver_item, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sayad_receiver_row, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sayad_signer_row, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_row_component, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_pod_item, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pichak_cheque_agent_item, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pin_card_component, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.promissory_item, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.source_info_component, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_authentication_holder, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_add_agent_bottom_sheet, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_broker_item, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_button_with_progress, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_card_cvv2, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_card_payment_component, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_card_source_component, 149);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chain_item, 150);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_charge_report_result, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cheque_accept, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cheque_satchel, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_deposit_source_component, 154);
    // view_details_register_digital_cheque gets 155, and the next two puts give 156 and 157. Like
    // every id from 151 upward, all three are served by internalGetViewDataBinding3, whose cases
    // appear in the same numeric order as these puts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_details_register_digital_cheque, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_digital_cheque_satchel_item, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_digital_chequebook_item, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_double_title_value, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_due_date, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_endorsement_item, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_exporter_info, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_header_with_back, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_header_with_close, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_image_list, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_about_us, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_limitation_card, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loan_cell, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_mci_bill_sheet, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_card, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_package_item, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_package_item_list, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_periodic_form, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_reason_component, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_receiver_info, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_item, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_request_loan_cell, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_row_cheque_agent, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_samat_item, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sayad_receivers_fields, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_select_broker_bottom_sheet, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sheba_source_component, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_state_digital_cheque_sheet, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_status_textview, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_transaction_bill_group_item, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_transaction_item, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_transaction_title, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_transfer_ceiling_cell, 187);
    // This is the final put, so the table ends at 188. A new layout given 189 would need its case
    // in internalGetViewDataBinding3, since (189 - 1) / 50 is still 3. An id of 201 would give
    // methodIndex 4, for which getDataBinder has no branch, so that layout would get null back.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_transfer_ceiling_offline_cell, 188);
  }

  /**
   * Handles the first block, internal ids 1 to 50, which getDataBinder selects when (id - 1) / 50
   * is 0. Every case does two things in order: compare the view tag with one fixed string,
   * throwing IllegalArgumentException on a mismatch, then return a freshly constructed binding
   * made from component and view. equals is called on the string literal rather than on the tag,
   * so a null tag cannot cause a NullPointerException here. A tag that is not a String simply
   * fails the comparison.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch (internalId) {
      // Worked example: for R.layout.activity_about the table gives 1, and methodIndex is (1 - 1)
      // / 50 = 0, so this case runs. If the root view carries the tag layout/activity_about_0, an
      // ActivityAboutBindingImpl comes back. Any other tag makes the call throw, and no binding
      // object is created.
      case 1:
        if (!"layout/activity_about_0".equals(tag)) {
          // The received tag is joined into the message with +, so a non-String tag shows up
          // through its toString and a null tag prints as null. Nothing in this class catches the
          // exception, so it leaves getDataBinder unchanged.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        // Reached only after the tag matched. A new object is made on every call, so asking twice
        // for the same view yields two distinct bindings; this mapper keeps no cache of earlier
        // results.
        return new ActivityAboutBindingImpl(component, view);
      case 2:
        if (!"layout/activity_activate_phone_with_shahkar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_activate_phone_with_shahkar is invalid. Received: " + tag);
        }
        return new ActivityActivatePhoneWithShahkarBindingImpl(component, view);
      case 3:
        if (!"layout/activity_add_loan_request_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_add_loan_request is invalid. Received: " + tag);
        }
        return new ActivityAddLoanRequestBindingImpl(component, view);
      case 4:
        if (!"layout/activity_authentication_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
        }
        return new ActivityAuthenticationBindingImpl(component, view);
      // activity_bail_inquiry has id 5 and activity_bail_inquiry_preview has id 6. The longer name
      // merely extends the shorter one, but the tags are compared as whole strings, so
      // layout/activity_bail_inquiry_0 never satisfies case 6 and the preview tag never satisfies
      // this case.
      case 5:
        if (!"layout/activity_bail_inquiry_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_bail_inquiry is invalid. Received: " + tag);
        }
        return new ActivityBailInquiryBindingImpl(component, view);
      case 6:
        if (!"layout/activity_bail_inquiry_preview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_bail_inquiry_preview is invalid. Received: " + tag);
        }
        return new ActivityBailInquiryPreviewBindingImpl(component, view);
      case 7:
        if (!"layout/activity_bill_host_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_bill_host is invalid. Received: " + tag);
        }
        return new ActivityBillHostBindingImpl(component, view);
      case 8:
        if (!"layout/activity_broker_service_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_broker_service is invalid. Received: " + tag);
        }
        return new ActivityBrokerServiceBindingImpl(component, view);
      case 9:
        if (!"layout/activity_ceiling_report_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_ceiling_report_filter is invalid. Received: " + tag);
        }
        return new ActivityCeilingReportFilterBindingImpl(component, view);
      // activity_change_mobile_number (10) and fragment_change_mobile_number (65) are separate
      // layouts with separate tags and internal ids. Each gets its own case, in different factory
      // methods, and its own binding class, even though the names overlap after the prefix.
      case 10:
        if (!"layout/activity_change_mobile_number_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_change_mobile_number is invalid. Received: " + tag);
        }
        return new ActivityChangeMobileNumberBindingImpl(component, view);
      case 11:
        if (!"layout/activity_change_pin_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_change_pin is invalid. Received: " + tag);
        }
        return new ActivityChangePinBindingImpl(component, view);
      case 12:
        if (!"layout/activity_cheque_agent_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_cheque_agent is invalid. Received: " + tag);
        }
        return new ActivityChequeAgentBindingImpl(component, view);
      case 13:
        if (!"layout/activity_cheque_inquiry_receivers_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_cheque_inquiry_receivers is invalid. Received: " + tag);
        }
        return new ActivityChequeInquiryReceiversBindingImpl(component, view);
      case 14:
        if (!"layout/activity_cheque_transfer_chain_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_cheque_transfer_chain is invalid. Received: " + tag);
        }
        return new ActivityChequeTransferChainBindingImpl(component, view);
      case 15:
        if (!"layout/activity_combine_banks_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_combine_banks is invalid. Received: " + tag);
        }
        return new ActivityCombineBanksBindingImpl(component, view);
      case 16:
        if (!"layout/activity_combine_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_combine_info is invalid. Received: " + tag);
        }
        return new ActivityCombineInfoBindingImpl(component, view);
      case 17:
        if (!"layout/activity_common_recyclerview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_common_recyclerview is invalid. Received: " + tag);
        }
        return new ActivityCommonRecyclerviewBindingImpl(component, view);
      case 18:
        if (!"layout/activity_digital_certificate_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_digital_certificate is invalid. Received: " + tag);
        }
        return new ActivityDigitalCertificateBindingImpl(component, view);
      case 19:
        if (!"layout/activity_digital_cheque_book_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_digital_cheque_book is invalid. Received: " + tag);
        }
        return new ActivityDigitalChequeBookBindingImpl(component, view);
      case 20:
        if (!"layout/activity_digital_cheque_cashing_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_digital_cheque_cashing is invalid. Received: " + tag);
        }
        return new ActivityDigitalChequeCashingBindingImpl(component, view);
      case 21:
        if (!"layout/activity_digital_cheque_issue_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_digital_cheque_issue is invalid. Received: " + tag);
        }
        return new ActivityDigitalChequeIssueBindingImpl(component, view);
      case 22:
        if (!"layout/activity_digital_cheque_revoke_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_digital_cheque_revoke is invalid. Received: " + tag);
        }
        return new ActivityDigitalChequeRevokeBindingImpl(component, view);
      case 23:
        if (!"layout/activity_digital_cheque_satchel_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_digital_cheque_satchel is invalid. Received: " + tag);
        }
        return new ActivityDigitalChequeSatchelBindingImpl(component, view);
      case 24:
        if (!"layout/activity_generate_qrcode_for_loans_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_generate_qrcode_for_loans is invalid. Received: " + tag);
        }
        return new ActivityGenerateQrcodeForLoansBindingImpl(component, view);
      case 25:
        if (!"layout/activity_inquiry_bounced_cheques_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_inquiry_bounced_cheques is invalid. Received: " + tag);
        }
        return new ActivityInquiryBouncedChequesBindingImpl(component, view);
      // The tag literal here must be identical to the key put for the same layout in
      // InnerLayoutIdLookup. getLayoutId maps that tag to
      // R.layout.activity_inquiry_sayad_id_and_series_serial, and handing that value back to
      // getDataBinder with the same view leads to this very check, which then passes.
      case 26:
        if (!"layout/activity_inquiry_sayad_id_and_series_serial_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_inquiry_sayad_id_and_series_serial is invalid. Received: " + tag);
        }
        return new ActivityInquirySayadIdAndSeriesSerialBindingImpl(component, view);
      case 27:
        if (!"layout/activity_internet_package_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_internet_package_list is invalid. Received: " + tag);
        }
        return new ActivityInternetPackageListBindingImpl(component, view);
      case 28:
        if (!"layout/activity_item_recycler_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_item_recycler is invalid. Received: " + tag);
        }
        return new ActivityItemRecyclerBindingImpl(component, view);
      case 29:
        if (!"layout/activity_limitation_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_limitation_card is invalid. Received: " + tag);
        }
        return new ActivityLimitationCardBindingImpl(component, view);
      case 30:
        if (!"layout/activity_limitationcard_report_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_limitationcard_report_filter is invalid. Received: " + tag);
        }
        return new ActivityLimitationcardReportFilterBindingImpl(component, view);
      // activity_limitation_card (29) and activity_limitationcard_report_filter (30) differ by the
      // underscore after limitation. The tag compared here keeps that exact spelling, so a view
      // inflated from one layout cannot pass the check for the other.
      case 31:
        if (!"layout/activity_loan_request_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_loan_request_confirm is invalid. Received: " + tag);
        }
        return new ActivityLoanRequestConfirmBindingImpl(component, view);
      case 32:
        if (!"layout/activity_loan_request_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_loan_request_filter is invalid. Received: " + tag);
        }
        return new ActivityLoanRequestFilterBindingImpl(component, view);
      case 33:
        if (!"layout/activity_loan_request_insurance_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_loan_request_insurance is invalid. Received: " + tag);
        }
        return new ActivityLoanRequestInsuranceBindingImpl(component, view);
      case 34:
        if (!"layout/activity_loan_settlement_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_loan_settlement is invalid. Received: " + tag);
        }
        return new ActivityLoanSettlementBindingImpl(component, view);
      case 35:
        if (!"layout/activity_login_change_user_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_login_change_user is invalid. Received: " + tag);
        }
        return new ActivityLoginChangeUserBindingImpl(component, view);
      case 36:
        if (!"layout/activity_notification_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_notification_detail is invalid. Received: " + tag);
        }
        return new ActivityNotificationDetailBindingImpl(component, view);
      case 37:
        if (!"layout/activity_pichak_cheque_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_pichak_cheque_confirm is invalid. Received: " + tag);
        }
        return new ActivityPichakChequeConfirmBindingImpl(component, view);
      case 38:
        if (!"layout/activity_recyclerview_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_recyclerview_list is invalid. Received: " + tag);
        }
        return new ActivityRecyclerviewListBindingImpl(component, view);
      case 39:
        if (!"layout/activity_register_promissory_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_register_promissory is invalid. Received: " + tag);
        }
        return new ActivityRegisterPromissoryBindingImpl(component, view);
      case 40:
        if (!"layout/activity_report_card_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_report_card_list is invalid. Received: " + tag);
        }
        return new ActivityReportCardListBindingImpl(component, view);
      case 41:
        if (!"layout/activity_report_main_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_report_main is invalid. Received: " + tag);
        }
        return new ActivityReportMainBindingImpl(component, view);
      case 42:
        if (!"layout/activity_request_loan_contract_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_request_loan_contract is invalid. Received: " + tag);
        }
        return new ActivityRequestLoanContractBindingImpl(component, view);
      case 43:
        if (!"layout/activity_request_loan_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_request_loan_list is invalid. Received: " + tag);
        }
        return new ActivityRequestLoanListBindingImpl(component, view);
      case 44:
        if (!"layout/activity_request_to_close_deposit_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_request_to_close_deposit is invalid. Received: " + tag);
        }
        return new ActivityRequestToCloseDepositBindingImpl(component, view);
      case 45:
        if (!"layout/activity_samat_loan_inquiry_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_samat_loan_inquiry is invalid. Received: " + tag);
        }
        return new ActivitySamatLoanInquiryBindingImpl(component, view);
      case 46:
        if (!"layout/activity_sayad_base_report_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sayad_base_report_list is invalid. Received: " + tag);
        }
        return new ActivitySayadBaseReportListBindingImpl(component, view);
      case 47:
        if (!"layout/activity_sayad_cheque_accept_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sayad_cheque_accept is invalid. Received: " + tag);
        }
        return new ActivitySayadChequeAcceptBindingImpl(component, view);
      case 48:
        if (!"layout/activity_sayad_cheque_inquiry_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sayad_cheque_inquiry is invalid. Received: " + tag);
        }
        return new ActivitySayadChequeInquiryBindingImpl(component, view);
      case 49:
        if (!"layout/activity_sayad_cheque_parent_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sayad_cheque_parent is invalid. Received: " + tag);
        }
        return new ActivitySayadChequeParentBindingImpl(component, view);
      // Case 50 is the highest id this method serves. The boundary comes from the integer division
      // in getDataBinder: (50 - 1) / 50 = 0 keeps 50 here, while the next id, 51, gives (51 - 1) /
      // 50 = 1 and goes to internalGetViewDataBinding1.
      case 50:
        if (!"layout/activity_sayad_cheque_register_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sayad_cheque_register is invalid. Received: " + tag);
        }
        return new ActivitySayadChequeRegisterBindingImpl(component, view);
      // Every id from 1 to 50 has a case above, so under the routing in getDataBinder this branch
      // is not reached for any id the table holds. Any other id passed in would get null, which
      // getDataBinder then returns to its caller as is.
      default:
        return null;
    }
  }

  /**
   * Second block, internal ids 51 to 100. It covers the tail of the activity_ layouts,
   * dialog_success_with_description, digital_cheque_sayad_id_item, and the fragment_ layouts up to
   * fragment_promissory_guarantee_register. Each of the four factory methods holds at most 50
   * cases. The steps inside a case match internalGetViewDataBinding0: an exact tag check, then a
   * new binding.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch (internalId) {
      // First case of this block. R.layout.activity_sayad_cheque_status maps to 51, and (51 - 1) /
      // 50 = 1 sends it here, whereas activity_sayad_cheque_register at 50 stays in the first
      // method.
      case 51:
        if (!"layout/activity_sayad_cheque_status_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sayad_cheque_status is invalid. Received: " + tag);
        }
        return new ActivitySayadChequeStatusBindingImpl(component, view);
      case 52:
        if (!"layout/activity_sayad_preview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_sayad_preview is invalid. Received: " + tag);
        }
        return new ActivitySayadPreviewBindingImpl(component, view);
      case 53:
        if (!"layout/activity_transfer_ceiling_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_transfer_ceiling is invalid. Received: " + tag);
        }
        return new ActivityTransferCeilingBindingImpl(component, view);
      case 54:
        if (!"layout/activity_transfer_ceiling_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_transfer_ceiling_confirm is invalid. Received: " + tag);
        }
        return new ActivityTransferCeilingConfirmBindingImpl(component, view);
      case 55:
        if (!"layout/activity_transfer_ceiling_request_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_transfer_ceiling_request is invalid. Received: " + tag);
        }
        return new ActivityTransferCeilingRequestBindingImpl(component, view);
      case 56:
        if (!"layout/activity_update_force_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_update_force is invalid. Received: " + tag);
        }
        return new ActivityUpdateForceBindingImpl(component, view);
      // The dialog layout is checked exactly like the screen layouts around it. Its root view
      // still needs the tag layout/dialog_success_with_description_0, and if that view has no tag
      // at all, getDataBinder throws RuntimeException before this method is called.
      case 57:
        if (!"layout/dialog_success_with_description_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_success_with_description is invalid. Received: " + tag);
        }
        return new DialogSuccessWithDescriptionBindingImpl(component, view);
      case 58:
        if (!"layout/digital_cheque_sayad_id_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for digital_cheque_sayad_id_item is invalid. Received: " + tag);
        }
        return new DigitalChequeSayadIdItemBindingImpl(component, view);
      case 59:
        if (!"layout/fragment_add_digital_certificate_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_add_digital_certificate is invalid. Received: " + tag);
        }
        return new FragmentAddDigitalCertificateBindingImpl(component, view);
      case 60:
        if (!"layout/fragment_bill_payment_menu_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_bill_payment_menu is invalid. Received: " + tag);
        }
        return new FragmentBillPaymentMenuBindingImpl(component, view);
      case 61:
        if (!"layout/fragment_birthday_authentication_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_birthday_authentication is invalid. Received: " + tag);
        }
        return new FragmentBirthdayAuthenticationBindingImpl(component, view);
      case 62:
        if (!"layout/fragment_broker_apply_permission_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_broker_apply_permission is invalid. Received: " + tag);
        }
        return new FragmentBrokerApplyPermissionBindingImpl(component, view);
      case 63:
        if (!"layout/fragment_broker_permissions_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_broker_permissions_list is invalid. Received: " + tag);
        }
        return new FragmentBrokerPermissionsListBindingImpl(component, view);
      case 64:
        if (!"layout/fragment_card_serial_authentication_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_card_serial_authentication is invalid. Received: " + tag);
        }
        return new FragmentCardSerialAuthenticationBindingImpl(component, view);
      case 65:
        if (!"layout/fragment_change_mobile_number_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_change_mobile_number is invalid. Received: " + tag);
        }
        return new FragmentChangeMobileNumberBindingImpl(component, view);
      case 66:
        if (!"layout/fragment_change_pin_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_change_pin_card is invalid. Received: " + tag);
        }
        return new FragmentChangePinCardBindingImpl(component, view);
      case 67:
        if (!"layout/fragment_chat_history_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_chat_history is invalid. Received: " + tag);
        }
        return new FragmentChatHistoryBindingImpl(component, view);
      case 68:
        if (!"layout/fragment_cheque_agent_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_cheque_agent_list is invalid. Received: " + tag);
        }
        return new FragmentChequeAgentListBindingImpl(component, view);
      case 69:
        if (!"layout/fragment_cheque_transfer_chain_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_cheque_transfer_chain_detail is invalid. Received: " + tag);
        }
        return new FragmentChequeTransferChainDetailBindingImpl(component, view);
      case 70:
        if (!"layout/fragment_close_deposit_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_close_deposit_filter is invalid. Received: " + tag);
        }
        return new FragmentCloseDepositFilterBindingImpl(component, view);
      case 71:
        if (!"layout/fragment_close_deposit_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_close_deposit_list is invalid. Received: " + tag);
        }
        return new FragmentCloseDepositListBindingImpl(component, view);
      case 72:
        if (!"layout/fragment_deposit_close_request_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_deposit_close_request is invalid. Received: " + tag);
        }
        return new FragmentDepositCloseRequestBindingImpl(component, view);
      case 73:
        if (!"layout/fragment_deposit_close_request_detail_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_deposit_close_request_detail is invalid. Received: " + tag);
        }
        return new FragmentDepositCloseRequestDetailBindingImpl(component, view);
      case 74:
        if (!"layout/fragment_detail_bounced_cheques_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_detail_bounced_cheques is invalid. Received: " + tag);
        }
        return new FragmentDetailBouncedChequesBindingImpl(component, view);
      case 75:
        if (!"layout/fragment_detail_register_digital_cheque_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_detail_register_digital_cheque is invalid. Received: " + tag);
        }
        return new FragmentDetailRegisterDigitalChequeBindingImpl(component, view);
      case 76:
        if (!"layout/fragment_detail_report_digital_cheque_book_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_detail_report_digital_cheque_book is invalid. Received: " + tag);
        }
        return new FragmentDetailReportDigitalChequeBookBindingImpl(component, view);
      case 77:
        if (!"layout/fragment_detail_revoke_digital_cheque_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_detail_revoke_digital_cheque is invalid. Received: " + tag);
        }
        return new FragmentDetailRevokeDigitalChequeBindingImpl(component, view);
      case 78:
        if (!"layout/fragment_detail_state_digital_cheque_revoke_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_detail_state_digital_cheque_revoke is invalid. Received: " + tag);
        }
        return new FragmentDetailStateDigitalChequeRevokeBindingImpl(component, view);
      // The match must cover the whole string and is case-sensitive. A tag that differs from
      // layout/fragment_digital_cheque_cashing_basic_information_0 in letter case, or by one
      // missing or extra character, is rejected. The shorter
      // fragment_digital_cheque_cashing_information tag belongs to case 80 and fails here.
      case 79:
        if (!"layout/fragment_digital_cheque_cashing_basic_information_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_digital_cheque_cashing_basic_information is invalid. Received: " + tag);
        }
        return new FragmentDigitalChequeCashingBasicInformationBindingImpl(component, view);
      case 80:
        if (!"layout/fragment_digital_cheque_cashing_information_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_digital_cheque_cashing_information is invalid. Received: " + tag);
        }
        return new FragmentDigitalChequeCashingInformationBindingImpl(component, view);
      case 81:
        if (!"layout/fragment_digital_cheque_inquiry_cashing_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_digital_cheque_inquiry_cashing is invalid. Received: " + tag);
        }
        return new FragmentDigitalChequeInquiryCashingBindingImpl(component, view);
      case 82:
        if (!"layout/fragment_digital_cheque_inquiry_result_cashing_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_digital_cheque_inquiry_result_cashing is invalid. Received: " + tag);
        }
        return new FragmentDigitalChequeInquiryResultCashingBindingImpl(component, view);
      case 83:
        if (!"layout/fragment_digital_cheque_issue_basic_information_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_digital_cheque_issue_basic_information is invalid. Received: " + tag);
        }
        return new FragmentDigitalChequeIssueBasicInformationBindingImpl(component, view);
      case 84:
        if (!"layout/fragment_digital_cheque_issue_information_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_digital_cheque_issue_information is invalid. Received: " + tag);
        }
        return new FragmentDigitalChequeIssueInformationBindingImpl(component, view);
      case 85:
        if (!"layout/fragment_digital_cheque_register_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_digital_cheque_register is invalid. Received: " + tag);
        }
        return new FragmentDigitalChequeRegisterBindingImpl(component, view);
      case 86:
        if (!"layout/fragment_digital_cheque_satchel_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_digital_cheque_satchel_details is invalid. Received: " + tag);
        }
        return new FragmentDigitalChequeSatchelDetailsBindingImpl(component, view);
      case 87:
        if (!"layout/fragment_digital_cheque_satchel_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_digital_cheque_satchel_list is invalid. Received: " + tag);
        }
        return new FragmentDigitalChequeSatchelListBindingImpl(component, view);
      case 88:
        if (!"layout/fragment_digital_cheque_sayad_id_book_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_digital_cheque_sayad_id_book is invalid. Received: " + tag);
        }
        return new FragmentDigitalChequeSayadIdBookBindingImpl(component, view);
      case 89:
        if (!"layout/fragment_generate_qr_code_for_loan_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_generate_qr_code_for_loan is invalid. Received: " + tag);
        }
        return new FragmentGenerateQrCodeForLoanBindingImpl(component, view);
      case 90:
        if (!"layout/fragment_inquiry_cheque_transfer_chain_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_inquiry_cheque_transfer_chain is invalid. Received: " + tag);
        }
        return new FragmentInquiryChequeTransferChainBindingImpl(component, view);
      case 91:
        if (!"layout/fragment_inquiry_sayad_id_and_series_serial_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_inquiry_sayad_id_and_series_serial is invalid. Received: " + tag);
        }
        return new FragmentInquirySayadIdAndSeriesSerialBindingImpl(component, view);
      case 92:
        if (!"layout/fragment_list_bounced_cheque_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_list_bounced_cheque is invalid. Received: " + tag);
        }
        return new FragmentListBouncedChequeBindingImpl(component, view);
      case 93:
        if (!"layout/fragment_mci_bill_confirm_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_mci_bill_confirm is invalid. Received: " + tag);
        }
        return new FragmentMciBillConfirmBindingImpl(component, view);
      case 94:
        if (!"layout/fragment_mci_bill_information_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_mci_bill_information is invalid. Received: " + tag);
        }
        return new FragmentMciBillInformationBindingImpl(component, view);
      case 95:
        if (!"layout/fragment_my_digital_certificate_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_my_digital_certificate is invalid. Received: " + tag);
        }
        return new FragmentMyDigitalCertificateBindingImpl(component, view);
      // fragment_pichak_cheque_accept (96) and fragment_pichak_cheque_accept_reception (97) share
      // a prefix. Each case compares its own complete tag, so a view's tag selects exactly one of
      // FragmentPichakChequeAcceptBindingImpl and FragmentPichakChequeAcceptReceptionBindingImpl,
      // or neither.
      case 96:
        if (!"layout/fragment_pichak_cheque_accept_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_pichak_cheque_accept is invalid. Received: " + tag);
        }
        return new FragmentPichakChequeAcceptBindingImpl(component, view);
      case 97:
        if (!"layout/fragment_pichak_cheque_accept_reception_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_pichak_cheque_accept_reception is invalid. Received: " + tag);
        }
        return new FragmentPichakChequeAcceptReceptionBindingImpl(component, view);
      case 98:
        if (!"layout/fragment_pichak_cheque_agents_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_pichak_cheque_agents is invalid. Received: " + tag);
        }
        return new FragmentPichakChequeAgentsBindingImpl(component, view);
      case 99:
        if (!"layout/fragment_pichak_cheque_inquiry_status_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_pichak_cheque_inquiry_status is invalid. Received: " + tag);
        }
        return new FragmentPichakChequeInquiryStatusBindingImpl(component, view);
      // Last case of the second block, since (100 - 1) / 50 = 1. fragment_promissory_inquiry, the
      // next name in string order, has id 101 and is built by internalGetViewDataBinding2.
      case 100:
        if (!"layout/fragment_promissory_guarantee_register_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_promissory_guarantee_register is invalid. Received: " + tag);
        }
        return new FragmentPromissoryGuaranteeRegisterBindingImpl(component, view);
      default:
        return null;
    }
  }

  /**
   * Third block, internal ids 101 to 150. It runs from fragment_promissory_inquiry to
   * view_chain_item and takes in the item_, layout_, notification_, pichak_, pin_, promissory_,
   * source_ and video_ names along the way. Each case returns a new binding only after the view
   * tag equals the one fixed string for that layout.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch (internalId) {
      // (101 - 1) / 50 = 2 is what routes id 101 here. If ids were ever renumbered, each case
      // would have to move with its number into the method that covers the new block. A case left
      // in the wrong method would never be reached and its layout would get null.
      case 101:
        if (!"layout/fragment_promissory_inquiry_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_promissory_inquiry is invalid. Received: " + tag);
        }
        return new FragmentPromissoryInquiryBindingImpl(component, view);
      case 102:
        if (!"layout/fragment_register_promissory_amount_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_register_promissory_amount is invalid. Received: " + tag);
        }
        return new FragmentRegisterPromissoryAmountBindingImpl(component, view);
      // fragment_register_promissory_details (103) and
      // fragment_register_promissory_details_information (104) are separate entries with separate
      // binding classes. The exact tag comparison is what decides between them.
      case 103:
        if (!"layout/fragment_register_promissory_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_register_promissory_details is invalid. Received: " + tag);
        }
        return new FragmentRegisterPromissoryDetailsBindingImpl(component, view);
      case 104:
        if (!"layout/fragment_register_promissory_details_information_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_register_promissory_details_information is invalid. Received: " + tag);
        }
        return new FragmentRegisterPromissoryDetailsInformationBindingImpl(component, view);
      case 105:
        if (!"layout/fragment_register_promissory_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_register_promissory_list is invalid. Received: " + tag);
        }
        return new FragmentRegisterPromissoryListBindingImpl(component, view);
      case 106:
        if (!"layout/fragment_register_promissory_payment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_register_promissory_payment is invalid. Received: " + tag);
        }
        return new FragmentRegisterPromissoryPaymentBindingImpl(component, view);
      case 107:
        if (!"layout/fragment_register_promissory_preview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_register_promissory_preview is invalid. Received: " + tag);
        }
        return new FragmentRegisterPromissoryPreviewBindingImpl(component, view);
      case 108:
        if (!"layout/fragment_register_promissory_result_status_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_register_promissory_result_status is invalid. Received: " + tag);
        }
        return new FragmentRegisterPromissoryResultStatusBindingImpl(component, view);
      case 109:
        if (!"layout/fragment_report_digital_cheque_book_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_report_digital_cheque_book is invalid. Received: " + tag);
        }
        return new FragmentReportDigitalChequeBookBindingImpl(component, view);
      case 110:
        if (!"layout/fragment_report_digital_cheque_book_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_report_digital_cheque_book_list is invalid. Received: " + tag);
        }
        return new FragmentReportDigitalChequeBookListBindingImpl(component, view);
      case 111:
        if (!"layout/fragment_revoke_digital_cheque_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_revoke_digital_cheque is invalid. Received: " + tag);
        }
        return new FragmentRevokeDigitalChequeBindingImpl(component, view);
      case 112:
        if (!"layout/fragment_samat_loan_details_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_samat_loan_details is invalid. Received: " + tag);
        }
        return new FragmentSamatLoanDetailsBindingImpl(component, view);
      case 113:
        if (!"layout/fragment_samat_loan_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_samat_loan_list is invalid. Received: " + tag);
        }
        return new FragmentSamatLoanListBindingImpl(component, view);
      case 114:
        if (!"layout/fragment_sayad_cheque_receivers_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_sayad_cheque_receivers is invalid. Received: " + tag);
        }
        return new FragmentSayadChequeReceiversBindingImpl(component, view);
      case 115:
        if (!"layout/fragment_search_sayad_id_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_search_sayad_id is invalid. Received: " + tag);
        }
        return new FragmentSearchSayadIdBindingImpl(component, view);
      case 116:
        if (!"layout/fragment_shahkar_authentication_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_shahkar_authentication is invalid. Received: " + tag);
        }
        return new FragmentShahkarAuthenticationBindingImpl(component, view);
      case 117:
        if (!"layout/fragment_share_qr_code_for_loan_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_share_qr_code_for_loan is invalid. Received: " + tag);
        }
        return new FragmentShareQrCodeForLoanBindingImpl(component, view);
      case 118:
        if (!"layout/fragment_verify_new_mobile_number_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_verify_new_mobile_number is invalid. Received: " + tag);
        }
        return new FragmentVerifyNewMobileNumberBindingImpl(component, view);
      case 119:
        if (!"layout/fragment_video_authentication_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_video_authentication is invalid. Received: " + tag);
        }
        return new FragmentVideoAuthenticationBindingImpl(component, view);
      case 120:
        if (!"layout/fragment_waiting_authentication_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_waiting_authentication is invalid. Received: " + tag);
        }
        return new FragmentWaitingAuthenticationBindingImpl(component, view);
      case 121:
        if (!"layout/item_row_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_row_list is invalid. Received: " + tag);
        }
        return new ItemRowListBindingImpl(component, view);
      case 122:
        if (!"layout/layout_combine_token_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_combine_token is invalid. Received: " + tag);
        }
        return new LayoutCombineTokenBindingImpl(component, view);
      case 123:
        if (!"layout/layout_horizontal_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_horizontal_list is invalid. Received: " + tag);
        }
        return new LayoutHorizontalListBindingImpl(component, view);
      case 124:
        if (!"layout/layout_info_content_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_info_content is invalid. Received: " + tag);
        }
        return new LayoutInfoContentBindingImpl(component, view);
      case 125:
        if (!"layout/layout_input_row_component_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_input_row_component is invalid. Received: " + tag);
        }
        return new LayoutInputRowComponentBindingImpl(component, view);
      // Case 126 requires layout/layout_login_0 and builds LayoutLoginBindingImpl. A view tagged
      // for layout_login_32 passed in with R.layout.layout_login fails this check and throws,
      // instead of being given the wrong binding class.
      case 126:
        if (!"layout/layout_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_login is invalid. Received: " + tag);
        }
        return new LayoutLoginBindingImpl(component, view);
      case 127:
        if (!"layout/layout_login_32_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_login_32 is invalid. Received: " + tag);
        }
        return new LayoutLogin32BindingImpl(component, view);
      case 128:
        if (!"layout/layout_password_eye_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_password_eye is invalid. Received: " + tag);
        }
        return new LayoutPasswordEyeBindingImpl(component, view);
      case 129:
        if (!"layout/layout_promissory_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_promissory_info is invalid. Received: " + tag);
        }
        return new LayoutPromissoryInfoBindingImpl(component, view);
      case 130:
        if (!"layout/layout_responsive_text_row_component_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_responsive_text_row_component is invalid. Received: " + tag);
        }
        return new LayoutResponsiveTextRowComponentBindingImpl(component, view);
      case 131:
        if (!"layout/layout_row_information_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_row_information_item is invalid. Received: " + tag);
        }
        return new LayoutRowInformationItemBindingImpl(component, view);
      case 132:
        if (!"layout/layout_sayad_preview_receiver_row_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_sayad_preview_receiver_row is invalid. Received: " + tag);
        }
        return new LayoutSayadPreviewReceiverRowBindingImpl(component, view);
      // layout_sayad_preview_signer_row (133) and layout_sayad_signer_row (136) are different
      // layouts three ids apart, each with its own tag and binding class. Both fall in this method
      // since (133 - 1) / 50 and (136 - 1) / 50 are both 2.
      case 133:
        if (!"layout/layout_sayad_preview_signer_row_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_sayad_preview_signer_row is invalid. Received: " + tag);
        }
        return new LayoutSayadPreviewSignerRowBindingImpl(component, view);
      case 134:
        if (!"layout/layout_sayad_receiver_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_sayad_receiver_item is invalid. Received: " + tag);
        }
        return new LayoutSayadReceiverItemBindingImpl(component, view);
      case 135:
        if (!"layout/layout_sayad_receiver_row_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_sayad_receiver_row is invalid. Received: " + tag);
        }
        return new LayoutSayadReceiverRowBindingImpl(component, view);
      case 136:
        if (!"layout/layout_sayad_signer_row_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_sayad_signer_row is invalid. Received: " + tag);
        }
        return new LayoutSayadSignerRowBindingImpl(component, view);
      case 137:
        if (!"layout/layout_text_row_component_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_text_row_component is invalid. Received: " + tag);
        }
        return new LayoutTextRowComponentBindingImpl(component, view);
      case 138:
        if (!"layout/notification_pod_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for notification_pod_item is invalid. Received: " + tag);
        }
        return new NotificationPodItemBindingImpl(component, view);
      case 139:
        if (!"layout/pichak_cheque_agent_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for pichak_cheque_agent_item is invalid. Received: " + tag);
        }
        return new PichakChequeAgentItemBindingImpl(component, view);
      case 140:
        if (!"layout/pin_card_component_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for pin_card_component is invalid. Received: " + tag);
        }
        return new PinCardComponentBindingImpl(component, view);
      case 141:
        if (!"layout/promissory_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for promissory_item is invalid. Received: " + tag);
        }
        return new PromissoryItemBindingImpl(component, view);
      case 142:
        if (!"layout/source_info_component_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for source_info_component is invalid. Received: " + tag);
        }
        return new SourceInfoComponentBindingImpl(component, view);
      case 143:
        if (!"layout/video_authentication_holder_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for video_authentication_holder is invalid. Received: " + tag);
        }
        return new VideoAuthenticationHolderBindingImpl(component, view);
      case 144:
        if (!"layout/view_add_agent_bottom_sheet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_add_agent_bottom_sheet is invalid. Received: " + tag);
        }
        return new ViewAddAgentBottomSheetBindingImpl(component, view);
      case 145:
        if (!"layout/view_broker_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_broker_item is invalid. Received: " + tag);
        }
        return new ViewBrokerItemBindingImpl(component, view);
      case 146:
        if (!"layout/view_button_with_progress_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_button_with_progress is invalid. Received: " + tag);
        }
        return new ViewButtonWithProgressBindingImpl(component, view);
      case 147:
        if (!"layout/view_card_cvv2_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_card_cvv2 is invalid. Received: " + tag);
        }
        return new ViewCardCvv2BindingImpl(component, view);
      case 148:
        if (!"layout/view_card_payment_component_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_card_payment_component is invalid. Received: " + tag);
        }
        return new ViewCardPaymentComponentBindingImpl(component, view);
      case 149:
        if (!"layout/view_card_source_component_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_card_source_component is invalid. Received: " + tag);
        }
        return new ViewCardSourceComponentBindingImpl(component, view);
      // Last case of the third block: view_chain_item has id 150 and (150 - 1) / 50 = 2.
      // view_charge_report_result at 151 moves on to internalGetViewDataBinding3.
      case 150:
        if (!"layout/view_chain_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_chain_item is invalid. Received: " + tag);
        }
        return new ViewChainItemBindingImpl(component, view);
      default:
        return null;
    }
  }

  /**
   * Fourth and last block, internal ids 151 to 188, holding the remaining view_ layouts from
   * view_charge_report_result to view_transfer_ceiling_offline_cell. It has 38 cases rather than
   * 50 because the table stops at 188. Each case works the same way as in the other three methods.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch (internalId) {
      case 151:
        if (!"layout/view_charge_report_result_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_charge_report_result is invalid. Received: " + tag);
        }
        return new ViewChargeReportResultBindingImpl(component, view);
      case 152:
        if (!"layout/view_cheque_accept_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_cheque_accept is invalid. Received: " + tag);
        }
        return new ViewChequeAcceptBindingImpl(component, view);
      case 153:
        if (!"layout/view_cheque_satchel_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_cheque_satchel is invalid. Received: " + tag);
        }
        return new ViewChequeSatchelBindingImpl(component, view);
      case 154:
        if (!"layout/view_deposit_source_component_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_deposit_source_component is invalid. Received: " + tag);
        }
        return new ViewDepositSourceComponentBindingImpl(component, view);
      case 155:
        if (!"layout/view_details_register_digital_cheque_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_details_register_digital_cheque is invalid. Received: " + tag);
        }
        return new ViewDetailsRegisterDigitalChequeBindingImpl(component, view);
      case 156:
        if (!"layout/view_digital_cheque_satchel_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_digital_cheque_satchel_item is invalid. Received: " + tag);
        }
        return new ViewDigitalChequeSatchelItemBindingImpl(component, view);
      case 157:
        if (!"layout/view_digital_chequebook_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_digital_chequebook_item is invalid. Received: " + tag);
        }
        return new ViewDigitalChequebookItemBindingImpl(component, view);
      case 158:
        if (!"layout/view_double_title_value_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_double_title_value is invalid. Received: " + tag);
        }
        return new ViewDoubleTitleValueBindingImpl(component, view);
      case 159:
        if (!"layout/view_due_date_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_due_date is invalid. Received: " + tag);
        }
        return new ViewDueDateBindingImpl(component, view);
      case 160:
        if (!"layout/view_endorsement_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_endorsement_item is invalid. Received: " + tag);
        }
        return new ViewEndorsementItemBindingImpl(component, view);
      case 161:
        if (!"layout/view_exporter_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_exporter_info is invalid. Received: " + tag);
        }
        return new ViewExporterInfoBindingImpl(component, view);
      case 162:
        if (!"layout/view_header_with_back_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_header_with_back is invalid. Received: " + tag);
        }
        return new ViewHeaderWithBackBindingImpl(component, view);
      case 163:
        if (!"layout/view_header_with_close_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_header_with_close is invalid. Received: " + tag);
        }
        return new ViewHeaderWithCloseBindingImpl(component, view);
      case 164:
        if (!"layout/view_image_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_image_list is invalid. Received: " + tag);
        }
        return new ViewImageListBindingImpl(component, view);
      case 165:
        if (!"layout/view_item_about_us_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_item_about_us is invalid. Received: " + tag);
        }
        return new ViewItemAboutUsBindingImpl(component, view);
      case 166:
        if (!"layout/view_limitation_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_limitation_card is invalid. Received: " + tag);
        }
        return new ViewLimitationCardBindingImpl(component, view);
      case 167:
        if (!"layout/view_loan_cell_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_loan_cell is invalid. Received: " + tag);
        }
        return new ViewLoanCellBindingImpl(component, view);
      case 168:
        if (!"layout/view_mci_bill_sheet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_mci_bill_sheet is invalid. Received: " + tag);
        }
        return new ViewMciBillSheetBindingImpl(component, view);
      case 169:
        if (!"layout/view_menu_card_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_menu_card is invalid. Received: " + tag);
        }
        return new ViewMenuCardBindingImpl(component, view);
      // view_package_item (170) and view_package_item_list (171) differ only by the _list part.
      // The tags are compared whole, so layout/view_package_item_0 satisfies only this case and
      // never case 171.
      case 170:
        if (!"layout/view_package_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_package_item is invalid. Received: " + tag);
        }
        return new ViewPackageItemBindingImpl(component, view);
      case 171:
        if (!"layout/view_package_item_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_package_item_list is invalid. Received: " + tag);
        }
        return new ViewPackageItemListBindingImpl(component, view);
      case 172:
        if (!"layout/view_periodic_form_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_periodic_form is invalid. Received: " + tag);
        }
        return new ViewPeriodicFormBindingImpl(component, view);
      case 173:
        if (!"layout/view_reason_component_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_reason_component is invalid. Received: " + tag);
        }
        return new ViewReasonComponentBindingImpl(component, view);
      case 174:
        if (!"layout/view_receiver_info_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_receiver_info is invalid. Received: " + tag);
        }
        return new ViewReceiverInfoBindingImpl(component, view);
      case 175:
        if (!"layout/view_report_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_report_item is invalid. Received: " + tag);
        }
        return new ViewReportItemBindingImpl(component, view);
      case 176:
        if (!"layout/view_request_loan_cell_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_request_loan_cell is invalid. Received: " + tag);
        }
        return new ViewRequestLoanCellBindingImpl(component, view);
      case 177:
        if (!"layout/view_row_cheque_agent_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_row_cheque_agent is invalid. Received: " + tag);
        }
        return new ViewRowChequeAgentBindingImpl(component, view);
      case 178:
        if (!"layout/view_samat_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_samat_item is invalid. Received: " + tag);
        }
        return new ViewSamatItemBindingImpl(component, view);
      case 179:
        if (!"layout/view_sayad_receivers_fields_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_sayad_receivers_fields is invalid. Received: " + tag);
        }
        return new ViewSayadReceiversFieldsBindingImpl(component, view);
      case 180:
        if (!"layout/view_select_broker_bottom_sheet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_select_broker_bottom_sheet is invalid. Received: " + tag);
        }
        return new ViewSelectBrokerBottomSheetBindingImpl(component, view);
      case 181:
        if (!"layout/view_sheba_source_component_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_sheba_source_component is invalid. Received: " + tag);
        }
        return new ViewShebaSourceComponentBindingImpl(component, view);
      // view_state_digital_cheque_sheet takes 182 and view_status_textview takes 183; state sorts
      // before status because e comes before u. Both are handled in this method with their own tag
      // strings.
      case 182:
        if (!"layout/view_state_digital_cheque_sheet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_state_digital_cheque_sheet is invalid. Received: " + tag);
        }
        return new ViewStateDigitalChequeSheetBindingImpl(component, view);
      case 183:
        if (!"layout/view_status_textview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_status_textview is invalid. Received: " + tag);
        }
        return new ViewStatusTextviewBindingImpl(component, view);
      case 184:
        if (!"layout/view_transaction_bill_group_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_transaction_bill_group_item is invalid. Received: " + tag);
        }
        return new ViewTransactionBillGroupItemBindingImpl(component, view);
      case 185:
        if (!"layout/view_transaction_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_transaction_item is invalid. Received: " + tag);
        }
        return new ViewTransactionItemBindingImpl(component, view);
      case 186:
        if (!"layout/view_transaction_title_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_transaction_title is invalid. Received: " + tag);
        }
        return new ViewTransactionTitleBindingImpl(component, view);
      case 187:
        if (!"layout/view_transfer_ceiling_cell_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_transfer_ceiling_cell is invalid. Received: " + tag);
        }
        return new ViewTransferCeilingCellBindingImpl(component, view);
      // Highest id handled anywhere. R.layout.view_transfer_ceiling_offline_cell gives (188 - 1) /
      // 50 = 3 and lands here. Its tag must be layout/view_transfer_ceiling_offline_cell_0, not
      // the view_transfer_ceiling_cell tag that case 187 expects.
      case 188:
        if (!"layout/view_transfer_ceiling_offline_cell_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_transfer_ceiling_offline_cell is invalid. Received: " + tag);
        }
        // Like every case, the concrete class is handed back as ViewDataBinding. A caller that
        // needs members declared only on ViewTransferCeilingOfflineCellBindingImpl has to cast the
        // result.
        return new ViewTransferCeilingOfflineCellBindingImpl(component, view);
      // Ids 189 to 200 would also be routed here, because (id - 1) / 50 = 3 for all of them.
      // Having no case, they would return null instead of a binding.
      default:
        return null;
    }
  }

  /**
   * Builds the binding for a single inflated root view. It first translates layoutId to an
   * internal id and returns null if the layout is not one of the 188 known here. It then insists
   * that the view has a tag, picks the factory method for the block the id falls in, and lets that
   * method verify the tag text and construct the binding. An unknown layout gives null without an
   * exception; a known layout with a missing or wrong tag always throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 when layoutId was never put, so 0 stands for a layout this
    // mapper does not own. That is why the internal ids start at 1. Example:
    // R.layout.view_chain_item gives 150, while an id absent from the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive internal ids go further. For 0 the whole block is skipped and the method
    // returns null without reading the view, so an untagged view is accepted quietly for any
    // layout outside the table.
    if (localizedLayoutId > 0) {
      // The tag is read once here and the same object is handed to the factory method for
      // comparison. A null view reaches this call only for a known layout and then fails with
      // NullPointerException.
      Object tag = view.getTag();
      // A missing tag is rejected here with RuntimeException before any factory runs. A tag that
      // is present but wrong is rejected later, inside the factory, with IllegalArgumentException.
      // The exception type therefore tells the two failures apart.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The factories are split into groups of 50 internal ids each.
      int methodIndex = (localizedLayoutId - 1) / 50;
      // methodIndex uses integer division: ids 1 to 50 give 0, 51 to 100 give 1, 101 to 150 give
      // 2, and 151 to 188 give 3. Example: layout_text_row_component has id 137, and (137 - 1) /
      // 50 = 2 selects internalGetViewDataBinding2. Subtracting 1 first keeps 50, 100 and 150 in
      // the lower block; without it, 50 / 50 would give 1 and send id 50 to a method that has no
      // case for it.
      if (methodIndex == 0) {
        return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
      }
      if (methodIndex == 1) {
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
      if (methodIndex == 2) {
        return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
      }
      // There is no branch for methodIndex 4 or higher. The table's largest value is 188, which
      // gives 3, so no id it holds reaches past this branch.
      if (methodIndex == 3) {
        return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
      }
    }
    // Returned when layoutId is missing from INTERNAL_LAYOUT_ID_LOOKUP, and for any internal id
    // that no branch above covers. Neither case raises an exception.
    return null;
  }

  /**
   * Overload for a layout spread over several root views. In this mapper it returns null in every
   * case that does not throw, so no binding is ever built through this path. It throws
   * RuntimeException only when the layout is one of the 188 known here and the first view has no
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The conditions are joined with && and evaluated left to right, so a null or empty array is
    // never indexed. Only views[0] is inspected and the later entries are ignored. The
    // INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 test limits the tag demand to layouts this
    // mapper knows.
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
        && views[0].getTag() == null) {
      // Same message as the single-view overload, so a missing tag on a known layout reads the
      // same whichever overload was called.
      throw new RuntimeException("view must have a tag");
    }
    // Reached when the array is null or empty, when the layout is unknown, or when the first view
    // does carry a tag. A tagged view still yields null because no multi-view binding exists here.
    return null;
  }

  /**
   * Reverse lookup from a tag string to the R.layout value it names, using the map in
   * InnerLayoutIdLookup. Example: layout/view_due_date_0 gives R.layout.view_due_date, and passing
   * that value to getDataBinder with a view carrying the same tag reaches case 159 and succeeds.
   * Any string outside the 188 keys, even one differing by a single character, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 is the single not-found answer, shared by the null-tag branch and the unknown-tag branch
    // below, and it is also the value the layout table uses for an unknown layout.
    int notFound = 0;
    // Checked before InnerLayoutIdLookup is touched, so a null tag returns 0 without initializing
    // that nested class if that has not happened yet. A HashMap would also accept null as a lookup
    // key and simply find no entry.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class and runs its
    // static block. The 188 tag entries are therefore built when a tag lookup is first needed, not
    // when DataBinderMapperImpl itself is initialized.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // get returns a boxed Integer or null. Null means the tag is not a key and becomes notFound;
    // otherwise the Integer is unboxed.
    return tmpVal != null ? tmpVal.intValue() : notFound;
  }

  /**
   * Maps a small integer id to a name through InnerBrLookup, which has entries for 0 to 7; for
   * example, 6 gives viewModel and 7 gives vm. SparseArray.get returns null for a key with no
   * entry, so 8, -1 or any other id yields null rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here initializes InnerBrLookup and fills its eight entries. Later calls only
    // read the array.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Each call returns a new list holding one new instance of the data binding library's base
   * adapters mapper. This class declares no other dependency.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added below. A fresh ArrayList is made per call, so a
    // caller may modify the returned list without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<>(1);
    // Written with its full package because it has the same simple name as this class, and Java
    // does not allow importing a type whose simple name clashes with the class declared in the
    // file.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag-to-layout map read by getLayoutId. As a static nested class it is initialized
   * separately from the outer class, on the first access to sKeys. Its keys are exactly the tag
   * strings the factory methods compare against, one per internal id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 188: HashMap rounds this up to a table of 256 buckets with a resize
     * threshold of 192 at the default load factor of 0.75. All 188 puts therefore fit without a
     * rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<>(188);

    static {
      // Each key is the tag string expected on a layout's root view, and each value is that
      // layout's R.layout value. The string for a layout must be identical to the literal in that
      // layout's factory case; otherwise getLayoutId would name a layout whose getDataBinder check
      // then throws for the same tag.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_activate_phone_with_shahkar_0", R.layout.activity_activate_phone_with_shahkar);
      sKeys.put("layout/activity_add_loan_request_0", R.layout.activity_add_loan_request);
      sKeys.put("layout/activity_authentication_0", R.layout.activity_authentication);
      sKeys.put("layout/activity_bail_inquiry_0", R.layout.activity_bail_inquiry);
      sKeys.put("layout/activity_bail_inquiry_preview_0", R.layout.activity_bail_inquiry_preview);
      sKeys.put("layout/activity_bill_host_0", R.layout.activity_bill_host);
      sKeys.put("layout/activity_broker_service_0", R.layout.activity_broker_service);
      sKeys.put("layout/activity_ceiling_report_filter_0", R.layout.activity_ceiling_report_filter);
      sKeys.put("layout/activity_change_mobile_number_0", R.layout.activity_change_mobile_number);
      sKeys.put("layout/activity_change_pin_0", R.layout.activity_change_pin);
      sKeys.put("layout/activity_cheque_agent_0", R.layout.activity_cheque_agent);
      sKeys.put("layout/activity_cheque_inquiry_receivers_0", R.layout.activity_cheque_inquiry_receivers);
      sKeys.put("layout/activity_cheque_transfer_chain_0", R.layout.activity_cheque_transfer_chain);
      sKeys.put("layout/activity_combine_banks_0", R.layout.activity_combine_banks);
      sKeys.put("layout/activity_combine_info_0", R.layout.activity_combine_info);
      sKeys.put("layout/activity_common_recyclerview_0", R.layout.activity_common_recyclerview);
      sKeys.put("layout/activity_digital_certificate_0", R.layout.activity_digital_certificate);
      sKeys.put("layout/activity_digital_cheque_book_0", R.layout.activity_digital_cheque_book);
      sKeys.put("layout/activity_digital_cheque_cashing_0", R.layout.activity_digital_cheque_cashing);
      sKeys.put("layout/activity_digital_cheque_issue_0", R.layout.activity_digital_cheque_issue);
      sKeys.put("layout/activity_digital_cheque_revoke_0", R.layout.activity_digital_cheque_revoke);
      sKeys.put("layout/activity_digital_cheque_satchel_0", R.layout.activity_digital_cheque_satchel);
      sKeys.put("layout/activity_generate_qrcode_for_loans_0", R.layout.activity_generate_qrcode_for_loans);
      sKeys.put("layout/activity_inquiry_bounced_cheques_0", R.layout.activity_inquiry_bounced_cheques);
      // Wrapped over two lines only because of its length. The pair is the same kind as every
      // other put: the tag of activity_inquiry_sayad_id_and_series_serial and its R.layout value.
      sKeys.put("layout/activity_inquiry_sayad_id_and_series_serial_0",
          R.layout.activity_inquiry_sayad_id_and_series_serial);
      sKeys.put("layout/activity_internet_package_list_0", R.layout.activity_internet_package_list);
      sKeys.put("layout/activity_item_recycler_0", R.layout.activity_item_recycler);
      sKeys.put("layout/activity_limitation_card_0", R.layout.activity_limitation_card);
      sKeys.put("layout/activity_limitationcard_report_filter_0", R.layout.activity_limitationcard_report_filter);
      sKeys.put("layout/activity_loan_request_confirm_0", R.layout.activity_loan_request_confirm);
      sKeys.put("layout/activity_loan_request_filter_0", R.layout.activity_loan_request_filter);
      sKeys.put("layout/activity_loan_request_insurance_0", R.layout.activity_loan_request_insurance);
      sKeys.put("layout/activity_loan_settlement_0", R.layout.activity_loan_settlement);
      sKeys.put("layout/activity_login_change_user_0", R.layout.activity_login_change_user);
      sKeys.put("layout/activity_notification_detail_0", R.layout.activity_notification_detail);
      sKeys.put("layout/activity_pichak_cheque_confirm_0", R.layout.activity_pichak_cheque_confirm);
      sKeys.put("layout/activity_recyclerview_list_0", R.layout.activity_recyclerview_list);
      sKeys.put("layout/activity_register_promissory_0", R.layout.activity_register_promissory);
      sKeys.put("layout/activity_report_card_list_0", R.layout.activity_report_card_list);
      sKeys.put("layout/activity_report_main_0", R.layout.activity_report_main);
      sKeys.put("layout/activity_request_loan_contract_0", R.layout.activity_request_loan_contract);
      sKeys.put("layout/activity_request_loan_list_0", R.layout.activity_request_loan_list);
      sKeys.put("layout/activity_request_to_close_deposit_0", R.layout.activity_request_to_close_deposit);
      sKeys.put("layout/activity_samat_loan_inquiry_0", R.layout.activity_samat_loan_inquiry);
      sKeys.put("layout/activity_sayad_base_report_list_0", R.layout.activity_sayad_base_report_list);
      sKeys.put("layout/activity_sayad_cheque_accept_0", R.layout.activity_sayad_cheque_accept);
      sKeys.put("layout/activity_sayad_cheque_inquiry_0", R.layout.activity_sayad_cheque_inquiry);
      sKeys.put("layout/activity_sayad_cheque_parent_0", R.layout.activity_sayad_cheque_parent);
      sKeys.put("layout/activity_sayad_cheque_register_0", R.layout.activity_sayad_cheque_register);
      sKeys.put("layout/activity_sayad_cheque_status_0", R.layout.activity_sayad_cheque_status);
      sKeys.put("layout/activity_sayad_preview_0", R.layout.activity_sayad_preview);
      sKeys.put("layout/activity_transfer_ceiling_0", R.layout.activity_transfer_ceiling);
      sKeys.put("layout/activity_transfer_ceiling_confirm_0", R.layout.activity_transfer_ceiling_confirm);
      sKeys.put("layout/activity_transfer_ceiling_request_0", R.layout.activity_transfer_ceiling_request);
      sKeys.put("layout/activity_update_force_0", R.layout.activity_update_force);
      // The puts follow the internal id order, but a HashMap keeps no order, so their order has no
      // effect on getLayoutId results. A duplicate key, by contrast, would keep only the value put
      // last.
      sKeys.put("layout/dialog_success_with_description_0", R.layout.dialog_success_with_description);
      sKeys.put("layout/digital_cheque_sayad_id_item_0", R.layout.digital_cheque_sayad_id_item);
      sKeys.put("layout/fragment_add_digital_certificate_0", R.layout.fragment_add_digital_certificate);
      sKeys.put("layout/fragment_bill_payment_menu_0", R.layout.fragment_bill_payment_menu);
      sKeys.put("layout/fragment_birthday_authentication_0", R.layout.fragment_birthday_authentication);
      sKeys.put("layout/fragment_broker_apply_permission_0", R.layout.fragment_broker_apply_permission);
      sKeys.put("layout/fragment_broker_permissions_list_0", R.layout.fragment_broker_permissions_list);
      sKeys.put("layout/fragment_card_serial_authentication_0", R.layout.fragment_card_serial_authentication);
      sKeys.put("layout/fragment_change_mobile_number_0", R.layout.fragment_change_mobile_number);
      sKeys.put("layout/fragment_change_pin_card_0", R.layout.fragment_change_pin_card);
      sKeys.put("layout/fragment_chat_history_0", R.layout.fragment_chat_history);
      sKeys.put("layout/fragment_cheque_agent_list_0", R.layout.fragment_cheque_agent_list);
      sKeys.put("layout/fragment_cheque_transfer_chain_detail_0", R.layout.fragment_cheque_transfer_chain_detail);
      sKeys.put("layout/fragment_close_deposit_filter_0", R.layout.fragment_close_deposit_filter);
      sKeys.put("layout/fragment_close_deposit_list_0", R.layout.fragment_close_deposit_list);
      sKeys.put("layout/fragment_deposit_close_request_0", R.layout.fragment_deposit_close_request);
      sKeys.put("layout/fragment_deposit_close_request_detail_0", R.layout.fragment_deposit_close_request_detail);
      sKeys.put("layout/fragment_detail_bounced_cheques_0", R.layout.fragment_detail_bounced_cheques);
      sKeys.put("layout/fragment_detail_register_digital_cheque_0",
          R.layout.fragment_detail_register_digital_cheque);
      sKeys.put("layout/fragment_detail_report_digital_cheque_book_0",
          R.layout.fragment_detail_report_digital_cheque_book);
      sKeys.put("layout/fragment_detail_revoke_digital_cheque_0", R.layout.fragment_detail_revoke_digital_cheque);
      sKeys.put("layout/fragment_detail_state_digital_cheque_revoke_0",
          R.layout.fragment_detail_state_digital_cheque_revoke);
      sKeys.put("layout/fragment_digital_cheque_cashing_basic_information_0",
          R.layout.fragment_digital_cheque_cashing_basic_information);
      sKeys.put("layout/fragment_digital_cheque_cashing_information_0",
          R.layout.fragment_digital_cheque_cashing_information);
      sKeys.put("layout/fragment_digital_cheque_inquiry_cashing_0",
          R.layout.fragment_digital_cheque_inquiry_cashing);
      sKeys.put("layout/fragment_digital_cheque_inquiry_result_cashing_0",
          R.layout.fragment_digital_cheque_inquiry_result_cashing);
      sKeys.put("layout/fragment_digital_cheque_issue_basic_information_0",
          R.layout.fragment_digital_cheque_issue_basic_information);
      sKeys.put("layout/fragment_digital_cheque_issue_information_0",
          R.layout.fragment_digital_cheque_issue_information);
      sKeys.put("layout/fragment_digital_cheque_register_0", R.layout.fragment_digital_cheque_register);
      sKeys.put("layout/fragment_digital_cheque_satchel_details_0",
          R.layout.fragment_digital_cheque_satchel_details);
      sKeys.put("layout/fragment_digital_cheque_satchel_list_0", R.layout.fragment_digital_cheque_satchel_list);
      sKeys.put("layout/fragment_digital_cheque_sayad_id_book_0", R.layout.fragment_digital_cheque_sayad_id_book);
      sKeys.put("layout/fragment_generate_qr_code_for_loan_0", R.layout.fragment_generate_qr_code_for_loan);
      sKeys.put("layout/fragment_inquiry_cheque_transfer_chain_0",
          R.layout.fragment_inquiry_cheque_transfer_chain);
      sKeys.put("layout/fragment_inquiry_sayad_id_and_series_serial_0",
          R.layout.fragment_inquiry_sayad_id_and_series_serial);
      sKeys.put("layout/fragment_list_bounced_cheque_0", R.layout.fragment_list_bounced_cheque);
      sKeys.put("layout/fragment_mci_bill_confirm_0", R.layout.fragment_mci_bill_confirm);
      sKeys.put("layout/fragment_mci_bill_information_0", R.layout.fragment_mci_bill_information);
      sKeys.put("layout/fragment_my_digital_certificate_0", R.layout.fragment_my_digital_certificate);
      sKeys.put("layout/fragment_pichak_cheque_accept_0", R.layout.fragment_pichak_cheque_accept);
      sKeys.put("layout/fragment_pichak_cheque_accept_reception_0",
          R.layout.fragment_pichak_cheque_accept_reception);
      sKeys.put("layout/fragment_pichak_cheque_agents_0", R.layout.fragment_pichak_cheque_agents);
      sKeys.put("layout/fragment_pichak_cheque_inquiry_status_0", R.layout.fragment_pichak_cheque_inquiry_status);
      sKeys.put("layout/fragment_promissory_guarantee_register_0",
          R.layout.fragment_promissory_guarantee_register);
      sKeys.put("layout/fragment_promissory_inquiry_0", R.layout.fragment_promissory_inquiry);
      sKeys.put("layout/fragment_register_promissory_amount_0", R.layout.fragment_register_promissory_amount);
      sKeys.put("layout/fragment_register_promissory_details_0", R.layout.fragment_register_promissory_details);
      sKeys.put("layout/fragment_register_promissory_details_information_0",
          R.layout.fragment_register_promissory_details_information);
      sKeys.put("layout/fragment_register_promissory_list_0", R.layout.fragment_register_promissory_list);
      sKeys.put("layout/fragment_register_promissory_payment_0", R.layout.fragment_register_promissory_payment);
      sKeys.put("layout/fragment_register_promissory_preview_0", R.layout.fragment_register_promissory_preview);
      sKeys.put("layout/fragment_register_promissory_result_status_0",
          R.layout.fragment_register_promissory_result_status);
      sKeys.put("layout/fragment_report_digital_cheque_book_0", R.layout.fragment_report_digital_cheque_book);
      sKeys.put("layout/fragment_report_digital_cheque_book_list_0",
          R.layout.fragment_report_digital_cheque_book_list);
      sKeys.put("layout/fragment_revoke_digital_cheque_0", R.layout.fragment_revoke_digital_cheque);
      sKeys.put("layout/fragment_samat_loan_details_0", R.layout.fragment_samat_loan_details);
      sKeys.put("layout/fragment_samat_loan_list_0", R.layout.fragment_samat_loan_list);
      sKeys.put("layout/fragment_sayad_cheque_receivers_0", R.layout.fragment_sayad_cheque_receivers);
      sKeys.put("layout/fragment_search_sayad_id_0", R.layout.fragment_search_sayad_id);
      sKeys.put("layout/fragment_shahkar_authentication_0", R.layout.fragment_shahkar_authentication);
      sKeys.put("layout/fragment_share_qr_code_for_loan_0", R.layout.fragment_share_qr_code_for_loan);
      sKeys.put("layout/fragment_verify_new_mobile_number_0", R.layout.fragment_verify_new_mobile_number);
      sKeys.put("layout/fragment_video_authentication_0", R.layout.fragment_video_authentication);
      sKeys.put("layout/fragment_waiting_authentication_0", R.layout.fragment_waiting_authentication);
      sKeys.put("layout/item_row_list_0", R.layout.item_row_list);
      sKeys.put("layout/layout_combine_token_0", R.layout.layout_combine_token);
      sKeys.put("layout/layout_horizontal_list_0", R.layout.layout_horizontal_list);
      sKeys.put("layout/layout_info_content_0", R.layout.layout_info_content);
      sKeys.put("layout/layout_input_row_component_0", R.layout.layout_input_row_component);
      sKeys.put("layout/layout_login_0", R.layout.layout_login);
      sKeys.put("layout/layout_login_32_0", R.layout.layout_login_32);
      sKeys.put("layout/layout_password_eye_0", R.layout.layout_password_eye);
      sKeys.put("layout/layout_promissory_info_0", R.layout.layout_promissory_info);
      sKeys.put("layout/layout_responsive_text_row_component_0", R.layout.layout_responsive_text_row_component);
      sKeys.put("layout/layout_row_information_item_0", R.layout.layout_row_information_item);
      sKeys.put("layout/layout_sayad_preview_receiver_row_0", R.layout.layout_sayad_preview_receiver_row);
      sKeys.put("layout/layout_sayad_preview_signer_row_0", R.layout.layout_sayad_preview_signer_row);
      sKeys.put("layout/layout_sayad_receiver_item_0", R.layout.layout_sayad_receiver_item);
      sKeys.put("layout/layout_sayad_receiver_row_0", R.layout.layout_sayad_receiver_row);
      sKeys.put("layout/layout_sayad_signer_row_0", R.layout.layout_sayad_signer_row);
      sKeys.put("layout/layout_text_row_component_0", R.layout.layout_text_row_component);
      sKeys.put("layout/notification_pod_item_0", R.layout.notification_pod_item);
      sKeys.put("layout/pichak_cheque_agent_item_0", R.layout.pichak_cheque_agent_item);
      sKeys.put("layout/pin_card_component_0", R.layout.pin_card_component);
      sKeys.put("layout/promissory_item_0", R.layout.promissory_item);
      sKeys.put("layout/source_info_component_0", R.layout.source_info_component);
      sKeys.put("layout/video_authentication_holder_0", R.layout.video_authentication_holder);
      sKeys.put("layout/view_add_agent_bottom_sheet_0", R.layout.view_add_agent_bottom_sheet);
      sKeys.put("layout/view_broker_item_0", R.layout.view_broker_item);
      sKeys.put("layout/view_button_with_progress_0", R.layout.view_button_with_progress);
      sKeys.put("layout/view_card_cvv2_0", R.layout.view_card_cvv2);
      sKeys.put("layout/view_card_payment_component_0", R.layout.view_card_payment_component);
      sKeys.put("layout/view_card_source_component_0", R.layout.view_card_source_component);
      sKeys.put("layout/view_chain_item_0", R.layout.view_chain_item);
      sKeys.put("layout/view_charge_report_result_0", R.layout.view_charge_report_result);
      sKeys.put("layout/view_cheque_accept_0", R.layout.view_cheque_accept);
      sKeys.put("layout/view_cheque_satchel_0", R.layout.view_cheque_satchel);
      sKeys.put("layout/view_deposit_source_component_0", R.layout.view_deposit_source_component);
      sKeys.put("layout/view_details_register_digital_cheque_0", R.layout.view_details_register_digital_cheque);
      sKeys.put("layout/view_digital_cheque_satchel_item_0", R.layout.view_digital_cheque_satchel_item);
      sKeys.put("layout/view_digital_chequebook_item_0", R.layout.view_digital_chequebook_item);
      sKeys.put("layout/view_double_title_value_0", R.layout.view_double_title_value);
      sKeys.put("layout/view_due_date_0", R.layout.view_due_date);
      sKeys.put("layout/view_endorsement_item_0", R.layout.view_endorsement_item);
      sKeys.put("layout/view_exporter_info_0", R.layout.view_exporter_info);
      sKeys.put("layout/view_header_with_back_0", R.layout.view_header_with_back);
      sKeys.put("layout/view_header_with_close_0", R.layout.view_header_with_close);
      sKeys.put("layout/view_image_list_0", R.layout.view_image_list);
      sKeys.put("layout/view_item_about_us_0", R.layout.view_item_about_us);
      sKeys.put("layout/view_limitation_card_0", R.layout.view_limitation_card);
      sKeys.put("layout/view_loan_cell_0", R.layout.view_loan_cell);
      sKeys.put("layout/view_mci_bill_sheet_0", R.layout.view_mci_bill_sheet);
      sKeys.put("layout/view_menu_card_0", R.layout.view_menu_card);
      sKeys.put("layout/view_package_item_0", R.layout.view_package_item);
      sKeys.put("layout/view_package_item_list_0", R.layout.view_package_item_list);
      sKeys.put("layout/view_periodic_form_0", R.layout.view_periodic_form);
      sKeys.put("layout/view_reason_component_0", R.layout.view_reason_component);
      sKeys.put("layout/view_receiver_info_0", R.layout.view_receiver_info);
      sKeys.put("layout/view_report_item_0", R.layout.view_report_item);
      sKeys.put("layout/view_request_loan_cell_0", R.layout.view_request_loan_cell);
      sKeys.put("layout/view_row_cheque_agent_0", R.layout.view_row_cheque_agent);
      sKeys.put("layout/view_samat_item_0", R.layout.view_samat_item);
      sKeys.put("layout/view_sayad_receivers_fields_0", R.layout.view_sayad_receivers_fields);
      sKeys.put("layout/view_select_broker_bottom_sheet_0", R.layout.view_select_broker_bottom_sheet);
      sKeys.put("layout/view_sheba_source_component_0", R.layout.view_sheba_source_component);
      sKeys.put("layout/view_state_digital_cheque_sheet_0", R.layout.view_state_digital_cheque_sheet);
      sKeys.put("layout/view_status_textview_0", R.layout.view_status_textview);
      sKeys.put("layout/view_transaction_bill_group_item_0", R.layout.view_transaction_bill_group_item);
      sKeys.put("layout/view_transaction_item_0", R.layout.view_transaction_item);
      sKeys.put("layout/view_transaction_title_0", R.layout.view_transaction_title);
      sKeys.put("layout/view_transfer_ceiling_cell_0", R.layout.view_transfer_ceiling_cell);
      // The 188th and last entry. The map then holds one key per internal id, the same count as
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/view_transfer_ceiling_offline_cell_0", R.layout.view_transfer_ceiling_offline_cell);
    }
  }

  /**
   * Holds the id-to-name table read by convertBrIdToString. Like InnerLayoutIdLookup, it is
   * initialized lazily on its first access. It has eight entries, ids 0 to 7, each naming one
   * string such as item, loading or vm.
   */
  private static class InnerBrLookup {
    /**
     * SparseArray with room for the eight puts below. Its keys are plain ints, so no boxing is
     * needed, and lookups use binary search over the sorted keys.
     */
    static final SparseArray<String> sKeys = new SparseArray<>(8);

    static {
      // Id 0 maps to _all. All eight names, from _all at 0 to vm at 7, are numbered in string
      // order, because an underscore sorts before any lowercase letter.
      sKeys.put(0, "_all");
      sKeys.put(1, "information");
      sKeys.put(2, "item");
      sKeys.put(3, "loading");
      sKeys.put(4, "promissoryModel");
      sKeys.put(5, "text");
      sKeys.put(6, "viewModel");
      sKeys.put(7, "vm");
    }
  }
}
